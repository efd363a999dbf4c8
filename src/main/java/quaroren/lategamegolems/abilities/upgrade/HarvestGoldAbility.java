package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * On a melee or sweep kill, stashes 1 gold ingot in the golem's storage.
 */
public class HarvestGoldAbility extends GolemAbility {
    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        if (killed) {
            HarvestEmeraldAbility.stash(abstractLGGEntity, new ItemStack(Items.f_42417_));
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }
}
