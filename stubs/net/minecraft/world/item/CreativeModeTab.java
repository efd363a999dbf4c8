// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.ItemLike;

/** A creative inventory tab: a generator that lists its items when asked (no creative screen shows its title or icon here). */
public class CreativeModeTab {
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder b) {
        this.generator = b.generator;
    }

    /** Forge: a new tab builder. */
    public static Builder builder() { return new Builder(); }

    /** Runs the generator and returns the listed stacks in order. */
    public List<ItemStack> displayItems(ItemDisplayParameters params) {
        List<ItemStack> out = new ArrayList<>();
        // Visibility is dropped, so search-only stacks are listed too; Minecraft keeps those out
        // of the tab itself.
        generator.accept(params, (stack, visibility) -> out.add(stack));
        return out;
    }

    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> { };

        @SafeVarargs
        public final Builder withTabsBefore(ResourceKey<CreativeModeTab>... tabs) { return this; } // Forge: tab order

        public Builder m_257941_(Component title) { return this; } // title

        public Builder m_257737_(Supplier<ItemStack> icon) { return this; } // icon

        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; } // displayItems

        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); } // build
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters params, Output output);
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); } // accept
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(FeatureFlagSet enabledFeatures, boolean hasPermissions) { }
}
