/*
 * Builds an ordered list of animation names through chained add calls, each appending one fixed
 * name and returning the same composer. The list can be copied out with build or sampled with
 * getRandom. Adding a name twice keeps both copies, which doubles its chance of being picked.
 */
package quaroren.lategamegolems.data.utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AnimationComposer
{
    private final List<String> animations = new ArrayList<>();
    /**
     * Shared by every composer, so all instances draw from one random sequence.
     */
    private static final Random RANDOM = new Random();

    public AnimationComposer addSwordSwing()
    {
        animations.add("sword_swing");
        return this;
    }

    public AnimationComposer addSwordSwing2()
    {
        animations.add("sword_swing2");
        return this;
    }

    public AnimationComposer addSwordThrust()
    {
        animations.add("sword_thrust");
        return this;
    }

    public AnimationComposer addSpearThrust()
    {
        animations.add("spear_thrust");
        return this;
    }

    public AnimationComposer addSpearThrust2()
    {
        animations.add("spear_thrust2");
        return this;
    }

    public AnimationComposer addSpearThrust3()
    {
        animations.add("spear_thrust3");
        return this;
    }

    public AnimationComposer addMaceSwing()
    {
        animations.add("mace_swing");
        return this;
    }

    public AnimationComposer addMaceSwing2()
    {
        animations.add("mace_swing2");
        return this;
    }

    public List<String> build()
    {
        // Returns a copy, so later add calls do not alter a list already handed out.
        return new ArrayList<>(animations);
    }

    public String getRandom()
    {
        // An empty composer yields an empty string instead of calling nextInt(0), which would
        // throw.
        if(animations.isEmpty())
            return "";
        return animations.get(RANDOM.nextInt(animations.size()));
    }
}
