// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

/** An item, a count and an optional NBT tag. */
public final class ItemStack {
    /**
     * Same as Minecraft's EMPTY: it has no item, so every query on it reports air and a count of
     * 0.
     */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null); // EMPTY

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public Item m_41720_() { return isEmpty() ? Items.f_41852_ : item; } // getItem

    private boolean isEmpty() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    public boolean m_41619_() { return isEmpty(); } // isEmpty

    public int m_41613_() { return isEmpty() ? 0 : count; } // getCount

    public void setCount(int count) { this.count = count; }

    public void grow(int n) { setCount(count + n); }

    public void m_41774_(int n) { grow(-n); } // shrink

    public ItemStack m_41777_() { return copyWithCount(count); } // copy

    public ItemStack copyWithCount(int n) {
        if (isEmpty()) return f_41583_;
        ItemStack s = new ItemStack(item, n);
        if (tag != null) s.tag = tag.m_6426_();
        return s;
    }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack split(int n) {
        int k = Math.min(n, m_41613_());
        ItemStack s = copyWithCount(k);
        m_41774_(k);
        return s;
    }

    public boolean hasTag() { return !isEmpty() && tag != null && !tag.m_128456_(); }

    public CompoundTag m_41783_() { return tag; } // getTag

    public CompoundTag m_41784_() { // getOrCreateTag
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { this.tag = tag; } // setTag

    public CompoundTag getTagElement(String key) {
        return tag != null && tag.m_128425_(key, Tag.TAG_COMPOUND) ? tag.m_128469_(key) : null;
    }

    public CompoundTag getOrCreateTagElement(String key) {
        if (!m_41784_().m_128425_(key, Tag.TAG_COMPOUND)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    public boolean m_150930_(Item other) { return m_41720_() == other; } // is

    public boolean m_204117_(TagKey<Item> key) { return !isEmpty() && key.contains(item.id()); } // is(tag)

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(this); }

    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }

    public boolean isDamageableItem() {
        return !isEmpty() && item.maxDamage() > 0 && (tag == null || !tag.m_128471_("Unbreakable"));
    }

    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    public int getDamageValue() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public int getMaxDamage() { return m_41720_().maxDamage(); }

    public boolean isEnchanted() {
        return tag != null && tag.m_128425_("Enchantments", Tag.TAG_LIST) && !tag.m_128437_("Enchantments", Tag.TAG_COMPOUND).isEmpty();
    }

    public Rarity getRarity() { return m_41720_().rarity(this); }

    /** The custom name from display.Name if set, else the item's name. */
    public Component getHoverName() {
        // A Name that fails to parse stays in the tag here and the item's own name is used;
        // Minecraft also removes such a Name and catches the parse exception.
        CompoundTag display = getTagElement("display");
        if (display != null && display.m_128425_("Name", Tag.TAG_STRING)) {
            Component c = Component.Serializer.fromJson(display.m_128461_("Name"));
            if (c != null) return c;
        }
        return m_41720_().getName(this);
    }

    public ItemStack setHoverName(Component name) {
        if (name == null) getOrCreateTagElement("display").m_128473_("Name");
        else getOrCreateTagElement("display").m_128359_("Name", Component.Serializer.toJson(name));
        return this;
    }

    public boolean hasCustomHoverName() {
        CompoundTag display = getTagElement("display");
        return display != null && display.m_128425_("Name", Tag.TAG_STRING);
    }

    /** The tooltip as shown: the name in its rarity colour, the item's lines, then the tooltip event's additions. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) { // getTooltipLines
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(getHoverName()).m_130940_(getRarity().color);
        if (hasCustomHoverName()) name.m_130940_(net.minecraft.ChatFormatting.ITALIC);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        if (flag.advanced()) {
            if (isDamaged()) lines.add(Component.m_237110_("item.durability", getMaxDamage() - getDamageValue(), getMaxDamage()));
            lines.add(Component.m_237113_(String.valueOf(item == null ? "minecraft:air" : item.id())).m_130940_(net.minecraft.ChatFormatting.DARK_GRAY));
        }
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
        return m_41720_().m_6880_(this, player, target, hand);
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /**
     * The item is called straight away; Minecraft first returns PASS when an adventure-mode player
     * may not build there, and awards the item-used stat on success.
     */
    public InteractionResult useOn(UseOnContext context) { return m_41720_().useOn(context); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (!isEmpty()) item.inventoryTick(this, level, entity, slot, selected);
    }

    /**
     * Count is written as 0 for an empty stack here, while Minecraft writes the raw count field.
     */
    public CompoundTag m_41739_(CompoundTag out) { // save: id, Count, tag
        ResourceLocation id = m_41720_().id();
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) m_41613_());
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /**
     * No exception is caught here, whereas Minecraft returns EMPTY when reading the tag throws.
     */
    public static ItemStack m_41712_(CompoundTag in) { // of: reads what save wrote; unknown ids give EMPTY
        Item item = BuiltInRegistries.f_257033_.get(new ResourceLocation(in.m_128461_("id")));
        if (item == null || item == Items.f_41852_) return f_41583_;
        ItemStack s = new ItemStack(item, in.m_128445_("Count"));
        if (in.m_128425_("tag", Tag.TAG_COMPOUND)) s.tag = in.m_128469_("tag").m_6426_();
        return s;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_(); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (a.isEmpty() || b.isEmpty()) return a.isEmpty() && b.isEmpty();
        return isSameItem(a, b) && Objects.equals(a.tag, b.tag);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.m_41613_() == b.m_41613_() && isSameItemSameTags(a, b);
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
