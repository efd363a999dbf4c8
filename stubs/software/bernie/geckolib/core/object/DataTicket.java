// Stand-in of GeckoLib for running the mod here, not the real one.
package software.bernie.geckolib.core.object;

import java.util.Map;

/** A typed key for extra data carried by an AnimationState. */
public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> objectType;

    public DataTicket(String id, Class<? extends D> objectType) {
        this.id = id;
        this.objectType = objectType;
    }

    @SuppressWarnings("unchecked")
    public D getData(Map<? extends DataTicket<?>, ?> dataMap) {
        // Tickets match by identity in this stub; GeckoLib compares id and type.
        return (D) dataMap.get(this);
    }

    @Override
    public String toString() {
        return "DataTicket[" + id + "]";
    }
}
