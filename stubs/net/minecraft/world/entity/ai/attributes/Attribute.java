// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.ai.attributes;

/** An attribute kind: description id, default value, whether it is synced to the client. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public boolean isClientSyncable() {
        return syncable;
    }

    public Attribute setSyncable(boolean syncable) {
        this.syncable = syncable;
        return this;
    }

    /** Clamps a computed value into the attribute's range (none for a plain attribute). */
    public double sanitizeValue(double value) {
        return value;
    }

    public String m_22087_() { // getDescriptionId
        return descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
