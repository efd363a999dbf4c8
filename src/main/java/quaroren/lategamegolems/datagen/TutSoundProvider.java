/*
 * Builds the sounds.json for the mod's sound events during data generation. registerSounds pairs
 * each registered event with a definition holding a single sound file whose path is the event's
 * own location, so a file name and its event id must line up. The holders are read with get(), so
 * the events have to be registered by the time the provider runs.
 */
package quaroren.lategamegolems.datagen;

import quaroren.lategamegolems.setup.Registration;

import net.minecraft.data.PackOutput;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;

public class TutSoundProvider extends SoundDefinitionsProvider
{
    /**
     * The caller supplies the mod id, which decides which namespace's sounds.json is written, and
     * the helper lets the base class check that each referenced sound file exists.
     */
    protected TutSoundProvider(PackOutput output, String modId, ExistingFileHelper helper)
    {
        super(output, modId, helper);
    }

    @Override
    public void registerSounds()
    {
    	// Every line follows the same pattern: the event id doubles as the file reference, and
    	// stream() marks the file to be streamed from disk rather than loaded whole into memory
    	// before playing.
    	add(Registration.LGG_SOUND_LASER, definition().with((sound(Registration.LGG_SOUND_LASER.get().getLocation())).stream()));
        add(Registration.LGG_SOUND_HEAVY_PLASMA, definition().with((sound(Registration.LGG_SOUND_HEAVY_PLASMA.get().getLocation())).stream()));
        add(Registration.LGG_SOUND_HEAVY_PLASMA_ECHO, definition().with((sound(Registration.LGG_SOUND_HEAVY_PLASMA_ECHO.get().getLocation())).stream()));
        add(Registration.LGG_SOUND_LASER_ECHO, definition().with((sound(Registration.LGG_SOUND_LASER_ECHO.get().getLocation())).stream()));
        add(Registration.LGG_FIRE_SOUND, definition().with((sound(Registration.LGG_FIRE_SOUND.get().getLocation())).stream()));
        add(Registration.LGG_MINIGUN_HIT_GROUND, definition().with((sound(Registration.LGG_MINIGUN_HIT_GROUND.get().getLocation())).stream()));
        add(Registration.LGG_MINIGUN_SPIN, definition().with((sound(Registration.LGG_MINIGUN_SPIN.get().getLocation())).stream()));
        // The fifteen fly-by sounds are separate events, each backed by exactly one file, rather
        // than one event holding fifteen files, so no definition here picks randomly between them.
        add(Registration.LGG_BULLET_FLY_BY1, definition().with((sound(Registration.LGG_BULLET_FLY_BY1.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY2, definition().with((sound(Registration.LGG_BULLET_FLY_BY2.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY3, definition().with((sound(Registration.LGG_BULLET_FLY_BY3.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY4, definition().with((sound(Registration.LGG_BULLET_FLY_BY4.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY5, definition().with((sound(Registration.LGG_BULLET_FLY_BY5.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY6, definition().with((sound(Registration.LGG_BULLET_FLY_BY6.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY7, definition().with((sound(Registration.LGG_BULLET_FLY_BY7.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY8, definition().with((sound(Registration.LGG_BULLET_FLY_BY8.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY9, definition().with((sound(Registration.LGG_BULLET_FLY_BY9.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY10, definition().with((sound(Registration.LGG_BULLET_FLY_BY10.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY11, definition().with((sound(Registration.LGG_BULLET_FLY_BY11.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY12, definition().with((sound(Registration.LGG_BULLET_FLY_BY12.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY13, definition().with((sound(Registration.LGG_BULLET_FLY_BY13.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY14, definition().with((sound(Registration.LGG_BULLET_FLY_BY14.get().getLocation())).stream()));
        add(Registration.LGG_BULLET_FLY_BY15, definition().with((sound(Registration.LGG_BULLET_FLY_BY15.get().getLocation())).stream()));
        // A new sound event needs its own line here and an .ogg file at the matching path under
        // the sounds folder, or datagen validation rejects it.
        add(Registration.LGG_MINIGUN_SHOT, definition().with((sound(Registration.LGG_MINIGUN_SHOT.get().getLocation())).stream()));
    }
}
