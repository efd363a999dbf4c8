package quaroren.lategamegolems.items.renderers;

import quaroren.lategamegolems.entities.projectile.misc.LGGThrowTeleport;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * Draws the thrown teleport pearl as the item it carries, like any thrown item.
 */
public class TeleportPearlRenderer extends ThrownItemRenderer<LGGThrowTeleport> {

    /**
     * The one-argument parent constructor keeps the default scale and lighting.
     */
    public TeleportPearlRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
