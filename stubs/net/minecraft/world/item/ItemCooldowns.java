// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-item use cooldowns of a player, counted in ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int tickCount;

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    public boolean m_41519_(Item item) { return cooldowns.containsKey(item); } // isOnCooldown

    public void m_41524_(Item item, int ticks) { // addCooldown
        if (ticks > 0) cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
        else cooldowns.remove(item);
    }
}
