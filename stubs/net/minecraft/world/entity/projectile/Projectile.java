// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Something shot or thrown: owner kept by UUID, hit dispatch to entity/block hooks. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) { // setOwner
        if (owner != null) {
            ownerUUID = owner.m_20148_();
            cachedOwner = owner;
        }
    }

    /** getOwner: the cached owner, or looked up by UUID on the server. */
    @Nullable
    public Entity m_19749_() {
        if (cachedOwner != null && !cachedOwner.m_213877_()) {
            return cachedOwner;
        }
        if (ownerUUID != null && m_9236_() instanceof ServerLevel server) {
            cachedOwner = server.m_8791_(ownerUUID);
            return cachedOwner;
        }
        return null;
    }

    /** shoot: sets the motion along (x, y, z) at a speed, with a random spread. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 v = new Vec3(x, y, z).m_82541_()
                .m_82520_(f_19796_.nextGaussian() * 0.0075 * inaccuracy, f_19796_.nextGaussian() * 0.0075 * inaccuracy,
                        f_19796_.nextGaussian() * 0.0075 * inaccuracy)
                .m_82490_(velocity);
        m_20256_(v);
        double h = v.m_165924_();
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 180.0F / (float) Math.PI));
        m_146926_((float) (Mth.m_14136_(v.f_82480_, h) * 180.0F / (float) Math.PI));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /** shootFromRotation: shoots where the shooter looks, adding the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float f = -Mth.m_14031_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        float f1 = -Mth.m_14031_((xRot + zRot) * ((float) Math.PI / 180F));
        float f2 = Mth.m_14089_(yRot * ((float) Math.PI / 180F)) * Mth.m_14089_(xRot * ((float) Math.PI / 180F));
        m_6686_(f, f1, f2, velocity, inaccuracy);
        Vec3 sv = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(sv.f_82479_, shooter.m_20096_() ? 0.0 : sv.f_82480_, sv.f_82481_));
    }

    /** onHit: hands the hit to the entity or block hook. */
    protected void m_6532_(HitResult result) {
        if (result.m_6662_() == HitResult.Type.ENTITY) {
            m_5790_((EntityHitResult) result);
        } else if (result.m_6662_() == HitResult.Type.BLOCK) {
            m_8060_((BlockHitResult) result);
        }
    }

    protected void m_5790_(EntityHitResult result) { // onHitEntity
    }

    /**
     * Empty here; Minecraft passes the hit to the struck block's state.
     */
    protected void m_8060_(BlockHitResult result) { // onHitBlock
    }

    /** canHitEntity: alive, pickable, not a spectator, not riding with the owner. */
    protected boolean m_5603_(Entity target) {
        if (!target.m_5833_() && target.m_6084_() && target.m_6087_()) {
            Entity owner = m_19749_();
            // Minecraft also lets a projectile that has left its owner hit the owner's fellow
            // riders.
            return owner == null || !owner.m_20365_(target);
        }
        return false;
    }

    /** updateRotation: faces along the motion. */
    protected void updateRotation() {
        Vec3 v = m_20184_();
        double h = v.m_165924_();
        // Set at once; Minecraft eases each angle a fifth of the way.
        m_146926_((float) (Mth.m_14136_(v.f_82480_, h) * 180.0F / (float) Math.PI));
        m_146922_((float) (Mth.m_14136_(v.f_82479_, v.f_82481_) * 180.0F / (float) Math.PI));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (ownerUUID != null) {
            tag.m_128362_("Owner", ownerUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            ownerUUID = tag.m_128342_("Owner");
            cachedOwner = null;
        }
    }
}
