// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Builds models under one folder ("block" or "item") and writes assets/<ns>/models/<path>.json. */
public class ModelProvider implements DataProvider {
    static final ExistingFileHelper.ResourceType TEXTURE = new ExistingFileHelper.ResourceType("assets", ".png", "textures");
    static final ExistingFileHelper.ResourceType MODEL = new ExistingFileHelper.ResourceType("assets", ".json", "models");

    protected final String modid;
    protected final String folder;
    protected final ExistingFileHelper existingFileHelper;
    private final PackOutput.PathProvider pathProvider;
    protected final Map<ResourceLocation, ModelBuilder> generatedModels = new LinkedHashMap<>();

    public ModelProvider(PackOutput output, String modid, String folder, ExistingFileHelper existingFileHelper) {
        this.modid = modid;
        this.folder = folder;
        this.existingFileHelper = existingFileHelper;
        this.pathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
    }

    /** Where subclasses add their models; the block-state provider's block models come from outside. */
    protected void registerModels() {
    }

    private ResourceLocation extendWithFolder(ResourceLocation loc) {
        return loc.m_135815_().contains("/") ? loc : ResourceLocation.fromNamespaceAndPath(loc.m_135827_(), folder + "/" + loc.m_135815_());
    }

    /** The builder of a model, "name" in this folder or a full "ns:path". */
    public ModelBuilder getBuilder(String path) {
        ResourceLocation loc = extendWithFolder(path.contains(":") ? new ResourceLocation(path) : ResourceLocation.fromNamespaceAndPath(modid, path));
        existingFileHelper.trackGenerated(loc, MODEL);
        return generatedModels.computeIfAbsent(loc, l -> new ModelBuilder(l, existingFileHelper));
    }

    /** A model that must already exist (on the classpath or generated in this run). */
    public ModelFile getExistingFile(ResourceLocation path) {
        ResourceLocation loc = extendWithFolder(path);
        if (!existingFileHelper.exists(loc, MODEL))
            throw new IllegalStateException("Model " + loc + " does not exist");
        return new ModelFile(loc);
    }

    public ModelBuilder withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(getExistingFile(parent));
    }

    public ModelBuilder singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public ResourceLocation modLoc(String name) {
        return ResourceLocation.fromNamespaceAndPath(modid, name);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        // In this stub, registerModels() has an empty body and ModelProvider can be built
        // directly, which is how BlockStateProvider gets its block-model instance. In Forge,
        // ModelProvider is abstract and registerModels() is abstract.
        registerModels();
        return generateAll(cache);
    }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        return CompletableFuture.allOf(generatedModels.values().stream()
                .map(m -> DataProvider.saveStable(cache, m.toJson(), pathProvider.json(m.getLocation())))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String m_6055_() { // getName
        return "Models: " + modid + " " + folder;
    }
}
