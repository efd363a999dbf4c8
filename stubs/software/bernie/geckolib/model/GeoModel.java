// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.model;

import java.util.Map;
import java.util.Optional;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

/** Where an animatable's model, texture and animations are, and the step that animates its bones each frame. */
public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>(this);
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The render type for the texture: entity cutout without culling. */
    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.m_110458_(texture);
    }

    /** The baked model read from assets/&lt;ns&gt;/&lt;path&gt; of the location; it becomes the model animated here. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.bakedModel(location);
        if (model == null) {
            // This stub throws IllegalStateException; GeckoLib throws its GeckoLibException.
            throw new IllegalStateException(location + ": Unable to find model");
        }
        if (model != currentModel) {
            processor.setActiveModel(model);
            currentModel = model;
        }
        return model;
    }

    /** A bone of the model last baked through getBakedModel. */
    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(processor.getBone(name));
    }

    /** The animation of that name in the animatable's animation file, or null (also when there is no file). */
    @Nullable
    public Animation getAnimation(T animatable, String name) {
        Map<String, Animation> animations = GeckoLibCache.animations(getAnimationResource(animatable));
        // A missing animation file gives null in this stub; GeckoLib throws instead.
        return animations == null ? null : animations.get(name);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    /** Runs the instance's controllers at its clock, then setCustomAnimations. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        // Unlike GeckoLib, this stub keeps the clock running while the game is paused.
        Double currentTick = animationState.getData(DataTickets.TICK);
        if (currentTick == null) {
            currentTick = animatable.getTick(animatable);
        }
        if (manager.getFirstTickTime() == -1) {
            manager.startedAt(currentTick + animationState.getPartialTick());
        }
        double frameTime = animatable instanceof Entity ? currentTick + animationState.getPartialTick() : currentTick - manager.getFirstTickTime();
        animationState.animationTick = frameTime;
        if (!processor.getRegisteredBones().isEmpty()) {
            processor.tickAnimation(animatable, this, manager, frameTime, animationState);
        }
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /** Hook run after the controllers each frame, for code-driven bone changes. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
