// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.model.generators;

import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Item models: assets/<modid>/models/item/<name>.json. */
public abstract class ItemModelProvider extends ModelProvider {
    public ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        super(output, modid, "item", existingFileHelper);
    }

    @Override
    protected abstract void registerModels();

    @Override
    public String m_6055_() { // getName
        return "Item Models: " + modid;
    }
}
