/*
 * Uses the spawn egg on a block and the upgrade package on two mobs, then checks where the new
 * golems stand, their health and attributes, and that only the iron golem is replaced. golems
 * lists the LGGEntity instances of either level, so the server side and the client side can be
 * checked separately.
 */
package quaroren.lategamegolems.golem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.Tools;

/** A golem made from the spawn egg, and from a vanilla iron golem with the upgrade package. */
class GolemCreationTest {

    @Test
    void theEggSpawnsAGolemAndThePackageUpgradesOnlyIronGolems() throws Exception {
        IntegratedGame game = TestGame.get();
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ItemRegister.LGG_ENTITY_EGG.get()));
        // The global damage multipliers are raised only around the egg click and restored in
        // finally, so a throw cannot leave them changed for later tests.
        LGGEntityConfig.LGG_GLOBAL_MELEE_DAMAGE.set(2.0);
        LGGEntityConfig.LGG_GLOBAL_RANGED_DAMAGE.set(1.5);
        try {
            game.rightClickBlock(new BlockPos(4, Level.FLOOR_TOP, 4), Direction.UP);
        } finally {
            LGGEntityConfig.LGG_GLOBAL_MELEE_DAMAGE.set(1.0);
            LGGEntityConfig.LGG_GLOBAL_RANGED_DAMAGE.set(1.0);
        }
        game.tick(1);
        // It is read from the client level, so it is the synced copy of the new golem.
        LGGEntity egg = (LGGEntity) golems(game.clientLevel).get(0);
        // It stands one block above the clicked floor block.
        assertEquals(new BlockPos(4, Level.FLOOR_TOP + 1, 4), egg.m_20183_());
        assertEquals(120F, egg.m_21223_());
        // Both attack attributes and the gun damage still carry the multipliers in force at spawn,
        // although the config is restored before these checks.
        assertEquals(30.0, egg.m_21133_(AttributeRegister.ATTACK_DAMAGE.get()));
        assertEquals(30.0, egg.m_21133_(AttributeRegister.ATTACK_DAMAGE_2.get()));
        assertEquals(1.5, egg.m_21133_(AttributeRegister.GUN_DAMAGE.get()));

        Mob iron = GolemSteps.mob(game, EntityType.f_20460_, -3.5, 0.5), villager = GolemSteps.mob(game, EntityType.VILLAGER, -7.5, 0.5);
        game.tick(1);
        // Its body faces 90°; the new golem must keep that angle.
        iron.f_20883_ = 90F; // its body faces west
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Tools.UPGRADE_PACKAGE.get(), 2));
        game.rightClickEntity(game.twin(villager));
        // A count still at 2 shows that the package did nothing to the villager and was not spent.
        assertEquals(2, game.serverPlayer.m_21205_().m_41613_());
        game.rightClickEntity(game.twin(iron));
        // A server golem without a client twin is the one just made; it is read before any tick,
        // so its first tick cannot turn it yet.
        LGGEntity made = (LGGEntity) golems(game.level).stream().filter(g -> game.twin(g) == null).findFirst().get(); // before its first tick turns it
        assertEquals(90F, made.m_146908_());
        assertEquals(90F, made.f_20883_);
        assertEquals(iron.m_20182_(), made.m_20182_());
        // One package of the two was spent on the iron golem.
        assertEquals(1, game.serverPlayer.m_21205_().m_41613_());
        game.tick(1);
        // After one tick the iron golem is removed on the server and gone from the client.
        assertTrue(game.twin(iron) == null && iron.m_213877_());
        assertFalse(villager.m_213877_());
        assertInstanceOf(LGGEntity.class, game.twin(made));
        // Two golems: the one from the egg and the one made from the iron golem.
        assertEquals(2, golems(game.clientLevel).size());
    }

    private static List<Entity> golems(Level level) {
        // Cast to Collection so the entities can be streamed.
        return ((Collection<Entity>) level.allEntities()).stream().filter(e -> e instanceof LGGEntity).toList();
    }

}
