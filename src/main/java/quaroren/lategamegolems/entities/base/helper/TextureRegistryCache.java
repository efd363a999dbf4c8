/*
 * Builds armor and banner textures at runtime, uploads each as a DynamicTexture under a location
 * derived from a hash of its inputs, and reuses that location when the same inputs come again.
 * cacheArmor loads up to four layer images for an armor variant, tints each pixel with the
 * entity's color set or banner color, and can paste a banner pattern over the secondary layer. It
 * then records the result in the entity's ARMOR_PARTS_DATA. cacheBanner draws a banner's pattern
 * layers into a 64×64 image and stores the location in bannerGenResLoc. cacheArmor reads that
 * field, so a pattern overlay appears only after cacheBanner has run for that entity. The static
 * REGISTERED map is shared by every entity and maps each generated location to its side length in
 * pixels.
 */
package quaroren.lategamegolems.entities.base.helper;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.datafixers.util.Pair;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import quaroren.lategamegolems.armor.LGGArmorPartsAndAccessory;
import quaroren.lategamegolems.data.utility.ColorSet;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.screen.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Holder;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BannerBlockEntity;
import net.minecraft.world.level.block.entity.BannerPattern;

public class TextureRegistryCache {

    /**
     * Side length in pixels of each generated square texture, keyed by its location; getScale
     * reads it on a cache hit.
     */
    private static final HashMap<ResourceLocation, Integer> REGISTERED = new HashMap<>();

    /**
     * Returns true when the key is not yet registered, meaning the texture still has to be built;
     * it inserts nothing itself.
     */
    public static boolean add(ResourceLocation key){
        return !TextureRegistryCache.isRegistered(key);
    }

    /**
     * A second call with the same key overwrites the stored scale.
     */
    public static void register(ResourceLocation key, int scale){
        REGISTERED.put(key, scale);
    }

    public static boolean isRegistered(ResourceLocation key){
        return REGISTERED.containsKey(key);
    }

