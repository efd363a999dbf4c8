/*
 * Runs a golem's melee combat. m_8036_ does a full check at most once every 20 game ticks, and
 * m_8056_ then follows the path that check stored. Each m_8037_ tick re-paths on a randomised
 * timer and turns the golem. When nextAttackTicks has run out and m_217066_ accepts the target, it
 * starts a swing: the swing fixes a facing point and counts animationTick down to zero, then
 * attackTarget resolves the hits. attackTarget reads the first or second weapon's attributes
 * according to the golem's shared isFirstMelee flag, hits the main target and any sweep targets
 * inside a cone, and pushes each hit entity with knockback scaled by size. setAttackCooldown then
 * refills nextAttackTicks and alternates arms when both sides carry melee weapons.
 */
package quaroren.lategamegolems.entities.mob.goals;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Optional;
import java.util.UUID;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.base.helper.AbstractLGGEntityInventory;
import quaroren.lategamegolems.setup.registers.AttributeRegister;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.PartEntity;

public class LGGMeleeAttackGoal extends Goal
{
	protected final AbstractLGGEntity golem;
	/**
	 * Drops by one each tick to a floor of -21. A swing may start only at zero or below, and the
	 * tick it reaches exactly -20 is when the weapon side is chosen again.
	 */
	private int nextAttackTicks;
	/**
	 * Ticks left before the current swing's hit lands. It only counts down while triggerCooldown
	 * is set.
	 */
	private int animationTick;
	private int pathRecalculationTicks;
	/**
	 * Game time of the last full check in m_8036_, used to limit that check to once per 20 ticks.
	 */
	private long lastCanUseCheck;
	private Path path;
	/**
	 * Target position at the last re-path. All three being zero is read as "not yet pathed" and
	 * forces a re-path.
	 */
	private double pathedTargetX;
	private double pathedTargetY;
	private double pathedTargetZ;
	/**
	 * Horizontal point the golem keeps facing during a swing. It is taken from the target's
	 * bounding-box centre when the swing starts.
	 */
	private double lockedTargetX;
	private double lockedTargetZ;
	/**
	 * Set from swing start until the hit is resolved. While set, no new swing can start and the
	 * golem faces the locked point instead of the moving target.
	 */
	private boolean triggerCooldown;

	private static final double VANILLA_KNOCKBACK = 0.8D;
	private static final double EPSILON = 0.000001D;

	public LGGMeleeAttackGoal(AbstractLGGEntity pMob)
	{
		this.golem = pMob;
		// The MOVE and LOOK flags make this goal exclusive with other goals that claim either
		// flag.
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}

	@Override
	public boolean m_8036_()
	{
		if(golem.hasNoMelee)
		{
			return false;
		}
		else
		{
			long i = golem.m_9236_().m_46467_();
			// Example: after a check at time 100, every call from 101 to 119 returns false and 120
			// runs the check again.
			if(i - this.lastCanUseCheck < 20L)
			{
				return false;
			}
			else
			{
				this.lastCanUseCheck = i;
				LivingEntity livingentity = golem.m_5448_();

				if(livingentity == null)
				{
					return false;
				}
				else if(!livingentity.m_6084_())
				{
					return false;
				}
				else
				{
					// Example: width 1.4 gives floor(1.9) - 1 = 0, so reach is 1; width 3.0 gives
					// 3 - 1 = 2, so reach is 3.
					int reach = 1 + Math.max(Mth.m_14143_(golem.m_20205_() + 0.5F) - 1, 0);
					this.path = golem.m_21573_().m_6570_(livingentity, reach);
					// A target that m_217066_ already accepts still qualifies even when no path
					// was found.
					return this.path != null || golem.m_217066_(livingentity);
				}
			}
		}
	}

	@Override
	public boolean m_8045_()
	{
		if(golem.hasNoMelee)
		{
			return false;
		}
		else
		{
			LivingEntity livingentity = golem.m_5448_();
			if(livingentity == null)
			{
				return false;
			}
			else if(!livingentity.m_6084_())
			{
				return false;
			}
			else if(!(livingentity instanceof Player))
			{
				return true;
			}
			else
			{
				// For players, the goal only keeps running while neither m_5833_ nor m_7500_
				// holds.
				return !livingentity.m_5833_() && !((Player) livingentity).m_7500_();
			}
		}
	}

