/*
 * Builds the custom render types used for lasers, flames, entities, accessories and eyes. Shaders
 * arrive later through static setters and are read lazily by ShaderStateShard suppliers. Each
 * public Function field wraps a private builder through Util.m_143827_. The rendertype* and
 * renderTypeFor* helpers apply those fields to a texture. laser and laser2 share createRenderType
 * and differ only in transparency, while entity and entityAccessory differ only in shader shard
 * and name.
 */
package quaroren.lategamegolems.client;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Extending RenderType lets the static builders below use the inherited f_ shard constants and the
 * nested shard classes without qualification.
 */
public class LGGRenderTypes extends RenderType {

    public LGGRenderTypes(String pName, VertexFormat pFormat, VertexFormat.Mode pMode, int pBufferSize, boolean pAffectsCrumbling, boolean pSortOnUpload, Runnable pSetupState, Runnable pClearState) {
        super(pName, pFormat, pMode, pBufferSize, pAffectsCrumbling, pSortOnUpload, pSetupState, pClearState);
    }
    /**
     * Each field stays null until its setter runs, and each is read only through its matching
     * shard's supplier.
     */
    private static ShaderInstance laserShader;
    private static ShaderInstance laserShader2;
    private static ShaderInstance flamerShader;
    private static ShaderInstance entityShader;
    private static ShaderInstance entityAccessoryShader;

    public static void setLaserShader(ShaderInstance laserShader) {
        LGGRenderTypes.laserShader = laserShader;
    }

    public static void setLaser2Shader(ShaderInstance laserShader) {
        LGGRenderTypes.laserShader2 = laserShader;
    }

    public static void setFlamerShader(ShaderInstance laserShader) {
        LGGRenderTypes.flamerShader = laserShader;
    }

    public static void setEntityShaderShader(ShaderInstance shader) {
        LGGRenderTypes.entityShader = shader;
    }

    public static void setEntityAccessoryShaderShader(ShaderInstance shader) {
        LGGRenderTypes.entityAccessoryShader = shader;
    }

    /**
     * The lambdas read the static fields at each use, so shards created during class
     * initialization still see shaders assigned afterwards by the setters.
     */
    private static final ShaderStateShard RENDER_TYPE_LASER = new ShaderStateShard(() -> LGGRenderTypes.laserShader);
    private static final ShaderStateShard RENDER_TYPE_LASER2 = new ShaderStateShard(() -> LGGRenderTypes.laserShader2);
    private static final ShaderStateShard RENDER_TYPE_FLAMER = new ShaderStateShard(() -> LGGRenderTypes.flamerShader);
    private static final ShaderStateShard RENDER_TYPE_ENTITY = new ShaderStateShard(() -> LGGRenderTypes.entityShader);
    private static final ShaderStateShard RENDER_TYPE_ENTITY_ACCESSORY = new ShaderStateShard(() -> LGGRenderTypes.entityAccessoryShader);
    public static Function<ResourceLocation, RenderType> LASER = Util.m_143827_(LGGRenderTypes::laser);
    public static Function<ResourceLocation, RenderType> LASER2 = Util.m_143827_(LGGRenderTypes::laser2);
    public static Function<ResourceLocation, RenderType> FLAMER = Util.m_143827_(LGGRenderTypes::flamer);
    public static Function<ResourceLocation, RenderType> ENTITY = Util.m_143827_(LGGRenderTypes::entity);
    public static Function<ResourceLocation, RenderType> ACCESSORY = Util.m_143827_(LGGRenderTypes::entityAccessory);

    /**
     * Apart from the shader shard and the name string, this matches entityAccessory shard for
     * shard.
     */
    private static RenderType entity(ResourceLocation locationIn) {
        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                .m_173292_(RENDER_TYPE_ENTITY)
                .m_173290_(new TextureStateShard(locationIn, false, false))
                .m_110685_(f_110134_)
                .m_110661_(f_110110_)
                .m_110671_(f_110152_)
                .m_110677_(f_110154_)
                .m_110691_(false);

        return RenderType.m_173215_("entity_cutout_no_cull_no_bs",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                1536, true, false, compositeState);
    }

     private static RenderType entityAccessory(ResourceLocation locationIn) {
        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                .m_173292_(RENDER_TYPE_ENTITY_ACCESSORY)
                .m_173290_(new TextureStateShard(locationIn, false, false))
                .m_110685_(f_110134_)
                .m_110661_(f_110110_)
                .m_110671_(f_110152_)
                .m_110677_(f_110154_)
                .m_110691_(false);

        return RenderType.m_173215_("entity_cutout_no_cull_no_bs_brighter",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                1536, true, false, compositeState);
    }

