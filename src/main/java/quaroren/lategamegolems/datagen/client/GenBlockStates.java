/*
 * Generates the blockstate and block model data for two blocks. Each block gets a horizontalBlock
 * blockstate, which rotates one model to match the block's horizontal facing. That model is a
 * child of a parent model in the mod, with texture "0" bound to the block's own texture and the
 * particle texture taken from a vanilla block.
 */
package quaroren.lategamegolems.datagen.client;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.PackOutput;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class GenBlockStates extends BlockStateProvider {

    public GenBlockStates(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "lategamegolems", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // The model is named after the block's registry id through m_135815_, so GenItemModels can
        // point the matching block item at the same parent and texture.
        horizontalBlock(Registration.LGG_UPGRADE_PAINTER.get(), models().withExistingParent(Registration.LGG_UPGRADE_PAINTER.getId().m_135815_(), modLoc("block/upgrade_painter_model")).texture("0", modLoc("block/upgrade_painter")).texture("particle", mcLoc("block/oak_planks")));
        horizontalBlock(Registration.MEMORY_DISK_BLOCK.get(), models().withExistingParent(Registration.MEMORY_DISK_BLOCK.getId().m_135815_(), modLoc("block/memory_disk_model")).texture("0", modLoc("block/memory_disk")).texture("particle", mcLoc("block/stone")));
    }
}
