// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

/** Common entity filters. */
public final class EntitySelector {
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || !p.m_5833_() && !p.m_7500_(); // NO_CREATIVE_OR_SPECTATOR

    private EntitySelector() {
    }

    /** pushableBy: pushable, not a spectator, not riding with the pusher. */
    public static Predicate<Entity> m_20421_(Entity pusher) {
        // Ignores team collision rules, unlike Minecraft.
        return e -> e.m_6094_() && !e.m_5833_() && !pusher.m_20365_(e) && e != pusher;
    }
}
