// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;

/** The mob-effect icon atlas: one sprite per effect, named `mob_effect/<path>`. */
public class MobEffectTextureManager {
    public static final ResourceLocation ATLAS = new ResourceLocation("textures/atlas/mob_effects.png");
    private final TextureManager textures;

    public MobEffectTextureManager(TextureManager textures) { this.textures = textures; }

    public TextureAtlasSprite m_118732_(MobEffect effect) { // get
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.m_7981_(effect);
        return textures.sprite(ATLAS, ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "mob_effect/" + id.m_135815_()));
    }
}
