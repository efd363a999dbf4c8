/*
 * Fluent builder that collects a melee weapon's player-side and golem-side stats and registers it
 * as an item under the chosen id. Setters only store values. register and registerSpecial hand a
 * supplier to ItemRegister.ITEMS that constructs a MeleeWeapon or an AnimatedMeleeWeapon from
 * them. The supplier reads the builder's fields when the registry invokes it, not when register is
 * called. Setter calls made after register can therefore still change the item.
 */
package quaroren.lategamegolems.data.utility;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.items.MeleeWeapon;
import quaroren.lategamegolems.items.base.AnimatedMeleeWeapon;
import quaroren.lategamegolems.setup.registers.ItemRegister;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.RegistryObject;

public final class MeleeStatsBuilder
{
    /**
     * Empty until of is called; it becomes the registry name.
     */
    private String id = "";
    private Item.Properties itemProperties = new Item.Properties();
    private boolean animated = false;
    private List<Component> customUI = new ArrayList<>();

    /**
     * Defaults to MODERATE (-30); setLight and setHeavy switch it to -25 or -40.
     */
    private MeleeStatsBuilder.MovementPenalty playerMovementPenalty = MeleeStatsBuilder.MovementPenalty.MODERATE;
    /**
     * Defaults to WOOD (6) until a setTier method picks a higher tier, up to TIER_IV at 20.
     */
    private MeleeStatsBuilder.PlayerDamage playerDamange = MeleeStatsBuilder.PlayerDamage.WOOD;
    /**
     * Fixed player attack speed; no setter changes it.
     */
    private float playerAttackSpeed = 0.3f;

    private float damage = 0.0f;
    private float knockback = 0.0f;
    private float range = 0.0f;
    private float speed = 0.0f;

    private float sweepDamage = 0.0f;
    private int sweepRadius = 0;

    private float damageResitance = 0.0f;

    public MeleeStatsBuilder of(String id)
    {
        this.id = id;
        return this;
    }

    public MeleeStatsBuilder rarity(Rarity rarity)
    {
        itemProperties = itemProperties.m_41497_(rarity);
        return this;
    }

    public MeleeStatsBuilder setTierI()
    {
        playerDamange = MeleeStatsBuilder.PlayerDamage.TIER_I;
        return this;
    }

    public MeleeStatsBuilder setTierII()
    {
        playerDamange = MeleeStatsBuilder.PlayerDamage.TIER_II;
        return this;
    }

    public MeleeStatsBuilder setTierIII()
    {
        playerDamange = MeleeStatsBuilder.PlayerDamage.TIER_III;
        return this;
    }

    public MeleeStatsBuilder setTierIV()
    {
        playerDamange = MeleeStatsBuilder.PlayerDamage.TIER_IV;
        return this;
    }

    public MeleeStatsBuilder setLight()
    {
        playerMovementPenalty = MeleeStatsBuilder.MovementPenalty.WEAK;
        return this;
    }

    public MeleeStatsBuilder setHeavy()
    {
        playerMovementPenalty = MeleeStatsBuilder.MovementPenalty.STRONG;
        return this;
    }

    public MeleeStatsBuilder isAnimated()
    {
        animated = true;
        return this;
    }

    public MeleeStatsBuilder withUI(Component...components)
    {
        // Replaces rather than appends, so a second withUI call discards the first set of
        // components.
        customUI = List.of(components);
        return this;
    }

    /**
     * The int speed is widened into the float field. The constructor calls below take the values
     * in another order: sweep damage and radius come before range and speed.
     */
    public MeleeStatsBuilder withStats(float damage, float knockback, float range, int speed, float sweepDamage, int sweepRadius, float sweepRange, float damageResitance)
    {
        this.damage = damage;
        this.knockback = knockback;
        this.range = range;
        this.speed = speed;
        this.sweepDamage = sweepDamage;
        this.sweepRadius = sweepRadius;
        this.damageResitance = damageResitance;
        return this;
    }

    public RegistryObject<Item> registerSpecial()
    {
        // Only this path passes the animated flag; register builds a MeleeWeapon without it.
        return ItemRegister.ITEMS.register(id, () -> new AnimatedMeleeWeapon(itemProperties, playerDamange.damage, playerAttackSpeed, playerMovementPenalty.penalty, damage, knockback, sweepDamage, sweepRadius, range, speed, customUI, animated));
    }

    public RegistryObject<Item> register()
    {
        return ItemRegister.ITEMS.register(id, () -> new MeleeWeapon(itemProperties, playerDamange.damage, playerAttackSpeed, playerMovementPenalty.penalty, damage, knockback, sweepDamage, sweepRadius, range, speed, customUI));
    }

    /**
     * Penalty values passed to the weapon constructors; heavier settings carry a larger negative
     * number.
     */
    private enum MovementPenalty
    {
        WEAK(-25),
        MODERATE(-30),
        STRONG(-40);

        public final int penalty;

        MovementPenalty(int penalty)
        {
            this.penalty = penalty;
        }
    }

    /**
     * Base player damage per tier, passed to the constructors alongside the fixed attack speed.
     */
    private enum PlayerDamage
    {
        WOOD(6.0f),
        TIER_I(9.0f),
        TIER_II(12.0f),
        TIER_III(16.0f),
        TIER_IV(20.0f);

        public final float damage;

        PlayerDamage(float damage)
        {
            this.damage = damage;
        }
    }
}
