// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public class Item implements ItemLike {
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"); // BASE_ATTACK_DAMAGE_UUID
    protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3"); // BASE_ATTACK_SPEED_UUID
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
    }

    @Override
    public Item m_5456_() { return this; } // asItem

    public ItemStack m_7968_() { return new ItemStack(this); } // getDefaultInstance

    /** The registry id, or null before registration. */
    public ResourceLocation id() { return BuiltInRegistries.f_257033_.m_7981_(this); }

    public String m_5524_() { // getDescriptionId: item.<ns>.<path>
        if (descriptionId == null) {
            ResourceLocation id = id();
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    public String descriptionId(ItemStack stack) { return m_5524_(); }

    public Component getName(ItemStack stack) { return Component.m_237115_(descriptionId(stack)); }

    /** Forge: the stack size limit for this stack. */
    public int getMaxStackSize(ItemStack stack) { return maxStackSize; }

    public int maxDamage() { return maxDamage; }

    public Rarity rarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    /** getDefaultAttributeModifiers: what holding or wearing the item in that slot adds to its holder. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    /** appendHoverText: adds tooltip lines below the name. */
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return InteractionResult.PASS;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        // Always passes here; Minecraft starts eating when the item is food and the player can
        // eat, and fails when they can't.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); } // isFoil

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { }

    /** Forge: the client render extensions given to initializeClient, or null. */
    public Object getRenderPropertiesInternal() { return null; }

    @Override
    public String toString() {
        ResourceLocation id = id();
        return id == null ? super.toString() : id.m_135815_();
    }

    /**
     * Only stack size, durability and rarity can be set here; Minecraft's Properties also set
     * food, fire resistance, a crafting remainder and required features.
     */
    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;

        public Properties stacksTo(int max) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            maxStackSize = max;
            return this;
        }

        public Properties durability(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        public Properties defaultDurability(int damage) { return maxDamage == 0 ? durability(damage) : this; }

        public Properties m_41497_(Rarity r) { rarity = r; return this; } // rarity
    }
}
