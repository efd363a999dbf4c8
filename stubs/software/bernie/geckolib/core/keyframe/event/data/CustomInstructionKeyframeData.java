// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.keyframe.event.data;

/** An instruction keyframe ("timeline" of an animation file), e.g. "display;". */
public class CustomInstructionKeyframeData extends KeyFrameData {
    private final String instructions;

    public CustomInstructionKeyframeData(double startTick, String instructions) {
        super(startTick);
        this.instructions = instructions;
    }

    public String getInstructions() {
        return instructions;
    }
}
