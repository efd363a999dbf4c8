/*
 * Builds two Forge config specs, one client and one common, lets LGGEntityConfig fill each
 * builder, and registers both with the loading mod's context.
 */
package quaroren.lategamegolems.setup;

import quaroren.lategamegolems.LGGEntityConfig;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {

    public static void register() {
        ForgeConfigSpec.Builder client = new ForgeConfigSpec.Builder();
        // Entries must be added before build(), since the spec is made from what the builder holds
        // at that moment.
        LGGEntityConfig.registerClientConfig(client);
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, client.build());

        ForgeConfigSpec.Builder common = new ForgeConfigSpec.Builder();
        LGGEntityConfig.registerCommonConfig(common);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, common.build());
    }
}
