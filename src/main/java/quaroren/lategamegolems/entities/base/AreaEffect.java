/*
 * Area effect cloud with an extra height that is synced to clients alongside the cloud's own data.
 * The height is registered with a default in m_8097_, written only when m_9236_().f_46443_ is
 * false, and read back through getHeight. m_7350_ refreshes the size whenever that value changes,
 * and m_6972_ builds the size from both radius and height.
 */
package quaroren.lategamegolems.entities.base;

import quaroren.lategamegolems.setup.registers.EntityRegister;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

public class AreaEffect extends AreaEffectCloud {
    /**
     * Registered against this class so the key gets its own id after those AreaEffectCloud already
     * defines.
     */
    private static final EntityDataAccessor<Float> DATA_HEIGHT = SynchedEntityData.m_135353_(AreaEffect.class, EntityDataSerializers.FLOAT);


    public AreaEffect(EntityType<? extends AreaEffectCloud> entityType, Level level) {
        super(entityType, level);
    }

    public AreaEffect(Level level, double x, double y, double z) {
        this(EntityRegister.AREA_EFFECT.get(), level);
        this.m_6034_(x, y, z);
    }

    public void setHeight(float height) {
        // Only the side where f_46443_ is false writes; the value is passed through Mth.m_14036_
        // with the bounds 0.25 and 32 before storing.
        if (!this.m_9236_().f_46443_) {
            this.m_20088_().m_135381_(DATA_HEIGHT, Mth.m_14036_(height, 0.25F, 32.0F));
        }

    }

    public float getHeight() {
        return (Float)this.m_20088_().m_135370_(DATA_HEIGHT);
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        // Both sizes are doubled, so the default height 0.5 gives a box 1.0 tall, and m_19743_()
        // of 3 gives a width of 6.
        return EntityDimensions.m_20395_(this.m_19743_() * 2.0F, this.getHeight() * 2.0F);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        // As the cloud does for its radius, a new height resizes the box on both sides.
        if (DATA_HEIGHT.equals(key)) {
            this.m_6210_();
        }
        super.m_7350_(key);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Must run after super so the cloud's own entries are defined first; 0.5 is the height
        // until setHeight changes it.
        this.f_19804_.m_135372_(DATA_HEIGHT, 0.5F);
    }
}
