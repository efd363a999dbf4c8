package quaroren.lategamegolems.entities.projectile.client.base.renderer;

import quaroren.lategamegolems.client.LGGRenderTypes;
import quaroren.lategamegolems.entities.base.AbstractBullet;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * BulletRenderer without a glow layer, drawn with the round-shape render type, which skips the
 * per-face shading so small round bullets look evenly lit.
 */
public class BulletNoShadeRenderer extends BulletRenderer {

	public BulletNoShadeRenderer(EntityRendererProvider.Context renderManager, String path) {
		super(renderManager, path, false);
	}

	@Override
	public RenderType getRenderType(AbstractBullet animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
		// bufferSource and partialTick are ignored and only the texture picks the type, so every
		// variant gets the same unshaded look.
		return LGGRenderTypes.renderTypeForRoundShape(texture);
	}
}
