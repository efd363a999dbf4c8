// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level;

/** A level on the server side, as spawn code sees it. */
public interface ServerLevelAccessor extends LevelAccessor {
}
