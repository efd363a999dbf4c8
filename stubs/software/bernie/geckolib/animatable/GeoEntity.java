// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.network.GeckoLibNetwork;

/** An animated Entity: its instance cache holds one manager, keyed by the entity's id. */
public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) {
        return ((Entity) entity).f_19797_;
    }

    /**
     * Starts the named triggerable animation (on every controller that has it when controllerName is null),
     * here and, when called on the server, on the entity's client twin (what GeckoLib's packet does).
     */
    default void triggerAnim(@Nullable String controllerName, String animName) {
        Entity self = (Entity) this;
        // This also triggers the server's own manager, while GeckoLib triggers only client-side
        // and only sends a packet from the server.
        getAnimatableInstanceCache().getManagerForId(self.m_19879_()).tryTriggerAnimation(controllerName, animName);
        GeoEntity twin = GeckoLibNetwork.clientTwin(self);
        if (twin != null) {
            twin.getAnimatableInstanceCache().getManagerForId(self.m_19879_()).tryTriggerAnimation(controllerName, animName);
        }
    }

    /** Stops the triggered animation (any one when animName is null) of the named controller (all when null). */
    default void stopTriggeredAnimation(@Nullable String controllerName, @Nullable String animName) {
        Entity self = (Entity) this;
        getAnimatableInstanceCache().getManagerForId(self.m_19879_()).stopTriggeredAnimation(controllerName, animName);
        GeoEntity twin = GeckoLibNetwork.clientTwin(self);
        if (twin != null) {
            twin.getAnimatableInstanceCache().getManagerForId(self.m_19879_()).stopTriggeredAnimation(controllerName, animName);
        }
    }
}
