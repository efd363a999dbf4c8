// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    private static Dist dist = Dist.CLIENT;

    /** The physical side: CLIENT here, as the integrated game holds both sides. */
    public static Dist getDist() {
        return dist;
    }

    /** Loader-side: run as a dedicated server instead. */
    public static void setDist(Dist value) {
        dist = value;
    }
}
