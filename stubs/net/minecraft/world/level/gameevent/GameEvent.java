// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/** Something that happened in the world that listeners (sculk) could hear; only recorded here. */
public class GameEvent {
    public static final GameEvent f_238175_ = new GameEvent("teleport"); // TELEPORT

    private final String name;

    public GameEvent(String name) { this.name = name; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    /** Who caused it and which block state was involved; listeners would read it, and there are none here. */
    public static final class Context {
        private Context() {}

        /**
         * The source is dropped here; Minecraft's Context keeps it.
         */
        public static Context m_223717_(@Nullable Entity source) { return new Context(); } // of
    }
}
