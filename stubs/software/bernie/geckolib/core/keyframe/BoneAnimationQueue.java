// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** A controller's per-bone slot: the bone and the values its animation set for it this frame (null: none). */
public class BoneAnimationQueue {
    private final CoreGeoBone bone;
    public float[] rotation;
    public float[] position;
    public float[] scale;

    public BoneAnimationQueue(CoreGeoBone bone) {
        this.bone = bone;
    }

    public CoreGeoBone bone() {
        return bone;
    }

    /** Forgets this frame's values. */
    public void clear() {
        rotation = position = scale = null;
    }
}
