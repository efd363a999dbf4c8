/*
 * Stores golem records as world save data, in two maps: for each dimension, entity UUID to record,
 * and a long chunk key to the UUIDs in that chunk. getLGGDataManager hands out the instance kept
 * by a server level's data storage, either rebuilt with load or new from create. Each mutator that
 * changes stored data calls setDirty, which is what makes the storage later call save. The two
 * maps are changed by separate calls, so keeping a UUID's chunk entry in step with its record is
 * up to the caller.
 */
package quaroren.lategamegolems.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;

public class LGGSaveDataManager extends SavedData {
    private static final String DATA_KEY = "lgg_data";

    // Our LGG data stored per dimension, each a HashMap with UUID as key and LGGEntityData as value
    private final HashMap<ResourceKey<Level>, HashMap<UUID, LGGEntityData>> lggData = new HashMap<>();

    // Stores corresponding golem's UUIDs based on long chunk position (converted from ChunkPos)
    private final HashMap<Long, List<UUID>> chunkPosData = new HashMap<>();

    /**
     * Because this is static, one map is shared by every instance and every level; save does not
     * write it and load does not fill it.
     */
    public static HashMap<UUID, Long> activeEntityPos = new HashMap<>();

    @Override
    public CompoundTag save(CompoundTag rootTag, HolderLookup.Provider registries) {
        // Writes one compound per dimension, with the dimension id under LevelKey and its entities
        // under Entities, each as a UUID plus the record's own tag under Data. An empty map gives
        // an empty list.
        ListTag lggDataList = new ListTag();
        for (Map.Entry<ResourceKey<Level>, HashMap<UUID, LGGEntityData>> levelEntry : lggData.entrySet()) {
            ResourceKey<Level> levelKey = levelEntry.getKey();
            HashMap<UUID, LGGEntityData> levelMap = levelEntry.getValue();

            CompoundTag levelTag = new CompoundTag();
            levelTag.putString("LevelKey", levelKey.location().toString()); // Store the level key as a string

            ListTag entitiesList = new ListTag();
            for (Map.Entry<UUID, LGGEntityData> entityEntry : levelMap.entrySet()) {
                UUID uuid = entityEntry.getKey();
                LGGEntityData data = entityEntry.getValue();

                CompoundTag entityTag = new CompoundTag();
                entityTag.putUUID("UUID", uuid);
                entityTag.put("Data", data.toNBT());

                entitiesList.add(entityTag);
            }

            levelTag.put("Entities", entitiesList);
            lggDataList.add(levelTag);
        }
        rootTag.put("LGGData", lggDataList);

        // The chunk map is written with no dimension attached: one compound per chunk key, with
        // each UUID wrapped in its own compound.
        ListTag chunkPosList = new ListTag();
        for (Map.Entry<Long, List<UUID>> chunkEntry : chunkPosData.entrySet()) {
            long chunkPos = chunkEntry.getKey();
            List<UUID> uuidList = chunkEntry.getValue();

            CompoundTag chunkTag = new CompoundTag();
            chunkTag.putLong("ChunkPos", chunkPos);

            ListTag uuidListTag = new ListTag();
            for (UUID uuid : uuidList) {
                CompoundTag uuidTag = new CompoundTag();
                uuidTag.putUUID("UUID", uuid);
                uuidListTag.add(uuidTag);
            }
            chunkTag.put("UUIDs", uuidListTag);

            chunkPosList.add(chunkTag);
        }
        rootTag.put("ChunkPosData", chunkPosList);

        return rootTag;
    }

    public static LGGSaveDataManager load(CompoundTag rootTag, HolderLookup.Provider lookupProvider) {
        LGGSaveDataManager lggSaveDataManager = new LGGSaveDataManager();

        // Type 10 is the NBT compound tag, so the list is read as compounds only; a missing
        // LGGData key gives an empty list and the manager starts empty.
        ListTag lggDataList = rootTag.getList("LGGData", 10);
        for (Tag levelEntry : lggDataList) {
            CompoundTag levelTag = (CompoundTag) levelEntry;
            String levelKeyString = levelTag.getString("LevelKey");
            ResourceKey<Level> levelKey = ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(levelKeyString));

            HashMap<UUID, LGGEntityData> levelMap = new HashMap<>();
            ListTag entitiesList = levelTag.getList("Entities", 10);

            for (Tag entityEntry : entitiesList) {
                CompoundTag entityTag = (CompoundTag) entityEntry;
                UUID uuid = entityTag.getUUID("UUID");
                LGGEntityData data = LGGEntityData.fromNBT(entityTag.getCompound("Data"));
                // If a UUID appears twice in one dimension's list, put keeps the later record.
                levelMap.put(uuid, data);
            }

            lggSaveDataManager.lggData.put(levelKey, levelMap);
        }

