// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.BoneAnimationQueue;
import software.bernie.geckolib.model.GeoModel;

/** A model's bones by name, and the step that runs an instance's controllers on them. */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();
    private final GeoModel<T> model;

    public AnimationProcessor(GeoModel<T> model) {
        this.model = model;
    }

    /** The queued stages of a raw animation, or null when the model has no animation of one of the names. */
    public Queue<QueuedAnimation> buildAnimationQueue(T animatable, RawAnimation rawAnimation) {
        Queue<QueuedAnimation> animations = new LinkedList<>();
        for (RawAnimation.Stage stage : rawAnimation.getAnimationStages()) {
            Animation animation = model.getAnimation(animatable, stage.animationName());
            if (animation == null) {
                return null;
            }
            animations.add(new QueuedAnimation(animation, stage.loopType()));
        }
        return animations;
    }

    /** Runs the instance's controllers at its clock animTime and applies their bone values. */
    public void tickAnimation(T animatable, GeoModel<T> model, AnimatableManager<T> manager, double animTime, AnimationState<T> state) {
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.isJustStarting = manager.isFirstTick();
            state.withController(controller);
            controller.process(model, state, bones, animTime);
            for (BoneAnimationQueue queue : controller.getBoneAnimationQueues().values()) {
                if (queue.rotation != null || queue.position != null || queue.scale != null) {
                    ((GeoBone) queue.bone()).applyAnimation(queue.rotation, queue.position, queue.scale);
                }
            }
        }
        for (GeoBone bone : bones.values()) {
            bone.resetUnanimatedChannels();
        }
        manager.finishFirstTick();
    }

    /** Makes this processor's bones those of the given model. */
    public void setActiveModel(BakedGeoModel model) {
        bones.clear();
        for (GeoBone bone : model.topLevelBones()) {
            register(bone);
        }
    }

    private void register(GeoBone bone) {
        bones.put(bone.getName(), bone);
        for (GeoBone child : bone.getChildBones()) {
            register(child);
        }
    }

    public Map<String, GeoBone> getRegisteredBones() {
        return bones;
    }

    /** The bone of that name in the active model, or null. */
    public GeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    /** An animation stage ready to play: the baked animation and the stage's loop type. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }
}
