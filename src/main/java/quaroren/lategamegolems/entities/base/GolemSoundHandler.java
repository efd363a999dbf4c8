/*
 * Client-only store of per-entity sound slots: get looks up an entity by its numeric id in a
 * static map and lazily creates an empty seven-slot array, so repeated calls for one entity share
 * one array.
 */
package quaroren.lategamegolems.entities.base;

import java.util.HashMap;
import java.util.Map;

import quaroren.lategamegolems.entities.mob.EntitySound;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GolemSoundHandler {
    public EntitySound[] weaponSounds = new EntitySound[7];
    private static final Map<Integer, EntitySound[]> SOUND_MAP = new HashMap<>();

    public static EntitySound[] get(Entity entity) {
        return SOUND_MAP.computeIfAbsent(entity.m_19879_(), id -> new EntitySound[7]);
    }
}
