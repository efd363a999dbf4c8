/*
 * Dimension key plus chunk X and Z coordinates that locate an entity.
 */
package quaroren.lategamegolems.data.utility;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record EntityLocation(ResourceKey<Level> level, int chunkPosX, int chunkPosZ)
{
}
