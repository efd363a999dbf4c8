// Stand-in of Minecraft for running the mod here, not the real one.
package com.mojang.blaze3d.platform;

import com.mojang.blaze3d.systems.RenderSystem;

/** Light-direction presets; they only record which preset is active. */
public class Lighting {
    /**
     * The game sets shader light directions here, but this stub only records the preset's name.
     */
    public static void m_166384_() { RenderSystem.lighting = "entity_in_inventory"; } // setupForEntityInInventory

    public static void m_84931_() { RenderSystem.lighting = "3d_items"; } // setupFor3DItems
}
