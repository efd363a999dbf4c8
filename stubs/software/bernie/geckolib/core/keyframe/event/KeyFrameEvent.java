// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.data.KeyFrameData;

/** Given to a keyframe handler when a controller's animation reaches an event keyframe. */
public abstract class KeyFrameEvent<T extends GeoAnimatable, E extends KeyFrameData> {
    private final AnimationController<T> controller;
    private final E eventKeyFrame;

    protected KeyFrameEvent(AnimationController<T> controller, E eventKeyFrame) {
        this.controller = controller;
        this.eventKeyFrame = eventKeyFrame;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    public E getKeyframeData() {
        return eventKeyFrame;
    }
}
