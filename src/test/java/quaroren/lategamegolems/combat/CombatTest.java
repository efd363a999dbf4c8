/*
 * Runs golem fights in one shared test game, each test at its own x so the fights stay apart.
 * armed puts the player in a mode and spot out of the line of fire, spawns the golem and equips
 * it; mobs are placed at positive z in front of it. Each test then ticks until an outcome holds,
 * or for a fixed count, and checks health, targets, fire, drops, beams or kill count. The config
 * values set for the whitelist and owner protection are changed inside the tests.
 */
package quaroren.lategamegolems.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quaroren.lategamegolems.GolemSteps.mob;
import static quaroren.lategamegolems.GolemSteps.still;

import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.managers.LaserManager;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;

/** Golems find hostile mobs, kill them with melee weapons and guns; the whitelist, explosion and bullet rules. */
class CombatTest {
    /**
     * These are the menu slot indexes passed to GolemSteps.equip: 7 for melee weapons and 2 for
     * guns.
     */
    static final int WEAPON = 7, SPECIAL = 2; // menu slots

    /**
     * The condition is checked before each tick, so a condition already true costs no ticks. It is
     * checked once more at the end, so running out of ticks fails with the limit in the message.
     */
    static void tickUntil(IntegratedGame game, int max, BooleanSupplier done) {
        for (int i = 0; i < max && !done.getAsBoolean(); i++) game.tick();
        assertTrue(done.getAsBoolean(), "not within " + max + " ticks");
    }

    /** A golem spawned from an egg at (x, 0) with the item put in its menu slot; the player (creative) stays clear. */
    static LGGEntity armed(IntegratedGame game, int x, Item item, int slot) {
        game.serverPlayer.setGameMode(true, false);
        // The player waits at z -4.5, behind the golem at z 0, while every mob in these tests
        // stands at positive z.
        GolemSteps.walkTo(game, x + 0.5, -4.5);
        LGGEntity golem = GolemSteps.spawn(game, x, 0);
        GolemSteps.equip(game, golem, new ItemStack(item), slot);
        return golem;
    }

    static int kills(IntegratedGame game, LGGEntity golem) {
        // The count is read from the KILL_COUNT synced data of the golem's twin in the game.
        return game.twin(golem).m_20088_().m_135370_(AbstractLGGEntity.KILL_COUNT);
    }

    @Test
    void golemsKillMobsWithAHammerSweepALaserAndFlames() throws Exception {
        IntegratedGame game = TestGame.get();
        // The magma hammer: the swing that hits its target also sweeps the mob beside it, setting both alight.
        LGGEntity hammer = armed(game, 100, MeleeWeapons.MAGMA_HAMMER.get(), WEAPON);
        Zombie a = still(mob(game, EntityType.ZOMBIE, 100, 4.5)), b = still(mob(game, EntityType.ZOMBIE, 101, 4.5));
        // The wait stops at the first hurt zombie. Checking both right after shows that a single
        // swing hit them.
        tickUntil(game, 100, () -> a.m_21223_() < 20 || b.m_21223_() < 20);
        assertTrue(a.m_21223_() < 20 && b.m_21223_() < 20 && a.m_6060_() && b.m_6060_(), "one swing hits and burns both");
        assertEquals(1, kills(game, hammer)); // the target; the other one burns
        List.of(a, b).forEach(Zombie::m_146870_);

        // The laser hits at once along its ray; the player's client draws the beam until it ticks out.
        LGGEntity laser = armed(game, 250, SpecialWeapons.LASER.get(), SPECIAL);
        Zombie c = mob(game, EntityType.ZOMBIE, 250.5, 14.5);
        // By the time the beam shows up, the zombie must already be dead, because the laser deals
        // its damage at once instead of sending a projectile.
        tickUntil(game, 60, () -> !LaserManager.getActiveLasers().isEmpty());
        assertFalse(c.m_6084_());
        assertEquals("laser", LaserManager.getActiveLasers().get(0).id());
        // The beam must leave the manager within 12 ticks.
        tickUntil(game, 12, () -> LaserManager.getActiveLasers().isEmpty());
        assertEquals(1, kills(game, laser));

        // Flames set the mob on fire and light the air they pass with the light block.
        armed(game, 400, SpecialWeapons.FLAMER.get(), SPECIAL);
        Zombie d = mob(game, EntityType.ZOMBIE, 400.5, 9.5);
        tickUntil(game, 100, d::m_6060_);
        boolean lit = false;
        // The box covers x 395 to 405, eight blocks up from the floor and z 0 to 12, so it holds
        // the flames' path toward the zombie at z 9.5.
        for (BlockPos p : BlockPos.m_121976_(395, Level.FLOOR_TOP, 0, 405, Level.FLOOR_TOP + 8, 12))
            lit |= game.clientLevel.m_8055_(p).m_60734_() == Registration.LGG_LIGHT.get();
        assertTrue(lit, "a light block where the flames passed");

        // The sickle's kill rolls the zombie's loot table twice more: one rotten flesh a roll (the stand-in's death drops none).
        armed(game, 1150, MeleeWeapons.SICKLE.get(), WEAPON);
        Zombie e = still(mob(game, EntityType.ZOMBIE, 1150.5, 4.5));
        tickUntil(game, 200, () -> !e.m_6084_());
        // The rotten flesh counts are summed over item entities within 3 blocks of the dead
        // zombie, and only the two extra rolls are expected.
        assertEquals(2, game.level.m_6443_(ItemEntity.class, e.m_20191_().m_82400_(3), i -> i.m_32055_().m_150930_(Items.ROTTEN_FLESH)).stream().mapToInt(i -> i.m_32055_().m_41613_()).sum());
    }

