// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/** A fixed number. */
public final class ConstantValue implements NumberProvider {
    private final float value;

    private ConstantValue(float value) { this.value = value; }

    public static ConstantValue m_165692_(float value) { return new ConstantValue(value); } // exactly

    @Override
    public JsonElement toJson() { return new JsonPrimitive(value); }
}
