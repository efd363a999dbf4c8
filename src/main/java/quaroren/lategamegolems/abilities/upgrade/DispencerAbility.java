package quaroren.lategamegolems.abilities.upgrade;

import java.util.List;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Off cooldown (40 seconds), gives each player within 20 blocks the first that applies, in the
 * tooltip's order: 1 heart, 1 hunger point, Speed if sprinting, Strength if the golem has a
 * target, full air if under water, otherwise a torch.
 */
public class DispencerAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        List<Player> players = entity.m_9236_().m_45976_(Player.class, entity.m_20191_().m_82400_(20));
        for (Player player : players) {
            // Healing 2.0 is 1 heart. Players at full health fall through to the next choice.
            if (player.m_21223_() < player.m_21233_()) {
                player.m_5634_(2.0F);
            } else if (player.m_36324_().m_38721_()) {
                // Only a player who can eat gets this: 2 food points, which is 1 hunger icon, and
                // no saturation.
                player.m_36324_().m_38707_(2, 0.0F);
            } else if (player.m_20142_()) {
                // 200 ticks is 10 seconds, the same as the Strength below.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200));
            } else if (entity.m_5448_() != null) {
                player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 200));
            } else if (player.m_5842_()) {
                // Air is set to the maximum, not raised by a step.
                player.m_20301_(player.m_6062_());
            } else {
                player.m_150109_().add(new ItemStack(Items.f_42000_));
            }
        }
        // The sound plays once per check, not once per player.
        if (players.isEmpty()) {
            return false;
        }
        entity.m_5496_(SoundRegister.DISPENSER.get(), 1.0F, 1.0F);
        return true;
    }
}
