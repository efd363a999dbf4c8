// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe.event;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.keyframe.event.data.SoundKeyframeData;

public class SoundKeyframeEvent<T extends GeoAnimatable> extends KeyFrameEvent<T, SoundKeyframeData> {
    public SoundKeyframeEvent(T animatable, double animationTick, AnimationController<T> controller, SoundKeyframeData keyFrameData) {
        super(animatable, animationTick, controller, keyFrameData);
    }
}
