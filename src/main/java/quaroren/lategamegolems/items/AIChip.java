/*
 * Item that remembers one living entity. Using it on an entity on the server writes that entity's
 * UUID under "Target" and its display name under "Name" into a copy of the tag, then puts the copy
 * on the held stack. Using it again on the same entity changes nothing. The tooltip shows the
 * fixed lines given at construction, plus "Target" and the saved name when a target is stored.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class AIChip extends Item {

    private final List<Component> lines;

    public AIChip(Component... line) {
        super(new Properties());
        // List.of keeps the lines in an unmodifiable list and rejects null entries.
        lines = List.of(line);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.m_7373_(pStack, pLevel, pTooltipComponents, pTooltipFlag);

        pTooltipComponents.addAll(lines);
        // Stacks without a tag show only the fixed lines.
        if(pStack.m_41783_() != null)
        {
            // m_6426_ hands back a copy, so reading it cannot change the stack.
            CompoundTag tag = pStack.m_41783_().m_6426_();
            // "Name" is read only when "Target" exists, since both keys are written together
            // below.
            if(tag.m_128403_("Target")) {
                pTooltipComponents.add(Component.m_237113_("Target " + tag.m_128461_("Name")));
            }
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // Any tag at all, not only a stored target, makes the item shimmer.
        return stack.m_41783_() != null;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        if(!player.m_9236_().m_5776_()) {
            CompoundTag tag = stack.m_41783_() != null ? stack.m_41783_().m_6426_() : new CompoundTag();
            // Clicking the entity already stored falls through to the default handling and leaves
            // the tag as it is.
            if (tag.m_128403_("Target") && tag.m_128342_("Target").equals(interactionTarget.m_20148_()))
                return super.m_6880_(stack, player, interactionTarget, usedHand);

            tag.m_128362_("Target", interactionTarget.m_20148_());
            // Saves the name as plain text at the moment of the click, so the tooltip keeps it
            // even if the entity is later renamed.
            tag.m_128359_("Name", interactionTarget.m_7755_().getString());
            // Writing through the held hand's stack stores the new tag on the item the
            // player actually holds.
            player.m_21120_(usedHand).m_41751_(tag);

            // Success is returned only on the server; on the client the call goes to the default
            // handling.
            return InteractionResult.SUCCESS;
        }
        return super.m_6880_(stack, player, interactionTarget, usedHand);
    }
}
