/*
 * Runs at the start of each ChunkManager scheduling update and removes this mod's bullet, flame
 * and plasma entities from a chunk that leaves the entity-ticking range. The helper uses the
 * shadowed server world to find every entity in a box covering the chunk's columns.
 */
package quaroren.lategamegolems.mixin;

import javax.annotation.Nullable;

import quaroren.lategamegolems.entities.BulletEntity;
import quaroren.lategamegolems.entities.FlameEntity;
import quaroren.lategamegolems.entities.PlasmaEntity;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.server.ChunkHolder;
import net.minecraft.world.server.ChunkManager;
import net.minecraft.world.server.ServerWorld;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChunkManager.class)
public class MixinChunkManager {

    @Shadow @Final
    private ServerWorld field_219255_i;

    @Inject(at = @At("HEAD")	, method = "updateChunkScheduling(JILnet/minecraft/world/server/ChunkHolder;I)Lnet/minecraft/world/server/ChunkHolder;")
    private void injectCleanupEntities(final long pChunkPos,final int pNewLevel, @Nullable final ChunkHolder pHolder, final int pOldLevel, final CallbackInfoReturnable<ChunkHolder> cir) {

        // The callback is never cancelled and sets no return value, so the original method still
        // runs after the cleanup.
        cleanupEntities(pChunkPos, pNewLevel, pHolder, pOldLevel);
    }

    // Removes this mod's projectiles from a chunk once its level rises above 31 (leaves entity ticking)
    private void cleanupEntities(long pChunkPos, int pNewLevel, @Nullable ChunkHolder pHolder, int pOldLevel){
        // Only a change from 31 or lower to above 31 starts a scan, so a chunk that is already
        // past 31 is not searched again. A null holder gives no position to work from.
        if(pNewLevel > 31 && pOldLevel <= 31 && pHolder != null) {
            // Chunk coordinates times 16 give the first block, so chunk 3 starts at block 48 and
            // the box ends at 63.
            int minX = pHolder.func_219277_h().field_77276_a * 16;
            int minZ = pHolder.func_219277_h().field_77275_b * 16;
            int maxX = minX + 15;
            int maxZ = minZ + 15;
            AxisAlignedBB aabb = new AxisAlignedBB(minX, 0, minZ, maxX, field_219255_i.func_217301_I(), maxZ);
            field_219255_i.func_217357_a(Entity.class, aabb).forEach(entity -> {
                if(entity instanceof BulletEntity || entity instanceof FlameEntity || entity instanceof PlasmaEntity) {
                    entity.func_70106_y();
                }});
        }
    }
}
