// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.gameevent;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/** Something that happened in the world that listeners (sculk) could hear; only recorded here. */
public class GameEvent {
    public static final GameEvent f_238175_ = new GameEvent("teleport"); // TELEPORT

    private final String name;

    public GameEvent(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "GameEvent{" + name + "}"; }

    /** Who caused it and which block state was involved. */
    public record Context(@Nullable Entity sourceEntity, @Nullable BlockState affectedState) {
        public static Context m_223717_(@Nullable Entity source) { return new Context(source, null); } // of
    }
}
