/*
 * Registers this mod's loot-modifier serializers with Forge during the serializer registry event
 * on the mod bus. The class annotation lets Forge find the static handler, which names each
 * serializer under the lategamegolems namespace and adds all four in one call.
 */
package quaroren.lategamegolems.events;

import javax.annotation.Nonnull;

import quaroren.lategamegolems.loot.VillageChest20;
import quaroren.lategamegolems.loot.VillageChest30;
import quaroren.lategamegolems.loot.VillageChest75;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.loot.GlobalLootModifierSerializer;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lategamegolems",bus = Mod.EventBusSubscriber.Bus.MOD)
public class BusEvents {
    @SubscribeEvent
    public static void registerModifierSerializers(@Nonnull final RegistryEvent.Register<GlobalLootModifierSerializer<?>> event) {
        // VillageChest75 backs both chest and chest2, so two modifier ids share its logic; each id
        // needs its own instance, since one entry carries only one registry name.
        event.getRegistry().registerAll((GlobalLootModifierSerializer<?>[])(new GlobalLootModifierSerializer[]{new VillageChest75.Serializer().setRegistryName(new ResourceLocation("lategamegolems", "lgg_upgrade_package_chest")), new VillageChest75.Serializer().setRegistryName(new ResourceLocation("lategamegolems", "lgg_upgrade_package_chest2")), new VillageChest20.Serializer().setRegistryName(new ResourceLocation("lategamegolems", "lgg_upgrade_package_chest3")), new VillageChest30.Serializer().setRegistryName(new ResourceLocation("lategamegolems", "lgg_upgrade_package_chest4")) }));
    }
}
