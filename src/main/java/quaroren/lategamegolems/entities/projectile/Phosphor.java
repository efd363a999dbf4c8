/*
 * A projectile that, when discarded, bursts into ten WhitePhosphor fire fragments thrown in random
 * directions at five speeds. While it flies, it leaves a red dust trail on the client. Each
 * fragment receives this bullet's shooter, target and filter.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class Phosphor extends AbstractBullet {

    public Phosphor(EntityType<?> entity, Level level) {
        super(entity, level);
    }

    @Override
    public void onDiscard() {
        spawnLingeringCloud();
        super.onDiscard();
    }

    private void spawnLingeringCloud() {
        int count = 2;
        double speed = 0.42;

        // Two rounds of five speeds (0.105, 0.21, 0.315, 0.42 and 0.525) give ten fragments.
        for (int i = 0; i < count; i++) {
            spawnBullet(speed * 0.25);
            spawnBullet(speed * 0.5);
            spawnBullet(speed * 0.75);
            spawnBullet(speed);
            spawnBullet(speed * 1.25);
        }
    }

    /**
     * The colour components are RGB on a 0 to 1 scale, and the particle scale is 1.0.
     */
    private static final DustParticleOptions RED_DUST =
            new DustParticleOptions(new Vector3f(0.8314f, 0.1843f, 0.2706f), 1.0f);

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            Vec3 motion = getDeltaMovement();

            level().addAlwaysVisibleParticle(
                    RED_DUST,
                    getX() - motion.x * 0.15,
                    (getY() + 0.1f) - motion.y * 0.15,
                    getZ() - motion.z * 0.15,
                    0, 0.01, 0);
        }
    }

    private void spawnBullet(double speed) {
        // Each fragment starts 3 blocks above this bullet. The last argument maps t to 1 - 0.005t,
        // which falls from 1 at t = 0 to 0.5 at 100 and 0 at 200.
        WhitePhosphor projectile = (WhitePhosphor) new WhitePhosphor(level(), getX(), getY() + 3, getZ()).init(
                shooter,
                target,
                400,
                4,
                0,
                filter,
                0,
                null,
                0,
                Registration.FLAME_DAMAGE,
                t -> 1 - 0.005f * t);

        // The angle theta is uniform over a full turn. The horizontal length r = sqrt(1 - z²)
        // comes from a uniform z in [-1, 1], so it lies between 0 and 1 and is most often near 1.
        double theta = random.nextDouble() * Math.PI * 2;
        double z = random.nextDouble() * 2 - 1;
        double r = Math.sqrt(1 - z * z);

        double dx = r * Math.cos(theta);
        // The vertical part is drawn separately, within ±0.56, so it is not tied to r.
        double dy = (random.nextDouble() - 0.5) * 1.12f;
        double dz = r * Math.sin(theta);

        // With speed 0.42 and r = 1, the fragment starts at 0.42 horizontally.
        projectile.setDeltaMovement(dx * speed, dy * speed, dz * speed);

        level().addFreshEntity(projectile);
    }
}
