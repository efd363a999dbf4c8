package quaroren.lategamegolems.items;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class SquadAIChip extends Item {

    private final List<Component> lines;

    /**
     * Tooltip lines are fixed at construction and are shown before any target line.
     */
    public SquadAIChip(Component... line) {
        super(new Properties());
        lines = List.of(line);
    }

    @Override
    public void appendHoverText(ItemStack pStack, TooltipContext pContext, List<Component> pTooltipComponents, TooltipFlag pTooltipFlag) {
        super.appendHoverText(pStack, pContext, pTooltipComponents, pTooltipFlag);

        pTooltipComponents.addAll(lines);
        if(pStack.has(DataComponents.CUSTOM_DATA))
        {
            // copyTag hands back a copy, so reading it cannot change the stack.
            CompoundTag tag = pStack.get(DataComponents.CUSTOM_DATA).copyTag();
            if(tag.hasUUID("Target")) {
                pTooltipComponents.add(Component.literal("Target " + tag.getString("Name")));
            }
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Any custom data at all, not only a stored target, makes the item shimmer.
        return stack.has(DataComponents.CUSTOM_DATA);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        if(!player.level().isClientSide()) {
            CompoundTag tag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
            // Clicking the mob already bound falls back to default handling and leaves the tag
            // untouched.
            if (tag.hasUUID("Target") && tag.getUUID("Target").equals(interactionTarget.getUUID()))
                return super.interactLivingEntity(stack, player, interactionTarget, usedHand);

            tag.putUUID("Target", interactionTarget.getUUID());
            // The name is saved at bind time and is not updated if the mob is renamed later.
            tag.putString("Name", interactionTarget.getName().getString());
            // Writing through the held hand's stack stores the new component on the item the
            // player actually holds.
            player.getItemInHand(usedHand).set(DataComponents.CUSTOM_DATA, CustomData.of(tag));

            return InteractionResult.SUCCESS;
        }
        // On the client nothing is stored; only the server-side call writes the binding.
        return super.interactLivingEntity(stack, player, interactionTarget, usedHand);
    }
}
