// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.keyframe.BoneAnimationQueue;
import software.bernie.geckolib.core.keyframe.event.CustomInstructionKeyframeEvent;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;
import software.bernie.geckolib.core.keyframe.event.data.KeyFrameData;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;

/**
 * Plays animations on one animatable instance. Each rendered frame, process() asks the state handler (or plays a
 * triggered animation), steps the current animation by its own clock (ticks times the speed), writes the bone
 * values into its bone queues and fires the instruction keyframes it passes.
 */
public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected final double transitionLength;
    protected final Map<String, RawAnimation> triggerableAnimations = new LinkedHashMap<>();
    protected final Map<String, BoneAnimationQueue> boneAnimationQueues = new LinkedHashMap<>();
    protected Queue<AnimationProcessor.QueuedAnimation> animationQueue = new LinkedList<>();
    protected boolean isJustStarting;
    protected boolean needsAnimationReload;
    protected boolean shouldResetTick;
    protected boolean justStopped;
    protected boolean justStartedTransition;
    protected RawAnimation currentRawAnimation;
    protected RawAnimation triggeredAnimation;
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected State animationState = State.STOPPED;
    protected double tickOffset;
    protected double animationSpeed = 1;
    protected CustomKeyframeHandler<T> customKeyframeHandler;
    protected GeoModel<T> lastModel;
    private final Set<KeyFrameData> executedKeyFrames = new HashSet<>();

    public AnimationController(T animatable, String name, AnimationStateHandler<T> animationHandler) {
        this(animatable, name, 0, animationHandler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    /** Registers an animation that tryTriggerAnimation(name) can start. */
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setCustomInstructionKeyframeHandler(CustomKeyframeHandler<T> customInstructionHandler) {
        this.customKeyframeHandler = customInstructionHandler;
        return this;
    }

    public Map<String, BoneAnimationQueue> getBoneAnimationQueues() {
        return boneAnimationQueues;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public void stop() {
        this.animationState = State.STOPPED;
    }

    public boolean hasAnimationFinished() {
        return currentRawAnimation != null && animationState == State.STOPPED;
    }

    public boolean isPlayingTriggeredAnimation() {
        return triggeredAnimation != null && !hasAnimationFinished();
    }

    /** Whether the triggered animation is the one registered under that trigger name. */
    public boolean isTriggeredAnimation(String animName) {
        return triggeredAnimation != null && triggeredAnimation == triggerableAnimations.get(animName);
    }

    /** Starts the triggerable animation of that name; false when this controller has none of that name. */
    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            return false;
        }
        this.triggeredAnimation = animation;
        if (animationState == State.STOPPED) {
            animationState = State.TRANSITIONING;
            shouldResetTick = true;
            justStartedTransition = true;
        }
        return true;
    }

    /** Ends the triggered animation, if any, so the state handler takes over again. */
    public boolean stopTriggeredAnimation() {
        if (triggeredAnimation == null) {
            return false;
        }
        if (currentRawAnimation == triggeredAnimation) {
            currentAnimation = null;
            shouldResetTick = true;
            needsAnimationReload = true;
        }
        triggeredAnimation = null;
        return true;
    }

    /** Queues the stages of the animation, unless it is already the current one (and no reset was asked). */
    public void setAnimation(RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
            Queue<AnimationProcessor.QueuedAnimation> animations = lastModel == null ? null
                    : lastModel.getAnimationProcessor().buildAnimationQueue(animatable, rawAnimation);
            currentRawAnimation = rawAnimation;
            needsAnimationReload = false;
            if (animations == null) {
                animationQueue.clear();
                currentAnimation = null;
                stop();
                return;
            }
            animationQueue = animations;
            shouldResetTick = true;
            animationState = State.TRANSITIONING;
            justStartedTransition = true;
        }
    }

    protected PlayState handleAnimationState(AnimationState<T> state) {
        if (triggeredAnimation != null) {
            if (currentRawAnimation != triggeredAnimation) {
                currentAnimation = null;
            }
            setAnimation(triggeredAnimation);
            if (!hasAnimationFinished()) {
                return PlayState.CONTINUE;
            }
            triggeredAnimation = null;
            needsAnimationReload = true;
        }
        return stateHandler.handle(state);
    }

    /** One frame of this controller at the instance's clock seekTime (ticks). */
    public void process(GeoModel<T> model, AnimationState<T> state, Map<String, GeoBone> bones, double seekTime) {
        this.lastModel = model;
        for (BoneAnimationQueue queue : boneAnimationQueues.values()) {
            queue.clear();
        }
        if (boneAnimationQueues.size() != bones.size()) {
            boneAnimationQueues.clear();
            for (GeoBone bone : bones.values()) {
                boneAnimationQueues.put(bone.getName(), new BoneAnimationQueue(bone));
            }
        }
        double adjustedTick = adjustTick(seekTime);
        if (animationState == State.TRANSITIONING && adjustedTick >= transitionLength) {
            shouldResetTick = true;
            animationState = State.RUNNING;
            adjustedTick = adjustTick(seekTime);
        }
        PlayState playState = handleAnimationState(state);
        if (playState == PlayState.STOP || (currentAnimation == null && animationQueue.isEmpty())) {
            animationState = State.STOPPED;
            justStopped = true;
            return;
        }
        if (justStartedTransition && (shouldResetTick || justStopped)) {
            justStopped = false;
            adjustedTick = adjustTick(seekTime);
            if (currentAnimation == null) {
                animationState = State.TRANSITIONING;
            }
        } else if (currentAnimation == null) {
            shouldResetTick = true;
            animationState = State.TRANSITIONING;
            justStartedTransition = true;
            needsAnimationReload = false;
            adjustedTick = adjustTick(seekTime);
        } else if (animationState != State.TRANSITIONING) {
            animationState = State.RUNNING;
        }
        if (animationState == State.RUNNING) {
            processCurrentAnimation(adjustedTick, seekTime);
        } else if (animationState == State.TRANSITIONING) {
            if (adjustedTick == 0 || isJustStarting) {
                justStartedTransition = false;
                currentAnimation = animationQueue.poll();
                executedKeyFrames.clear();
            }
            if (currentAnimation != null) {
                // Eases from the rest pose into the animation's first frame over the transition ticks.
                float progress = transitionLength <= 0 ? 1 : (float) Math.min(1, adjustedTick / transitionLength);
                // The transition here eases each animated channel from the rest pose (zero
                // rotation and position, unit scale) toward the animation's first frame, while
                // GeckoLib blends from the bones' current snapshot, so in this stub a change of
                // animation starts from the rest pose rather than from where the bones were.
                writeBoneValues(0, progress);
            }
        }
    }

    private void processCurrentAnimation(double adjustedTick, double seekTime) {
        if (currentAnimation == null) {
            return;
        }
        Animation animation = currentAnimation.animation();
        if (adjustedTick >= animation.length()) {
            Animation.LoopType loop = currentAnimation.loopType() == Animation.LoopType.DEFAULT ? animation.loopType() : currentAnimation.loopType();
            if (loop == Animation.LoopType.LOOP) {
                shouldResetTick = true;
                adjustedTick = adjustTick(seekTime);
                executedKeyFrames.clear();
            } else if (loop == Animation.LoopType.HOLD_ON_LAST_FRAME) {
                animationState = State.PAUSED;
                adjustedTick = animation.length();
            } else {
                executedKeyFrames.clear();
                AnimationProcessor.QueuedAnimation next = animationQueue.poll();
                if (next == null) {
                    animationState = State.STOPPED;
                    return;
                }
                animationState = State.TRANSITIONING;
                shouldResetTick = true;
                currentAnimation = next;
                return;
            }
        }
        writeBoneValues(adjustedTick, 1);
        // This stub fires only instruction keyframes, while GeckoLib also fires sound and particle
        // keyframe events through their own handlers, which this controller does not have.
        for (CustomInstructionKeyframeData keyframe : animation.customInstructionKeyframes()) {
            if (adjustedTick >= keyframe.getStartTick() && executedKeyFrames.add(keyframe) && customKeyframeHandler != null) {
                customKeyframeHandler.handle(new CustomInstructionKeyframeEvent<>(this, keyframe));
            }
        }
    }

    /** Puts the current animation's bone values at that tick (scaled by weight, scale eased from 1) in the bone queues. */
    private void writeBoneValues(double tick, float weight) {
        for (Animation.BoneAnimation boneAnimation : currentAnimation.animation().boneAnimations().values()) {
            BoneAnimationQueue queue = boneAnimationQueues.get(boneAnimation.boneName());
            if (queue == null) {
                continue;
            }
            if (boneAnimation.rotation() != null) {
                queue.rotation = weighted(boneAnimation.rotation().valueAt(tick), weight, 0);
            }
            if (boneAnimation.position() != null) {
                queue.position = weighted(boneAnimation.position().valueAt(tick), weight, 0);
            }
            if (boneAnimation.scale() != null) {
                queue.scale = weighted(boneAnimation.scale().valueAt(tick), weight, 1);
            }
        }
    }

    private static float[] weighted(float[] value, float weight, float rest) {
        return weight >= 1 ? value : new float[]{rest + (value[0] - rest) * weight, rest + (value[1] - rest) * weight, rest + (value[2] - rest) * weight};
    }

    /** The controller's own clock: ticks since the animation (re)started, times the speed. */
    protected double adjustTick(double tick) {
        if (!shouldResetTick) {
            return animationSpeed * Math.max(tick - tickOffset, 0);
        }
        if (animationState != State.STOPPED) {
            tickOffset = tick;
        }
        shouldResetTick = false;
        return 0;
    }

    public enum State {
        RUNNING, TRANSITIONING, PAUSED, STOPPED
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    @FunctionalInterface
    public interface CustomKeyframeHandler<A extends GeoAnimatable> {
        void handle(CustomInstructionKeyframeEvent<A> event);
    }
}
