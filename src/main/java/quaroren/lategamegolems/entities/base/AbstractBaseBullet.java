package quaroren.lategamegolems.entities.base;

import it.unimi.dsi.fastutil.floats.FloatUnaryOperator;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Everything a golem fires: set up by init, launched by shootFromRotation, then each server tick
 * runs hitLogic and is discarded after lifeTime ticks; both sides run movementLogic.
 */
public abstract class AbstractBaseBullet extends Entity {

    /**
     * The target is synced by id so clients can steer homing without the entity object. -1 means
     * no target.
     */
    public static final EntityDataAccessor<Integer> TARGET_ID = SynchedEntityData.m_135353_(AbstractBaseBullet.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Float> HOMING = SynchedEntityData.m_135353_(AbstractBaseBullet.class, EntityDataSerializers.FLOAT);
    public static final EntityDataAccessor<Float> SCALE = SynchedEntityData.m_135353_(AbstractBaseBullet.class, EntityDataSerializers.FLOAT);

    public enum BulletType {
        PROJECTILE, HITSCAN, AOE
    }

    protected AbstractLGGEntity shooter;
    protected LivingEntity target;
    protected int lifeTime;
    protected float damage;
    protected int penetration;
    protected Predicate<LivingEntity> filter;
    protected float gravityStrength;
    protected float homingStrength;
    protected float trueDamagePrecent;
    protected ResourceKey<DamageType> damageKey;
    protected FloatUnaryOperator aoeGrowth;
    /**
     * Zero until shootFromRotation sets it.
     */
    protected Vec3 direction = Vec3.f_82478_;
    // Texture number for renderers with several variants; -1 until a subclass picks one
    protected int textureVariant = -1;
    // Entities already damaged by this bullet, so a flying bullet never hits the same one twice
    protected final Set<Entity> hitTargets = new HashSet<>();

    public AbstractBaseBullet(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Must be called before the bullet first ticks. hitLogic, isHostile and onEntityHit all use
     * shooter and filter, and TARGET_ID and HOMING are synced from here. A null target is synced
     * as -1.
     */
    public AbstractBaseBullet init(AbstractLGGEntity shooter, LivingEntity target, int lifeTime, float damage, int penetration, Predicate<LivingEntity> filter, float gravityStrength, float homingStrength, float trueDamagePrecent, ResourceKey<DamageType> damageKey, FloatUnaryOperator aoeGrowth) {
        this.shooter = shooter;
        this.target = target;
        this.lifeTime = lifeTime;
        this.damage = damage;
        this.penetration = penetration;
        this.filter = filter;
        this.gravityStrength = gravityStrength;
        this.homingStrength = homingStrength;
        this.trueDamagePrecent = trueDamagePrecent;
        this.damageKey = damageKey;
        this.aoeGrowth = aoeGrowth;
        this.f_19804_.m_135381_(TARGET_ID, target == null ? -1 : target.m_19879_());
        this.f_19804_.m_135381_(HOMING, homingStrength);
        return this;
    }

    public BulletType getBulletType() {
        return BulletType.PROJECTILE;
    }

    /**
     * Pitch and yaw in degrees as entities use them (yaw 0 is +Z, negative pitch is up); roll only
     * tilts the vertical part. Spread adds Gaussian noise of 0.0075 × inaccuracy per axis.
     */
    public void shootFromRotation(double pitch, double yaw, double roll, float speed, float inaccuracy) {
        // Examples: yaw 0 and pitch 0 give (0, 0, 1), yaw 90 gives (-1, 0, 0), and pitch -90 gives
        // dy = 1. With pitch 0 and roll 30, dy is -0.5 while the horizontal part keeps length 1,
        // so the vector must be normalised.
        double dx = -Math.sin(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        double dy = -Math.sin(Math.toRadians(pitch + roll));
        double dz = Math.cos(Math.toRadians(yaw)) * Math.cos(Math.toRadians(pitch));
        // The vector is normalised before and after the noise, so the speed always equals the
        // given value. Inaccuracy 0 leaves the direction unchanged.
        this.direction = new Vec3(dx, dy, dz).m_82541_().m_82520_(
                this.f_19796_.nextGaussian() * 0.0075D * inaccuracy,
                this.f_19796_.nextGaussian() * 0.0075D * inaccuracy,
                this.f_19796_.nextGaussian() * 0.0075D * inaccuracy).m_82541_();
        this.m_20256_(this.direction.m_82490_(speed));
        faceDirection(this.direction);
        // The new rotation is copied into the previous-tick fields, so the first frame does not
        // swing in from the old rotation.
        this.f_19859_ = this.m_146908_();
        this.f_19860_ = this.m_146909_();
    }

    // Projectile rotation: yaw from x against z, pitch from y against the horizontal length
    protected void faceDirection(Vec3 dir) {
        this.m_146922_((float) (Mth.m_14136_(dir.f_82479_, dir.f_82481_) * 180.0F / Math.PI));
        this.m_146926_((float) (Mth.m_14136_(dir.f_82480_, dir.m_165924_()) * 180.0F / Math.PI));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            // hitLogic runs before the lifetime check, so a bullet still hits on its last tick. A
            // lifeTime of 0 discards the bullet on its first server tick, after one hitLogic.
            this.hitLogic();
            if (this.f_19797_ >= this.lifeTime) {
                this.m_146870_();
            }
        }
        // Checked after hitLogic, which may have discarded the bullet. On clients this is the only
        // branch that runs.
        if (!this.m_213877_()) {
            this.movementLogic();
        }
    }

    /**
     * Turns the motion toward the synced target by the synced homing share, pulls it down by
     * gravityStrength and moves by it; blocks do not stop the move, hitLogic looks for them.
     */
    public void movementLogic() {
        Vec3 motion = this.m_20184_();
        float homing = this.f_19804_.m_135370_(HOMING);
        // Only synced values are read here, so clients curve the same way as the server. A dead
        // target stops the homing.
        if (homing > 0 && this.m_9236_().m_6815_(this.f_19804_.m_135370_(TARGET_ID)) instanceof LivingEntity living && living.m_6084_()) {
            Vec3 toTarget = living.m_20191_().m_82399_().m_82546_(this.m_20191_().m_82399_()).m_82541_();
            // Homing changes only the heading. The unit motion plus homing times the unit vector
            // to the target is renormalised, then scaled back to the old speed. With homing 1 and
            // the target at a right angle, the bullet turns 45° per tick.
            motion = motion.m_82541_().m_82549_(toTarget.m_82490_(homing)).m_82541_().m_82490_(motion.m_82553_());
            faceDirection(motion);
        }
        // Gravity is added after the homing turn, so it changes the speed as well as the heading.
        motion = motion.m_82520_(0, -this.gravityStrength, 0);
        this.m_20256_(motion);
        this.m_146884_(this.m_20182_().m_82549_(motion));
    }

    public abstract void hitLogic();

    /**
     * Each hit uses one penetration; the bullet is discarded on the hit that takes it below zero,
     * so penetration 1 passes through one target and stops in the second.
     */
    public void bulletPenetrateLogic() {
        this.penetration--;
        if (this.penetration < 0) {
            this.m_146870_();
        }
    }

    /**
     * Living entities that the shooter's filter accepts, except the shooter itself and the types
     * the shooter may not attack (the config whitelist), which bullets spare as the golem does.
     */
    public boolean isHostile(Entity entity) {
        return entity instanceof LivingEntity living && living.m_6084_() && entity != this.shooter
                && this.filter != null && this.filter.test(living)
                && this.shooter.m_6549_(entity.m_6095_());
    }

    /**
     * Deals damage, the trueDamagePrecent share of it as armour-ignoring true damage, past the
     * victim's invulnerability frames (restored afterwards), then reports the hit to the shooter.
     */
    public void onEntityHit(LivingEntity victim) {
        this.hitTargets.add(victim);
        boolean wasAlive = !victim.m_21224_();
        // Example: damage 10 with trueDamagePrecent 0.3 gives 7 normal and 3 true damage. The
        // value is a fraction; 30 would give 300 true damage and no normal damage.
        float trueDamage = this.damage * this.trueDamagePrecent;
        // The victim's frames are cleared before each part so the second part is not swallowed by
        // the first. They are restored afterwards, so this bullet leaves them as it found them.
        int invulnerableTime = victim.f_19802_;
        if (this.damage - trueDamage > 0) {
            victim.f_19802_ = 0;
            victim.m_6469_(this.getDamageSource(), this.damage - trueDamage);
        }
        if (trueDamage > 0) {
            victim.f_19802_ = 0;
            victim.m_6469_(this.m_269291_().m_269298_(Registration.MELEE_TRUE_DAMAGE, this.shooter), trueDamage);
        }
        victim.f_19802_ = invulnerableTime;
        // The kill flag is true only when the victim was alive before this bullet's damage and
        // dead after it.
        this.shooter.RangedHit(victim, this.getBulletType(), wasAlive && victim.m_21224_());
    }

    public DamageSource getDamageSource() {
        return this.m_269291_().m_269298_(this.damageKey, this.shooter);
    }

    public Integer getTexture() {
        return this.textureVariant;
    }

    public float getScale() {
        return this.f_19804_.m_135370_(SCALE);
    }

    public void setScale(float scale) {
        this.f_19804_.m_135381_(SCALE, scale);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // The base size is multiplied by the synced scale. m_7350_ recomputes it whenever SCALE
        // changes, on either side.
        return super.m_6972_(pose).m_20388_(this.getScale());
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // This also fires when a SCALE value arrives over the network, so client boxes follow
        // server growth.
        if (SCALE.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    @Override
    protected void m_8097_() {
        // Defaults: no target, no homing, scale 1.
        this.f_19804_.m_135372_(TARGET_ID, -1);
        this.f_19804_.m_135372_(HOMING, 0.0F);
        this.f_19804_.m_135372_(SCALE, 1.0F);
    }

    // Bullets are never saved: the shooter and filter they need are not stored
    @Override
    public boolean m_142391_() {
        return false;
    }

    /**
     * Nothing is read or written, in line with bullets never being saved.
     */
    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }
}
