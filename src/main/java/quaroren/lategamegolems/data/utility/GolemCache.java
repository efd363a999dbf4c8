/*
 * Static, process-wide map of active golems keyed by UUID, each paired with the dimension and
 * chunk coordinates read when add was called. The location is not refreshed as the golem moves;
 * calling add again for the same UUID replaces the entry. getAll exposes a read-only live view of
 * the values.
 */
package quaroren.lategamegolems.data.utility;

import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

public class GolemCache
{
    private static final Map<UUID, Pair<EntityLocation, AbstractLGGEntity>> activeGolems = new HashMap<>();

    public static void clear()
    {
        activeGolems.clear();
    }

    public static void add(AbstractLGGEntity entity)
    {
        activeGolems.put(entity.m_20148_(), new Pair<>(new EntityLocation(entity.m_9236_().m_46472_(), entity.m_146902_().f_45578_, entity.m_146902_().f_45579_), entity));
    }

    public static void remove(AbstractLGGEntity entity)
    {
        // Removing a golem that was never added leaves the map unchanged.
        activeGolems.remove(entity.m_20148_());
    }

    public static Pair<EntityLocation, AbstractLGGEntity> get(UUID uuid)
    {
        return activeGolems.get(uuid);
    }

    public static Collection<Pair<EntityLocation, AbstractLGGEntity>> getAll()
    {
        return Collections.unmodifiableCollection(activeGolems.values());
    }
}