	@Override
	public void m_8056_()
	{
		// Follows the path stored by the most recent m_8036_ run, which may be null when only
		// m_217066_ let the goal start.
		this.golem.m_21573_().m_26536_(this.path, 1D);
		this.golem.m_21561_(true);
		this.nextAttackTicks = 0;
		this.pathRecalculationTicks = 0;
		// The first weapon is chosen only when its range is strictly greater, so equal ranges
		// start on the second weapon.
		golem.isFirstMelee = golem.m_21133_(AttributeRegister.ATTACK_RANGE.get()) > golem.m_21133_(AttributeRegister.ATTACK_RANGE_2.get());
		this.triggerCooldown = false;
	}

	@Override
	public void m_8041_()
	{
		LivingEntity livingentity = golem.m_5448_();
		// When the f_20406_ selector rejects the entity, m_6710_ is called with null.
		if(!EntitySelector.f_20406_.test(livingentity))
		{
			golem.m_6710_((LivingEntity) null);
		}
		golem.m_21561_(false);
		golem.m_21573_().m_26573_();
		// Dropping triggerCooldown means a swing cut short by stopping never lands; animationTick
		// is reset when the next swing starts.
		this.triggerCooldown = false;
	}

	@Override
	public boolean m_183429_()
	{
		return true;
	}

	@Override
	public void m_8037_()
	{
		LivingEntity target = golem.m_5448_();
		if(target != null)
		{
			// Kept at zero or above, so the re-path test below passes on every tick once the timer
			// has run out.
			pathRecalculationTicks = Math.max(this.pathRecalculationTicks - 1, 0);
			boolean canAttack = golem.m_217066_(target);
			double dist = target.m_20238_(golem.m_20182_());

			if(!triggerCooldown)
			{
				golem.m_21563_().m_24960_(target, 20.0F, 20.0F);
				// Between swings, a target more than 4·m_6134_ but at most 16·m_6134_ away (for
				// m_6134_ = 2, above 8 and up to 32) makes the golem snap straight to it instead
				// of turning gradually.
				if(dist <= 16.0F * golem.m_6134_() && dist > 4.0F * golem.m_6134_())
				{
					// Turn towards the target
					double dx = golem.m_5448_().m_20185_() - golem.m_20185_();
					double dz = golem.m_5448_().m_20189_() - golem.m_20189_();
					// Converts the horizontal direction to a facing angle. For a target along +z,
					// atan2(1, 0) is 90°, and subtracting 90 gives 0.
					float rotationValue = (float) (Mth.m_14136_(dz, dx) * 180.0D / (float) Math.PI) - 90.0F;
					golem.m_5618_(rotationValue);
					golem.m_146922_(rotationValue);
					golem.m_5616_(rotationValue);
				}
			}
			else
			{
				// Keep facing the position locked at the start of the attack
				double dx = lockedTargetX - golem.m_20185_();
				double dz = lockedTargetZ - golem.m_20189_();
				float rotationValue = (float) (Mth.m_14136_(dz, dx) * 180.0D / (float) Math.PI) - 90.0F;
				golem.m_5618_(rotationValue);
				golem.m_146922_(rotationValue);
				golem.m_5616_(rotationValue);
			}

			// Re-paths once the timer is out and any of these holds: no path yet, the target is 4
			// or more from the last pathed spot, dist is at most 2, a 5% random roll succeeds, or
			// m_217066_ fails.
			if(this.pathRecalculationTicks <= 0 && (pathedTargetX == 0.0D && pathedTargetY == 0.0D && pathedTargetZ == 0.0D || target.m_20275_(this.pathedTargetX, this.pathedTargetY, this.pathedTargetZ) >= 4D || dist <= 2 || golem.m_217043_().m_188501_() < 0.05F || !canAttack))
			{
				this.golem.hasNewTarget = false;
				this.pathedTargetX = target.m_20185_();
				this.pathedTargetY = target.m_20186_();
				this.pathedTargetZ = target.m_20189_();
				// The base delay is 4 plus a small random offset, which spreads re-paths across
				// ticks.
				this.pathRecalculationTicks = 4 + golem.m_217043_().m_188503_(4);
				if(dist > 1024.0D)
				{
					this.pathRecalculationTicks += 5;
				}

				// This check is independent of the one above, so dist above 1024 adds 10 ticks in
				// total.
				if(dist > 256.0D)
				{
					this.pathRecalculationTicks += 5;
				}

				// A failed move request adds 10 more ticks before the next try.
				if(!golem.m_21573_().m_5624_(target, 1))
				{
					this.pathRecalculationTicks += 10;
				}

				this.pathRecalculationTicks = this.m_183277_(this.pathRecalculationTicks);
			}

			boolean ableToAttack = canAttack;
			// A swing starts only when the cooldown has run out, the target can be attacked, and
			// no swing is already playing.
			if(nextAttackTicks <= 0 && ableToAttack && !triggerCooldown)
			{
				golem.doMeleeAttackAnim();
				triggerCooldown = true;

				// The speed attribute is divided by 20. A value of 20 gives 7 × 1 rounded, plus 1,
				// so 8 ticks.
				float attackSpeed = (float) (golem.isFirstMelee ? golem.m_21133_(AttributeRegister.ATTACK_SPEED.get()) : golem.m_21133_(AttributeRegister.ATTACK_SPEED_2.get())) / 20;
				// 7 ticks multiplied by attack speed
				animationTick = Mth.m_14167_(7f * attackSpeed) + 1;

				// If the side about to swing has no melee weapon, the hit lands after a fixed 3
				// ticks.
				if(golem.isFirstMelee && !golem.getInventory().hasLeftMelee())
					animationTick = 3;
				if(!golem.isFirstMelee && !golem.getInventory().hasRightMelee())
					animationTick = 3;

				// Lock attack direction mid-attack
				Vec3 pos = target.m_20191_().m_82399_();
				lockedTargetX = pos.f_82479_;
				lockedTargetZ = pos.f_82481_;

				// Stand still while attacking
				this.golem.m_21573_().m_26573_();

				// Delay repathing until the attack has played out
				this.pathRecalculationTicks = this.animationTick + 5;
			}

			// This also runs on the tick the swing starts, so an 8-tick swing lands 7 ticks after
			// it began.
			if(triggerCooldown)
				animationTick--;

			if(animationTick <= 0 && triggerCooldown)
			{
				// Hits are judged from positions at this moment, not from where the target stood
				// when the swing started.
				attackTarget(target);
				triggerCooldown = false;
			}

			// Because of the -21 floor, the counter equals -20 only once per count-down, so the
			// range comparison from m_8056_ re-chooses the side just that once.
			if(nextAttackTicks == -20)
				golem.isFirstMelee = golem.m_21133_(AttributeRegister.ATTACK_RANGE.get()) > golem.m_21133_(AttributeRegister.ATTACK_RANGE_2.get());

			nextAttackTicks = Math.max(-21, nextAttackTicks - 1);
		}
	}

