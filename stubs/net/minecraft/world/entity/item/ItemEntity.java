// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.item;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A dropped stack: falls, slides, despawns after 5 minutes, and is picked up by players it touches. */
public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int age;
    private int pickupDelay;
    @Nullable
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_(f_19796_.m_188500_() * 0.2 - 0.1, 0.2, f_19796_.m_188500_() * 0.2 - 0.1);
        m_32045_(stack);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_);
    }

    public ItemStack m_32055_() { // getItem
        return f_19804_.m_135370_(DATA_ITEM);
    }

    public void m_32045_(ItemStack stack) { // setItem
        f_19804_.m_135381_(DATA_ITEM, stack);
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setThrower(@Nullable UUID thrower) {
        this.thrower = thrower;
    }

    @Override
    public void m_8119_() {
        if (m_32055_().m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) {
            --pickupDelay;
        }
        // Items in water or lava don't float up here, and this stub never merges nearby stacks;
        // Minecraft lifts such items instead of applying this gravity.
        if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0.0, -0.04, 0.0));
        }
        m_6478_(MoverType.SELF, m_20184_());
        // The ground friction here is a fixed 0.6 × 0.98; Minecraft uses the friction of the block
        // below, so items slide further on ice.
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        Vec3 v = m_20184_();
        m_20334_(v.f_82479_ * friction, v.f_82480_ * 0.98, v.f_82481_ * friction);
        if (m_20096_() && m_20184_().f_82480_ < 0.0) {
            m_20256_(m_20184_().m_82542_(1.0, -0.5, 1.0));
        }
        if (age != -32768) {
            ++age;
        }
        if (!m_9236_().m_5776_() && age >= 6000) {
            m_146870_();
        }
    }

    /** playerTouch: the player takes what fits in its inventory once the pickup delay is over. */
    @Override
    public void m_6123_(Player player) {
        // Unlike Minecraft, no owner is kept or checked, so any player may take the stack once the
        // delay is over.
        if (m_9236_().m_5776_() || pickupDelay > 0) {
            return;
        }
        ItemStack stack = m_32055_();
        ItemStack moving = stack.m_41777_();
        if (player.m_150109_().add(moving)) {
            if (moving.m_41619_()) {
                m_146870_();
            } else {
                m_32045_(moving);
            }
        }
    }

    @Override
    public boolean m_6087_() {
        return false;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (thrower != null) {
            tag.m_128362_("Thrower", thrower);
        }
        if (!m_32055_().m_41619_()) {
            tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        age = tag.m_128448_("Age");
        if (tag.m_128441_("PickupDelay")) {
            pickupDelay = tag.m_128448_("PickupDelay");
        }
        if (tag.m_128403_("Thrower")) {
            thrower = tag.m_128342_("Thrower");
        }
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (m_32055_().m_41619_()) {
            m_146870_();
        }
    }
}