    /**
     * Same as laser2 except for the transparency shard: f_110135_ here, ALPHA_BLEND there.
     */
    public static RenderType laser(ResourceLocation location) {
            return createRenderType(
                    location,
                    RENDER_TYPE_LASER,
                    f_110135_
            );
    }

    public static RenderType laser2(ResourceLocation location) {
            return createRenderType(
                    location,
                    RENDER_TYPE_LASER2,
                    ALPHA_BLEND
            );
    }

    /**
     * Shared by laser and laser2, which both produce the name "lategamegolems_laser_dual", so that
     * name alone does not distinguish them. The caller chooses the shader and transparency; the
     * other shards, the f_85818_ format and the 256 buffer size are fixed.
     */
    private static RenderType createRenderType(
            ResourceLocation tex,
            ShaderStateShard shader,
            TransparencyStateShard transparency
    ) {
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(shader)
                .m_173290_(new TextureStateShard(tex, false, false))
                .m_110685_(transparency)
                .m_110663_(f_110113_)
                .m_110687_(f_110115_)
                .m_110661_(f_110110_)
                .m_110671_(f_110153_)
                .m_110677_(f_110155_)
                .m_110691_(false);
        return RenderType.m_173215_("lategamegolems_laser_dual",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    /**
     * Colour uses standard alpha blending, while the target's alpha is replaced by the fragment's
     * alpha: a red fragment with alpha 0.25 over blue gives 0.25 red plus 0.75 blue, with alpha
     * 0.25.
     */
    public static final TransparencyStateShard ALPHA_BLEND = new TransparencyStateShard("alpha_blend", () -> {
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(
                GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO
        );
    }, () -> {
        // Restoring the default blend function here keeps later render types from inheriting the
        // separate alpha factors set above.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
    });

    public static RenderType flamer(ResourceLocation locationIn) {
        // Uses the same first shards as createRenderType but omits the m_110671_ and m_110677_
        // shards and passes true to m_110691_.
        RenderType.CompositeState state = RenderType.CompositeState.m_110628_()
                .m_173292_(RENDER_TYPE_FLAMER)
                .m_173290_(new TextureStateShard(locationIn, false, false))
                .m_110685_(f_110135_)
                .m_110663_(f_110113_)
                .m_110687_(f_110115_)
                .m_110661_(f_110110_)
                .m_110691_(true);
        return RenderType.m_173215_("lategamegolems_flame",
                DefaultVertexFormat.f_85818_,
                VertexFormat.Mode.QUADS,
                256,
                false,
                false,
                state);
    }

    public static RenderType rendertypeFlamer(ResourceLocation texture) {
        return LGGRenderTypes.FLAMER.apply(texture);
    }

    public static RenderType rendertypeLaser(ResourceLocation texture) {
        return LGGRenderTypes.LASER.apply(texture);
    }
    /**
     * Routes to LASER2, whose transparency is ALPHA_BLEND.
     */
    public static RenderType rendertypeLaserAdditive(ResourceLocation texture) {
        return LGGRenderTypes.LASER2.apply(texture);
    }

    /**
     * Routes to ENTITY; renderTypeForAccessory below routes to ACCESSORY.
     */
    public static RenderType renderTypeForRoundShape(ResourceLocation texture) {
        return LGGRenderTypes.ENTITY.apply(texture);
    }

    public static RenderType renderTypeForAccessory(ResourceLocation texture) {
        return LGGRenderTypes.ACCESSORY.apply(texture);
    }



    /**
     * Static methods are hidden, not overridden, so only calls written against LGGRenderTypes
     * reach this version; it fixes the transparency at f_110139_.
     */
    public static RenderType m_110488_(ResourceLocation location) {
        return EYES.apply(location, f_110139_);
    }

    /**
     * Unlike the other builders, EYES takes the transparency shard as a second argument, so
     * callers can pair one texture with several transparency modes.
     */
    public static final BiFunction<ResourceLocation, TransparencyStateShard, RenderType> EYES = Util.m_143821_((location,
            transparency) -> {
        var textureState = new TextureStateShard(location, false, false);
        var compositeState = CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(textureState)
                .m_110685_(transparency)
                .m_110687_(f_110115_)
                .m_110691_(false);
        return RenderType.m_173215_("eyes",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                1536,
                false,
                true,
                compositeState);
    });

}