	/**
	 * Handles minor differences between sweep hits and main hits
	 */
	private void processSweepHit(LivingEntity entity, double damage, double knockback)
	{
		boolean hit;
		// Knockback follows only when doSweepHurtTarget reports that the hit landed.
		hit = golem.doSweepHurtTarget(entity, damage);

		if(hit)
			processHit(entity, knockback);
	}

	/**
	 * Handles minor differences between main hits and sweep hits
	 */
	private void processMainHit(LivingEntity entity, double damage, double knockback)
	{
		boolean hit;
		// Knockback follows only when doHurtTarget reports that the hit landed.
		hit = golem.doHurtTarget(entity, damage);

		if(hit)
			processHit(entity, knockback);
	}

	private void processHit(LivingEntity entity, double knockback)
	{
		// Resolve which weapon side is attacking
		boolean leftMelee = golem.getInventory().hasLeftMelee();
		boolean rightMelee = golem.getInventory().hasRightMelee();
		boolean switchArm = leftMelee && rightMelee;
		// With both weapons, isFirstMelee picks the side; with one, that side is used; with none,
		// the right side is used.
		boolean first = switchArm ? golem.isFirstMelee : leftMelee;

		boolean doHorizontal;
		// Given the choice above, doHorizontal is false only when the golem holds no melee weapon
		// on either side.
		if(first)
		{
			doHorizontal = golem.getInventory().hasLeftMelee();
		}
		else
		{
			doHorizontal = golem.getInventory().hasRightMelee();
		}

		// Larger golems partly overpower the target's knockback resistance
		double resistance = entity.m_21133_(Attributes.f_22278_);
		double knockbackResistance = getKnockbackResistance(entity, resistance);
		// Example: knockback 1.0 against a resistance of 0.6 leaves 0.4.
		knockback = (float)(knockback * (1.0D - knockbackResistance));

		double x = entity.m_20185_() - golem.m_20185_();
		double z = entity.m_20189_() - golem.m_20189_();

		// Without a melee weapon on the attacking side, only a small horizontal push
		double horizontalScale = doHorizontal ? knockback * 0.5 : 0.1;
		// The horizontal push is half the knockback, or 0.1 without a weapon, while the vertical
		// part is the full knockback, floored at 0. For knockback 0.4 that gives 0.2 sideways and
		// 0.4 up.
		Vec3 dir = new Vec3(x, 0, z).m_82541_().m_82490_(horizontalScale);

		entity.f_19812_ = true;
		// Adds to the entity's current velocity rather than replacing it.
		entity.m_20256_(entity.m_20184_().m_82520_(dir.f_82479_, Math.max(0, knockback), dir.f_82481_));
	}

