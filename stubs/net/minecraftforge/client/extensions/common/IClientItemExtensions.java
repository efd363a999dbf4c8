// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.client.extensions.common;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;

/** An item's client-side render hooks, given through Item.getRenderPropertiesInternal. */
public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };
    /** The game's own renderer of "builtin/entity" item models. */
    BlockEntityWithoutLevelRenderer VANILLA_RENDERER = new BlockEntityWithoutLevelRenderer();

    /** The renderer that draws this item when its model is "builtin/entity". */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // A renderer made here; Forge returns the game's shared one.
        return VANILLA_RENDERER;
    }

    static IClientItemExtensions of(Item item) {
        return item.getRenderPropertiesInternal() instanceof IClientItemExtensions e ? e : DEFAULT;
    }
}
