package quaroren.lategamegolems.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.items.MemoryDiskItem;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;

/** A golem with the memory-disk module dies into a memory disk block; the picked disk boosts another golem. */
class MemoryDiskTest {
    @Test
    void theDiskOfADeadGolemCarriesItsStatsToAnotherGolem() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 4, 4), other = GolemSteps.spawn(game, 10, 4);
        GolemSteps.equip(game, golem, new ItemStack(DeathProcesses.DEATH_MEMORY_DISK.get()), 0);
        // The disk block is expected one block above the golem's block position.
        BlockPos at = golem.m_20183_().m_7494_();
        golem.m_6469_(game.level.damageSources().mobAttack(GolemSteps.mob(game, EntityType.ZOMBIE, 6.5, 4.5)), 1000);
        game.tick(1);
        // This is read from the client level, so the block must also have been synced.
        assertEquals(Registration.MEMORY_DISK_BLOCK.get(), game.clientLevel.m_8055_(at).m_60734_());

        // The player (creative, empty hand) picks the block: the disk carries the stored stat names, shown in its tooltip.
        game.serverPlayer.setGameMode(true, false);
        // The picked disk goes into the empty hand and is read back from the client player below.
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<String> stats = pickedStats(game, at);
        // The stat count follows from what this golem stores; the tooltip shows one line per stat.
        assertEquals(5, stats.size(), stats.toString());
        ItemStack disk = game.player.m_21205_();
        List<Component> tooltip = new ArrayList<>();
        disk.m_41720_().m_7373_(disk, game.clientLevel, tooltip, TooltipFlag.f_256752_);
        assertEquals(5, tooltip.size(), tooltip.toString());

        // Used on another golem, it gives each stat its modifier (attack stats to both weapon sides).
        game.rightClickEntity(game.twin(other));
        game.tick(1);
        assertTrue(game.twin(other).m_20088_().m_135370_(AbstractLGGEntity.DISK_INSTALLED));
        long boosted = other.m_21204_().instances().stream().filter(a -> a.m_22111_(MemoryDiskItem.id) != null).count();
        // Stats starting with "attac" get two modifiers, one for each weapon side. For example, 5
        // stats with 2 attack stats give 7 modifiers.
        assertEquals(stats.size() + stats.stream().filter(s -> s.startsWith("attac")).count(), boosted, stats.toString());

        // After a restart the golem keeps the boost, and the disk block is still there with the same stats.
        game = TestGame.restart();
        other = (LGGEntity) game.level.m_8791_(other.m_20148_());
        assertEquals(boosted, other.m_21204_().instances().stream().filter(a -> a.m_22111_(MemoryDiskItem.id) != null).count());
        game.tick(1);
        game.serverPlayer.setGameMode(true, false);
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        // The same stat list after a restart shows the block's data was saved with the world.
        assertEquals(stats, pickedStats(game, at));
    }

    /** The player (creative, empty hand) picks the block; the stat names the picked disk carries. */
    private static List<String> pickedStats(IntegratedGame game, BlockPos at) {
        List<String> stats = new ArrayList<>();
        // List tag type 8 is the NBT string type, so each entry is read as a stat name.
        game.pickBlock(at).m_41784_().m_128469_("custom_data").m_128437_("ModifyAbilities", 8).forEach(t -> stats.add(t.m_7916_()));
        return stats;
    }
}
