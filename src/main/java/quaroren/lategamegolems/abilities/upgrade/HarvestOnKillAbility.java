package quaroren.lategamegolems.abilities.upgrade;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * On a melee or sweep kill, stashes 1 of its item in the golem's storage.
 */
public class HarvestOnKillAbility extends GolemAbility {
    private final Item item;

    protected HarvestOnKillAbility(Item item) {
        this.item = item;
    }

    @Override
    public boolean meleeHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        // Only kills count. A hit that hurts but leaves the victim alive stashes nothing.
        if (killed) {
            stash(abstractLGGEntity, new ItemStack(item));
        }
        return false;
    }

    @Override
    public boolean meleeSweepHitOnTarget(AbstractLGGEntity abstractLGGEntity, float cooldownPercent, LivingEntity victim, boolean hurt, boolean killed, float damage) {
        return meleeHitOnTarget(abstractLGGEntity, cooldownPercent, victim, hurt, killed, damage);
    }

    /**
     * Puts the stack into storage slots 8 to 10, the first with room first. Whatever does not fit
     * is lost. Shared by the other upgrades that fill the storage.
     */
    static void stash(AbstractLGGEntity golem, ItemStack stack) {
        ItemStackHandler handler = golem.getInventory().getInventoryHandler();
        // insertItem returns the remainder, so the loop ends as soon as nothing is left. An empty
        // stack inserts nothing.
        for (int slot = 8; slot <= 10 && !stack.m_41619_(); slot++) {
            // false means a real insert, not a simulation.
            stack = handler.insertItem(slot, stack, false);
        }
    }
}
