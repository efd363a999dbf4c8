/*
 * Drives a golem through death on the integrated server and its client, once with no module and
 * once with each death module in slot 0. kill deals one huge hit and ticks once, so every
 * assertion after it sees what the death handling left behind. deactivated and falling read the
 * client twin, so they check what the server synced rather than the server entity. module walks
 * the player beside a new golem at its own x column and fills slot 0, which keeps each case forty
 * blocks from the next.
 */
package quaroren.lategamegolems.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static quaroren.lategamegolems.GolemSteps.mob;
import static quaroren.lategamegolems.combat.CombatTest.tickUntil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.LGGEntityConfig;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;

/** What happens when a golem dies, with each death module in its slot 0 and without one. */
class DeathTest {
    /**
     * Inventory slot indexes: the death module goes in 0 and the AI chip in 6, the same chip slot
     * AiChipTest uses.
     */
    static final int MODULE = 0, AI_CHIP = 6;

    /** A zombie next to the golem hits it for far more than its health; the zombie is then gone. */
    static LGGEntity kill(IntegratedGame game, LGGEntity golem) {
        // The zombie stands 2 blocks from the golem so that its attack is a plausible damage
        // source; it is discarded right after, so it cannot go on fighting this golem or a later
        // one.
        Zombie zombie = mob(game, EntityType.ZOMBIE, golem.m_20185_() + 2, golem.m_20189_());
        // 1000 is far above any health reached here (a full golem has 120), so one hit always
        // reaches the death handling.
        golem.m_6469_(game.level.damageSources().mobAttack(zombie), 1000);
        zombie.m_146870_();
        // One tick lets the server run the death and sync the result to the client twin.
        game.tick(1);
        return golem;
    }

    /** What the player sees within 4 blocks of the golem, by type (the player and upgraded golems left out). */
    static Map<String, Integer> around(IntegratedGame game, LGGEntity golem) {
        // A TreeMap keeps the keys sorted, so a failed assertion prints the same map every run.
        Map<String, Integer> seen = new TreeMap<>();
        for (Entity e : game.clientLevel.allEntities())
            if (e.m_20270_(golem) < 4 && e != game.player && !(e instanceof LGGEntity))
                seen.merge(EntityType.m_20613_(e.m_6095_()).m_135815_(), 1, Integer::sum);
        return seen;
    }

    static boolean deactivated(IntegratedGame game, LGGEntity golem) {
        return game.twin(golem).m_20088_().m_135370_(AbstractLGGEntity.DEACTIVATED);
    }

    static boolean falling(IntegratedGame game, LGGEntity golem) {
        AbstractLGGEntity twin = (AbstractLGGEntity) game.twin(golem);
        // The "deactivated" controller plays the fall as a triggered animation; this is true only
        // while it runs, and it is seen both on a plain death and on deactivation.
        return twin.getAnimatableInstanceCache().getManagerForId(twin.m_19879_()).getAnimationControllers().get("deactivated").isPlayingTriggeredAnimation();
    }