    public static void cacheArmor(final AbstractLGGEntity abstractLGGEntity, final String armorKey, final String armorID, final LGGArmorPartsAndAccessory.ArmorData armor, final String variant, final ItemStack banner)
    {
        // Both toggle maps must hold an entry for armorKey, since the looked-up value is unboxed
        // to a primitive boolean.
        final boolean doBannerPattern = abstractLGGEntity.BANNER_TOGGLES.get(armorKey);
        final boolean doBannerPalette = abstractLGGEntity.BANNER_PALETTE_TOGGLES.get(armorKey);
        // Chest and torso never get the pattern overlay; the torso can still take the banner color
        // on its main layer through doToMain.
        final boolean doBanner = (doBannerPalette || doBannerPattern) && !armorKey.equals("chest_armor") && !armorKey.equals("torso_armor") && !banner.m_41619_();
        // The toggles only enter the hash when one is on, so every plain texture with both toggles
        // off shares the shorter key. The banner enters the key through its item and pattern location.
        final int hash = (doBannerPattern || doBannerPalette)
                ? Objects.hash(armorKey, armorID, variant, abstractLGGEntity.COLOR_SET, abstractLGGEntity.COLOR_HEAD_SET, abstractLGGEntity.COLOR_SHOULDERS_SET, doBannerPattern, doBannerPalette, banner.m_41720_(), abstractLGGEntity.bannerGenResLoc)
                : Objects.hash(armorKey, armorID, variant, abstractLGGEntity.COLOR_SET, abstractLGGEntity.COLOR_HEAD_SET, abstractLGGEntity.COLOR_SHOULDERS_SET);

        // Equal input hashes give the same location, so matching pieces of armor share one
        // uploaded texture.
        ResourceLocation theKey = buildArmorRes(hash);
        if(TextureRegistryCache.add(theKey)){
            // Layers are found under variant, variant plus "_secondary", "_trim" and "_detail"; a
            // missing key yields null and that layer is skipped.
            final ResourceLocation main = armor.textureVariants().get(variant);
            final ResourceLocation secondary = armor.textureVariants().get(variant + "_secondary");
            final ResourceLocation trim = armor.textureVariants().get(variant + "_trim");
            final ResourceLocation detail = armor.textureVariants().get(variant + "_detail");

            final ResourceManager manager = Minecraft.m_91087_().m_91098_();
            NativeImage mainImage = null;
            NativeImage secondaryImage = null;
            NativeImage trimImage = null;
            NativeImage detailImage = null;

            // A layer loads only if the resource manager has it; an IOException leaves that image
            // null, as if the layer were absent.
            if (main != null && manager.m_213713_(main).isPresent()) {
                try {
                    mainImage = NativeImage.m_85058_(manager.m_213713_(main).get().m_215507_());
                } catch (IOException ignored) {

                }
            }
            if (secondary != null && manager.m_213713_(secondary).isPresent()) {
                try {
                    secondaryImage = NativeImage.m_85058_(manager.m_213713_(secondary).get().m_215507_());
                } catch (IOException ignored) {

                }
            }
            if (trim != null && manager.m_213713_(trim).isPresent()) {
                try {
                    trimImage = NativeImage.m_85058_(manager.m_213713_(trim).get().m_215507_());
                } catch (IOException ignored) {

                }
            }
            if (detail != null && manager.m_213713_(detail).isPresent()) {
                try {
                    detailImage = NativeImage.m_85058_(manager.m_213713_(detail).get().m_215507_());
                } catch (IOException ignored) {

                }
            }

            // With no layer loaded, nothing is registered and no ArmorPartsData is stored, so the
            // next call for this key tries again.
            if (mainImage == null && secondaryImage == null && trimImage == null && detailImage == null) return;

            // scale is the largest y dimension among the loaded layers; e.g. a 64-pixel main and a
            // 128-pixel trim give scale 128, and pixelAt upsamples the smaller one.
            int scale = 0;
            if(mainImage != null){
                scale = Math.max(mainImage.m_85084_(), scale);
            }
            if(secondaryImage != null){
                scale = Math.max(secondaryImage.m_85084_(), scale);
            }
            if(trimImage != null){
                scale = Math.max(trimImage.m_85084_(), scale);
            }
            if(detailImage != null){
                scale = Math.max(detailImage.m_85084_(), scale);
            }

            final NativeImage result = new NativeImage(scale, scale, true);

            int bannerColor = 0;
            NativeImage overlay = null;
            if(doBannerPalette){
                // This cast requires the banner stack's item to be a BannerItem whenever the
                // palette toggle is on.
                bannerColor = Color.ofBGR(((BannerItem) banner.m_41720_()).m_40545_().m_41068_()).getColor();
            }
            final boolean doToMain = doBannerPalette && armorKey.equals("torso_armor");

            // The overlay is read only when the texture manager holds a DynamicTexture at
            // bannerGenResLoc; any other texture type leaves it null.
            if(doBannerPattern && abstractLGGEntity.bannerGenResLoc != null && Minecraft.m_91087_().m_91097_().m_118506_(abstractLGGEntity.bannerGenResLoc) instanceof DynamicTexture texture){
                overlay = texture.m_117991_();
            }

            int temp, temp2;
            // the banner texture is laid out on a 64px grid, so scale texture coordinates down to it
            final int factor = scale / 64;

            // The head and both shoulders get their own 24 color sets; every other armor key falls
            // back to COLOR_SET_24.
            final ColorSet set = switch (armorKey) {
                case "head_armor" -> abstractLGGEntity.COLOR_HEAD_SET_24;
                case "left_shoulder_armor", "right_shoulder_armor" -> abstractLGGEntity.COLOR_SHOULDERS_SET_24;
                default -> abstractLGGEntity.COLOR_SET_24;
            };

            // Layers are checked in the order main, secondary, trim, detail, and a later nonzero
            // layer pixel replaces both the pixel and the tint picked earlier.
            for (int y = 0; y < scale; y++) {
                // bx and by map output pixels onto the banner grid; with scale 128, factor is 2,
                // so x = 39 gives bx 19 (inside the banner area) and x = 40 gives bx 20 (outside).
                final int by = y / factor;
                for (int x = 0; x < scale; x++) {
                    final int bx = x / factor;
                    // A pixel with no layer keeps 0 for both values before blending.
                    temp = temp2 = 0;
                    if(mainImage != null){
                        temp = pixelAt(mainImage, x, y, scale);
                        temp2 = (doToMain ? bannerColor : set.color());
                    }
                    if(secondaryImage != null && pixelAt(secondaryImage, x, y, scale) != 0){
                        // Only the 20×40 area that cacheBanner fills is pasted. The pasted pixel
                        // is written as is, skipping the tint and the trim and detail layers.
                        if (overlay != null && bx < 20 && by < 40 && doBanner) {
                            temp = (doBannerPattern ? overlay.m_84985_(bx, by) : pixelAt(secondaryImage, x, y, scale));
                            result.m_84988_(x, y, temp);
                            continue;
                        } else {
                            temp = pixelAt(secondaryImage, x, y, scale);
                            // Outside the pasted area, the secondary layer takes the banner color
                            // when the palette toggle is on, else the set's color2.
                            temp2 = (doBannerPalette ? bannerColor : set.color2());
                        }
                    }
                    if(trimImage != null && pixelAt(trimImage, x, y, scale) != 0){
                        temp = pixelAt(trimImage, x, y, scale);
                        temp2 = set.trim();
                    }
                    if(detailImage != null && pixelAt(detailImage, x, y, scale) != 0){
                        temp = pixelAt(detailImage, x, y, scale);
                        temp2 = set.detail();
                    }
                    // Each pixel's layer color and tint are combined by FastColor.ARGB32.m_13657_.
                    int blended = FastColor.ARGB32.m_13657_(temp, temp2);
                    result.m_84988_(x, y, blended);
                }
            }

            final DynamicTexture texture = new DynamicTexture(result);
            // The texture goes in under theKey, so later calls with the same inputs take the else
            // branch.
            Minecraft.m_91087_().m_91097_().m_118495_(theKey, texture);

            // The source images are closed once the result is built; the result itself now belongs
            // to the DynamicTexture.
            if(mainImage != null) mainImage.close();
            if(secondaryImage != null) secondaryImage.close();
            if(trimImage != null) trimImage.close();
            if(detailImage != null) detailImage.close();

            // The eye and untinted variants are passed through by location without any processing.
            abstractLGGEntity.ARMOR_PARTS_DATA.put(armorKey, new AbstractLGGEntity.ArmorPartsData(armor.model(), theKey, armor.textureVariants().get(variant + "_eye"), armor.textureVariants().get(variant + "_untinted"), scale));
            TextureRegistryCache.register(theKey, scale);
        } else {
            // On a cache hit, the scale comes from REGISTERED, so the key must have been
            // registered by an earlier build.
            abstractLGGEntity.ARMOR_PARTS_DATA.put(armorKey, new AbstractLGGEntity.ArmorPartsData(armor.model(), theKey, armor.textureVariants().get(variant + "_eye"), armor.textureVariants().get(variant + "_untinted"), getScale(theKey)));
        }
    }

