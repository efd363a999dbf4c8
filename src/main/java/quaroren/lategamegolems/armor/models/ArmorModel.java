/*
 * Maps a golem armor part's asset subpath to its model and texture files under the armor folder.
 */
package quaroren.lategamegolems.armor.models;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedGeoModel;

/**
 * Golem armor part: geo/armor/<path>.geo.json and textures/armor/<path>.png.
 */
public class ArmorModel extends DefaultedGeoModel<AbstractLGGEntity> {
    public ArmorModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    protected String subtype() {
        // Unlike AccessoryModel, no further subfolder is used here.
        return "armor";
    }
}
