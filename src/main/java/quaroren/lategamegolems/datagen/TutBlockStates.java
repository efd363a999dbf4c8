/*
 * Generates, during data generation, the blockstate file and a model with one texture on all faces
 * for the registered copper block.
 */
package quaroren.lategamegolems.datagen;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.DataGenerator;
import net.minecraftforge.client.model.generators.BlockStateProvider;
import net.minecraftforge.common.data.ExistingFileHelper;

public class TutBlockStates extends BlockStateProvider {
    public TutBlockStates(DataGenerator generator, ExistingFileHelper exFileHelper) {
        // The mod id sets the namespace the generated files are written under.
        super(generator, "lategamegolems", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        simpleBlock(Registration.COPPER_BLOCK.get());
    }
}