	private double getKnockbackResistance(LivingEntity entity, double resistance)
	{
		double attackerSize = golem.m_20191_().m_82309_();
		double targetSize = entity.m_20191_().m_82309_();
		// size difference ratio
		double sizeDiffRatio = (attackerSize - targetSize) / attackerSize;
		double overpower = 0.0;
		// Only attackers more than 40% larger than the target get a bonus. Continuing the example,
		// (0.75 - 0.01) / 0.99 ≈ 0.7475, and with m_6134_ = 3 the overpower is 0.7475 × 2 × 0.5 ≈
		// 0.7475.
		if(sizeDiffRatio > 0.4)
		{
			double effectiveRatio = (sizeDiffRatio - 0.01) / 0.99;

			// the divisor controls the overall speed of the bonus as the difference in
			// size increases
			overpower = effectiveRatio * (golem.m_6134_() - 1.0) * 0.5;
		}
		// Clamped to 0–1, so a resistance of 0.5 minus 0.7475 becomes 0.
		return Mth.m_14008_(resistance - overpower, 0, 1);
	}

	protected void attackTarget(LivingEntity pEnemy)
	{
		// Resolve which weapon side is attacking

		boolean leftMelee = golem.getInventory().hasLeftMelee();
		boolean rightMelee = golem.getInventory().hasRightMelee();
		boolean switchArm = leftMelee && rightMelee;
		// Same side choice as in processHit, made before setAttackCooldown toggles isFirstMelee.
		boolean first = switchArm ? golem.isFirstMelee : leftMelee;

		Attribute damageAttr;
		Attribute knockbackAttr;
		Attribute sweepDamageAttr;
		Attribute sweepRadiusAttr;
		Attribute rangeAttr;
		Attribute sweepRangeAttr;
		UUID weaponModifier;
		if(first)
		{
			damageAttr = AttributeRegister.ATTACK_DAMAGE.get();
			knockbackAttr = AttributeRegister.ATTACK_KNOCKBACK.get();
			sweepDamageAttr = AttributeRegister.ATTACK_SWEEP_DAMAGE.get();
			sweepRadiusAttr = AttributeRegister.SWEEP_RADIUS.get();
			rangeAttr = AttributeRegister.ATTACK_RANGE.get();
			sweepRangeAttr = AttributeRegister.SWEEP_RANGE.get();
			weaponModifier = AbstractLGGEntityInventory.WEAPON_MODIFIER;
		}
		else
		{
			damageAttr = AttributeRegister.ATTACK_DAMAGE_2.get();
			knockbackAttr = AttributeRegister.ATTACK_KNOCKBACK_2.get();
			sweepDamageAttr = AttributeRegister.ATTACK_SWEEP_DAMAGE_2.get();
			sweepRadiusAttr = AttributeRegister.SWEEP_RADIUS_2.get();
			rangeAttr = AttributeRegister.ATTACK_RANGE_2.get();
			sweepRangeAttr = AttributeRegister.SWEEP_RANGE_2.get();
			weaponModifier = AbstractLGGEntityInventory.WEAPON_MODIFIER_2;
		}

		double damage = golem.m_21133_(damageAttr);
		double knockback = golem.m_21133_(knockbackAttr);
		// The sweep attribute scales the main damage: damage 10 with a sweep value of 0.5 gives 5.
		double sweep_damage = golem.m_21133_(sweepDamageAttr) * damage;
		AttributeInstance sweepingAttribute = golem.m_21051_(sweepRadiusAttr);
		AttributeModifier modifier = sweepingAttribute.m_22111_(weaponModifier);
		// An angle in degrees, truncated to int. The weapon modifier's amount wins over the
		// attribute's total when that modifier is present.
		int sweep_radius = modifier != null ? (int) modifier.m_22218_() : (int) sweepingAttribute.m_22135_();

		// Range is measured from the golem's hitbox edge, not its origin
		float golemsWidth = golem.m_20205_() * 0.5f;
		// Example: range attribute 3, m_6134_ 1 and width 2 give 3 + 1 = 4. A sweep-range value of
		// 1.5 then makes sweep_range 6 and reach 6.
		double range = golem.m_21133_(rangeAttr) * golem.m_6134_() + golemsWidth;
		float sweep_range = (float) (range * golem.m_21133_(sweepRangeAttr));
		double reach = Math.max(range, sweep_range);
		range *= range; // Squared range for distance comparisons
		// A positive radius sweeps a cone and -1 hits only the target. Any other value hits
		// nothing, but the cooldown is still set.
		if(sweep_radius > 0)
		{
			// A radius above 340 counts as a full circle and skips the angle checks; other radii
			// are clamped to 4–340.
			boolean is360 = sweep_radius > 340;
			sweep_radius = Mth.m_14045_(sweep_radius, 4, 340);

			float yaw = golem.f_20883_;
			float halfRadius = sweep_radius / 2f;
			sweep_range = sweep_range * sweep_range;

			// Damage entities around

			// Use reach as radius to get the AABB for sweeping
			for(LivingEntity entity : golem.m_9236_().m_45976_(LivingEntity.class, golem.getAttackAABB(reach)))
			{
				// A multipart entity is replaced by the parent of its first part, so the
				// comparison with pEnemy and the damage use the parent.
				if(entity.isMultipartEntity())
				{
					Optional<PartEntity<?>> partEntity = Arrays.stream(entity.getParts()).findFirst();
					if(partEntity.isPresent())
					{
						entity = (LivingEntity)partEntity.get().getParent();
					}
				}
				
				if(entity == pEnemy)
				{
					// In full-circle mode the main target is hit anywhere inside the box, with no
					// distance check.
					if(is360)
					{
						processMainHit(entity, damage, knockback);
						continue;
					}

					double dx = golem.m_20185_() - entity.m_20185_();
					double dz = golem.m_20189_() - entity.m_20189_();
					double targetDistance = dx * dx + dz * dz;

					// Horizontal squared distance only, so height difference is ignored.
					if(targetDistance <= range)
					{
						if(isInsideHitBox(entity, yaw, halfRadius, targetDistance, range))
						{
							processMainHit(entity, damage, knockback);
						}
					}
				}
				else if(sweep_range <= 0.0001F)
					continue;
				else if(!golem.hostileTargets.m_26885_(golem, entity))
					continue;
				else
				{
					if(is360)
					{
						processSweepHit(entity, damage, knockback);
						continue;
					}
					double dx = golem.m_20185_() - entity.m_20185_();
					double dz = golem.m_20189_() - entity.m_20189_();
					double targetDistance = dx * dx + dz * dz;

					// Use sweep ranges to account for sweeping attack range attribute
					if(targetDistance <= sweep_range)
					{
						// Sweep targets must lie within the squared sweep range, while the cone
						// widening is still scaled by the main range.
						if(isInsideHitBox(entity, yaw, halfRadius, targetDistance, range))
						{
							processSweepHit(entity, sweep_damage, knockback);
						}
					}
				}
			}
		}
		else if(sweep_radius == -1)
		{
			// Compared against the squared range; the multipart parent is resolved only after this
			// check passes.
			if(golem.m_20280_(pEnemy) < range)
			{
				if(pEnemy.isMultipartEntity())
				{
					Optional<PartEntity<?>> partEntity = Arrays.stream(pEnemy.getParts()).findFirst();
					if(partEntity.isPresent())
					{
						pEnemy = (LivingEntity)partEntity.get().getParent();
					}
				}
				
				processMainHit(pEnemy, damage, knockback);
			}
		}

		// Start attack cooldown after all the attacks are done
		setAttackCooldown();
	}

