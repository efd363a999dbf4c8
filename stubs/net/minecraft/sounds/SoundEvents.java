// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** The vanilla sounds the mod names, registered under minecraft: ids. */
public class SoundEvents {
    public static final SoundEvent f_11664_ = register("block.anvil.break"); // ANVIL_BREAK
    public static final SoundEvent f_11671_ = register("block.anvil.use"); // ANVIL_USE
    public static final SoundEvent f_11677_ = register("item.armor.equip_iron"); // ARMOR_EQUIP_IRON
    public static final SoundEvent f_11757_ = register("item.chorus_fruit.teleport"); // CHORUS_FRUIT_TELEPORT
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport"); // ENDERMAN_TELEPORT
    public static final SoundEvent f_11913_ = register("entity.generic.explode"); // GENERIC_EXPLODE
    public static final SoundEvent f_11998_ = register("entity.husk.converted_to_zombie"); // HUSK_CONVERTED_TO_ZOMBIE
    public static final SoundEvent f_12008_ = register("entity.iron_golem.hurt"); // IRON_GOLEM_HURT
    public static final SoundEvent f_12009_ = register("entity.iron_golem.repair"); // IRON_GOLEM_REPAIR
    public static final SoundEvent f_12010_ = register("entity.iron_golem.step"); // IRON_GOLEM_STEP
    public static final SoundEvent f_12057_ = register("entity.iron_golem.attack"); // IRON_GOLEM_ATTACK
    public static final SoundEvent f_12059_ = register("entity.iron_golem.death"); // IRON_GOLEM_DEATH
    public static final Holder.Reference<SoundEvent> f_12169_ = holder("block.note_block.basedrum"); // NOTE_BLOCK_BASEDRUM
    public static final SoundEvent f_12471_ = register("block.smithing_table.use"); // SMITHING_TABLE_USE
    public static final Holder.Reference<SoundEvent> f_12490_ = holder("ui.button.click"); // UI_BUTTON_CLICK
    public static final SoundEvent f_12492_ = register("ui.loom.select_pattern"); // UI_LOOM_SELECT_PATTERN
    public static final SoundEvent f_12513_ = register("item.totem.use"); // TOTEM_USE
    public static final SoundEvent f_144059_ = register("item.axe.scrape"); // AXE_SCRAPE

    private static SoundEvent register(String path) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        return BuiltInRegistries.SOUND_EVENT.register(id, SoundEvent.m_262824_(id));
    }

    private static Holder.Reference<SoundEvent> holder(String path) {
        SoundEvent e = register(path);
        return BuiltInRegistries.SOUND_EVENT.holder(ResourceKey.m_135785_(BuiltInRegistries.SOUND_EVENT.key(), e.m_11660_()));
    }
}
