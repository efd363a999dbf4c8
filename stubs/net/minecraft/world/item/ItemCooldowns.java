// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/** Per-item use cooldowns of a player, counted in ticks. */
public class ItemCooldowns {
    private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
    private int tickCount;

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item) > 0f; }

    /** The share of the cooldown still to run, 1 at its start, 0 when done. */
    public float getCooldownPercent(Item item) {
        int[] c = cooldowns.get(item);
        if (c == null) return 0f;
        float total = c[1] - c[0];
        return Math.max(0f, (c[1] - tickCount) / total);
    }

    public void tick() {
        tickCount++;
        cooldowns.values().removeIf(c -> c[1] <= tickCount);
    }

    public void m_41524_(Item item, int ticks) { // addCooldown
        if (ticks > 0) cooldowns.put(item, new int[]{tickCount, tickCount + ticks});
        else cooldowns.remove(item);
    }

    public void removeCooldown(Item item) { cooldowns.remove(item); }
}
