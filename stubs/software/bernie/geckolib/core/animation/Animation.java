// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.animation;

import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.keyframe.event.data.CustomInstructionKeyframeData;

/**
 * One baked animation of an .animation.json: its length in ticks, how it loops, its bone keyframes and its
 * instruction keyframes.
 */
public final class Animation {
    private final String name;
    private final double length;
    private final LoopType loopType;
    private final Map<String, BoneAnimation> boneAnimations;
    private final List<CustomInstructionKeyframeData> customInstructionKeyframes;

    public Animation(String name, double length, LoopType loopType, Map<String, BoneAnimation> boneAnimations,
                     List<CustomInstructionKeyframeData> customInstructionKeyframes) {
        this.name = name;
        this.length = length;
        this.loopType = loopType;
        this.boneAnimations = boneAnimations;
        this.customInstructionKeyframes = customInstructionKeyframes;
    }

    public String name() {
        return name;
    }

    /** Length in ticks. */
    public double length() {
        return length;
    }

    public LoopType loopType() {
        return loopType;
    }

    public Map<String, BoneAnimation> boneAnimations() {
        return boneAnimations;
    }

    public List<CustomInstructionKeyframeData> customInstructionKeyframes() {
        return customInstructionKeyframes;
    }

    @Override
    public String toString() {
        return "Animation[" + name + ", " + length + " ticks, " + loopType + "]";
    }

    /** Keyframes of one bone; a null channel is not animated. Rotations are in radians, GeckoLib's axes. */
    public record BoneAnimation(String boneName, Keyframes rotation, Keyframes position, Keyframes scale) {
    }

    /** Linear keyframes: times in ticks (ascending) and xyz values. */
    public record Keyframes(double[] ticks, float[][] values) {
        /**
         * Always linear here, unlike GeckoLib, which applies each keyframe's easing type and can
         * evaluate Molang values.
         */
        public float[] valueAt(double tick) {
            int n = ticks.length;
            if (tick <= ticks[0]) {
                return values[0];
            }
            for (int i = 1; i < n; i++) {
                if (tick < ticks[i]) {
                    double t = (tick - ticks[i - 1]) / (ticks[i] - ticks[i - 1]);
                    float[] a = values[i - 1], b = values[i];
                    return new float[]{(float) (a[0] + (b[0] - a[0]) * t), (float) (a[1] + (b[1] - a[1]) * t), (float) (a[2] + (b[2] - a[2]) * t)};
                }
            }
            return values[n - 1];
        }

        public double lastTick() {
            return ticks[ticks.length - 1];
        }
    }

    /** How a stage loops; DEFAULT takes the animation's own setting from its file. */
    public enum LoopType {
        /**
         * A fixed enum in this stub, unlike GeckoLib, where LoopType is an interface that can
         * register more loop types.
         */
        DEFAULT, PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME;

        /** The animation file's "loop" value: true, false or "hold_on_last_frame". */
        public static LoopType fromJson(Object loop) {
            if (loop instanceof Boolean b) {
                return b ? LOOP : PLAY_ONCE;
            }
            if (loop instanceof String s) {
                return s.equalsIgnoreCase("hold_on_last_frame") ? HOLD_ON_LAST_FRAME : s.equalsIgnoreCase("true") || s.equalsIgnoreCase("loop") ? LOOP : PLAY_ONCE;
            }
            return PLAY_ONCE;
        }
    }
}
