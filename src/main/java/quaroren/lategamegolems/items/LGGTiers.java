/*
 * Defines four item tiers that differ only in level, 2 through 5, and in repair ingredient. Every
 * tier uses -1 for uses, 1.8 for speed, and 0 for damage and enchantment value. Each constant
 * hands its values to the constructor, and the getters, which implement IItemTier, return them
 * unchanged.
 */
package quaroren.lategamegolems.items;

import java.util.function.Supplier;

import net.minecraft.item.IItemTier;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.LazyValue;

public enum LGGTiers implements IItemTier {
    IRON(2, -1, 1.8F, 0f, 0, () -> {
        return Ingredient.func_199804_a(new IItemProvider[]{Items.field_151042_j });
    }),
    EMERALD(3, -1, 1.8F, 0f, 0, () ->{
        return Ingredient.func_199804_a(new IItemProvider[]{Items.field_151166_bC});
    }
    ),
    DIAMOND(4, -1, 1.8F, 0f, 0, () -> {
        return Ingredient.func_199804_a(new IItemProvider[]{Items.field_151045_i });
    }),
    NETHERITE(5, -1, 1.8F, 0f, 0, () -> {
        return Ingredient.func_199804_a(new IItemProvider[]{Items.field_234759_km_ });
    });

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    /**
     * Wraps the repair supplier so the ingredient is built on first request and then reused,
     * rather than while the enum constants are being created.
     */
    private final LazyValue<Ingredient> repairIngredient;

    LGGTiers(int level, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = new LazyValue<Ingredient>(repairIngredient);
    }

    public int func_200926_a() {
        return this.uses;
    }

    public float func_200928_b() {
        return this.speed;
    }

    @Override
    public float func_200929_c() {
        return this.damage;
    }

    public int func_200925_d() {
        return this.level;
    }

    public int func_200927_e() {
        return this.enchantmentValue;
    }

    /**
     * Every call goes through the shared LazyValue, so all callers get the same cached ingredient.
     */
    public Ingredient func_200924_f() {
        return this.repairIngredient.func_179281_c();
    }

}
