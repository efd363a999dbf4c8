// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.flag.FeatureFlagSet;

/** A kind of menu; keeps the factory that builds its client-side menus. */
public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor, FeatureFlagSet requiredFeatures) {
        // requiredFeatures is ignored here; Minecraft keeps it for feature checks.
        this.constructor = constructor;
    }

    /** Builds a menu from the extra data the server wrote (Forge's IContainerFactory reads it). */
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return constructor.create(containerId, inventory, extraData);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory inventory);

        /** Factories that read extra data (Forge's IContainerFactory) redeclare this one. */
        default T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) { return create(containerId, inventory); }
    }
}
