// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.network;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;

/** Where GeckoLib's server-to-client animation packets land: the entity's twin in the client level. */
public final class GeckoLibNetwork {
    private GeckoLibNetwork() {
    }

    /** The client-side twin (same id) of a server-side entity, or null on the client or without a client level. */
    public static GeoEntity clientTwin(Entity serverEntity) {
        if (serverEntity.m_9236_().f_46443_) {
            return null;
        }
        Level clientLevel = Minecraft.m_91087_().f_91073_;
        Entity twin = clientLevel == null ? null : clientLevel.m_6815_(serverEntity.m_19879_());
        return twin != serverEntity && twin instanceof GeoEntity geoEntity ? geoEntity : null;
    }
}
