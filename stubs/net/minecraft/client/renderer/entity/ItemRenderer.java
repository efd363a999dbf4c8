// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.joml.Matrix4f;

/**
 * Renders item stacks by their model (models/item/&lt;id&gt;.json and its parents among the resources): a "builtin/entity"
 * model through the item's Forge client extension's renderer, any other as a flat quad of its texture (the missing
 * one without a model).
 */
public class ItemRenderer {
    private static final ResourceLocation BUILTIN_ENTITY = new ResourceLocation("builtin/entity"), MISSING = new ResourceLocation("missingno");
    /** Each item's model: BUILTIN_ENTITY, or the texture its quad shows. */
    private final Map<Item, ResourceLocation> models = new HashMap<>();

    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, Level level, int packedLight, int packedOverlay, int seed) { // renderStatic
        if (!stack.m_41619_()) render(stack, context, leftHand, poseStack, buffers, packedLight, packedOverlay);
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) { // renderStatic
        if (!stack.m_41619_()) render(stack, context, false, poseStack, buffers, packedLight, packedOverlay);
    }

    public void render(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        // Only the centring shift of Minecraft's renderer is applied: the model's display
        // transform for the context and the left-hand mirroring are not, so leftHand goes unused.
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        ResourceLocation model = models.computeIfAbsent(stack.m_41720_(), item -> model(BuiltInRegistries.f_257033_.m_7981_(item)));
        if (model.equals(BUILTIN_ENTITY)) {
            IClientItemExtensions.of(stack.m_41720_()).getCustomRenderer().renderByItem(stack, context, poseStack, buffers, packedLight, packedOverlay);
        } else {
            // Each item that is not custom-rendered is drawn as one quad of its own texture file,
            // with no enchantment glint, unlike Minecraft, which draws the baked model's quads
            // from the block atlas.
            VertexConsumer vc = buffers.m_6299_(RenderType.m_110458_(model));
            Matrix4f pose = poseStack.m_85850_().m_252922_();
            float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
            for (float[] c : corners)
                vc.m_252986_(pose, c[0], c[1], 0.5F).m_85950_(1, 1, 1, 1).m_7421_(c[0], 1 - c[1]).overlayCoords(packedOverlay).m_85969_(packedLight).m_252939_(poseStack.m_85850_().m_252943_(), 0, 0, 1).m_5752_();
        }
        poseStack.m_85849_();
    }

    /** Reads the item's model down its parents: BUILTIN_ENTITY, or the texture file of layer0 (else of its first texture). */
    private static ResourceLocation model(ResourceLocation item) {
        Map<String, String> textures = new LinkedHashMap<>();
        ResourceLocation model = item.m_247449_("item/" + item.m_135815_());
        while (!model.equals(BUILTIN_ENTITY)) {
            Optional<Resource> res = Minecraft.m_91087_().m_91098_().m_213713_(model.m_247449_("models/" + model.m_135815_() + ".json"));
            // A model file that is not found ends the walk with the textures collected so far,
            // where Minecraft would use its missing model.
            if (res.isEmpty()) break;
            try (Reader r = new InputStreamReader(res.get().m_215507_(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                if (json.has("textures")) json.getAsJsonObject("textures").entrySet().forEach(e -> textures.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                if (!json.has("parent")) break;
                model = new ResourceLocation(json.get("parent").getAsString());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        if (model.equals(BUILTIN_ENTITY)) return model;
        String key = textures.containsKey("layer0") ? "layer0" : textures.keySet().stream().filter(k -> !k.equals("particle")).findFirst().orElse(null);
        String texture = key == null ? null : textures.get(key);
        while (texture != null && texture.startsWith("#")) texture = textures.get(texture.substring(1));
        if (texture == null) return MISSING;
        ResourceLocation id = new ResourceLocation(texture);
        return id.m_247449_("textures/" + id.m_135815_() + ".png");
    }
}
