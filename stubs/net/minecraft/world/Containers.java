// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Dropping container contents into the world. */
public final class Containers {
    private Containers() {}

    /** dropItemStack: the stack becomes an item entity in the block at x, y, z with a small random push; the stack is emptied. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        double px = Math.floor(x) + 0.125 + level.random.m_188500_() * 0.75;
        double py = Math.floor(y) + level.random.m_188500_() * 0.75;
        double pz = Math.floor(z) + 0.125 + level.random.m_188500_() * 0.75;
        // One entity here; Minecraft splits the stack into 10–30-item entities.
        ItemEntity item = new ItemEntity(level, px, py, pz, stack.m_41777_());
        item.m_20334_(level.random.nextGaussian() * 0.05, level.random.nextGaussian() * 0.05 + 0.2, level.random.nextGaussian() * 0.05);
        level.m_7967_(item);
        stack.m_41774_(stack.m_41613_());
    }
}
