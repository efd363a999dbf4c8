/*
 * Revives a deactivated golem when a player uses this kit on it, and describes that use in the
 * tooltip. On the server only, the interaction clears the golem's deactivated flag, rebuilds its
 * goals, heals it by a quarter of its max health, then plays feedback and uses up one kit. A golem
 * that is not flagged as deactivated is left untouched and the kit is kept. Every path ends in the
 * parent item's default interaction result.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RepairToolKitItem extends Item {

    public RepairToolKitItem() {
        super(new Properties());
    }

    public InteractionResult m_6880_(ItemStack pStack, Player pPlayer, LivingEntity pTarget, InteractionHand pUsedHand) {
        if (pTarget instanceof LGGEntity lggEntity) {
            // Only the server changes the golem or the stack; on the client the call falls
            // straight through to the parent result.
            if (!pPlayer.m_9236_().m_5776_()) {
                boolean consume = false;
                if(lggEntity.m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED)) {
                    lggEntity.m_20088_().m_135381_(AbstractLGGEntity.DEACTIVATED, false);
                    // Both selectors are emptied, since the always-true predicate matches every
                    // goal, before m_8099_ runs, so its goals are not added beside the old ones.
                    lggEntity.f_21345_.m_262460_(g -> true);
                    lggEntity.f_21346_.m_262460_(g -> true);
                    lggEntity.m_8099_();
                    // Heals a quarter of max health; for example, a max of 100 restores 25.
                    lggEntity.m_5634_(lggEntity.m_21233_() * 0.25F);
                    consume = true;
                }
                // This check runs after the heal above and only for a golem just revived, so a
                // golem that is only damaged, not deactivated, does not use up the kit.
                if (consume && lggEntity.m_21223_() < lggEntity.m_21233_()) {
                    lggEntity.stopTriggeredAnimation("deactivated", null);
                    lggEntity.m_5496_(SoundEvents.f_11671_, 1, 1);
                    lggEntity.m_5496_(SoundEvents.f_12471_, 1, 1);
                    consume = true;
                }
                if(consume) {
                    // Removes exactly one kit per revive.
                    pStack.m_41774_(1);
                }
            }
        }
        return super.m_6880_(pStack, pPlayer, pTarget, pUsedHand);
    }

    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> components, TooltipFlag pIsAdvanced) {
        super.m_7373_(pStack, pLevel, components, pIsAdvanced);
        components.add(Component.m_237113_("Restores Deactivated Golem.").m_130940_(ChatFormatting.YELLOW));
        components.add(Component.m_237113_("Right-Click on Deactivated Golem to Use.").m_130940_(ChatFormatting.BLUE));
        components.add(Component.m_237113_("Consumed on Action.").m_130940_(ChatFormatting.GRAY));
    }
}
