// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.model.generators;

import net.minecraft.resources.ResourceLocation;

/** A model by its location (assets/<ns>/models/<path>.json). */
public class ModelFile {
    protected final ResourceLocation location;

    protected ModelFile(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation getLocation() {
        return location;
    }
}