	/**
	 * Determines if the entity is inside the hit box or not. Returns true if inside
	 * the hitbox, otherwise false.
	 */
	private boolean isInsideHitBox(LivingEntity target, float yaw, float halfAngleDeg, double targetDistanceSqr,
	        double rangeSqr)
	{
		// Calculate if the entity is inside the hit box
		Vec3 forward = golem.m_20171_(0.0F, yaw).m_82541_();
		forward = new Vec3(forward.f_82479_, 0, forward.f_82481_);
		// Shift the origin back by a quarter of the golem's width
		Vec3 origin = new Vec3(golem.m_20185_(), 0, golem.m_20189_()).m_82549_(forward.m_82490_(-golem.m_20205_() * 0.25));
		Vec3 targetPos = new Vec3(target.m_20185_(), 0, target.m_20189_());
		Vec3 toTarget = targetPos.m_82546_(origin).m_82541_();

		// Dot product of two unit vectors, which is the cosine of the angle between facing and
		// target direction.
		double dot = forward.m_82526_(toTarget);

		double padding = 0.5;
		// Maximum squared distance at which the angle bonus applies
		double distMax = Math.max((golem.m_20205_() + padding) * (golem.m_20205_() + padding), rangeSqr * 0.5);

		// The final hitbox "angle"
		// Only apply the additional bonus when the half angle is small enough
		if(halfAngleDeg < 45f && targetDistanceSqr < distMax)
		{
			double distMin = golem.m_20205_() * golem.m_20205_();

			// calculate a value between 0 and 1, 0 is closest, 1 is farthest
			double t = (targetDistanceSqr - distMin) / (distMax - distMin);

			t = Mth.m_14008_(t, 0, 1);
			// Using 1 - t, where the closest areas are 1 and the farthest 0, to
			// calculate a bonus angle, making the hitbox wider
			halfAngleDeg = Math.max(halfAngleDeg, (float) (halfAngleDeg + (45f - halfAngleDeg) * (1 - t)));
		}

		// A target is inside when the cosine is at least cos(halfAngle); cos(32.5°) ≈ 0.843.
		double threshold = Math.cos(Math.toRadians(halfAngleDeg));

		// Return the entity is inside the attack hitbox
		return dot >= threshold;
	}

