/*
 * A hitbox part of an AbstractLGGEntity that defers to its parent: damage, interaction, the
 * m_142340_ stack and m_20149_ are all forwarded to parentMob, and m_7306_ treats the part and its
 * parent as the same entity. Its box is its fixed size scaled by the parent's m_6134_ and placed
 * at the part's own position. It writes and reads nothing in CompoundTag.
 */
package quaroren.lategamegolems.entities.base.helper;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.entity.PartEntity;

public class AbstractGolemPart extends PartEntity<AbstractLGGEntity> {
    /**
     * super(parentMob) runs before this field is assigned, so any override called from the
     * superclass constructor sees null here, which the null check in m_142242_ covers.
     */
    public final AbstractLGGEntity parentMob;
    public final String name;
    public final EntityDimensions size;

    public AbstractGolemPart(AbstractLGGEntity parentMob, String name, float width, float height) {
        super(parentMob);
        this.parentMob = parentMob;
        // Stored once and never changed; m_6972_ returns it for every pose, and m_142242_ scales
        // it.
        this.size = EntityDimensions.m_20395_(width, height);
        this.m_6210_();
        this.name = name;
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    protected void m_7380_(CompoundTag pCompound) {
    }

    public boolean m_6087_() {
        return true;
    }
    @Nullable
    public ItemStack m_142340_() {
        return this.parentMob.m_142340_();
    }

    /**
     * The return value is whatever the parent reports, so a hit on any part counts exactly as a
     * hit on the parent.
     */
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // pass source & amount through to parent
        return this.parentMob.m_6469_(pSource, pAmount );
    }

    public boolean m_7306_(Entity pEntity) {
        // True for the part itself or its parent, so the two compare as the same entity in this
        // check.
        return this == pEntity || this.parentMob == pEntity;
    }

    public InteractionResult m_6096_(Player pPlayer, InteractionHand pHand) {
        return this.parentMob.m_6071_(pPlayer, pHand);
    }

    public EntityDimensions m_6972_(Pose pPose) {
        return this.size;
    }

    public String m_20149_() {
        return this.parentMob.m_20149_();
    }

    public boolean m_142391_() {
        return false;
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected AABB m_142242_() {
        if (this.parentMob != null) {
            // The size goes through m_20388_ with the parent's current m_6134_ on every call, so
            // the box follows changes in that value.
            return this.size.m_20388_(this.parentMob.m_6134_()).m_20393_(this.m_20182_());
        } else {
            return super.m_142242_();
        }
    }
}
