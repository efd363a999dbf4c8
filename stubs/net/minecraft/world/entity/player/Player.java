// Stand-in of Minecraft for running the mod here, not the real one.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

/** A player: name, inventory, abilities, menus, messages, and the path for using a hand on an entity. */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final FoodData foodData = new FoodData();
    public final InventoryMenu f_36095_; // inventoryMenu
    public AbstractContainerMenu f_36096_; // containerMenu
    private boolean spectator;
    /** Every message sent to this player (system messages and action-bar text), oldest first. */
    public final List<Component> receivedMessages = new ArrayList<>();

    public Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        m_20084_(uuid);
        this.name = name;
        this.f_36095_ = new InventoryMenu(inventory);
        this.f_36096_ = f_36095_;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.f_22286_);
    }

    @Override
    public Component m_7755_() { // getName
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() { // getInventory
        return inventory;
    }

    public Abilities m_150110_() { // getAbilities
        return abilities;
    }

    public ItemCooldowns m_36335_() { // getCooldowns
        return cooldowns;
    }

    public FoodData m_36324_() { // getFoodData
        return foodData;
    }

    /** isCreative: creative players build instantly. */
    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    @Override
    public boolean m_5833_() { // isSpectator
        return spectator;
    }

    /** Switches creative (instant build, flight, invulnerability) or spectator play on or off. */
    public void setGameMode(boolean creative, boolean spectator) {
        // Vanilla's spectator mode also turns flying on; here flying is only ever turned off, so a
        // new spectator keeps its old flying flag.
        this.spectator = spectator;
        abilities.f_35937_ = creative;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35934_ = creative || spectator;
        if (!abilities.f_35936_) {
            abilities.f_35935_ = false;
        }
    }

    // ---- messages ----
    public void m_213846_(Component message) { // sendSystemMessage
        receivedMessages.add(message);
    }

    // ---- equipment ----
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.m_20749_());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.m_20749_(), stack);
        }
    }

    /** drop: throws a stack from the eyes in the look direction; null for an empty stack. */
    @Nullable
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) {
            return null;
        }
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.setPickUpDelay(40);
        if (includeThrower) {
            item.setThrower(m_20148_());
        }
        Vec3 look = m_20154_().m_82490_(0.3);
        // Vanilla adds a small random spread; here the throw is always 0.3 along the look plus 0.1
        // upward.
        item.m_20334_(look.f_82479_, look.f_82480_ + 0.1, look.f_82481_);
        m_9236_().m_7967_(item);
        return item;
    }

    // ---- interaction ----
    /** interactOn: the entity's own interaction first, then the held item's use on a living entity. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Unlike Forge's player, no entity-interact event is posted first, and a spectator gets
        // PASS without opening the entity's menu.
        if (m_5833_()) {
            return InteractionResult.PASS;
        }
        ItemStack held = m_21120_(hand);
        ItemStack copy = held.m_41777_();
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) {
            if (m_7500_() && held == m_21120_(hand) && held.m_41613_() < copy.m_41613_()) {
                held.setCount(copy.m_41613_());
            }
            return result;
        }
        if (!held.m_41619_() && entity instanceof LivingEntity living) {
            if (m_7500_()) {
                held = copy;
            }
            InteractionResult used = held.m_41647_(this, living, hand);
            if (used.m_19077_()) {
                if (held.m_41619_() && !m_7500_()) {
                    m_21008_(hand, ItemStack.f_41583_);
                }
                return used;
            }
        }
        return InteractionResult.PASS;
    }

    /** attack: hits the entity with the ATTACK_DAMAGE value as player damage. */
    public void attack(Entity target) {
        // Vanilla also scales damage by the attack cooldown and adds enchantment, critical, sweep
        // and knockback effects; here it is the plain attribute value.
        float damage = (float) m_21133_(Attributes.f_22281_);
        if (target.m_6469_(m_269291_().playerAttack(this), damage)) {
            m_21335_(target);
        }
    }

    /** closeContainer: the open menu is told it was removed (Forge's close event is posted); back to the inventory menu. */
    public void closeContainer() {
        if (f_36096_ != f_36095_ && f_36096_ != null) {
            f_36096_.m_6877_(this);
            MinecraftForge.EVENT_BUS.post(new PlayerContainerEvent.Close(this, f_36096_));
        }
        f_36096_ = f_36095_;
    }

    // ---- damage ----
    @Override
    public boolean m_6673_(DamageSource source) {
        // Vanilla checks the invulnerable ability in hurt, and its isInvulnerableTo consults the
        // drowning, fall, fire and freeze damage game rules, which this stub skips.
        return super.m_6673_(source) || abilities.f_35934_ && !source.bypassesInvulnerability();
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !abilities.f_35934_ && super.canBeSeenAsEnemy();
    }

    // ---- ticking ----
    @Override
    public void m_8119_() {
        f_19794_ = m_5833_();
        super.m_8119_();
        // Vanilla's tick also ticks the food data on the server, which this stub never does.
        cooldowns.tick();
        if (!m_9236_().m_5776_() && f_36096_ != null && !f_36096_.m_6875_(this)) {
            closeContainer();
        }
    }

    /** aiStep: moves, then touches (picks up) entities it walks into. */
    @Override
    public void m_8107_() {
        inventory.tick();
        if (!m_9236_().m_5776_()) {
            setSpeed((float) m_21133_(Attributes.f_22279_));
        }
        super.m_8107_();
        if (m_6084_() && !m_5833_()) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0, 0.5, 1.0), e -> !e.m_213877_())) {
                e.m_6123_(this);
            }
        }
    }

    @Override
    public boolean m_6094_() {
        return !abilities.f_35935_ && super.m_6094_();
    }

    @Override
    public EntityDimensions m_6972_(Pose pose) {
        return pose == Pose.CROUCHING ? EntityDimensions.m_20395_(0.6F, 1.5F) : super.m_6972_(pose);
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dims) {
        return pose == Pose.CROUCHING ? 1.27F : 1.62F;
    }

    @Override
    protected float getFlyingSpeed() {
        // Vanilla uses the abilities' flying speed, doubled while sprinting; this stub returns a
        // fixed 0.05 whenever flying.
        return abilities.f_35935_ ? 0.05F : m_20142_() ? 0.025999999F : 0.02F;
    }

    // ---- NBT ----
    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        CompoundTag ab = new CompoundTag();
        ab.m_128379_("invulnerable", abilities.f_35934_);
        ab.m_128379_("flying", abilities.f_35935_);
        ab.m_128379_("mayfly", abilities.f_35936_);
        ab.m_128379_("instabuild", abilities.f_35937_);
        tag.m_128365_("abilities", ab);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = Mth.m_14045_(tag.m_128451_("SelectedItemSlot"), 0, 8);
        CompoundTag ab = tag.m_128469_("abilities");
        abilities.f_35934_ = ab.m_128471_("invulnerable");
        abilities.f_35935_ = ab.m_128471_("flying");
        abilities.f_35936_ = ab.m_128471_("mayfly");
        abilities.f_35937_ = ab.m_128471_("instabuild");
    }
}
