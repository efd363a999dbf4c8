// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.texture;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

/** Textures by id, and the atlas sprites (loaded from `assets/<ns>/textures/<path>.png`). */
public class TextureManager {
    private final ResourceManager resources;
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();

    public TextureManager(ResourceManager resources) { this.resources = resources; }

    public void m_118495_(ResourceLocation id, AbstractTexture texture) { // register
        AbstractTexture old = textures.put(id, texture);
        if (old != null && old != texture) old.close();
    }

    /**
     * An id that was never registered gives null in this stub, whereas Minecraft's getTexture
     * makes a SimpleTexture for that id, registers it and returns it.
     */
    public AbstractTexture m_118506_(ResourceLocation id) { return textures.get(id); } // getTexture

    public void m_118513_(ResourceLocation id) { // release
        AbstractTexture old = textures.remove(id);
        if (old != null) old.close();
    }

    /** The sprite `name` of atlas `atlas`; a missing texture gives the 16x16 magenta/black "missing" sprite. */
    public TextureAtlasSprite sprite(ResourceLocation atlas, ResourceLocation name) {
        return sprites.computeIfAbsent(atlas + "|" + name, k -> new TextureAtlasSprite(new SpriteContents(name, load(name))));
    }

    private NativeImage load(ResourceLocation name) {
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(name.m_135827_(), "textures/" + name.m_135815_() + ".png");
        Optional<Resource> res = resources.m_213713_(file);
        if (res.isPresent()) {
            try (InputStream in = res.get().m_215507_()) {
                return NativeImage.m_85058_(in);
            } catch (IOException ignored) {
            }
        }
        NativeImage missing = new NativeImage(16, 16, false);
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++) missing.m_84988_(x, y, (x < 8) ^ (y < 8) ? 0xFFF800F8 : 0xFF000000);
        return missing;
    }
}