    @Test
    void aDeactivatedGolemIsRepairedWithTheKitAndFollowsItsOwnerAgain() throws Exception {
        IntegratedGame game = TestGame.get();
        GolemSteps.walkTo(game, 0.5, 2.5);
        LGGEntity golem = GolemSteps.spawn(game, 0, 6);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_FOLLOWER.get()), AI_CHIP);
        GolemSteps.equip(game, golem, new ItemStack(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get()), MODULE);
        kill(game, golem);
        assertTrue(deactivated(game, golem) && falling(game, golem));
        // Deactivation leaves the golem alive at about 20 health instead of removing it.
        assertEquals(20, ((LivingEntity) game.twin(golem)).m_21223_(), 0.5);
        GolemSteps.walkTo(game, 24.5, 6.5);
        // With the owner 24 blocks away, 60 ticks would be enough for a follower to move, so an
        // unchanged position shows the deactivation holds it.
        game.tick(60);
        assertEquals(0.5, game.twin(golem).m_20185_(), 0.01, "a deactivated golem stays put");

        GolemSteps.walkTo(game, 2.5, 6.5);
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Tools.REPAIR_TOOLKIT.get()));
        game.rightClickEntity(game.twin(golem));
        game.tick(1);
        assertFalse(deactivated(game, golem) || falling(game, golem));
        // An empty main hand after the click shows the single kit was spent.
        assertTrue(game.serverPlayer.m_21205_().m_41619_(), "the kit is used up");
        GolemSteps.walkTo(game, 24.5, 6.5);
        // More than 12 means it covered at least half of the 24-block gap within 200 ticks.
        tickUntil(game, 200, () -> game.twin(golem).m_20185_() > 12); // follows its owner again
    }

    @Test
    void eachDeathModuleEndsTheGolemAsItSays() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntityConfig.LGG_ENTITY_DEATH_MSG.set(true);
        // No module: the golem dies with its fall animation, death sound and message, and is gone after 40 ticks.
        GolemSteps.walkTo(game, 40.5, -4.5);
        LGGEntity plain = GolemSteps.spawn(game, 40, 0);
        kill(game, plain);
        assertTrue(falling(game, plain) && ((LivingEntity) game.twin(plain)).m_21224_());
        // The death sound is looked for among the level's recorded effects, not in client audio.
        assertTrue(game.level.effects().stream().anyMatch(e -> e.what() == SoundEvents.f_12059_));
        List<Component> chat = game.player.receivedMessages;
        // JSON keeps the translation keys, so the check does not depend on the client's language.
        String message = Component.Serializer.toJson(chat.get(chat.size() - 1)); // as the client's language shows it
        assertTrue(message.contains("death.attack.generic") && message.contains("entity.lategamegolems.upgraded_golem"), message);
        // kill's tick plus 38 makes 39 ticks and the body is still there; the next tick, the 40th,
        // removes it.
        game.tick(38);
        assertTrue(game.twin(plain) != null);
        game.tick(1);
        assertEquals(null, game.twin(plain));

        // Deactivate and teleport: back where the module went in, deactivated, the module now the plain one.
        LGGEntity teleported = module(game, 80, DeathProcesses.DEATH_PROCESS_DEACTIVATE_TELEPORT.get());
        // Moving it from 80.5 to 86.5 before the kill proves that it returns to where the module
        // was put in, not to where it died.
        teleported.m_6027_(86.5, teleported.m_20186_(), 6.5);
        kill(game, teleported);
        assertTrue(deactivated(game, teleported));
        assertEquals(80.5, game.twin(teleported).m_20185_(), 0.01);
        // After firing, the teleporting module is replaced by the plain deactivate one.
        assertEquals(DeathProcesses.DEATH_PROCESS_DEACTIVATE.get(), game.twin(teleported).m_20088_().m_135370_(AbstractLGGEntity.DEATH_PROCESS).m_41720_());

        // Reboot: back to full health with an empty inventory.
        LGGEntity rebooted = module(game, 120, DeathProcesses.DEATH_PROCESS_REBOOT.get());
        // The sword gives the inventory something to lose, and the left-arm item slot shows
        // whether it was cleared.
        GolemSteps.equip(game, rebooted, new ItemStack(MeleeWeapons.SWORD_IRON.get()), CombatTest.WEAPON);
        kill(game, rebooted);
        LivingEntity twin = (LivingEntity) game.twin(rebooted);
        assertEquals(twin.m_21233_(), twin.m_21223_());
        assertTrue(twin.m_20088_().m_135370_(AbstractLGGEntity.LEFT_ARM_ITEM).m_41619_() && twin.m_20088_().m_135370_(AbstractLGGEntity.DEATH_PROCESS).m_41619_());

        // Explode (at this tier no blasts): a lingering cloud; downgrade and reinforcement: vanilla golems in its place.
        assertEquals(Set.of("area_effect_cloud"), around(game, kill(game, module(game, 160, DeathProcesses.DEATH_PROCESS_EXPLODE.get()))).keySet());
        assertEquals(Map.of("iron_golem", 1), around(game, kill(game, module(game, 200, DeathProcesses.DEATH_PROCESS_DOWNGRADE.get()))));
        assertEquals(Map.of("iron_golem", 2, "snow_golem", 3), around(game, kill(game, module(game, 240, DeathProcesses.DEATH_PROCESS_REINFORCEMENT.get()))));
    }

    @Test
    void selfRepairRevivesOnceThenDeactivatesUntilItsCountdownEnds() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = module(game, -40, DeathProcesses.DEATH_PROCESS_SELF_REPAIR.get());
        kill(game, golem);
        // 30 is 25% of the golem's 120 maximum health.
        assertEquals(30, ((LivingEntity) game.twin(golem)).m_21223_(), 0.5); // revived at 25%
        assertFalse(deactivated(game, golem));
        game.tick(20);
        // Only 20 ticks after the revival, so the second death falls within the cooldown and
        // deactivates instead.
        kill(game, golem); // within the module's cooldown
        assertTrue(deactivated(game, golem));
        assertEquals(300, game.twin(golem).m_20088_().m_135370_(AbstractLGGEntity.SELF_REPAIR_COOLDOWN));
        // 300 × 40 = 12000 ticks is short of the roughly 300 × 41 = 12300 the countdown needs, so
        // it is still deactivated; the further 600 ticks cover the rest.
        game.tick(300 * 40);
        assertTrue(deactivated(game, golem));
        tickUntil(game, 300 * 2, () -> !deactivated(game, golem)); // one count per about 41 ticks
        Zombie zombie = mob(game, EntityType.ZOMBIE, -36.5, 0.5);
        // A target taken within 60 ticks shows that it acts like an active golem again.
        tickUntil(game, 60, () -> golem.m_5448_() == zombie); // it fights again
    }

    /**
     * Spawns a golem at x, puts the player 4.5 blocks south of it and equips the given death
     * module in slot 0.
     */
    static LGGEntity module(IntegratedGame game, int x, Item module) {
        GolemSteps.walkTo(game, x + 0.5, -4.5);
        LGGEntity golem = GolemSteps.spawn(game, x, 0);
        GolemSteps.equip(game, golem, new ItemStack(module), MODULE);
        return golem;
    }
}
