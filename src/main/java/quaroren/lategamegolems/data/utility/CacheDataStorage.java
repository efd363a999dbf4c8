/*
 * Holds a list of per-golem tags as saved world data. addGolem records a golem's UUID, dimension
 * name and chunk X/Z, and the overriding write method copies every stored tag into a "Golems" list
 * on the given tag. load rebuilds a storage from such a list. getSavedGolems returns the live
 * list, so callers edit the stored data directly.
 */
package quaroren.lategamegolems.data.utility;

import java.util.ArrayList;
import java.util.List;

import quaroren.lategamegolems.entities.base.AbstractLGGEntity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;

public class CacheDataStorage extends SavedData
{
    private final List<CompoundTag> savedGolems = new ArrayList<>();

    public static CacheDataStorage create()
    {
        return new CacheDataStorage();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag)
    {
        ListTag listTag = new ListTag();

        for(CompoundTag golemTag : savedGolems)
            listTag.add(golemTag);

        tag.m_128365_("Golems", listTag);
        return tag;
    }

    public void addGolem(AbstractLGGEntity golem)
    {
        CompoundTag tag = new CompoundTag();
        tag.m_128362_("UUID", golem.m_20148_());
        tag.m_128359_("Dimension", golem.m_9236_().m_46472_().m_135782_().toString());

        tag.m_128405_("ChunkX", golem.m_146902_().f_45578_);
        tag.m_128405_("ChunkZ", golem.m_146902_().f_45579_);

        savedGolems.add(tag);
        // Called after every add, right after the new tag is stored.
        m_77762_();
    }

    public List<CompoundTag> getSavedGolems()
    {
        return savedGolems;
    }

    public static CacheDataStorage load(CompoundTag tag)
    {
        CacheDataStorage data = create();
        ListTag list = tag.m_128437_("Golems", 10);
        // Each entry is cast to CompoundTag, matching what addGolem writes; duplicate golems are
        // kept as they are.
        for(Tag entry : list)
            data.savedGolems.add((CompoundTag)entry);
        return data;
    }
}
