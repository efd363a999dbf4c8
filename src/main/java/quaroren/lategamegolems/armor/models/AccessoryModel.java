/*
 * Maps a golem accessory's asset subpath to its model and texture files, with the folder chosen by
 * the subtype.
 */
package quaroren.lategamegolems.armor.models;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedGeoModel;

/**
 * Golem accessory: geo/armor/accessory/<path>.geo.json and textures/armor/accessory/<path>.png.
 */
public class AccessoryModel extends DefaultedGeoModel<AbstractLGGEntity> {
    public AccessoryModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // This prefix puts accessories in a subfolder beneath the armor assets.
        return "armor/accessory";
    }
}
