/*
 * Grows an area-effect bullet over its life. setScale keeps the spawn scale as startScale. Each
 * server tick, after the base hit, life-time and movement steps, the code saves the current scale
 * in SCALE_OLD, sets the scale to startScale times aoeGrowth of the tick count, and then
 * re-centres the box. Renderers can blend between SCALE_OLD and SCALE.
 */
package quaroren.lategamegolems.entities.base;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * A cloud whose scale, and with it its box, is the shooter's scale times aoeGrowth(tickCount).
 * SCALE_OLD holds the previous tick's scale so renderers can blend between the two.
 */
public abstract class AbstractAOEBullet extends AbstractBaseBullet implements GeoEntity {

    /**
     * Registered with a default of 1 alongside the base class's synced fields.
     */
    public static final EntityDataAccessor<Float> SCALE_OLD = SynchedEntityData.m_135353_(AbstractAOEBullet.class, EntityDataSerializers.FLOAT);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private float startScale = 1.0F;

    public AbstractAOEBullet(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public BulletType getBulletType() {
        return BulletType.AOE;
    }

    @Override
    public void setScale(float scale) {
        this.startScale = scale;
        super.setScale(scale);
        // Setting SCALE_OLD to the same value means the first blend does not start from the
        // default of 1.
        this.f_19804_.m_135381_(SCALE_OLD, scale);
    }

    @Override
    public void m_8119_() {
        // The base tick runs hitLogic before the growth below, so each tick's hits use the
        // previous tick's size.
        super.m_8119_();
        if (!this.m_9236_().m_5776_()) {
            this.f_19804_.m_135381_(SCALE_OLD, this.getScale());
            // The box grows around its centre rather than up from its base
            double centerY = this.m_20191_().m_82399_().f_82480_;
            // Calls the base setter so startScale stays the spawn scale. For example, startScale 2
            // with a growth of 1 + 0.1t gives scale 4 at tick 10.
            super.setScale(this.startScale * this.aoeGrowth.apply((float) this.f_19797_));
            // The SCALE update has already refreshed the height. With the centre at y 10 and a new
            // height of 4, the position moves to y 8.
            this.m_6034_(this.m_20185_(), centerY - this.m_20206_() * 0.5, this.m_20189_());
        }
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(SCALE_OLD, 1.0F);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
