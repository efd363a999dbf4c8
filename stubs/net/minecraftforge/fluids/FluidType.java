// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.fluids;

/** What kind of fluid a fluid is (water, lava...); callers tell the kinds apart by identity. */
public class FluidType {
    private final String descriptionId;

    public FluidType(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
