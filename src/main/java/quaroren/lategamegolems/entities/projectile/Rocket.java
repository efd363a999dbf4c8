/*
 * Rocket projectile that explodes when it is discarded and plays its own sound once it enters a
 * client world. Explosion and sound run on opposite sides: the server-side copy builds the
 * explosion, and the client-side copy starts a sound that is handed the rocket itself.
 */
package quaroren.lategamegolems.entities.projectile;

import quaroren.lategamegolems.entities.base.AbstractBullet;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.entities.projectile.client.ProjectileSound;
import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class Rocket extends AbstractBullet {

	public Rocket(EntityType<Rocket> entityType, Level level) {
		super(entityType, level);
	}

	/**
	 * Emptied so rockets make no fly-by sound; their only sound comes from onAddedToWorld.
	 */
	@Override
	public void flyBySoundLogic() {}

	@Override
	public void onDiscard() {
		super.onDiscard();
		// The explosion is created only where the level is not client-side; the client-side branch
		// is handled in onAddedToWorld instead.
		if (!m_9236_().m_5776_()) {
			// Rockets fired by golems neither set fires nor break blocks
			boolean friendlyGolem = shooter instanceof LGGEntity;
			// Radius 4 centred on the rocket's position. Example: a golem shooter gives fire=false
			// and ExplosionInteraction.NONE, while any other shooter, including a null one, gives
			// fire=true and MOB.
			m_9236_().m_254877_(shooter, this.m_269291_()
					.m_269036_(this, shooter), null, 
						this.m_20182_().f_82479_, this.m_20182_().f_82480_, this.m_20182_().f_82481_, 4.0F, !friendlyGolem, 
							friendlyGolem ? Level.ExplosionInteraction.NONE : Level.ExplosionInteraction.MOB);
		}
	}

    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
		// Runs only on the client side, where the client-only playClientSound method can be
		// called.
		if (m_9236_().m_5776_()) {
			playClientSound();
		}
    }

	@OnlyIn(Dist.CLIENT)
	private void playClientSound() {
		Minecraft.m_91087_().m_91106_().m_120367_(new ProjectileSound(this, 3.0F, 1.7F, SoundRegister.ROCKET.get()));
	}
}
