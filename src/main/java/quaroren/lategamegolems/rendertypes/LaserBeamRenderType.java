/*
 * Defines two render types for beam effects, laser and flamer, each binding a given texture to a
 * shader supplied from outside through static setters. The shader shards read those fields lazily,
 * so a shader set after class load is still used. Callers get the types through rendertypeLaser
 * and rendertypeFlamer, which apply the per-texture functions LASER and FLAMER.
 */
package quaroren.lategamegolems.rendertypes;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public class LaserBeamRenderType extends RenderType {

    /**
     * This constructor is only a pass-through. Subclassing RenderType gives the static factories
     * below access to its protected shard constants and to the CompositeState builder.
     */
    public LaserBeamRenderType(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }
    /**
     * These fields are set through the setters; the shader shards read them on each setup, so
     * whatever value is present at draw time is the one bound.
     */
    private static ShaderInstance laserShader;
    private static ShaderInstance flamerShader;
    public static void setLaserShader (ShaderInstance laserShader) {
        LaserBeamRenderType.laserShader =  laserShader;
    }
    public static void setFlamerShader (ShaderInstance laserShader) {
        LaserBeamRenderType.flamerShader = laserShader;
    }

    private static final ShaderStateShard RENDER_TYPE_LASER = new ShaderStateShard(() -> laserShader);
    private static final ShaderStateShard RENDER_TYPE_FLAMER = new ShaderStateShard(() -> flamerShader);
    /**
     * Wraps laser in Util.m_143827_. The field is public and non-final, and rendertypeLaser reads
     * it on each call, so reassigning it changes what that method returns.
     */
    public static Function<ResourceLocation, RenderType> LASER = Util.m_143827_(LaserBeamRenderType::laser);
    public static Function<ResourceLocation, RenderType> FLAMER = Util.m_143827_(LaserBeamRenderType::flamer);

    public static RenderType laser(ResourceLocation locationIn) {
        // Both texture-shard flags (blur and mipmap) are false, so the beam texture is sampled
        // without filtering or mip levels.
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDER_TYPE_LASER).m_173290_(new TextureStateShard(locationIn, false, false)).m_110685_(f_110135_).m_110671_(f_110153_).m_110677_(f_110155_).m_110661_(f_110110_).m_110691_(false);
        // Laser and flamer share quads and a buffer size of 256 but differ in name, vertex format
        // and shader.
        return m_173215_("lategamegolems_laser", DefaultVertexFormat.f_85818_, VertexFormat.Mode.QUADS, 256, false, false, rendertype$state);
    }

    /**
     * ONE/ONE blending adds the fragment colour to what is already drawn, so overlapping flame
     * quads brighten and black pixels leave the scene unchanged. The clear step restores default
     * blending for later render types.
     */
    protected static final RenderStateShard.TransparencyStateShard MY_TRANSPARENCY = new RenderStateShard.TransparencyStateShard("lgg_transparency", () -> {
        RenderSystem.enableBlend();
        RenderSystem.blendFunc(GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ONE);
    }, () -> {
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });

    public static RenderType flamer(ResourceLocation locationIn) {
        // Unlike laser, this state uses MY_TRANSPARENCY in place of f_110135_ and omits the
        // m_110671_ shard.
        CompositeState rendertype$state = CompositeState.m_110628_().m_173292_(RENDER_TYPE_FLAMER).m_173290_(new TextureStateShard(locationIn, false, false)).m_110685_(MY_TRANSPARENCY).m_110677_(f_110155_).m_110661_(f_110110_).m_110691_(false);
        return m_173215_("lategamegolems_flame", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, false, rendertype$state);
    }
    public static RenderType rendertypeLaser(ResourceLocation texture) {
        return LASER.apply(texture);
    }
    public static RenderType rendertypeFlamer(ResourceLocation texture) {
        return FLAMER.apply(texture);
    }

}
