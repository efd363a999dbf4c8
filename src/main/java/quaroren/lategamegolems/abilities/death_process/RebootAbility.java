/*
 * On death passes m_21233_() to m_21153_ and empties every inventory slot.
 */
package quaroren.lategamegolems.abilities.death_process;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraftforge.items.ItemStackHandler;

public class RebootAbility extends GolemAbility {

    @Override
    public void onDead(AbstractLGGEntity entity, float cooldownPercent) {
        entity.m_21153_(entity.m_21233_());

        // empty inventory
        ItemStackHandler itemStackHandler = entity.getInventory().getInventoryHandler();
        for (int i = 0; i < itemStackHandler.getSlots(); i++) {
            // Up to 64 items are extracted per slot and the returned stacks are discarded.
            itemStackHandler.extractItem(i,64,false);
        }
    }
}
