/*
 * Makes nearby villagers gossip well about nearby players. Both lists are drawn from the same box,
 * the golem's box grown by 16 blocks. The check does nothing, and returns false, unless both a
 * player and a villager are present. On success it adds gossip for every villager and player pair
 * and plays one sound.
 */
package quaroren.lategamegolems.abilities.upgrade;

import java.util.List;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.world.entity.ai.gossip.GossipType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Off cooldown (40 seconds), every villager within 16 blocks gains good gossip about every player
 * within 16 blocks, which raises that player's reputation.
 */
public class PropagandaAbility extends GolemAbility {
    @Override
    public boolean tick(AbstractLGGEntity entity) {
        // One box is reused for both searches, so players and villagers are judged by the same
        // range.
        AABB area = entity.m_20191_().m_82400_(16);
        List<Player> players = entity.m_9236_().m_45976_(Player.class, area);
        List<Villager> villagers = entity.m_9236_().m_45976_(Villager.class, area);
        // With either list empty, no pair exists, so no sound plays and nothing counts as done.
        if (players.isEmpty() || villagers.isEmpty()) {
            return false;
        }
        for (Villager villager : villagers) {
            for (Player player : players) {
                // Each pair gets one addition of 10. For example, 3 villagers and 2 players give 6
                // additions, and each player gains standing with all 3 villagers.
                villager.getGossips().add(player.m_20148_(), GossipType.MINOR_POSITIVE, 10);
            }
        }
        // The sound plays once per check, not once per pair.
        entity.m_5496_(SoundRegister.PROPOGANDA.get(), 1.0F, 1.0F);
        return true;
    }
}
