/*
 * Spins one or more barrel bones of an animated item with inertia instead of keyframes. On each
 * custom-animation pass it checks whether each listed controller is playing a triggered animation.
 * If it is, that barrel accelerates toward its top speed; otherwise it slows to rest. Spin state
 * lives in a static map keyed per item instance and barrel, so it persists across frames and is
 * shared by every model of this class.
 */
package quaroren.lategamegolems.items.base.renderers;

import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.List;

import quaroren.lategamegolems.items.base.AnimatedItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;

public class AnimatedSpinBarrelModel extends AnimatedItemModel {
    public class SpinState {
        float rotateZ;
        float angularVelocity;
        float lastTick;
    }

    public static final Long2ObjectMap<SpinState> spinStates = new Long2ObjectOpenHashMap<>();
    private final float MAX_SPEED;
    private final float SPIN_UP_TIME;
    private final float SPIN_DOWN_TIME;
    private final List<String> barrelController;

    public AnimatedSpinBarrelModel(ResourceLocation assetSubpath, String type, boolean sharedModel, boolean doIdleAnimation, int skip
            , List<String> barrelController, float MAX_SPEED, float SPIN_UP_TIME, float SPIN_DOWN_TIME) {
        super(assetSubpath, type, sharedModel, doIdleAnimation, skip);
        // Stored in radians per second: an input n becomes nπ, so 4 gives 4π, two full turns a
        // second.
        this.MAX_SPEED = (float) (MAX_SPEED * Math.PI);
        this.SPIN_UP_TIME = SPIN_UP_TIME;
        this.SPIN_DOWN_TIME = SPIN_DOWN_TIME;

        this.barrelController = barrelController;
    }

    @Override
    public void setCustomAnimations(AnimatedItem animatable, long instanceId, AnimationState<AnimatedItem> animationState) {
        // Barrel i pairs with controller name i. A single entry uses the bone spin_barrel;
        // otherwise the bones are spin_barrel.1, spin_barrel.2 and so on. A missing bone is
        // skipped, but each controller name must exist because the controller is used without a
        // check.
        for (int i = 0; i < barrelController.size(); i++) {
            int finalI = i;
            String boneName;
            if(barrelController.size() == 1) boneName = "spin_barrel";
            else boneName = "spin_barrel." + (i + 1);

            AnimationController<GeoAnimatable> animationController =
                    animatable.getAnimatableInstanceCache()
                            .getManagerForId(instanceId)
                            .getAnimationControllers()
                            .get(barrelController.get(i));

            boolean playingAnim = animationController.isPlayingTriggeredAnimation();
            // The key instanceId*31+i separates the barrels of one instance; instance 7 gives 217
            // and 218.
            this.getBone(boneName)
                    .ifPresent((bone) -> spinBarrel(instanceId * 31L + finalI, animationState, playingAnim, bone));
        }
    }

    private void spinBarrel(long instanceId, AnimationState<AnimatedItem> animationState, boolean spin, GeoBone bone) {
        SpinState s = spinStates.computeIfAbsent(instanceId, k -> new SpinState());

        double tick = animationState.getAnimationTick();

        // Converts ticks to seconds at 20 per second; a non-positive or non-finite gap falls back
        // to one tick (0.05 s).
        double deltaTime = (tick - s.lastTick) / 20;
        if(Double.isNaN(deltaTime)|| Double.isInfinite(deltaTime) || deltaTime <= 0) deltaTime = 0.05;

        s.lastTick = (float) tick;

        float targetSpeed = spin ? MAX_SPEED : 0.0f;
        float responseTime = spin ? SPIN_UP_TIME : SPIN_DOWN_TIME;

        //adding inertia
        s.angularVelocity = expLerp(s.angularVelocity, targetSpeed, responseTime, deltaTime);
        if(Float.isNaN(s.angularVelocity) || Float.isInfinite(s.angularVelocity)) s.angularVelocity = targetSpeed;

        s.rotateZ += (float) (s.angularVelocity * deltaTime);

        // Wrapping to one turn keeps the angle small, so float precision does not decay over long
        // spins.
        if(Float.isNaN(s.rotateZ) || Float.isInfinite(s.rotateZ)) s.rotateZ = 0.0f;
        else s.rotateZ = s.rotateZ % (float) (2f * Math.PI);

        bone.updateRotation(0.0f, 0.0f, s.rotateZ);
    }

    private static float expLerp(float current, float target, float secondsToTarget, double dt) {
        if (secondsToTarget <= 0.0f) return target;
        final float epsilon = 0.05f;
        // Chosen so 5% of the gap remains after secondsToTarget. Per step the factor is
        // 1−0.05^(dt/T), so T=1 s and dt=0.05 s give about 0.139.
        float lerpPerSecond = 1.0f - (float) Math.exp(Math.log(epsilon) / secondsToTarget);
        float lerp = 1.0f - (float) Math.pow(1.0f - lerpPerSecond, dt);
        return Mth.m_14179_(lerp, current, target);
    }
}
