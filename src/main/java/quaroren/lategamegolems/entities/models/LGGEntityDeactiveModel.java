/*
 * Supplies the GeckoLib model for the lgg_entity_deactive assets, with the head-turning flag off.
 */
package quaroren.lategamegolems.entities.models;

import quaroren.lategamegolems.entities.LGGEntityDeactive;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class LGGEntityDeactiveModel extends DefaultedEntityGeoModel<LGGEntityDeactive> {

	public LGGEntityDeactiveModel() {
		super(ResourceLocation.fromNamespaceAndPath("lategamegolems", "lgg_entity_deactive"),
				false);
	}
}
