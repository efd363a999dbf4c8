// Stand-in of the game's launcher (Forge's mod loading) for running the mod here, not the real one.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.data.ExistingFileHelper;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.GameData;

/**
 * Starts the game as Forge does: reads META-INF/mods.toml and the MixinConfigs of META-INF/MANIFEST.MF, constructs the
 * @Mod class, registers its event bus subscribers, fills the registries, posts the setup events, then runs the
 * integrated server (IntegratedGame).
 * Arguments: a tick count (default 100), or "data [outputFolder]" to run the data generators instead.
 */
public final class Launcher {
    /** Top packages of the stand-in, which stubs/ compiles into the same folder as the mod's classes. */
    private static final Set<String> STAND_IN = Set.of("net", "com", "org", "software", "host");
    private static final List<String> VANILLA = List.of("net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.effect.MobEffects", "net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items", "net.minecraft.world.entity.EntityType", "net.minecraft.core.particles.ParticleTypes");

    public static String modId, displayName, version;
    public static final List<String> mixinConfigs = new ArrayList<>();
    public static IEventBus modBus;
    private static boolean clientLoaded;

    private Launcher() {}

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("data")) {
            data(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
            return;
        }
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 100;
        load();
        printLoaded();
        IntegratedGame game = IntegratedGame.start();
        for (int i = 1; i <= ticks; i++) {
            game.tick();
            if (i % 20 == 0) System.out.println("tick " + i + ": " + game.describe());
        }
        game.stop();
        System.out.println("stopped after " + ticks + " ticks; world saved in " + game.server.getWorldFolder());
    }

    /** The whole start (once per JVM): the mod loads, then the client side sets up. */
    public static synchronized void load() throws Exception {
        loadMod();
        if (clientLoaded) return;
        clientLoaded = true;
        FMLClientSetupEvent clientSetup = new FMLClientSetupEvent();
        modBus.post(clientSetup);
        clientSetup.runEnqueuedWork(); // ClientSetup enqueues the menu screens
        Minecraft mc = Minecraft.m_91087_();
        EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(renderers);
        renderers.getRenderers().forEach(Launcher::registerRenderer);
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterShadersEvent(mc.m_91098_()));
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        modBus.post(reload);
        // Each listener is reloaded once, synchronously, with only the resource manager, whereas
        // the real client runs reload listeners through a preparation barrier on background
        // executors and again on every resource pack reload.
        for (PreparableReloadListener l : reload.getListeners()) l.reload(mc.m_91098_()); // the first resource load
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerRenderer(EntityType<?> type, EntityRendererProvider<?> provider) {
        Minecraft.m_91087_().m_91290_().register((EntityType) type, (EntityRendererProvider) provider);
    }

    /** Forge's part up to common setup (once per JVM): mods.toml, the manifest, the @Mod class, subscribers, registries, configs. */
    private static synchronized void loadMod() throws Exception {
        if (modBus != null) return;
        URL toml = Launcher.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        readModsToml(toml);
        try (InputStream in = new URL(toml, "MANIFEST.MF").openStream()) { // the manifest beside mods.toml, in the mod's folder or jar
            String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
            // The MixinConfigs are only read and listed here and never applied, whereas a real
            // Forge launch hands them to Mixin, which transforms classes as they load.
            if (configs != null) for (String c : configs.split(",")) mixinConfigs.add(c.trim());
        }
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> c : modClasses(toml)) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) modClass = c;
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId)) && Arrays.asList(sub.value()).contains(Dist.CLIENT))
                subscribers.add(c);
        }
        if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class next to mods.toml");
        for (String name : VANILLA) Class.forName(name, true, Launcher.class.getClassLoader());
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId);
        modBus = context.getModEventBus();
        try {
            modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        } catch (NoSuchMethodException e) {
            modClass.getConstructor().newInstance();
        }
        for (Class<?> c : subscribers)
            (c.getAnnotation(Mod.EventBusSubscriber.class).bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
        GameData.postRegisterEvents(modBus);
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> attributes = new LinkedHashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(DefaultAttributes::put);
        ModConfig.loadAll(); // config/ in the game folder, written with defaults when missing
        FMLCommonSetupEvent commonSetup = new FMLCommonSetupEvent();
        modBus.post(commonSetup);
        commonSetup.runEnqueuedWork();
    }

    /** The [[mods]] table of mods.toml: modId, version and displayName. */
    private static void readModsToml(URL toml) throws IOException {
        String table = "";
        try (InputStream in = toml.openStream()) {
            // This reads the file line by line rather than with a TOML parser as Forge does: only
            // the outer quotes are stripped, so a trailing comment stays in the value, and
            // multi-line strings and inline tables are not understood. Only the first [[mods]]
            // modId is kept, while version and displayName take the last value seen, and a version
            // such as ${file.jarVersion} stays literal rather than being filled in from the jar.
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                line = line.trim();
                if (line.startsWith("[")) table = line;
                int eq = line.indexOf('=');
                if (eq < 0 || line.startsWith("#")) continue;
                String key = line.substring(0, eq).trim(), value = line.substring(eq + 1).trim().replaceAll("^[\"']+|[\"']+$", "");
                if (table.equals("[[mods]]") && modId == null && key.equals("modId")) modId = value;
                else if (table.equals("[[mods]]") && key.equals("version")) version = value;
                else if (table.equals("[[mods]]") && key.equals("displayName")) displayName = value;
            }
        }
        if (modId == null) throw new IllegalStateException("mods.toml names no [[mods]] modId");
    }

    /** The mod's classes: every class in the classpath folder or jar of mods.toml, outside the stand-in's packages. */
    private static List<Class<?>> modClasses(URL toml) throws Exception {
        URI uri = toml.toURI();
        Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
        List<Class<?>> out = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/');
                // Forge scans every class of the mod file, but here any class whose first package
                // segment is in STAND_IN (net, com, org, software, host) is skipped, so a @Mod
                // class under such a package is not found.
                if (!name.endsWith(".class") || STAND_IN.contains(name.split("/")[0])) continue;
                out.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
            }
        }
        return out;
    }

    /** The mod's entries of a registry. */
    public static long count(Registry<?> registry) {
        return registry.keys().stream().filter(id -> id.m_135827_().equals(modId)).count();
    }

    public static void printLoaded() {
        long packets = NetworkRegistry.channels().stream().filter(c -> c.getName().m_135827_().equals(modId)).mapToInt(SimpleChannel::messageCount).sum();
        System.out.println(displayName + " " + version + " (" + modId + ") loaded; mixin configs " + mixinConfigs + " from META-INF/MANIFEST.MF (listed, not applied)");
        System.out.println("  items " + count(BuiltInRegistries.f_257033_) + ", blocks " + count(BuiltInRegistries.BLOCK)
                + ", block entity types " + count(BuiltInRegistries.BLOCK_ENTITY_TYPE) + ", entity types " + count(BuiltInRegistries.ENTITY_TYPE)
                + ", attributes " + count(BuiltInRegistries.ATTRIBUTE) + ", effects " + count(BuiltInRegistries.MOB_EFFECT)
                + ", sounds " + count(BuiltInRegistries.SOUND_EVENT) + ", particles " + count(BuiltInRegistries.PARTICLE_TYPE)
                + ", menus " + count(BuiltInRegistries.MENU) + ", creative tabs " + count(BuiltInRegistries.CREATIVE_MODE_TAB)
                + ", packets " + packets);
        for (ModConfig c : ModConfig.registered())
            if (c.getModId().equals(modId)) System.out.println("  config " + FMLPaths.CONFIGDIR.get().resolve(c.getFileName()));
    }

    /** Entities of a level by type, e.g. "3 (player, upgraded_golem x2)". */
    static String entities(Level level) {
        Map<String, Integer> byType = new TreeMap<>();
        int n = 0;
        for (Entity e : level.allEntities()) {
            ResourceLocation id = EntityType.m_20613_(e.m_6095_());
            byType.merge(id == null ? "?" : id.m_135815_(), 1, Integer::sum);
            n++;
        }
        List<String> parts = new ArrayList<>();
        byType.forEach((k, v) -> parts.add(v == 1 ? k : k + " x" + v));
        return n + (parts.isEmpty() ? "" : " (" + String.join(", ", parts) + ")");
    }

    /** The data run: the mod loads without the client, then GatherDataEvent's providers write into the output folder. */
    public static List<Path> data(Path output) throws Exception {
        loadMod();
        DataGenerator generator = new DataGenerator(output.toAbsolutePath());
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(true), CompletableFuture.completedFuture(RegistryAccess.INSTANCE), true, true));
        List<Path> written = generator.run();
        for (Path p : written) System.out.println("  wrote " + output.toAbsolutePath().relativize(p));
        System.out.println("data: " + written.size() + " files in " + output.toAbsolutePath());
        return written;
    }
}
