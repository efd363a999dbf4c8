/*
 * Holds one entity's saved record (a timestamp, the entity's NBT compound and a section position)
 * and turns it into a single CompoundTag and back, so the save-data manager can store it. toNBT
 * and fromNBT must use the same three key names for a record to survive a save and reload.
 */
package quaroren.lategamegolems.data;

import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;

public class LGGEntityData {
    private long timestamp;
    private CompoundTag entityNBT;
    private SectionPos sectionPos;

    public LGGEntityData(long timestampIn, CompoundTag entityNBTIn, SectionPos sectionPosIn) {
        timestamp = timestampIn;
        entityNBT = entityNBTIn;
        sectionPos = sectionPosIn;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CompoundTag getEntityNBT() {
        return entityNBT;
    }

    public SectionPos getSectionPos() {
        return sectionPos;
    }

    // Serialization method to convert custom class to CompoundTag
    public CompoundTag toNBT() {
        CompoundTag tag = new CompoundTag();
        // These key names must match the ones fromNBT reads; renaming a key on only one side
        // breaks reading back data written by the other.
        tag.m_128356_("Timestamp", timestamp);
        tag.m_128365_("EntityNBT", entityNBT);
        tag.m_128356_("SectionPos", sectionPos.m_123252_());
        return tag;
    }

    // Deserialization method to create custom class instance from CompoundTag
    public static LGGEntityData fromNBT(CompoundTag tag) {
        long timestamp = tag.m_128454_("Timestamp");
        CompoundTag entityNBT = tag.m_128469_("EntityNBT");
        SectionPos sectionPos = SectionPos.m_123184_(tag.m_128454_("SectionPos"));
        return new LGGEntityData(timestamp, entityNBT, sectionPos);
    }

    // Equality and hashing use only the timestamp and section position, not the entity NBT
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LGGEntityData that = (LGGEntityData) obj;
        return timestamp == that.timestamp &&
                sectionPos.equals(that.sectionPos);
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(timestamp);
        // Combines the two fields used by equals with the usual multiply-by-31 step, so records
        // that are equal always share a hash code.
        result = 31 * result + sectionPos.hashCode();
        return result;
    }

    /**
     * The section position feeds both equals and hashCode, so changing it on a record held in a
     * hash-based set, or used as a map key, leaves it filed under its old hash.
     */
    public void setSectionPos(SectionPos newSectionPos) {
        sectionPos = newSectionPos;
    }
}
