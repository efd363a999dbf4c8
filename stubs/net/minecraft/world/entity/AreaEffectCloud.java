// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

/** A lingering cloud: waits, then grows or shrinks each tick until its duration runs out or it is too small. */
public class AreaEffectCloud extends Entity {
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(AreaEffectCloud.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> DATA_WAITING = SynchedEntityData.m_135353_(AreaEffectCloud.class, EntityDataSerializers.f_135035_);
    private int duration = 600;
    private int waitTime = 20;
    private float radiusPerTick;

    public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    public AreaEffectCloud(Level level, double x, double y, double z) {
        this(EntityType.AREA_EFFECT_CLOUD, level);
        m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_RADIUS, 3.0F);
        f_19804_.m_135372_(DATA_WAITING, false);
    }

    public void m_19712_(float radius) { // setRadius
        if (!m_9236_().m_5776_()) {
            f_19804_.m_135381_(DATA_RADIUS, Math.max(0.0F, Math.min(radius, 32.0F)));
        }
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        if (DATA_RADIUS.equals(key)) {
            m_6210_();
        }
        super.m_7350_(key);
    }

    public float m_19743_() { // getRadius
        return f_19804_.m_135370_(DATA_RADIUS);
    }

    /** setRadiusOnUse: the radius change each time the cloud gives its effects; it carries none, so nothing. */
    public void m_19732_(float radiusOnUse) {
    }

    public void m_19738_(float radiusPerTick) { // setRadiusPerTick
        this.radiusPerTick = radiusPerTick;
    }

    public void m_19740_(int waitTime) { // setWaitTime
        this.waitTime = waitTime;
    }

    public void m_19734_(int duration) { // setDuration
        this.duration = duration;
    }

    public int m_19748_() { // getDuration
        return duration;
    }

    public void m_19724_(ParticleOptions particle) { // setParticle: particles are not drawn here
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return EntityDimensions.m_20395_(m_19743_() * 2.0F, 0.5F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_()) {
            return;
        }
        if (f_19797_ >= waitTime + duration) {
            m_146870_();
            return;
        }
        boolean waiting = f_19797_ < waitTime;
        f_19804_.m_135381_(DATA_WAITING, waiting);
        if (waiting) {
            return;
        }
        // No living entity inside gets any effect here and nothing is spent on use; in Minecraft
        // the cloud applies its potion effects to those inside every few ticks, shrinking and
        // shortening by its on-use settings.
        if (radiusPerTick != 0.0F) {
            float radius = m_19743_() + radiusPerTick;
            if (radius < 0.5F) {
                m_146870_();
                return;
            }
            m_19712_(radius);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Only timing and radius are read back here; Minecraft also restores the potion, extra
        // effects, colour, particle, owner and on-use changes.
        f_19797_ = tag.m_128451_("Age");
        duration = tag.m_128451_("Duration");
        waitTime = tag.m_128451_("WaitTime");
        radiusPerTick = tag.m_128457_("RadiusPerTick");
        m_19712_(tag.m_128457_("Radius"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("Age", f_19797_);
        tag.m_128405_("Duration", duration);
        tag.m_128405_("WaitTime", waitTime);
        tag.m_128350_("RadiusPerTick", radiusPerTick);
        tag.m_128350_("Radius", m_19743_());
    }
}
