/*
 * Hitscan lightning that, on its first server tick, jumps up to chains times between hostile
 * entities and then removes itself. Each jump picks the nearest unhit hostile within 6 blocks of
 * the last hit point that has a clear line, damages and ignites it, and sends a drawn segment to
 * clients.
 */
package quaroren.lategamegolems.entities.projectile;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import quaroren.lategamegolems.entities.base.AbstractHitscanBullet;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.packets.AddLaserPacket;
import quaroren.lategamegolems.packets.Packets;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ChainLightning extends AbstractHitscanBullet
{
	/**
	 * Maximum number of jumps, set through chains after init, which returns this so calls can be
	 * chained.
	 */
	public int chains = 1;

	public ChainLightning(EntityType<ChainLightning> entityType, Level level)
	{
		super(entityType, level);
	}

	/**
	 * Copies every setting onto the bullet and writes the target's entity id, or -1 with no
	 * target, and the homing strength into synced entity data.
	 */
	@Override
	public ChainLightning init(AbstractLGGEntity shooter, LivingEntity target, int lifeTime, float damage, int penetration, Predicate<LivingEntity> predicate, float gravityStrength, float homingStrength, float trueDamagePrecent, ResourceKey<DamageType> damageKey, FloatUnaryOperator aoeGrowth)
	{
		this.shooter = shooter;
		this.target = target;
		this.filter = predicate;
		this.lifeTime = lifeTime;
		this.damage = damage;
		this.trueDamagePrecent = trueDamagePrecent;
		this.damageKey = damageKey;
		this.penetration = penetration;
		this.gravityStrength = gravityStrength;
		this.homingStrength = homingStrength;
		this.aoeGrowth = aoeGrowth;
		this.f_19804_.m_135381_(TARGET_ID, target == null ? -1 : target.m_19879_());
		this.f_19804_.m_135381_(HOMING, homingStrength);
		return this;
	}

	public ChainLightning chains(int chains)
	{
		this.chains = chains;
		return this;
	}

	@Override
	public void hitLogic()
	{
		Vec3 start = m_20182_();
		// Ids already struck; any candidate listed here is skipped, so no entity is hit twice and
		// the primary target is never jumped to.
		Set<Integer> hitIds = new HashSet<>();
		// primary target is never chained to
		hitIds.add(target.m_19879_());
		// perform chain hits
		Vec3 currentStart = start;
		for(int remainingJumps = chains; remainingJumps > 0; remainingJumps--)
		{
			// find nearest eligible entity to currentStart that hasn't been hit already
			List<LivingEntity> candidates = m_9236_().m_6443_(LivingEntity.class, new AABB(currentStart, currentStart).m_82400_(6), e -> isHostile(e) && !hitIds.contains(e.m_19879_()));
			if(candidates.isEmpty())
				break;
			// sort by distance to the current start
			Vec3 finalCurrentStart = currentStart;
			candidates.sort(Comparator.comparingDouble(e -> e.m_20182_().m_82554_(finalCurrentStart)));
			// find first not behind wall
			LivingEntity nextTarget = null;
			Vec3 hitPos = null;
			for(LivingEntity candidate : candidates)
			{
				// Traces from the start point to the candidate's mid-height against block
				// colliders, ignoring fluids; only a miss counts as a clear path.
				BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(currentStart, candidate.m_20182_().m_82520_(0, candidate.m_20206_() * 0.5, 0),
					ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
				if(blockHit.m_6662_() == HitResult.Type.MISS)
				{
					nextTarget = candidate;
					hitPos = candidate.m_20182_().m_82520_(0, candidate.m_20206_() * 0.5, 0);
					break;
				}
			}

			// If every candidate is walled off, the whole chain ends, even with jumps left.
			if(nextTarget == null)
				return;
			// apply hit
			onEntityHit(nextTarget);
			hitIds.add(nextTarget.m_19879_());
			// draw segment
			displayLaser(currentStart, hitPos);
			// prepare next jump
			currentStart = hitPos;
		}
	}

	@Override
	public void onEntityHit(LivingEntity entity)
	{
		super.onEntityHit(entity);
		// Sets 300 fire ticks, which is 15 seconds at 20 ticks per second.
		entity.m_7311_(300);
	}

	@Override
	public void m_8119_()
	{
		// Runs only the base entity tick, then on the server resolves every jump within this same
		// tick and discards the bullet.
		super.m_6075_();
		if(!m_9236_().m_5776_())
		{
			hitLogic();
			// remove self at end of logic
			m_146870_();
		}
	}

	private void displayLaser(Vec3 start, Vec3 end)
	{
		// The cast holds because this is only reached from the server branch of the tick.
		Packets.sendToAllPlayerOfSameDimension((ServerLevel) m_9236_(), new AddLaserPacket(start.m_252839_(), end.m_252839_(), "lightning", lifeTime, getScale()));
	}
}
