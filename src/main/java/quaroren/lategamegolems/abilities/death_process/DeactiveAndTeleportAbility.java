/*
 * Combines two death processes: onDead runs DeactiveAbility first and TeleportAbility second on
 * the same golem, then, when an item was given, replaces the stack in the configured inventory
 * slot with one made from that item. Equip and unequip are forwarded to the teleport part only.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.world.item.Item;
import net.minecraftforge.items.ItemStackHandler;

public class DeactiveAndTeleportAbility extends GolemAbility {
    DeactiveAbility deactiveAbility = new DeactiveAbility();
    TeleportAbility teleportAbility = new TeleportAbility();

    private final Item itemChange;
    private final int slot;

    public DeactiveAndTeleportAbility() {
        // A null item makes onDead skip the slot replacement, so slot 0 is not touched.
        this(null,0);
    }

    public DeactiveAndTeleportAbility(Item itemChange, int slot) {
        this.itemChange = itemChange;
        this.slot = slot;
    }

    @Override
    public void onDead(AbstractLGGEntity abstractLGGEntity, float currentAbilityCooldownPercent) {
        deactiveAbility.onDead(abstractLGGEntity, currentAbilityCooldownPercent);
        teleportAbility.onDead(abstractLGGEntity, currentAbilityCooldownPercent);

        if (itemChange != null) {
            ItemStackHandler itemStackHandler = abstractLGGEntity.getInventory().getInventoryHandler();
            itemStackHandler.extractItem(slot, 1, false);
            // Whatever is left after extracting one item is overwritten here, so the slot ends up
            // holding only the new stack.
            itemStackHandler.setStackInSlot(slot, itemChange.m_7968_());
        }
    }

    @Override
    public void onEquip(AbstractLGGEntity golem) {
        teleportAbility.onEquip(golem);
    }

    @Override
    public void onUnEquip(AbstractLGGEntity golem) {
        teleportAbility.onUnEquip(golem);
    }
}
