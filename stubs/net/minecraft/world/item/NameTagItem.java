// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** Names the mob it is used on after the stack's custom name. */
public class NameTagItem extends Item {
    public NameTagItem(Properties properties) { super(properties); }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!stack.hasCustomHoverName() || target instanceof Player) return InteractionResult.PASS;
        if (!player.m_9236_().m_5776_() && target.m_6084_()) {
            target.m_6593_(stack.getHoverName());
            // Minecraft also makes a named mob persistent, but this stub does not.
            stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(player.m_9236_().m_5776_());
    }
}
