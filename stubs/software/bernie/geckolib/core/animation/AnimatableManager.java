// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** The controllers (by name) of one animatable instance and its animation clock. */
public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();
    private boolean isFirstTick = true;
    private double firstTickTime = -1;

    /** Builds the manager with the controllers the animatable registers. */
    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar(new ArrayList<>());
        animatable.registerControllers(registrar);
        for (AnimationController<? extends GeoAnimatable> controller : registrar.controllers()) {
            animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() {
        return animationControllers;
    }

    /** Triggers the animation on the named controller, or on the first controller that has it when the name is null. */
    public void tryTriggerAnimation(@Nullable String controllerName, String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if ((controllerName == null || controller.getName().equals(controllerName)) && controller.tryTriggerAnimation(animName)) {
                return;
            }
        }
    }

    /** Stops the triggered animation (only if it is animName, when given) on the named controller (all when null). */
    public void stopTriggeredAnimation(@Nullable String controllerName, @Nullable String animName) {
        for (AnimationController<T> controller : animationControllers.values()) {
            if (controllerName == null || controller.getName().equals(controllerName)) {
                if (animName == null || controller.isTriggeredAnimation(animName)) {
                    controller.stopTriggeredAnimation();
                }
            }
        }
    }

    public double getFirstTickTime() {
        return firstTickTime;
    }

    public void startedAt(double time) {
        this.firstTickTime = time;
    }

    public boolean isFirstTick() {
        return isFirstTick;
    }

    public void finishFirstTick() {
        this.isFirstTick = false;
    }

    /** What registerControllers fills: the animatable's controllers. */
    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            this.controllers.addAll(Arrays.asList(controllers));
            return this;
        }
    }
}
