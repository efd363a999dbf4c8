// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import javax.annotation.Nullable;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.data.ExistingFileHelper;

/** Item tags; waits for the block tags too, as item tags may copy them. */
public abstract class ItemTagsProvider extends TagsProvider<Item> {
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, CompletableFuture<TagsProvider.TagLookup<Block>> blockTags, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        // Block tags are only awaited, then dropped; Minecraft keeps them for copying.
        super(output, Registries.f_256913_, lookupProvider.thenCombine(blockTags, (lookup, blocks) -> lookup), modId, existingFileHelper);
    }

    @Override
    protected IntrinsicTagAppender<Item> m_206424_(TagKey<Item> tag) { // tag
        return new IntrinsicTagAppender<>(entries(tag), BuiltInRegistries.f_257033_::m_7981_);
    }
}