    @Test
    void whitelistedMobsAndGolemsLeaveEachOtherAlone() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 550, 0);
        game.serverPlayer.setGameMode(true, false);
        LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.set(List.of("minecraft:zombie"));
        Zombie spared = mob(game, EntityType.ZOMBIE, 550.5, 6.5);
        // The golem is hurt with a mob-attack source from the spared zombie.
        golem.m_6469_(game.level.damageSources().mobAttack(spared), 2); // not even when it hits first
        game.tick(60);
        assertEquals(null, golem.m_5448_());
        assertNotEquals(golem, spared.m_5448_());

        // With the whitelist set to an id that matches no spawned mob, a new zombie and the golem
        // must target each other.
        LGGEntityConfig.LGG_ENTITY_TARGET_WHITELIST.set(List.of("modid:mobname"));
        Zombie hostile = mob(game, EntityType.ZOMBIE, 548.5, 6.5);
        tickUntil(game, 200, () -> hostile.m_5448_() == golem && golem.m_5448_() != null);
    }

    @Test
    void withProtectOwnerTheOwnersGolemTurnsOnAPlayerWhoHurtsHim() throws Exception {
        IntegratedGame game = TestGame.get();
        game.serverPlayer.setGameMode(false, false);
        GolemSteps.walkTo(game, 1000.5, -2.5);
        LGGEntity golem = GolemSteps.spawn(game, 1000, 2);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()), 6); // the player becomes its owner
        ServerPlayer other = new ServerPlayer(game.level, UUID.randomUUID(), "Other");
        other.m_6034_(1003.5, Level.FLOOR_TOP + 1, -2.5);
        game.level.m_7967_(other);
        other.attack(game.serverPlayer);
        // This checks the first attack, made while LGG_PROTECTS_OWNER still has its default value.
        assertEquals(null, golem.m_5448_()); // off by default
        LGGEntityConfig.LGG_PROTECTS_OWNER.set(true);
        // Twenty ticks let the vanilla hurt cooldown from the first attack run out, so the second
        // attack counts as a new hit.
        game.tick(20);
        other.attack(game.serverPlayer);
        assertEquals(other, golem.m_5448_());
    }

    @Test
    void golemRocketsSpareTheGolemsFriends() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = armed(game, 700, SpecialWeapons.ROCKET_LAUNCHER.get(), SPECIAL);
        Zombie zombie = still(mob(game, EntityType.ZOMBIE, 700.5, 12.5));
        Villager villager = mob(game, EntityType.VILLAGER, 702, 12.5);
        tickUntil(game, 120, () -> zombie.m_21223_() < 20);
        // The wait stops at the first damage, and five more ticks let any blast land before the
        // villager, 1.5 blocks away, and the golem are checked at full health.
        game.tick(5);
        assertEquals(villager.m_21233_(), villager.m_21223_());
        assertEquals(golem.m_21233_(), golem.m_21223_());
    }

    @Test
    void railGunBulletsPierceOneMobAndDealTheirTrueShareThroughArmor() throws Exception {
        IntegratedGame game = TestGame.get();
        armed(game, 850, SpecialWeapons.RAIL_GUN.get(), SPECIAL);
        List<Zombie> line = List.of(still(mob(game, EntityType.ZOMBIE, 850.5, 10.5)), still(mob(game, EntityType.ZOMBIE, 850.5, 12)),
                still(mob(game, EntityType.ZOMBIE, 850.5, 13.5)));
        // This sets the armor attribute of each zombie to 20.
        for (Zombie z : line) z.m_21051_(Attributes.f_22284_).m_22100_(20);
        tickUntil(game, 100, () -> line.get(0).m_21223_() < 20);
        game.tick(10); // less than the gun's cooldown
        // 20 damage, 20% of it true: 16 through armor 20 (16 * (1 - 12/25)) plus 4.
        float[] left = {20 - 12.32F, 20 - 12.32F, 20};
        for (int i = 0; i < 3; i++) assertEquals(left[i], line.get(i).m_21223_(), 0.01F, "zombie " + i);
    }
}
