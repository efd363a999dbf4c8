/*
 * Resolves the geometry, texture and animation file locations for an animated item from one asset
 * key and serves them to GeckoLib. All three paths are built once in the constructor and returned
 * unchanged for every item instance. Each path follows folder/subtype/type/name. With a shared
 * model the name is trimmed to a common prefix for geometry and animations, while the texture
 * keeps the full name, so several items can reuse one model with their own textures.
 */
package quaroren.lategamegolems.items.base.renderers;

import quaroren.lategamegolems.items.base.AnimatedItem;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.model.GeoModel;

public class AnimatedItemModel extends GeoModel<AnimatedItem> {
    private final ResourceLocation modelPath;
    private final ResourceLocation texturePath;
    private final ResourceLocation animationsPath;
    private final boolean sharedModel;
    private final int skip;

    private final String type;

    private final boolean hasNoAnimation;

    public AnimatedItemModel(ResourceLocation assetSubpath, String type, boolean sharedModel, boolean hasNoAnimation, int skip) {
        this.sharedModel = sharedModel;
        this.skip = skip;
        this.hasNoAnimation = hasNoAnimation;

        this.type = type;

        // type, sharedModel and skip are assigned first because the three path builders read them.
        this.modelPath = buildFormattedModelPath(assetSubpath);
        this.texturePath = buildFormattedTexturePath(assetSubpath);
        this.animationsPath = buildFormattedAnimationPath(assetSubpath);
    }

    /**
     * Called from the constructor before any subclass fields are set, so an override must return a
     * constant.
     */
    protected String subtype() {
        return "item";
    }

    public ResourceLocation buildFormattedTexturePath(ResourceLocation assetSubpath) {
        return assetSubpath.m_247449_("textures/" + subtype() + "/" + type + "/" + assetSubpath.m_135815_() + ".png");
    }

    @Override
    @Nullable
    public RenderType getRenderType(AnimatedItem animatable, ResourceLocation texture) {
        // Only this one weapon gets a different render type; every other item keeps GeckoLib's
        // default.
        if(animatable.equals(MeleeWeapons.WORLDBREAKER.get()))
            return RenderType.m_110473_(texture);
        return super.getRenderType(animatable, texture);
    }

    public ResourceLocation buildFormattedModelPath(ResourceLocation assetSubpath)
    {
        String name = assetSubpath.m_135815_();
        if(sharedModel) name = baseName(name, skip);
        return assetSubpath.m_247449_("geo/" + subtype() +"/"+type+"/" + name + ".geo.json");
    }
    public ResourceLocation buildFormattedAnimationPath(ResourceLocation assetSubpath)
    {
        String name = assetSubpath.m_135815_();
        if(sharedModel) name = baseName(name, skip);
        return assetSubpath.m_247449_("animations/"+ subtype() +"/"+type+"/" + name + ".animation.json");
    }

    /**
     * Returns the text before the (skip+1)th underscore, or the whole string when there are fewer
     * underscores. For "a_b_c", skip 0 gives "a", skip 1 gives "a_b" and skip 2 gives "a_b_c".
     * skip must be zero or more.
     */
    private static String baseName(String s, int skip) {
        int idx = -1;
        for (int i = 0; i <= skip; i++) {
            idx = s.indexOf('_', idx + 1);
            if (idx == -1) return s;
        }
        return s.substring(0, idx);
    }

    @Override
    public ResourceLocation getModelResource(AnimatedItem animatedItem) {
        return this.modelPath;
    }

    @Override
    public ResourceLocation getTextureResource(AnimatedItem animatedItem) {
        return this.texturePath;
    }

    @Override
    public ResourceLocation getAnimationResource(AnimatedItem animatedItem) {
        return this.animationsPath;
    }

    @Override
    @Nullable
    public Animation getAnimation(AnimatedItem animatable, String name) {
        return hasNoAnimation ? super.getAnimation(animatable, name) : null;
    }
}
