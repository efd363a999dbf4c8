// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLLoader {
    /** The physical side: CLIENT here, as the integrated game holds both sides. */
    public static Dist getDist() {
        return Dist.CLIENT;
    }
}
