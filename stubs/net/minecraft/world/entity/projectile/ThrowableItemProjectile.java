// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A thrown item: shows its item (synched), or the default item of its kind. */
public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM_STACK = SynchedEntityData.m_135353_(ThrowableItemProjectile.class, EntityDataSerializers.f_135033_);

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    @Override
    protected void m_8097_() {
        f_19804_.m_135372_(DATA_ITEM_STACK, ItemStack.f_41583_);
    }

    public void setItem(ItemStack stack) {
        if (!stack.m_150930_(m_7881_()) || stack.hasTag()) {
            ItemStack copy = stack.m_41777_();
            copy.setCount(1);
            f_19804_.m_135381_(DATA_ITEM_STACK, copy);
        }
    }

    protected abstract Item m_7881_(); // getDefaultItem

    protected ItemStack getItemRaw() {
        return f_19804_.m_135370_(DATA_ITEM_STACK);
    }

    /** getItem: the item shown (the default item when none was set). */
    @Override
    public ItemStack m_7846_() {
        ItemStack stack = getItemRaw();
        return stack.m_41619_() ? new ItemStack(m_7881_()) : stack;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        ItemStack stack = getItemRaw();
        if (!stack.m_41619_()) {
            tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setItem(ItemStack.m_41712_(tag.m_128469_("Item")));
    }
}
