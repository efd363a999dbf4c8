/*
 * Forge entry point for the lategamegolems mod. The constructor initializes GeckoLib, hands the
 * mod event bus to Registration and ModSetup, subscribes commonSetup, adds the ClientSetup
 * listeners only on the client distribution, and registers the config last; packet registration
 * waits until the common setup event fires.
 */
package quaroren.lategamegolems;

import quaroren.lategamegolems.packets.Packets;
import quaroren.lategamegolems.setup.ClientSetup;
import quaroren.lategamegolems.setup.Config;
import quaroren.lategamegolems.setup.ModSetup;
import quaroren.lategamegolems.setup.Registration;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLLoader;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import software.bernie.geckolib.GeckoLib;

@Mod("lategamegolems")
public class LateGameGolems {

    public static final String MOD_ID = "lategamegolems";
  
    public static final Logger LOGGER = LogManager.getLogger("lategamegolems");

    public LateGameGolems(FMLJavaModLoadingContext modEventBus) {

        GeckoLib.initialize();
        
        Registration.init(modEventBus.getModEventBus());
        ModSetup.setup(modEventBus.getModEventBus());

        modEventBus.getModEventBus().addListener(this::commonSetup);

        // FMLLoader reports the running distribution, so a dedicated server never subscribes the
        // ClientSetup handlers.
        if (FMLLoader.getDist() == Dist.CLIENT) {
            modEventBus.getModEventBus().addListener(ClientSetup::init);
            modEventBus.getModEventBus().addListener(ClientSetup::initParticles);
            // LOWEST priority makes onReload run after listeners of the same event that were
            // registered at higher priorities.
            modEventBus.getModEventBus().addListener(EventPriority.LOWEST, ClientSetup::onReload);
        }

        Config.register();
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        Packets.register();
    }
}
