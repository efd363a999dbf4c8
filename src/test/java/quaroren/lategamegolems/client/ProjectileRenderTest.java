package quaroren.lategamegolems.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.vertex.PoseStack;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.client.FadingSquareParticle;
import quaroren.lategamegolems.data.ItemData;
import quaroren.lategamegolems.effects.ClientLaser;
import quaroren.lategamegolems.entities.base.AbstractAOEBullet;
import quaroren.lategamegolems.entities.base.AbstractBaseBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.entities.projectile.ChainLightning;
import quaroren.lategamegolems.events.LGGClientEvents;
import quaroren.lategamegolems.items.base.AnimatedItem;
import quaroren.lategamegolems.managers.LaserManager;
import quaroren.lategamegolems.setup.Registration;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ParticleRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Projectiles: each type renders through its registered renderer; beams and flames draw in the AFTER_PARTICLES pass. */
class ProjectileRenderTest {
    @Test
    void everyProjectileRendersAndBeamsDrawAfterParticles() throws Exception {
        IntegratedGame game = TestGame.get();
        LGGEntity golem = GolemSteps.spawn(game, 0, 3);
        GolemSteps.equip(game, golem, new ItemStack(SpecialWeapons.BOLTER.get()), 2);
        GolemSteps.equip(game, golem, new ItemStack(AIChips.AI_CHIP_GUARD.get()), 6);
        double yaw = Math.toRadians(golem.f_20883_);
        // It stands 8 blocks off, so the golem's bolt is still in flight when looked at.
        Zombie zombie = GolemSteps.still(GolemSteps.mob(game, EntityType.ZOMBIE, golem.m_20185_() - 8 * Math.sin(yaw), golem.m_20189_() + 8 * Math.cos(yaw)));
        // The golem fires its bolter: the gun's "fire" animation is triggered on the stack the client renders.
        ItemStack bolter = game.twin(golem) instanceof LGGEntity twin ? twin.getInventory().getItem(9) : ItemStack.f_41583_;
        var fire = ((GeoAnimatable) bolter.m_41720_()).getAnimatableInstanceCache().getManagerForId(GeoItem.getId(bolter)).getAnimationControllers().get("fire");
        // Up to 100 ticks for the golem to fire.
        for (int i = 0; i < 100 && !fire.isTriggeredAnimation("fire"); i++) game.tick(1);
        assertTrue(fire.isTriggeredAnimation("fire"));
        // Each GeckoLib item renders by its item model: builtin/entity through the renderer ClientSetup gave it, with its
        // GeckoLib model; the maces and hammers as their generated model's texture.
        int geckoItems = 0;
        for (ResourceLocation id : BuiltInRegistries.f_257033_.keys())
            if (BuiltInRegistries.f_257033_.get(id) instanceof AnimatedItem item && item.getRenderPropertiesInternal() != null) {
                List<String> asked = GolemRenderTest.texturesAsked(buffers -> Minecraft.m_91087_().m_91291_().render(new ItemStack(item),
                        ItemDisplayContext.GUI, false, new PoseStack(), buffers, 15728880, OverlayTexture.f_118083_));
                // The first texture is named after the registry path, e.g. an item "bolter" asks
                // ".../bolter.png".
                assertTrue(asked.get(0).endsWith("/" + id.m_135815_() + ".png"), id + " asked " + asked);
                geckoItems++;
            }
        assertEquals(32, geckoItems);

        // Every other projectile, made as the golem's guns and abilities make them.
        for (String preset : List.of("minigun_bullet", "rail_bullet", "autocannon_bullet", "rocket", "plasma", "flame", "magic_flame", "laser")) {
            ItemData.BulletStats stats = ItemData.getBulletFromID(preset).orElseThrow();
            // Arguments follow the preset's stats, aimed at the zombie, so each bullet is built as
            // a gun would build it.
            AbstractBaseBullet bullet = ((AbstractBaseBullet) stats.projectileType().m_20615_(game.level)).init(golem, zombie, stats.lifeTimeTicks(),
                    stats.damage(), stats.penetration(), golem.getEnemyTarget(), stats.gravity(), stats.homingStrenght(), stats.trueDamagePercent(), stats.damageType(), stats.aoeGrowth());
            bullet.shootFromRotation(0, Math.toDegrees(yaw), 0, 0.05F, 0);
            // Placed 2 blocks above the golem's position.
            bullet.m_146884_(golem.m_20182_().m_82520_(0, 2, 0));
            game.level.m_7967_(bullet);
        }
        // The spear's chain lightning, which jumps to a second zombie beside the first, out of the bolter's blast, an enemy as it targets the player.
        Zombie next = GolemSteps.mob(game, EntityType.ZOMBIE, zombie.m_20185_() + 4.5 * Math.cos(yaw), zombie.m_20189_() + 4.5 * Math.sin(yaw));
        next.m_6710_(game.serverPlayer);
        ChainLightning lightning = new ChainLightning(EntityRegister.CHAIN_LIGHTNING.get(), game.level)
                .init(golem, zombie, 20, 22, 0, golem.getEnemyTarget(), 0, 0, 0, Registration.MELEE_TRUE_DAMAGE, t -> t).chains(5);
        lightning.m_146884_(zombie.m_20182_());
        game.level.m_7967_(lightning);
        // The player marks the golem with the teleporter and throws its pearl.
        GolemSteps.mark(game, golem);
        game.rightClick();
        // Two ticks so the new projectiles reach the client level.
        game.tick(2);

        // Outside the late pass each type asks for its own texture, except the flames, which draw only in that pass.
        Map<EntityType<?>, String> textures = Map.of(EntityRegister.BOLTER.get(), "entity/bullet/bolter.png", EntityRegister.BULLET.get(), "entity/bullet/bullet.png",
                EntityRegister.RAIL_BULLET.get(), "entity/bullet/rail_bullet.png", EntityRegister.AUTOCANNON_BULLET.get(), "entity/bullet/autocannon_bullet.png",
                EntityRegister.ROCKET.get(), "entity/bullet/rocket.png", EntityRegister.PLASMA.get(), "entity/bullet/laser.png",
                EntityRegister.TELEPORT_PROJECTILE.get(), "item/pearl.png", EntityRegister.FLAME.get(), "", EntityRegister.MAGIC_FLAME.get(), "");
        Set<EntityType<?>> seen = new HashSet<>();
        List<AbstractAOEBullet> flames = new ArrayList<>();
        for (Entity e : game.clientLevel.allEntities()) {
            String texture = textures.get(e.m_6095_());
            // Other entities, the golem and zombies among them, are skipped.
            if (texture == null) continue;
            seen.add(e.m_6095_());
            List<String> asked = GolemRenderTest.texturesAsked(e);
            assertEquals(texture.isEmpty(), asked.isEmpty(), e + " asked " + asked);
            assertTrue(texture.isEmpty() || asked.contains("lategamegolems:textures/" + texture), e + " asked " + asked);
            if (e instanceof AbstractAOEBullet flame) flames.add(flame);
        }
        // Every listed type must be seen; one that hit or expired before this point fails here.
        assertEquals(textures.keySet(), seen);
        // The hitscan laser and the chain lightning are gone already; their beams wait in the LaserManager.
        List<String> beams = LaserManager.getActiveLasers().stream().map(ClientLaser::id).toList();
        assertTrue(beams.contains("laser") && beams.contains("lightning"), beams.toString());

        MultiBufferSource.BufferSource buffers = Minecraft.m_91087_().m_91269_().m_110104_();
        RenderType additive = LGGRenderTypes.rendertypeLaserAdditive(LGGClientEvents.BEAM_LOCATION);
        // The counts add up across frames, so only this frame's increase is compared.
        int before = buffers.drawnVertices.getOrDefault(additive, 0);
        Minecraft.m_91087_().renderFrame(0);
        // Each laser's core is 5 quads in the additive type, each lightning bolt 15.
        long lasers = beams.stream().filter("laser"::equals).count(), bolts = beams.stream().filter("lightning"::equals).count();
        // Four vertices a quad: 5 quads give 20 and 15 give 60, e.g. one laser and one bolt make
        // 80.
        assertEquals(20 * lasers + 60 * bolts, buffers.drawnVertices.getOrDefault(additive, 0) - before);
        // A flame counts as drawn once its animation manager holds a first tick time.
        for (AbstractAOEBullet flame : flames) assertTrue(flame.getAnimatableInstanceCache().getManagerForId(flame.m_19879_()).getFirstTickTime() >= 0, flame + " drawn");
        // The provider ClientSetup registers makes the fading square.
        assertTrue(Minecraft.m_91087_().particleEngine.createParticle(ParticleRegister.FADING_SQUARE.get(), 0, 0, 0, 0, 0, 0) instanceof FadingSquareParticle);
    }
}
