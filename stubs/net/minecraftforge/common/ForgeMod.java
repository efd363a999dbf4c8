// Stand-in of Forge for running the mod here, not the real one.
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own content: its attributes (registered with the other registries) and fluid types. */
public class ForgeMod {
    /** Stand-in internal: Forge's own mod bus, where GameData posts the register events first. */
    public static final IEventBus BUS = new EventBus();
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "forge");

    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed", () -> new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D));
    public static final RegistryObject<Attribute> NAMETAG_DISTANCE = ATTRIBUTES.register("nametag_distance", () -> new RangedAttribute("forge.name_tag_distance", 64.0D, 0.0D, 64.0D));
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = ATTRIBUTES.register("entity_gravity", () -> new RangedAttribute("forge.entity_gravity", 0.08D, -8.0D, 8.0D));
    public static final RegistryObject<Attribute> STEP_HEIGHT_ADDITION = ATTRIBUTES.register("step_height_addition", () -> new RangedAttribute("forge.step_height", 0.0D, -512.0D, 512.0D));

    /**
     * The fluid types here are fixed instances kept out of any registry, unlike Forge, which
     * registers them in its fluid type registry.
     */
    public static final RegistryObject<FluidType> EMPTY_TYPE = RegistryObject.of(ResourceLocation.fromNamespaceAndPath("minecraft", "empty"),
            new FluidType("block.minecraft.air"));
    public static final RegistryObject<FluidType> WATER_TYPE = RegistryObject.of(ResourceLocation.fromNamespaceAndPath("minecraft", "water"),
            new FluidType("block.minecraft.water"));
    public static final RegistryObject<FluidType> LAVA_TYPE = RegistryObject.of(ResourceLocation.fromNamespaceAndPath("minecraft", "lava"),
            new FluidType("block.minecraft.lava"));

    static {
        ATTRIBUTES.register(BUS);
    }

    /** Stand-in internal: makes sure the class (and its register queue) is loaded. */
    public static void init() {
    }
}
