// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

/** A baked .geo.json: its top-level bones, each with its children. */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
    /** Finds a bone by name anywhere in the tree. */
    public Optional<GeoBone> getBone(String name) {
        for (GeoBone bone : topLevelBones) {
            GeoBone found = search(bone, name);
            if (found != null) {
                return Optional.of(found);
            }
        }
        return Optional.empty();
    }

    private static GeoBone search(GeoBone bone, String name) {
        if (bone.getName().equals(name)) {
            return bone;
        }
        for (GeoBone child : bone.getChildBones()) {
            GeoBone found = search(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