        ListTag chunkPosList = rootTag.getList("ChunkPosData", 10);
        for (Tag chunkEntry : chunkPosList) {
            CompoundTag chunkTag = (CompoundTag) chunkEntry;
            long chunkPos = chunkTag.getLong("ChunkPos");

            List<UUID> uuidList = new ArrayList<>();
            ListTag uuidListTag = chunkTag.getList("UUIDs", 10);
            for (Tag uuidEntry : uuidListTag) {
                CompoundTag uuidTag = (CompoundTag) uuidEntry;
                uuidList.add(uuidTag.getUUID("UUID"));
            }

            // A chunk key that appears twice replaces the earlier UUID list instead of merging
            // with it.
            lggSaveDataManager.chunkPosData.put(chunkPos, uuidList);
        }

        return lggSaveDataManager;
    }

    /**
     * Changes the stored record in place. If the dimension or UUID has no record, nothing happens,
     * no entry is created and nothing is marked dirty.
     */
    public void updateSectionPos(UUID entityUUID, ResourceKey<Level> dimension, SectionPos newSectionPos) {
        HashMap<UUID, LGGEntityData> entityDataMap = lggData.get(dimension);
        if (entityDataMap != null) {
            LGGEntityData entityData = entityDataMap.get(entityUUID);
            if (entityData != null) {
                // Update the SectionPos in the LGGEntityData object
                entityData.setSectionPos(newSectionPos);
                this.setDirty();
            }
        }
    }

    /**
     * Unlike addLGGData, this never creates a dimension map: for a dimension with no records the
     * call does nothing and nothing is marked dirty.
     */
    public void modifyLGGData(ResourceKey<Level> dimension, UUID entityUUID, LGGEntityData newEntityData) {
        // Check if the dimension exists in the map
        HashMap<UUID, LGGEntityData> entityDataMap = lggData.get(dimension);
        if (entityDataMap != null) {
            // Update the LGGEntityData associated with the given UUID
            entityDataMap.put(entityUUID, newEntityData);
            this.setDirty();
        }
    }

    // Method to add or update entries in the lggData HashMap
    public void addLGGData(ResourceKey<Level> dimension, UUID entityUUID, LGGEntityData entityData) {
        // Creates the dimension's map on first use; an existing record for the same UUID is
        // replaced.
        HashMap<UUID, LGGEntityData> entityDataMap = lggData.computeIfAbsent(dimension, k -> new HashMap<>());
        entityDataMap.put(entityUUID, entityData);
        this.setDirty();
    }

    // Method to remove entries from the lggData HashMap
    public void removeLGGData(ResourceKey<Level> dimension, UUID uuid) {
        if (lggData.containsKey(dimension)) {
            HashMap<UUID, LGGEntityData> entityDataMap = lggData.get(dimension);
            entityDataMap.remove(uuid);
            // Dropping an emptied dimension map means getLGGDataForDimension then returns null and
            // save writes no empty level entry. Dirty is set even when the UUID was not present.
            if (entityDataMap.isEmpty()) {
                lggData.remove(dimension);
            }
            this.setDirty();
        }
    }

    // Method to add entries to the chunkPosData HashMap
    public void addChunkPosData(long chunkPos, UUID entityUUID) {
        // The list accepts duplicates: adding the same UUID twice to chunk 5 stores it twice, and
        // one removeChunkPosData call removes only the first copy, so chunk 5 still lists it.
        List<UUID> uuidList = chunkPosData.computeIfAbsent(chunkPos, k -> new ArrayList<>());
        uuidList.add(entityUUID);
        this.setDirty();
    }

    // Method to get all UUIDs associated with a specific chunk position
    public List<UUID> getUUIDsByChunkPos(long chunkPos) {
        // Returns the stored list itself, or null for a chunk with no UUIDs; changing the returned
        // list alters saved data without marking it dirty.
        return chunkPosData.get(chunkPos);
    }

    // Method to remove an entry from the chunkPosData HashMap
    public void removeChunkPosData(long chunkPos, UUID entityUUID) {
        List<UUID> uuidList = chunkPosData.get(chunkPos);
        if (uuidList != null) {
            uuidList.remove(entityUUID);
            if (uuidList.isEmpty()) {
                chunkPosData.remove(chunkPos);
            }
            this.setDirty();
        }
    }

    public HashMap<UUID, LGGEntityData> getLGGDataForDimension(ResourceKey<Level> dimension) {
        return lggData.get(dimension);
    }

    public static LGGSaveDataManager getLGGDataManager(ServerLevel serverLevel) {
        // The storage returns its cached instance if it has one; otherwise it loads from data
        // saved under DATA_KEY through load, or makes an empty one through create when nothing was
        // saved.
        return serverLevel.getDataStorage().computeIfAbsent(new Factory<>(LGGSaveDataManager::create, LGGSaveDataManager::load), DATA_KEY);
    }

    public static LGGSaveDataManager create() {
        return new LGGSaveDataManager();
    }
}
