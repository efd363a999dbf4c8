// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Renders items whose model is drawn by code; the mod's (GeckoLib) item renderers extend it. */
public class BlockEntityWithoutLevelRenderer {
    public BlockEntityWithoutLevelRenderer() {}

    /** Draws the stack; the game's own code-drawn items (chests, shields) do not occur here, so the base draws nothing. */
    public void renderByItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {}
}