	private float getAngleDiff(LivingEntity target, float yaw)
	{
		// The target yaw minus the given yaw is passed through m_14175_, and the result through
		// m_14154_.
		double targetYawDir = golem.getToTargetYaw(target.m_20182_());
		float delta = (float) Mth.m_14175_(targetYawDir - yaw);
		return Mth.m_14154_(delta);
	}

	/**
	 * Set the cooldown for attacking. Dual-wields if both arms have melee
	 */
	public void setAttackCooldown()
	{
		if(golem.getInventory().hasRightMelee() && golem.getInventory().hasLeftMelee())
		{
			// Toggled first, so !isFirstMelee names the side that just attacked.
			golem.isFirstMelee = !golem.isFirstMelee;
			// The same attribute sets the swing's animation length, and its truncated value is the
			// cooldown in ticks.
			int weapon1cooldown = (int) golem.m_21133_(AttributeRegister.ATTACK_SPEED.get());
			int weapon2cooldown = (int) golem.m_21133_(AttributeRegister.ATTACK_SPEED_2.get());
			nextAttackTicks = getDualWieldCooldown(weapon1cooldown, weapon2cooldown, !golem.isFirstMelee);
		}
		else if(golem.getInventory().hasLeftMelee())
		{
			nextAttackTicks = (int) golem.m_21133_(AttributeRegister.ATTACK_SPEED.get());
		}
		else if(golem.getInventory().hasRightMelee())
		{
			nextAttackTicks = (int) golem.m_21133_(AttributeRegister.ATTACK_SPEED_2.get());
		}
		else
			nextAttackTicks = 20; // Fallback for when there are no weapons
	}

	/**
	 * Example: cooldowns 12 and 20 with the first weapon having just attacked give 6; equal
	 * cooldowns of 15 give 7.
	 */
	private int getDualWieldCooldown(int cooldown1, int cooldown2, boolean isWeapon1First)
	{
		// Equal cooldowns: half of the shared cooldown
		if(cooldown1 == cooldown2)
			return (int) (cooldown1 * 0.5f);

		// Otherwise half of the cooldown of the weapon that just attacked
		if(isWeapon1First)
		{
			return (int) (cooldown1 * 0.5f);
		}
		else
		{
			return (int) (cooldown2 * 0.5f);
		}
	}
}
