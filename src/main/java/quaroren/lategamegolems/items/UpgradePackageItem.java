/*
 * Item that, when used on an IronGolem while player.m_9236_().m_5776_() is false, hands the golem
 * and the registered UPGRADED_GOLEM type to m_21406_, treats the result as an LGGEntity, copies
 * the golem's f_20883_ value onto it and takes one item from the stack. Every other case falls
 * back to the Item default. Its tooltip states the item's purpose and the stat changes it
 * advertises.
 */
package quaroren.lategamegolems.items;

import java.util.List;

import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class UpgradePackageItem extends Item {
    public UpgradePackageItem() {
        super(new Properties());
    }


    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity interactionTarget, InteractionHand usedHand) {
        // Any other target, or an IronGolem while m_5776_ is true, reaches the super call at the
        // end.
        if (interactionTarget instanceof IronGolem ironGolem) {
            if (!player.m_9236_().m_5776_()) {

                // Read from the golem before m_21406_ is called, so the value comes from the
                // original entity.
                float yRot = ironGolem.f_20883_;

                // The cast relies on UPGRADED_GOLEM producing an LGGEntity; any other type would
                // throw ClassCastException here.
                LGGEntity lggEntity = (LGGEntity) ironGolem.m_21406_((EntityType) EntityRegister.UPGRADED_GOLEM.get(), false);

                lggEntity.m_146922_(yRot);
                // The value read back after m_146922_ is written to all three fields below, so
                // they match it instead of keeping their earlier values.
                float headYaw = lggEntity.m_146908_();
                lggEntity.f_20885_ = headYaw;
                lggEntity.f_20883_ = headYaw;
                lggEntity.f_19859_ = headYaw;

                lggEntity.m_216990_(SoundEvents.f_11671_);
                lggEntity.m_216990_(SoundEvents.f_11998_);

                // One item is taken only on this path, after the new entity has been set up.
                stack.m_41774_(1);
                return InteractionResult.SUCCESS;
            }
        } return super.m_6880_(stack, player, interactionTarget, usedHand);
    }


    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> components, TooltipFlag isAdvanced) {
        // These lines follow whatever the Item default adds, and the stat figures are fixed text,
        // not read from the entity.
        super.m_7373_(stack, level, components, isAdvanced);

        components.add(Component.m_237113_("Turns a Normal Iron Golem Into an Upgradable Golem.").m_130940_(ChatFormatting.AQUA));
        components.add(Component.m_237113_("Right-Click on Iron Golem to Use.").m_130940_(ChatFormatting.BLUE));
        components.add(Component.m_237113_("Consumed on Action.").m_130940_(ChatFormatting.GRAY));

        components.add(Component.m_237113_("Upgradable Golem Stats Increase:").m_130940_(ChatFormatting.WHITE));
        components.add(Component.m_237113_("   +20% HP").m_130940_(ChatFormatting.WHITE));
        components.add(Component.m_237113_("   +20% Movement Speed").m_130940_(ChatFormatting.WHITE));
        components.add(Component.m_237113_("   Passive Regeneration: 6 Hearts/Min").m_130940_(ChatFormatting.WHITE));
    }
}
