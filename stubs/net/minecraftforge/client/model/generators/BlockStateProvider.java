// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Writes assets/<modid>/blockstates/<block>.json and the block models made through models(). */
public abstract class BlockStateProvider implements DataProvider {
    /** Horizontal facings and their y rotation (south faces 0 degrees). */
    private static final String[] FACINGS = {"south", "west", "north", "east"};

    protected final String modid;
    private final PackOutput.PathProvider pathProvider;
    private final ModelProvider blockModels;
    private final Map<ResourceLocation, JsonObject> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.blockModels = new ModelProvider(output, modid, "block", existingFileHelper);
    }

    protected abstract void registerStatesAndModels();

    public ModelProvider models() {
        return blockModels;
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    /** One variant per horizontal facing, the model turned so that north is its front. */
    public void horizontalBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        for (int i = 0; i < FACINGS.length; i++) {
            JsonObject variant = new JsonObject();
            variant.addProperty("model", model.getLocation().toString());
            // The rotation offset is fixed at 180 degrees, so the y values come out as south 180,
            // west 270, north 0 and east 90, with 0 left out. Forge also has an overload of
            // horizontalBlock that takes this offset as an argument, and 180 is its default.
            int y = (i * 90 + 180) % 360;
            if (y != 0) variant.addProperty("y", y);
            variants.add("facing=" + FACINGS[i], variant);
        }
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        ResourceLocation id = BuiltInRegistries.BLOCK.m_7981_(block);
        if (registeredBlocks.put(id, json) != null) throw new IllegalArgumentException("Block state of " + id + " already made");
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.generatedModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        return CompletableFuture.allOf(blockModels.generateAll(cache), CompletableFuture.allOf(registeredBlocks.entrySet().stream()
                .map(e -> DataProvider.saveStable(cache, e.getValue(), pathProvider.json(e.getKey())))
                .toArray(CompletableFuture[]::new)));
    }

    @Override
    public String m_6055_() { // getName
        return "Block States: " + modid;
    }
}
