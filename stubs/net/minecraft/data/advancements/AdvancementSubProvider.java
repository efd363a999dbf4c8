// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.data.advancements;

import java.util.function.Consumer;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.HolderLookup;

/** Makes a group of advancements and hands each to the saver. */
public interface AdvancementSubProvider {
    void m_245571_(HolderLookup.Provider registries, Consumer<Advancement> saver); // generate
}
