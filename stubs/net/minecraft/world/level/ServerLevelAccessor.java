// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A level on the server side, as spawn code sees it. */
public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();
}
