// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.gossip;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** What a villager has heard about others: a value per gossip type per target, capped at the type's max. */
public class GossipContainer {
    private final Map<UUID, Map<GossipType, Integer>> gossips = new HashMap<>();

    public void add(UUID target, GossipType type, int amount) {
        // Unlike Minecraft, which caps every add, the first amount for a type is stored uncapped.
        gossips.computeIfAbsent(target, t -> new EnumMap<>(GossipType.class)).merge(type, amount, (a, b) -> Math.min(a + b, type.max));
    }
}
