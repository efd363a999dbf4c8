/*
 * Builds the mod's sounds.json during data generation: registerSounds maps each registered sound
 * event to audio files in the lategamegolems namespace. Some events point at one streamed file
 * named by the event's own m_11660_() value. Two events list numbered variants built in loops, and
 * the rest use the private add overload with one non-streamed file.
 */
package quaroren.lategamegolems.datagen.client;

import quaroren.lategamegolems.setup.registers.SoundRegister;

import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.common.data.SoundDefinition;
import net.minecraftforge.common.data.SoundDefinitionsProvider;
import net.minecraftforge.registries.RegistryObject;

public class GenSounds extends SoundDefinitionsProvider {
    public GenSounds(PackOutput output, String modid, ExistingFileHelper helper) {
        super(output, modid, helper);
    }
    public void registerSounds(){

        // stream() marks the file to be streamed rather than loaded fully; its location is the
        // event's own m_11660_() value.
        add(SoundRegister.LASER_FIRE, definition().with(sound(SoundRegister.LASER_FIRE.get().m_11660_()).stream()));
        add(SoundRegister.HEAVY_PLASMA, definition().with(sound(SoundRegister.HEAVY_PLASMA.get().m_11660_()).stream()));
        add(SoundRegister.HEAVY_PLASMA_ECHO, definition().with(sound(SoundRegister.HEAVY_PLASMA_ECHO.get().m_11660_()).stream()));
        add(SoundRegister.LASER_FIRE_ECHO, definition().with(sound(SoundRegister.LASER_FIRE_ECHO.get().m_11660_()).stream()));
        add(SoundRegister.FLAMER, definition().with(sound(SoundRegister.FLAMER.get().m_11660_()).stream()));
        add(SoundRegister.HIT_GROUND, definition().with(sound(SoundRegister.HIT_GROUND.get().m_11660_()).stream()));
        add(SoundRegister.LGG_MINIGUN_SPIN, definition().with(sound(SoundRegister.LGG_MINIGUN_SPIN.get().m_11660_()).stream()));
        add(SoundRegister.MINIGUN, definition().with(sound(SoundRegister.MINIGUN.get().m_11660_()).stream()));
        SoundDefinition BULLET_FLY_BY = definition();
        // All 16 files go into one definition as variants of the same event; %02d zero-pads the
        // number, so the names run from bullet_flyby-01 to bullet_flyby-16.
        for (int i = 1; i <= 16; i++) {
            String fileName = String.format("bullet_flyby-%02d", i);
            BULLET_FLY_BY.with(sound(ResourceLocation.fromNamespaceAndPath("lategamegolems", fileName)).stream());
        }
        add(SoundRegister.BULLET_FLY_BY, BULLET_FLY_BY);
        SoundDefinition PROPOGANDA = definition();
        for (int i = 1; i <= 11; i++) {
            // No padding here, so the names run from propoganda_1 to propoganda_11.
            String fileName = "propoganda_" + i;
            PROPOGANDA.with(sound(ResourceLocation.fromNamespaceAndPath("lategamegolems", fileName)).stream());
        }
        add(SoundRegister.PROPOGANDA, PROPOGANDA);
        add(SoundRegister.DISPENSER);
        add(SoundRegister.DETECTOR);
        add(SoundRegister.BOLTER);
        add(SoundRegister.ROCKET);
        add(SoundRegister.ROCKET_LAUNCHER_FIRE);
        add(SoundRegister.AUTOCANNON);
        add(SoundRegister.BLASTER);

    }
    /**
     * Uses one non-streamed file named by the registry id's m_135815_() string, so the audio file
     * must have that exact name.
     */
    private void add(RegistryObject<SoundEvent> soundEventRegistryObject) {
        add(soundEventRegistryObject, definition().with(sound(ResourceLocation.fromNamespaceAndPath("lategamegolems", soundEventRegistryObject.getId().m_135815_()))));
    }
}
