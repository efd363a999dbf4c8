// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.particle;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.BufferBuilder;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

/** Particle providers per particle type, and the live particles (ticked, and drawn into one buffer per frame). */
public class ParticleEngine {
    private static final ResourceLocation PARTICLE_ATLAS = new ResourceLocation("textures/atlas/particles.png");
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private final ResourceManager resources;
    private final TextureManager textures;

    public ParticleEngine(ResourceManager resources, TextureManager textures) { this.resources = resources; this.textures = textures; }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    /** Registers a provider made from the type's sprite set, read from `assets/<ns>/particles/<path>.json`. */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        providers.put(type, registration.create(new Sprites(BuiltInRegistries.PARTICLE_TYPE.m_7981_(type))));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
        if (provider == null || level == null) return null;
        Particle p = provider.createParticle(options, level, x, y, z, xd, yd, zd);
        // Particles go straight into one list with no limit. Minecraft queues new particles until
        // its next tick and keeps a capped number per render type, dropping the oldest.
        if (p != null) particles.add(p);
        return p;
    }

    public void tick() {
        for (Particle p : new ArrayList<>(particles)) {
            p.m_5989_();
            if (!p.isAlive()) particles.remove(p);
        }
    }

    public void render(Camera camera, float partialTick) {
        // This stub writes every particle's vertices into a fresh buffer that is never drawn, and
        // ignores render types. Minecraft groups particles by render type and draws each group as
        // a batch.
        BufferBuilder buffer = new BufferBuilder();
        for (Particle p : particles) p.m_5744_(buffer, camera, partialTick);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    /** The sprites listed in a particle definition, read on first use. */
    private class Sprites implements SpriteSet {
        private final ResourceLocation id;
        private List<TextureAtlasSprite> sprites;

        Sprites(ResourceLocation id) { this.id = id; }

        private List<TextureAtlasSprite> sprites() {
            if (sprites != null) return sprites;
            sprites = new ArrayList<>();
            ResourceLocation file = ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
            Resource res = resources.m_213713_(file).orElseThrow(() -> new IllegalStateException("Missing particle definition " + file));
            try (Reader r = new InputStreamReader(res.m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                for (JsonElement e : json.getAsJsonArray("textures")) {
                    ResourceLocation t = new ResourceLocation(e.getAsString());
                    sprites.add(textures.sprite(PARTICLE_ATLAS, ResourceLocation.fromNamespaceAndPath(t.m_135827_(), "particle/" + t.m_135815_())));
                }
            } catch (java.io.IOException ex) {
                throw new IllegalStateException("Unreadable particle definition " + file, ex);
            }
            return sprites;
        }

        public TextureAtlasSprite get(int age, int lifetime) { List<TextureAtlasSprite> s = sprites(); return s.get(age * (s.size() - 1) / Math.max(1, lifetime)); }

        public TextureAtlasSprite get(RandomSource random) { List<TextureAtlasSprite> s = sprites(); return s.get(random.m_188503_(s.size())); }
    }
}
