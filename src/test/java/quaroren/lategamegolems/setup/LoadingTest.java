/*
 * Checks what mod loading set up. A golem made from its registered type must match the attribute
 * table from prepareAttributes. Each item held as a public registry object in the register classes
 * must sit under the mod's namespace, map back to its own id, and appear in the creative tab
 * unless it is game-made. Right-clicking a placed golem must open its screen, and both container
 * types must have registered screens.
 */
package quaroren.lategamegolems.setup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import host.IntegratedGame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;
import quaroren.lategamegolems.GolemSteps;
import quaroren.lategamegolems.TestGame;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.entities.mob.LGGEntity;
import quaroren.lategamegolems.screen.LGGScreen;
import quaroren.lategamegolems.setup.registers.EntityRegister;
import quaroren.lategamegolems.setup.registers.ItemRegister;
import quaroren.lategamegolems.setup.registers.item.AIChips;
import quaroren.lategamegolems.setup.registers.item.DeathProcesses;
import quaroren.lategamegolems.setup.registers.item.Gems;
import quaroren.lategamegolems.setup.registers.item.MeleeWeapons;
import quaroren.lategamegolems.setup.registers.item.Shields;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;
import quaroren.lategamegolems.setup.registers.item.Tools;
import quaroren.lategamegolems.setup.registers.item.Upgrades;

/** What the start loads: the golem's attributes, the items and their creative tab, the menu screens. */
class LoadingTest {
    /**
     * Items the game makes, not the player: the memory disk that a dying golem's block holds, the lanterns a golem wears
     * when given a vanilla (soul) lantern (the tab lists those), the pearl that a thrown teleporter shows.
     */
    private static final Set<String> MADE_BY_THE_GAME = Set.of("memory_disk", "lantern_left", "lantern_right",
            "soul_lantern_left", "soul_lantern_right", "pearl");

    @Test
    void theGolemItemsTabAndScreensAreLoaded() throws Exception {
        IntegratedGame game = TestGame.get();

        // The golem is created from its type but not added to the level, so it holds only the base
        // values from registration.
        LGGEntity golem = EntityRegister.UPGRADED_GOLEM.get().m_20615_(game.level);
        AttributeSupplier expected = AbstractLGGEntity.prepareAttributes().m_22265_();
        // Each attribute in the built table must match the golem's base value within 1e-9. A
        // failure names the attribute's registry id.
        expected.values().forEach((attribute, value) ->
                assertEquals(value, golem.m_21051_(attribute).getBaseValue(), 1e-9, BuiltInRegistries.ATTRIBUTE.m_7981_(attribute).toString()));

        // The tab's display list is built directly and reduced to bare items, so membership below
        // compares Item instances.
        List<Item> tab = Registration.EXAMPLE_TAB.get().displayItems(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.f_244332_, true))
                .stream().map(ItemStack::m_41720_).toList();
        int items = 0;
        for (Class<?> register : List.of(ItemRegister.class, AIChips.class, DeathProcesses.class, Gems.class, MeleeWeapons.class,
                Shields.class, SpecialWeapons.class, Tools.class, Upgrades.class)) {
            // getFields() yields only public fields, including inherited ones. Because they are
            // read with a null target, each one must be static. Values that are not registry
            // objects holding an Item are skipped.
            for (Field f : register.getFields()) {
                if (!(f.get(null) instanceof RegistryObject<?> ro) || !(ro.get() instanceof Item item)) continue;
                assertEquals("lategamegolems", ro.getId().m_135827_());
                assertEquals(ro.getId(), BuiltInRegistries.f_257033_.m_7981_(item));
                // An item must be in the tab exactly when its path is not in MADE_BY_THE_GAME. For
                // example, memory_disk fails if it shows up, and any other item fails if it is
                // missing.
                assertEquals(!MADE_BY_THE_GAME.contains(ro.getId().m_135815_()), tab.contains(item), ro.getId() + " in the creative tab");
                items++;
            }
        }
        // A lower bound, not an exact count. It catches a scan that matches almost nothing without
        // pinning the number of items.
        assertTrue(items > 100, items + " items");

        // The player right-clicks a golem and sees its screen.
        LGGEntity placed = GolemSteps.mob(game, EntityRegister.UPGRADED_GOLEM.get(), 2.5, 0.5);
        // The tick runs sync, which gives the new golem its client twin for twin() to return.
        game.tick(1);
        // rightClickEntity maps the client twin back to the server entity by id before
        // interacting.
        game.rightClickEntity(game.twin(placed));
        assertInstanceOf(LGGScreen.class, Minecraft.m_91087_().screen);
        Minecraft.m_91087_().screen.onClose();
        // Closing the screen must also close the server's menu, leaving f_36096_ equal to f_36095_
        // again.
        assertEquals(game.serverPlayer.f_36095_, game.serverPlayer.f_36096_);
        placed.m_146870_();
        // After removal, this tick's sync discards the golem's client twin, so later tests do not
        // meet it.
        game.tick(1);
        // The painter's screen is not opened here: it loads the colour presets, which ColorPresetCacheTest wants untouched.
        assertTrue(MenuScreens.has(Registration.LGG_UPGRADE_PAINTER_CONTAINER.get()));
        assertTrue(MenuScreens.has(Registration.LGG_CONTAINER.get()));
    }
}