    /**
     * Fills the banner area with the base dye color, then draws each dyed pattern texture over it,
     * and points bannerGenResLoc at the result.
     */
    public static void cacheBanner(final AbstractLGGEntity abstractLGGEntity, final ItemStack banner)
    {
        final ListTag patternLayers = BannerBlockEntity.m_58487_(banner);
        // With no pattern layers, bannerGenResLoc keeps whatever value it had before.
        if(patternLayers != null && !patternLayers.isEmpty()){
            final DyeColor dyeColor = ((BannerItem) banner.m_41720_()).m_40545_();
            // Each pair holds a pattern and its dye; the loop below treats the first entry as the
            // base layer.
            final List<Pair<Holder<BannerPattern>, DyeColor>> list = BannerBlockEntity.m_58484_(dyeColor, patternLayers);

            if(TextureRegistryCache.add(buildBannerRes(list.hashCode()))){
                final NativeImage result = new NativeImage(64, 64, true);
                final int bannerColor = Color.ofRGB(dyeColor.m_41068_()).getColor();
                for (int y = 0; y < 40; y++) {
                    for (int x = 0; x < 20; x++) {
                        result.m_84988_(x, y, bannerColor);
                    }
                }
                // The base layer and at most 16 patterns are drawn, and never more than the list holds.
                for(int i = 0; i <= 16 && i < list.size(); ++i) {
                    final Pair<Holder<BannerPattern>, DyeColor> pair = list.get(i);
                    // Each pattern's original sprite image is read in the same 20×40 region that
                    // gets written.
                    final Material material = Sheets.m_234347_(pair.getFirst().m_203543_().get());
                    final NativeImage pattern = material.m_119204_().m_245424_().getOriginalImage();
                    final int dye = Color.ofRGB(pair.getSecond().m_41068_()).getColor();
                    // Dye channels are scaled to 0..1 so they can scale the pattern's channels.
                    final float dyeR = ((dye >> 16) & 0xFF) / 255f;
                    final float dyeG = ((dye >> 8) & 0xFF) / 255f;
                    final float dyeB = (dye & 0xFF) / 255f;

                    for (int y = 0; y < 40; y++) {
                        for (int x = 0; x < 20; x++) {
                            final int color = pattern.m_84985_(x, y);

                            final int pixelAlpha = FastColor.ARGB32.m_13655_(color);
                            // Fully transparent pattern pixels leave the pixel below unchanged.
                            if (pixelAlpha == 0) {
                                continue;
                            }

                            final int resulted = result.m_84985_(x, y);
                            // A nonzero existing pixel is composited; a zero pixel takes the dyed
                            // pattern pixel directly.
                            if (resulted != 0) {
                                // alpha-composite the dyed pattern pixel over the existing pixel
                                final float alphaTop = FastColor.ABGR32.m_266503_(color) / 255f;
                                final float alphaBottom = FastColor.ABGR32.m_266503_(resulted) / 255f;
                                final float rTop = (FastColor.ABGR32.m_266313_(color) * dyeR) / 255f;
                                final float gTop = (FastColor.ABGR32.m_266446_(color) * dyeG) / 255f;
                                final float bTop = (FastColor.ABGR32.m_266247_(color) * dyeB) / 255f;
                                final float rBot = FastColor.ABGR32.m_266313_(resulted) / 255f;
                                final float gBot = FastColor.ABGR32.m_266446_(resulted) / 255f;
                                final float bBot = FastColor.ABGR32.m_266247_(resulted) / 255f;

                                // Standard over operator: with alphaTop 0.5 and alphaBottom 1,
                                // outAlpha is 1 and each channel is half top, half bottom.
                                final float outAlpha = alphaTop + alphaBottom * (1 - alphaTop);
                                final float outR = (rTop * alphaTop + rBot * alphaBottom * (1 - alphaTop)) / outAlpha;
                                final float outG = (gTop * alphaTop + gBot * alphaBottom * (1 - alphaTop)) / outAlpha;
                                final float outB = (bTop * alphaTop + bBot * alphaBottom * (1 - alphaTop)) / outAlpha;

                                // Channels go back to 0..255 by truncation and are packed in the
                                // argument order alpha, blue, green, red.
                                final int finalPixel = FastColor.ABGR32.m_266248_((int)(outAlpha * 255f), (int)(outB * 255f), (int)(outG * 255f), (int)(outR * 255f));
                                result.m_84988_(x, y, finalPixel);
                            } else {
                                final int alpha = FastColor.ABGR32.m_266503_(color);
                                // Each channel is scaled by the dye fraction and truncated; e.g.
                                // 200 with dyeR 0.5 gives 100.
                                final int red = (int) ((FastColor.ABGR32.m_266313_(color)) * dyeR);
                                final int green = (int) ((FastColor.ABGR32.m_266446_(color)) * dyeG);
                                final int blue = (int) ((FastColor.ABGR32.m_266247_(color)) * dyeB);

                                result.m_84988_(x, y, FastColor.ABGR32.m_266248_(alpha, blue, green, red));
                            }
                        }
                    }


                }
                final DynamicTexture texture = new DynamicTexture(result);

                // The texture is stored under a location built from the hash of the raw pattern
                // tag.
                ResourceLocation res = buildBannerRes(patternLayers.hashCode());

                Minecraft.m_91087_().m_91097_().m_118513_(buildBannerRes(patternLayers.hashCode()));
                Minecraft.m_91087_().m_91097_().m_118495_(res, texture);
                // cacheArmor later reads this field to find the overlay.
                abstractLGGEntity.bannerGenResLoc = res;
            } else {
                // The else branch points the entity at the location built from the pattern tag
                // hash without drawing anything.
                abstractLGGEntity.bannerGenResLoc = buildBannerRes(patternLayers.hashCode());
            }

        }
    }

    private static ResourceLocation buildBannerRes(int hash){
        // Banner textures sit under the banner/ path and armor textures under armor/, so the two
        // kinds of hash keys never share a location.
        return ResourceLocation.fromNamespaceAndPath("lategamegolems", "banner/" + hash);
    }

    private static ResourceLocation buildArmorRes(int hash){
        return ResourceLocation.fromNamespaceAndPath("lategamegolems", "armor/" + hash);
    }

    private static int getScale(ResourceLocation key){
        // Unboxes the stored value, so the key must be present.
        return REGISTERED.get(key);
    }

    private static int pixelAt(NativeImage image, int x, int y, int scale){
        // Nearest-neighbour sampling maps the output coordinates onto the image's own size; e.g.
        // for a 32-pixel-wide image with scale 128, x = 100 reads column 100·32/128 = 25.
        return image.m_84985_(x * image.m_84982_() / scale, y * image.m_85084_() / scale);
    }
}
