// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Collects tag entries in m_6577_ and writes data/<ns>/tags/<folder>/<path>.json. */
public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final String modId;
    protected final ExistingFileHelper existingFileHelper;
    private final ExistingFileHelper.ResourceType tagType;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Map<ResourceLocation, Set<String>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        String folder = "tags/" + TagLoader.folder(registryKey.m_135782_());
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
        this.tagType = new ExistingFileHelper.ResourceType("data", ".json", folder);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider); // addTags

    @Override
    public String m_6055_() { // getName
        return "Tags for " + registryKey.m_135782_() + " mod id " + modId;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            m_6577_(provider);
            Map<ResourceLocation, List<String>> built = new LinkedHashMap<>();
            builders.forEach((id, entries) -> {
                // Only tag references ("#...") are checked here. Minecraft's provider also fails
                // when a plain element id is not in the registry, so an unknown element id passes
                // in this stub.
                for (String entry : entries) // a referenced tag must be made here or exist already
                    if (entry.startsWith("#") && !builders.containsKey(new ResourceLocation(entry.substring(1))) && existingFileHelper != null
                            && !existingFileHelper.exists(new ResourceLocation(entry.substring(1)), tagType))
                        throw new IllegalArgumentException("Couldn't define tag " + id + " as it is missing following references: " + entry);
                built.put(id, List.copyOf(entries));
            });
            return CompletableFuture.allOf(built.entrySet().stream().map(e -> {
                JsonObject json = new JsonObject();
                json.addProperty("replace", false);
                JsonArray values = new JsonArray();
                e.getValue().forEach(values::add);
                json.add("values", values);
                return DataProvider.saveStable(output, json, pathProvider.json(e.getKey()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    protected TagAppender<T> m_206424_(TagKey<T> tag) { // tag
        return new TagAppender<>(entries(tag));
    }

    protected Set<String> entries(TagKey<T> tag) {
        // Unlike Forge's provider, a builder created here is not reported to the
        // ExistingFileHelper as generated, so that helper's exists check does not see this tag
        // afterwards.
        return builders.computeIfAbsent(tag.f_203868_(), k -> new LinkedHashSet<>());
    }

    /** Finds the entries ("ns:id", "#ns:tag") written for a tag. */
    public interface TagLookup<T> extends Function<TagKey<T>, Optional<List<String>>> {
        static <T> TagLookup<T> empty() {
            return tag -> Optional.empty();
        }
    }

    public static class TagAppender<T> {
        protected final Set<String> entries;

        TagAppender(Set<String> entries) {
            this.entries = entries;
        }

        public TagAppender<T> m_255204_(ResourceKey<T> key) { // add
            entries.add(key.m_135782_().toString());
            return this;
        }

        public TagAppender<T> m_206428_(TagKey<T> tag) { // addTag
            entries.add("#" + tag.f_203868_());
            return this;
        }
    }

    /** Appender for registries whose elements know their own id (items). */
    public static class IntrinsicTagAppender<T> extends TagAppender<T> {
        private final Function<T, ResourceLocation> idOf;

        IntrinsicTagAppender(Set<String> entries, Function<T, ResourceLocation> idOf) {
            super(entries);
            this.idOf = idOf;
        }

        public IntrinsicTagAppender<T> m_255245_(T value) { // add
            entries.add(idOf.apply(value).toString());
            return this;
        }

        @Override
        public IntrinsicTagAppender<T> m_206428_(TagKey<T> tag) { // addTag
            super.m_206428_(tag);
            return this;
        }
    }
}
