/*
 * Holds a widget's sprite size and four sprite locations, indexed by an enabled flag and a focused
 * flag. The short constructors fill the six components from fewer arguments by reusing sprites
 * across slots.
 */
package quaroren.lategamegolems.screen;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public record WidgetSprites(int width, int height, ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused) {
    public WidgetSprites(int size, ResourceLocation enabled, ResourceLocation disabled) {
        // Components are ordered enabled, disabled, enabledFocused, disabledFocused, so here the
        // enabled argument fills both unfocused slots and the disabled argument fills both focused
        // slots.
        this(size, size, enabled, enabled, disabled, disabled);
    }
    public WidgetSprites(int size, ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused) {
        this(size, size, enabled, disabled, enabledFocused, disabled);
    }
    public WidgetSprites(int width, int height, ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused) {
        this(width, height, enabled, disabled, enabledFocused, disabled);
    }

    public WidgetSprites(int size, ResourceLocation enabled, ResourceLocation disabled, ResourceLocation enabledFocused, ResourceLocation disabledFocused) {
        this(size, size, enabled, disabled, enabledFocused, disabledFocused);
    }

    /**
     * get(false, true) returns disabledFocused and get(true, false) returns enabled.
     */
    public ResourceLocation get(boolean enabled, boolean focused) {
        return enabled ? focused ? this.enabledFocused : this.enabled : focused ? this.disabledFocused : this.disabled;
    }
}
