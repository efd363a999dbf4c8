/*
 * Ties the golem's 12-slot item handler to its attributes, ability groups and synced display
 * state. When handler contents change, the stack is routed through setItem, which dispatches by
 * slot to a handle method. That method removes or replaces the slot's attribute modifiers under a
 * fixed UUID, looks the item up in ItemData, and fills the golem's abilities map,
 * abilitiesCooldown and checkInterval arrays for the matching AbilityGroup. It then writes display
 * stacks and boolean flags into the golem's entity data. The two special weapon slots are always
 * evaluated together through handleSpecialSlots, because combos and the upgrade's extra-slot flags
 * decide where each item goes. extractItem tears down a slot's state before the stack leaves, and
 * every path rebuilds the ability cache and keeps the golem's health fraction.
 */
package quaroren.lategamegolems.entities.base.helper;

import java.util.List;
import java.util.UUID;

import quaroren.lategamegolems.abilities.GolemAbility;
import quaroren.lategamegolems.data.ItemData;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.registers.AttributeRegister;
import quaroren.lategamegolems.setup.registers.item.SpecialWeapons;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.items.ItemStackHandler;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * The class that handles the inventory and activation of various items/weapons equipped on the golem
 * All item attribute changes, "ability"(as in ability item properties) and onEquip/onUnequip calls are done by looking up the item in {@link quaroren.lategamegolems.data.ItemData}
 * several items share the same attribute effect id, so an attribute removal of the previous item in the same slot will remove the new added attribute unless the removal takes place before adding the new modifier instance
 */
public class AbstractLGGEntityInventory {
	/**
	 * Each slot source owns its own modifier id, so it can remove exactly its own modifiers before
	 * re-adding them. The left and right pairs keep two hands or two crystals from clearing each
	 * other on a shared attribute such as DAMAGE_RESISTANCE, which shields, melee weapons and the
	 * upgrade all modify under different ids.
	 */
	public static final UUID SHIELD_MODIFIER = UUID.fromString("2b69da65-d85d-4a69-993b-bfbf87b5b730");
	public static final UUID SHIELD_MODIFIER_2 = UUID.fromString("a6c81558-8440-43ef-b436-035ea80184a2");
	public static final UUID WEAPON_MODIFIER = UUID.fromString("abbca8c0-663e-46a6-988a-0b476ea7eeba");
	public static final UUID WEAPON_MODIFIER_2 = UUID.fromString("787290d7-f4fa-45d8-8dff-8ba3891fed91");
	/**
	 * Used by the upgrade slot for all nine attributes it changes, and handed to upgrade abilities
	 * in onEquip and onUnEquip.
	 */
	public static final UUID ARMOR_MODIFIER = UUID.fromString("84d80dc7-6813-4a44-873a-6f6a6a972810");
	public static final UUID CRYSTAL_MODIFIER = UUID.fromString("862b43ed-1890-432b-8e4c-82f4c1d33b75");
	public static final UUID CRYSTAL_2_MODIFIER = UUID.fromString("6d537bfe-12b6-4635-8efa-48dabcc86272");
	/**
	 * The entity whose entity data, attribute instances, abilities map and cooldown arrays every
	 * method here writes to.
	 */
	private final AbstractLGGEntity golem;
	/**
	 * The handler built in the constructor; its overridden hooks are the only place the effects of
	 * adding and removing items are triggered from.
	 */
	private final ItemStackHandler inventory;

	// entity data slot ids
	public static final int SLOT_DEATH_PROCESS = 0;
	public static final int SLOT_UPGRADE = 1;

	// Energy crystals
	public static final int SLOT_CRYSTAL = 2;
	public static final int SLOT_CRYSTAL_2 = 3;
	public static final int SLOT_AI_CHIP = 4;

	public static final int SLOT_LEFT_BODY = 7;
	public static final int SLOT_RIGHT_BODY = 8;
	public static final int SLOT_LEFT_SHOULDER = 9;
	public static final int SLOT_RIGHT_SHOULDER = 10;
	public static final int SLOT_LEFT_ARM = 11;
	public static final int SLOT_RIGHT_ARM = 12;
	public static final int SLOT_RIGHT_ARM_2 = 13;

	public static final int SLOT_BANNER = 14;
	public static final int SLOT_RIGHT_BACK = 16;
	public static final int SLOT_LEFT_BACK = 17;

	// inventory ids
	public static final int inv_slot_death_process = 0;
	public static final int inv_slot_upgrade = 1;
	public static final int inv_slot_special_weapon = 2;
	public static final int inv_slot_special_weapon_2 = 3;
	public static final int inv_slot_crystal = 4;
	public static final int inv_slot_crystal_2 = 5;
	public static final int inv_slot_ai_chip = 6;
	public static final int inv_slot_weapon = 7;

	/**
	 * inventory handler
	 * changes synced data and attribute modifiers whenever slots are filled or removed
	 * assigns GeckoLib ids to animated items placed in a slot
	 *
	 * @param golem the entity this inventory(with all its slots) is connected to
	 */
	public AbstractLGGEntityInventory(AbstractLGGEntity golem) {
		this.golem = golem;
		// Twelve slots back the handler. The overrides below keep attributes and abilities in step
		// with what the slots hold.
		this.inventory = new ItemStackHandler(12) {
			@Override
			protected void onLoad() {
				// The health fraction is taken before modifiers change and restored at the end, so
				// a changed maximum keeps the same proportion. For example, 50 of 100 gives 0.5,
				// and if the maximum becomes 150 the golem is set to 75.
				var healthPercent = golem.m_21223_() / golem.m_21233_();
				// Only indices 0 to 7 are replayed after loading. The special weapon slots are
				// skipped here so that they are applied once, as a pair, below.
				for (int i = 0; i < 8; i++) {
					if (i == inv_slot_special_weapon || i == inv_slot_special_weapon_2) continue; //handled in special slot logic
					var stack = getStackInSlot(i);
					if (!stack.m_41619_()) {
						setItem(stack, i);
					}
				}
				// The paired call runs only if at least one special slot holds something, so
				// loading a golem with both special slots empty leaves their flags and display
				// entries as they were.
				if (!getStackInSlot(inv_slot_special_weapon).m_41619_() || !getStackInSlot(inv_slot_special_weapon_2).m_41619_()) {
					setItem(getStackInSlot(inv_slot_special_weapon), getStackInSlot(inv_slot_special_weapon_2));
				}
				//need to rebuild the abilities after loading them in the inventory
				golem.rebuildAbilityCache();
				// Restores the health fraction taken at the top, now measured against the maximum
				// produced by the reloaded modifiers.
				golem.m_21153_(golem.m_21233_() * healthPercent);
			}

			@Override
			protected void onContentsChanged(int slot) {
				var healthPercent = golem.m_21223_() / golem.m_21233_();
				// A change to either special slot re-applies both, because combo lookup and
				// left/right placement depend on both stacks together.
				if (slot == inv_slot_special_weapon || slot == inv_slot_special_weapon_2) {
					setItem(getStackInSlot(inv_slot_special_weapon), getStackInSlot(inv_slot_special_weapon_2));
				} else {
					setItem(getStackInSlot(slot), slot);
					// handleUpgradeSlot, called just above, writes UPGRADE_ALLOW_2 and
					// UPGRADE_ALLOW_4 first, so the re-applied special slots already see the new
					// flags.
					if (slot == AbstractLGGEntityInventory.inv_slot_upgrade) {
						// the upgrade may unlock or lock extra slots, so re-apply the special slots
						setItem(getStackInSlot(inv_slot_special_weapon), getStackInSlot(inv_slot_special_weapon_2));
					}
				}
				//need to rebuild the abilities on content change
				golem.rebuildAbilityCache();
				golem.m_21153_(golem.m_21233_() * healthPercent);
			}

			@Override
			public void setStackInSlot(int slot, ItemStack stack) {
				// Animated items get their GeckoLib id on the server before being stored. On a
				// client level no id is assigned here.
				if (stack.m_41720_() instanceof GeoItem && golem.m_9236_() instanceof ServerLevel serverLevel) {
					GeoItem.getOrAssignId(stack, serverLevel);
				}
				super.setStackInSlot(slot, stack);
			}

			//removes the modifiers and abilities of the slot before the item is taken out
			@Override
			public ItemStack extractItem(int slot, int amount, boolean simulate) {
				// Modifiers and abilities are torn down here, before super.extractItem removes the
				// stack, because the stack still in the slot is needed to look up which gem
				// attributes to clear. A simulated extract leaves the slot's effects in place.
				if (simulate) return super.extractItem(slot, amount, simulate);
				var healthPercent = golem.m_21223_() / golem.m_21233_();
				// Clears the death process group's cooldown, interval and abilities after calling
				// onUnEquip on each ability currently held, so no stale ability stays active once
				// the item is gone.
				if (slot == inv_slot_death_process) {
					golem.abilitiesCooldown[AbilityGroup.DEATH_PROCESS_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.DEATH_PROCESS_GROUP.getIndex()] = 0;
					for (var golemAbility : golem.abilities.get(AbilityGroup.DEATH_PROCESS_GROUP)) {
						golemAbility.onUnEquip(golem);
					}
					golem.abilities.put(AbilityGroup.DEATH_PROCESS_GROUP, List.of());
				}
				// The gem data is looked up from the stack still in the slot, which is why this
				// teardown must run before super.extractItem. Each gem stat's attribute has its
				// CRYSTAL_MODIFIER removed, and the first gem group is emptied.
				if (slot == inv_slot_crystal) {
					ItemData.getGemDataFor(getStackInSlot(inv_slot_crystal).m_41720_()).ifPresent(gemData -> {
						for (var stats : gemData.gemStats()) {
							golem.m_21051_(stats.attribute()).m_22120_(CRYSTAL_MODIFIER);
						}
					});
					for (var golemAbility : golem.abilities.get(AbilityGroup.FIRST_GEM_GROUP)) {
						golemAbility.onUnEquip(golem, CRYSTAL_MODIFIER);
					}
					golem.abilitiesCooldown[AbilityGroup.FIRST_GEM_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.FIRST_GEM_GROUP.getIndex()] = 0;
					golem.abilities.put(AbilityGroup.FIRST_GEM_GROUP, List.of());
				}
				// Mirrors the first crystal using CRYSTAL_2_MODIFIER and the second gem group.
				if (slot == inv_slot_crystal_2) {
					ItemData.getGemDataFor(getStackInSlot(inv_slot_crystal_2).m_41720_()).ifPresent(gemData -> {
						for (var stats : gemData.gemStats()) {
							golem.m_21051_(stats.attribute()).m_22120_(CRYSTAL_2_MODIFIER);
						}
					});
					for (var golemAbility : golem.abilities.get(AbilityGroup.SECOND_GEM_GROUP)) {
						golemAbility.onUnEquip(golem, CRYSTAL_2_MODIFIER);
					}
					golem.abilitiesCooldown[AbilityGroup.SECOND_GEM_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.SECOND_GEM_GROUP.getIndex()] = 0;
					golem.abilities.put(AbilityGroup.SECOND_GEM_GROUP, List.of());
				}
				// Removes the same nine ARMOR_MODIFIER modifiers that handleUpgradeSlot adds, then
				// runs onUnEquip on the upgrade abilities and empties their group.
				if (slot == inv_slot_upgrade) {
					AttributeInstance movement_speed = golem.m_21051_(Attributes.f_22279_);
					AttributeInstance health = golem.m_21051_(AttributeRegister.MAX_HEALTH.get());
					AttributeInstance armor = golem.m_21051_(Attributes.f_22284_);
					AttributeInstance toughness = golem.m_21051_(Attributes.f_22285_);
					AttributeInstance melee_damage = golem.m_21051_(AttributeRegister.ATTACK_DAMAGE.get());
					AttributeInstance melee_damage2 = golem.m_21051_(AttributeRegister.ATTACK_DAMAGE_2.get());
					AttributeInstance melee_speed = golem.m_21051_(AttributeRegister.ATTACK_SPEED.get());
					AttributeInstance melee_speed2 = golem.m_21051_(AttributeRegister.ATTACK_SPEED_2.get());
					AttributeInstance damageResist = golem.m_21051_(AttributeRegister.DAMAGE_RESISTANCE.get());
					armor.m_22120_(ARMOR_MODIFIER);
					toughness.m_22120_(ARMOR_MODIFIER);
					health.m_22120_(ARMOR_MODIFIER);
					melee_damage.m_22120_(ARMOR_MODIFIER);
					melee_damage2.m_22120_(ARMOR_MODIFIER);
					melee_speed.m_22120_(ARMOR_MODIFIER);
					melee_speed2.m_22120_(ARMOR_MODIFIER);
					movement_speed.m_22120_(ARMOR_MODIFIER);
					damageResist.m_22120_(ARMOR_MODIFIER);
					for (var golemAbility : golem.abilities.get(AbilityGroup.UPGRADE_GROUP)) {
						golemAbility.onUnEquip(golem, ARMOR_MODIFIER);
					}
					golem.abilitiesCooldown[AbilityGroup.UPGRADE_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.UPGRADE_GROUP.getIndex()] = 0;
					golem.abilities.put(AbilityGroup.UPGRADE_GROUP, List.of());
				}
				// When the upgrade allows two extra slots, handleSpecialSlots can feed the left
				// special item into the first melee group, so removing that special slot also
				// drops the first melee abilities. The attribute modifiers themselves are replaced
				// later when the paired slots are re-applied.
				if (slot == inv_slot_weapon || (hasExtra2Slots() && slot == inv_slot_special_weapon)) {
					for (var golemAbility : golem.abilities.get(AbilityGroup.FIRST_MELEE_GROUP)) {
						golemAbility.onUnEquip(golem, WEAPON_MODIFIER);
					}
					golem.abilitiesCooldown[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = 0;
					golem.abilities.put(AbilityGroup.FIRST_MELEE_GROUP, List.of());
				}
				// Either special slot can supply the second melee group, whether through the right
				// item or, without extra slots, through the left item, so both clear it.
				if (slot == inv_slot_special_weapon_2 || slot == inv_slot_special_weapon) {
					for (var golemAbility : golem.abilities.get(AbilityGroup.SECOND_MELEE_GROUP)) {
						golemAbility.onUnEquip(golem, WEAPON_MODIFIER_2);
					}
					golem.abilitiesCooldown[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = 0;
					golem.checkInterval[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = 0;
					golem.abilities.put(AbilityGroup.SECOND_MELEE_GROUP, List.of());
				}
				// The cache is rebuilt and health is restored after the groups are emptied,
				// matching the order in onContentsChanged.
				golem.rebuildAbilityCache();
				golem.m_21153_(golem.m_21233_() * healthPercent);
				// For a non-simulated extraction, Forge's ItemStackHandler then calls
				// onContentsChanged. That call re-runs setItem with whatever is left in the slot
				// and rewrites the entity data entries.
				return super.extractItem(slot, amount, simulate);
			}
		};
	}

	/**
	 * Exposes the live handler, so menus and other callers go through the overridden hooks above.
	 */
	public ItemStackHandler getInventoryHandler() {
		return inventory;
	}

	/**
	 * A method to store attributes to other stats on the golem server-side AND set them in the dataaccessor-entity data
	 * Set and calculate everything through here, so it is centralized on one method
	 * only for non-combined modifiers
	 */
	public void setItem(ItemStack itemStack, int slot) {
		// Dispatch uses handler indices. The special weapon slots and indices 8 to 11 match no
		// case, so for them this method only plays the sound; the special slots are applied
		// through the two-stack overload instead.
		switch (slot){
			case inv_slot_death_process -> handleDeathProcess(itemStack);
			case inv_slot_upgrade -> handleUpgradeSlot(itemStack);
			case inv_slot_crystal -> handleCrystal1(itemStack);
			case inv_slot_crystal_2 -> handleCrystal2(itemStack);
			case inv_slot_ai_chip -> handleAiChipSlot(itemStack);
			case inv_slot_weapon -> handleMainWeaponSlot(itemStack);
		}
		// The sound plays only when a stack is placed. Clearing a slot with an empty stack is
		// silent.
		if (!itemStack.m_41619_()) {
			golem.m_5496_(SoundEvents.f_11677_, 1.5f, 0.7f);
		}
	}

	/**
	 * Entry point for the special weapon pair. The sound plays if either side holds an item.
	 */
	public void setItem(ItemStack specialLeftHandItem, ItemStack specialRightHandItem) {
		handleSpecialSlots(specialLeftHandItem, specialRightHandItem);
		if (!specialLeftHandItem.m_41619_() || !specialRightHandItem.m_41619_()) {
			golem.m_5496_(SoundEvents.f_11677_, 1.5f, 0.7f);
		}
	}

	public ItemStack getItem(int slot) {
		// Reads the synced entity data, not the handler. The result may therefore differ from the
		// slot contents, for example a lantern shown on the back is swapped for a side-specific
		// stack, and an id with no entry returns ItemStack.f_41583_.
		return switch (slot) {
			case SLOT_DEATH_PROCESS -> golem.m_20088_().m_135370_(AbstractLGGEntity.DEATH_PROCESS);
			case SLOT_UPGRADE -> golem.m_20088_().m_135370_(AbstractLGGEntity.UPGRADE);
			case SLOT_CRYSTAL -> golem.m_20088_().m_135370_(AbstractLGGEntity.CRYSTAL);
			case SLOT_CRYSTAL_2 -> golem.m_20088_().m_135370_(AbstractLGGEntity.CRYSTAL_2);
			case SLOT_BANNER -> golem.m_20088_().m_135370_(AbstractLGGEntity.BANNER);
			case SLOT_AI_CHIP ->  golem.m_20088_().m_135370_(AbstractLGGEntity.AI_CHIP);
			case SLOT_LEFT_ARM -> golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_ARM_ITEM);
			case SLOT_RIGHT_ARM -> golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_ARM_ITEM);
			case SLOT_RIGHT_ARM_2 -> golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_ARM_ITEM_2);
			case SLOT_LEFT_BODY -> golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_BODY_ITEM);
			case SLOT_RIGHT_BODY -> golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_BODY_ITEM);
			case SLOT_LEFT_SHOULDER -> golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_SHOULDER_ITEM);
			case SLOT_RIGHT_SHOULDER -> golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM);
			case SLOT_RIGHT_BACK -> golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_BACK_ITEM);
			case SLOT_LEFT_BACK -> golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_BACK_ITEM);
			default -> ItemStack.f_41583_;
		};
	}

	/**
	 * The stack is written to entity data even when ItemData has no death process entry, and in
	 * that case the group is left untouched. The previous group's onUnEquip calls happen in
	 * extractItem, not here. deathProcessEquip is called on every path.
	 */
	public void handleDeathProcess(ItemStack stack) {
		golem.m_20088_().m_135381_(AbstractLGGEntity.DEATH_PROCESS, stack);
		ItemData.getDeathProcessAbilitiesFor(stack.m_41720_()).ifPresent(deathProcessData -> {
			golem.abilitiesCooldown[AbilityGroup.DEATH_PROCESS_GROUP.getIndex()] = deathProcessData.cooldownTicks();
			golem.checkInterval[AbilityGroup.DEATH_PROCESS_GROUP.getIndex()] = deathProcessData.checkIntervalTicks();
			golem.abilities.put(AbilityGroup.DEATH_PROCESS_GROUP, deathProcessData.abilities());
			for (var golemAbility : deathProcessData.abilities()) {
				golemAbility.onEquip(golem);
			}
		});
		golem.deathProcessEquip(stack);
	}

	public void handleCrystal1(ItemStack crystal) {
		// Shoulder-tagged items, when two extra slots are unlocked, become the left shoulder
		// display with LEFT_SHOULDER_GUN set. CRYSTAL and LEFT_BACK_ITEM are cleared, so this item
		// adds no gem modifiers or gem abilities.
		if (crystal.m_204117_(LGGItemTags.FOR_SHOULDER) && hasExtra2Slots()) {
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, crystal);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, true);
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BACK_ITEM, ItemStack.f_41583_);
		} else if (crystal.m_204117_(LGGItemTags.FOR_THE_BACK) && hasExtra2Slots()) {
			// The lantern swap reassigns only the local variable. The handler keeps the original
			// stack, while entity data and crystalEquip1 receive the side-specific replacement.
			if(crystal.m_150930_(Items.f_42778_)){
				crystal = SpecialWeapons.LANTERN_LEFT.get().m_7968_();
			}
			if(crystal.m_150930_(Items.f_42779_)){
				crystal = SpecialWeapons.SOUL_LANTERN_LEFT.get().m_7968_();
			}
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BACK_ITEM, crystal);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, false);
		} else {
			// With four extra slots the crystal slots own the shoulder and back displays, so a
			// plain gem clears them here. Without four extra slots they belong to the special
			// slots and are left alone.
			if (hasExtra4Slots()) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BACK_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, false);
			}
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL, crystal);
			// Gem stats are added under CRYSTAL_MODIFIER without removing first. The earlier gem's
			// modifiers are removed in extractItem, while the old stack is still in the slot.
			ItemData.getGemDataFor(crystal.m_41720_()).ifPresent(gemData -> {
				for (var stats : gemData.gemStats()) {
					golem.m_21051_(stats.attribute()).m_22125_(
							new AttributeModifier(CRYSTAL_MODIFIER, "gem_stat", stats.value(), stats.operation()));
				}
				golem.abilitiesCooldown[AbilityGroup.FIRST_GEM_GROUP.getIndex()] = gemData.abilityContainer().cooldownTicks();
				golem.checkInterval[AbilityGroup.FIRST_GEM_GROUP.getIndex()] = gemData.abilityContainer().checkIntervalTicks();
				golem.abilities.put(AbilityGroup.FIRST_GEM_GROUP, gemData.abilityContainer().abilities());
				for (var golemAbility : gemData.abilityContainer().abilities()) {
					golemAbility.onEquip(golem, CRYSTAL_MODIFIER);
				}
			});
		}
		// Receives the stack actually displayed, which after a swap is the lantern replacement and
		// not the handler's stack.
		golem.crystalEquip1(crystal);
	}

	/**
	 * Same three-way routing as handleCrystal1, applied to the right shoulder and back and to
	 * CRYSTAL_2, using CRYSTAL_2_MODIFIER and the second gem group.
	 */
	public void handleCrystal2(ItemStack crystal) {
		if (crystal.m_204117_(LGGItemTags.FOR_SHOULDER) && hasExtra2Slots()) {
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, crystal);
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL_2, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BACK_ITEM, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, true);
		} else if (crystal.m_204117_(LGGItemTags.FOR_THE_BACK) && hasExtra2Slots()) {
			if(crystal.m_150930_(Items.f_42778_)){
				crystal = SpecialWeapons.LANTERN_RIGHT.get().m_7968_();
			}
			if(crystal.m_150930_(Items.f_42779_)){
				crystal = SpecialWeapons.SOUL_LANTERN_RIGHT.get().m_7968_();
			}
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BACK_ITEM, crystal);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL_2, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, false);
		} else {
			if (hasExtra4Slots()) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BACK_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, false);
			}
			golem.m_20088_().m_135381_(AbstractLGGEntity.CRYSTAL_2, crystal);
			ItemData.getGemDataFor(crystal.m_41720_()).ifPresent(gemData -> {
				for (var stats : gemData.gemStats()) {
					golem.m_21051_(stats.attribute()).m_22125_(
							new AttributeModifier(CRYSTAL_2_MODIFIER, "gem_stat_2", stats.value(), stats.operation()));
				}
				golem.abilitiesCooldown[AbilityGroup.SECOND_GEM_GROUP.getIndex()] = gemData.abilityContainer().cooldownTicks();
				golem.checkInterval[AbilityGroup.SECOND_GEM_GROUP.getIndex()] = gemData.abilityContainer().checkIntervalTicks();
				golem.abilities.put(AbilityGroup.SECOND_GEM_GROUP, gemData.abilityContainer().abilities());
				for (var golemAbility : gemData.abilityContainer().abilities()) {
					golemAbility.onEquip(golem, CRYSTAL_2_MODIFIER);
				}
			});
		}
		golem.crystalEquip2(crystal);
	}

	public void handleUpgradeSlot(ItemStack itemStack) {
		AttributeInstance movement_speed = golem.m_21051_(Attributes.f_22279_);
		AttributeInstance health = golem.m_21051_(AttributeRegister.MAX_HEALTH.get());
		AttributeInstance armor = golem.m_21051_(Attributes.f_22284_);
		AttributeInstance toughness = golem.m_21051_(Attributes.f_22285_);
		AttributeInstance melee_damage = golem.m_21051_(AttributeRegister.ATTACK_DAMAGE.get());
		AttributeInstance melee_damage2 = golem.m_21051_(AttributeRegister.ATTACK_DAMAGE_2.get());
		AttributeInstance melee_speed = golem.m_21051_(AttributeRegister.ATTACK_SPEED.get());
		AttributeInstance melee_speed2 = golem.m_21051_(AttributeRegister.ATTACK_SPEED_2.get());
		AttributeInstance damageResist = golem.m_21051_(AttributeRegister.DAMAGE_RESISTANCE.get());
		// All nine ARMOR_MODIFIER modifiers are removed and the group is reset before lookup, so
		// an item without upgrade stats leaves no bonus behind. Adding a modifier whose id is
		// still present on an attribute would fail in vanilla, so this order is required.
		armor.m_22120_(ARMOR_MODIFIER);
		toughness.m_22120_(ARMOR_MODIFIER);
		health.m_22120_(ARMOR_MODIFIER);
		melee_damage.m_22120_(ARMOR_MODIFIER);
		melee_damage2.m_22120_(ARMOR_MODIFIER);
		melee_speed.m_22120_(ARMOR_MODIFIER);
		melee_speed2.m_22120_(ARMOR_MODIFIER);
		movement_speed.m_22120_(ARMOR_MODIFIER);
		damageResist.m_22120_(ARMOR_MODIFIER);
		golem.abilitiesCooldown[AbilityGroup.UPGRADE_GROUP.getIndex()] = 0;
		golem.checkInterval[AbilityGroup.UPGRADE_GROUP.getIndex()] = 0;
		golem.abilities.put(AbilityGroup.UPGRADE_GROUP, List.of());
		// Damage and speed go to both melee attribute sets, so each hand gets the same bonus.
		// Health uses MULTIPLY_TOTAL: a healthMultiplier of 0.5 raises the maximum by half.
		ItemData.getUpgradeStatsFor(itemStack.m_41720_()).ifPresent(upgradeStats -> {
			armor.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.armorValue(), AttributeModifier.Operation.ADDITION));
			toughness.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.armorToughness(), AttributeModifier.Operation.ADDITION));
			melee_damage.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.damageValue(),	AttributeModifier.Operation.ADDITION));
			melee_damage2.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.damageValue(), AttributeModifier.Operation.ADDITION));
			melee_speed.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.attackSpeedModifier(), AttributeModifier.Operation.MULTIPLY_BASE));
			melee_speed2.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.attackSpeedModifier(), AttributeModifier.Operation.MULTIPLY_BASE));
			movement_speed.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.speedModifier(), AttributeModifier.Operation.MULTIPLY_BASE));
			damageResist.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.damageResistance(), AttributeModifier.Operation.ADDITION));
			health.m_22125_(new AttributeModifier(ARMOR_MODIFIER, "armor_stat", upgradeStats.healthMultiplier(), AttributeModifier.Operation.MULTIPLY_TOTAL));
			// Raises current health by the same multiplier; for example, 40 with a multiplier of
			// 0.5 becomes 60.
			golem.m_21153_(golem.m_21223_() + golem.m_21223_() * upgradeStats.healthMultiplier());
			golem.abilitiesCooldown[AbilityGroup.UPGRADE_GROUP.getIndex()] = upgradeStats.abilityContainer().cooldownTicks();
			golem.checkInterval[AbilityGroup.UPGRADE_GROUP.getIndex()] = upgradeStats.abilityContainer().checkIntervalTicks();
			golem.abilities.put(AbilityGroup.UPGRADE_GROUP, upgradeStats.abilityContainer().abilities());
			for (var golemAbility : upgradeStats.abilityContainer().abilities()) {
				golemAbility.onEquip(golem, ARMOR_MODIFIER);
			}
		});
		// A banner stored under the item's banner tag is shown on the golem. When the tag is
		// absent, BANNER keeps its previous value.
		if (itemStack.m_41783_() != null) {
			CompoundTag compoundTag = itemStack.m_41784_();
			if (compoundTag.m_128441_("banner")) {
				ItemStack banner = ItemStack.m_41712_((CompoundTag) compoundTag.m_128423_("banner"));
				golem.m_20088_().m_135381_(AbstractLGGEntity.BANNER, banner);
			}
		}
		golem.m_20088_().m_135381_(AbstractLGGEntity.UPGRADE, itemStack);
		// These two tag checks set the flags read by hasExtra2Slots and hasExtra4Slots. Those
		// flags decide how handleSpecialSlots, handleCrystal1 and handleCrystal2 place items.
		golem.m_20088_().m_135381_(AbstractLGGEntity.UPGRADE_ALLOW_2, itemStack.m_204117_(LGGItemTags.ALLOW_2_SLOTS));
		golem.m_20088_().m_135381_(AbstractLGGEntity.UPGRADE_ALLOW_4, itemStack.m_204117_(LGGItemTags.ALLOW_4_SLOTS));
		golem.upgradeEquip(itemStack);
	}

	/**
	 * The chip is stored for display and passed to the golem's hook; no attributes or abilities
	 * are set here.
	 */
	public void handleAiChipSlot(ItemStack itemStack){
		golem.m_20088_().m_135381_(AbstractLGGEntity.AI_CHIP, itemStack);
		golem.aiChipEquip(itemStack);
	}

	/**
	 * Melee attributes are applied whatever the item is. Without melee stats,
	 * applyLeftMeleeWeaponAttributes clears the first melee group and sets the animation id to -1.
	 * LEFT_MELEE follows the melee tag alone.
	 */
	public void handleMainWeaponSlot(ItemStack itemStack){
		applyLeftMeleeWeaponAttributes(itemStack);
		golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_ARM_ITEM, itemStack);
		golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_MELEE, itemStack.m_204117_(LGGItemTags.MELEE_WEAPON));
		golem.mainWeaponEquip(itemStack);
	}

	public void handleSpecialSlots(ItemStack specialLeftHandItem, ItemStack specialRightHandItem) {
		// A matching combo replaces all of the per-hand logic below, including the shoulder and
		// back displays and the specialEquip hook.
		if(testWeaponCombos(specialLeftHandItem, specialRightHandItem)) return;
		boolean rightMelee = specialRightHandItem.m_204117_(LGGItemTags.MELEE_WEAPON);
		boolean rightShield = specialRightHandItem.m_204117_(LGGItemTags.SHIELD_TAG);
		boolean rightGun = specialRightHandItem.m_204117_(LGGItemTags.FOR_ARM);
		boolean rightShoulderGun = specialRightHandItem.m_204117_(LGGItemTags.FOR_SHOULDER);
		boolean rightBodyGun = specialRightHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY);

		boolean leftMelee = specialLeftHandItem.m_204117_(LGGItemTags.MELEE_WEAPON);
		boolean leftShield = specialLeftHandItem.m_204117_(LGGItemTags.SHIELD_TAG);
		boolean leftGun = specialLeftHandItem.m_204117_(LGGItemTags.FOR_ARM);
		boolean leftShoulderGun = specialLeftHandItem.m_204117_(LGGItemTags.FOR_SHOULDER);
		boolean leftBodyGun = specialLeftHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY);

		// With two extra slots each special item keeps its own flags. The left item drives the
		// LEFT_ flags and the first shield group, and the right item drives the RIGHT_ flags and
		// the second groups.
		if (hasExtra2Slots()) {
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_MELEE, rightMelee);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHIELD, rightShield);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_GUN, rightGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_GUN, rightBodyGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_MELEE2, leftMelee);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHIELD, leftShield);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_ARM_GUN, leftGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_GUN, leftBodyGun);
			// The first melee group takes the left special item only if it is melee-tagged, and
			// otherwise falls back to the main weapon slot. For example, a gun on the left leaves
			// the main weapon's stats in place.
			applyLeftMeleeWeaponAttributes(leftMelee ? specialLeftHandItem : getInventoryHandler().getStackInSlot(inv_slot_weapon));
			applyRightMeleeWeaponAttributes(specialRightHandItem);
			applyLeftShieldAttributes(specialLeftHandItem);
			applyRightShieldAttributes(specialRightHandItem);
			if(specialLeftHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY)){
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_ITEM, specialLeftHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_ITEM, ItemStack.f_41583_);
			}
			if(specialRightHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY)){
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_ITEM, specialRightHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_ITEM, ItemStack.f_41583_);
			}
			// The left special item is displayed in RIGHT_ARM_ITEM and the right one in
			// RIGHT_ARM_ITEM_2, but only if it is a gun, melee weapon or shield.
			if (leftGun || leftMelee || leftShield) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM, specialLeftHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM, ItemStack.f_41583_);
			}
			if (rightGun || rightMelee || rightShield) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM_2, specialRightHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM_2, ItemStack.f_41583_);
			}
		} else {
			// Without extra slots both special items share the right side. Each flag is the OR of
			// both hands, and every LEFT_ flag and LEFT_BODY_ITEM is cleared.
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_MELEE, rightMelee || leftMelee);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHIELD, rightShield || leftShield);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_GUN, leftGun || rightGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_GUN, leftBodyGun || rightBodyGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_MELEE2, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHIELD, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_ARM_GUN, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_GUN, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_ITEM, ItemStack.f_41583_);
			// The right item wins if it has the tag; otherwise the left item is used. For example,
			// a gun on the right and a sword on the left gives the sword's stats to the second
			// melee group.
			applyRightMeleeWeaponAttributes(rightMelee ? specialRightHandItem : specialLeftHandItem);
			applyRightShieldAttributes(rightShield ?  specialRightHandItem : specialLeftHandItem);
			// If both items are body-tagged, the left one is shown.
			if(!specialRightHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY) && !specialLeftHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY)){
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_ITEM, ItemStack.f_41583_);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_ITEM, specialLeftHandItem.m_204117_(LGGItemTags.FOR_UPPER_BODY) ? specialLeftHandItem : specialRightHandItem);
			}
			if (leftGun || leftMelee || leftShield) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM, specialLeftHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM, ItemStack.f_41583_);
			}
			if (rightGun || rightMelee || rightShield) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM_2, specialRightHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM_2, ItemStack.f_41583_);
			}
		}
		// Without four extra slots the shoulder and back displays come from the special items.
		// With them, the crystal slots own these displays, so a shoulder is cleared only if its
		// crystal is not shoulder-tagged, and the back displays are not touched.
		if (!hasExtra4Slots()) {
			if (leftShoulderGun) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, specialLeftHandItem);
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, true);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, false);
			}
			if (rightShoulderGun) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, specialRightHandItem);
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, true);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, false);
			}
			// As with crystals, the lantern swap changes only the local variable that goes to
			// entity data and specialEquip, not the handler's stack.
			if (specialLeftHandItem.m_204117_(LGGItemTags.FOR_THE_BACK)) {
				if(specialLeftHandItem.m_150930_(Items.f_42778_)){
					specialLeftHandItem = SpecialWeapons.LANTERN_LEFT.get().m_7968_();
				}
				if(specialLeftHandItem.m_150930_(Items.f_42779_)){
					specialLeftHandItem = SpecialWeapons.SOUL_LANTERN_LEFT.get().m_7968_();
				}
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BACK_ITEM, specialLeftHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BACK_ITEM, ItemStack.f_41583_);
			}
			if (specialRightHandItem.m_204117_(LGGItemTags.FOR_THE_BACK)) {
				if(specialRightHandItem.m_150930_(Items.f_42778_)){
					specialRightHandItem = SpecialWeapons.LANTERN_RIGHT.get().m_7968_();
				}
				if(specialRightHandItem.m_150930_(Items.f_42779_)){
					specialRightHandItem = SpecialWeapons.SOUL_LANTERN_RIGHT.get().m_7968_();
				}
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BACK_ITEM, specialRightHandItem);
			} else {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BACK_ITEM, ItemStack.f_41583_);
			}
		} else {
			if (!getInventoryHandler().getStackInSlot(inv_slot_crystal).m_204117_(LGGItemTags.FOR_SHOULDER)) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHOULDER_GUN, false);
			}
			if (!getInventoryHandler().getStackInSlot(inv_slot_crystal_2).m_204117_(LGGItemTags.FOR_SHOULDER)) {
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_ITEM, ItemStack.f_41583_);
				golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHOULDER_GUN, false);
			}
		}
		// Receives the stacks after any lantern swap.
		golem.specialEquip(specialLeftHandItem, specialRightHandItem);
	}

	/**
	 * A combo found in ItemData for the two stacks is shown as one fresh default stack in
	 * RIGHT_ARM_ITEM_2, with gun flags taken from its tags and every melee and shield flag
	 * cleared. Attributes, ability groups and the body, shoulder and back entries are not changed
	 * here. Returning true tells handleSpecialSlots to stop.
	 */
	public boolean testWeaponCombos(ItemStack leftHand, ItemStack rightHand) {
		var combo = ItemData.getComboItemsFor(leftHand, rightHand);
		if (combo.isPresent()) {
			ItemStack item = combo.get().m_7968_();
			if ( item.m_41720_() instanceof GeoItem && golem.m_9236_() instanceof ServerLevel serverLevel) {
				GeoItem.getOrAssignId(item, serverLevel);
			}
			boolean rightGun = item.m_204117_(LGGItemTags.FOR_ARM);
			boolean rightBodyGun = item.m_204117_(LGGItemTags.FOR_UPPER_BODY);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM_2, item);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_ITEM, ItemStack.f_41583_);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_ARM_GUN, rightGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_BODY_GUN, rightBodyGun);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_MELEE, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.RIGHT_SHIELD, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_MELEE2, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_SHIELD, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_ARM_GUN, false);
			golem.m_20088_().m_135381_(AbstractLGGEntity.LEFT_BODY_GUN, false);
			return true;
		}
		return false;
	}

	/**
	 * The current second shield abilities are unequipped first, then replaced by the new item's
	 * abilities. If the item has no shield stats, or the attributes are missing, the group is
	 * reset to an empty list with zero cooldown.
	 */
	public void applyRightShieldAttributes(ItemStack itemStack) {
		for (var golemAbility : golem.abilities.get(AbilityGroup.SECOND_SHIELD_GROUP)) {
			golemAbility.onUnEquip(golem, SHIELD_MODIFIER_2);
		}
		Result result = applyShieldAttributes(itemStack, SHIELD_MODIFIER_2);
		if (result != null) {
			golem.abilitiesCooldown[AbilityGroup.SECOND_SHIELD_GROUP.getIndex()] = result.cooldown;
			golem.checkInterval[AbilityGroup.SECOND_SHIELD_GROUP.getIndex()] = result.cooldownInterval;
			golem.abilities.put(AbilityGroup.SECOND_SHIELD_GROUP, result.abilities);
		} else {
			golem.abilitiesCooldown[AbilityGroup.SECOND_SHIELD_GROUP.getIndex()] = 0;
			golem.checkInterval[AbilityGroup.SECOND_SHIELD_GROUP.getIndex()] = 0;
			golem.abilities.put(AbilityGroup.SECOND_SHIELD_GROUP, List.of());
		}
	}

	/**
	 * Left counterpart using SHIELD_MODIFIER and the first shield group.
	 */
	public void applyLeftShieldAttributes(ItemStack itemStack) {
		for (var golemAbility : golem.abilities.get(AbilityGroup.FIRST_SHIELD_GROUP)) {
			golemAbility.onUnEquip(golem, SHIELD_MODIFIER);
		}
		Result result = applyShieldAttributes(itemStack, SHIELD_MODIFIER);
		if (result != null) {
			golem.abilitiesCooldown[AbilityGroup.FIRST_SHIELD_GROUP.getIndex()] = result.cooldown;
			golem.checkInterval[AbilityGroup.FIRST_SHIELD_GROUP.getIndex()] = result.cooldownInterval;
			golem.abilities.put(AbilityGroup.FIRST_SHIELD_GROUP, result.abilities);
		} else {
			golem.abilitiesCooldown[AbilityGroup.FIRST_SHIELD_GROUP.getIndex()] = 0;
			golem.checkInterval[AbilityGroup.FIRST_SHIELD_GROUP.getIndex()] = 0;
			golem.abilities.put(AbilityGroup.FIRST_SHIELD_GROUP, List.of());
		}
	}

	public Result applyShieldAttributes(ItemStack itemStack, UUID id) {
		AttributeInstance damageResist = golem.m_21051_(AttributeRegister.DAMAGE_RESISTANCE.get());
		AttributeInstance speed = golem.m_21051_(Attributes.f_22279_);
		// Returns before removing anything when either attribute instance is missing, so existing
		// modifiers stay in that case.
		if(damageResist ==null || speed == null) return null;
		damageResist.m_22120_(id);
		speed.m_22120_(id);
		if (ItemData.getShieldStatsFor(itemStack.m_41720_()).isPresent()) {
			var stats = ItemData.getShieldStatsFor(itemStack.m_41720_()).get();
			damageResist.m_22125_(new AttributeModifier(id, "shield_stat", stats.damageResist(), AttributeModifier.Operation.ADDITION));
			// The speed modifier is only added when non-zero. With MULTIPLY_BASE, -0.1 on a base
			// of 0.25 gives 0.25 + 0.25 × -0.1 = 0.225.
			if (stats.speedModifier() != 0) {
				speed.m_22125_(new AttributeModifier(id, "shield_stat", stats.speedModifier(), AttributeModifier.Operation.MULTIPLY_BASE));
			}
			for (var golemAbility : stats.abilityContainer().abilities()) {
				golemAbility.onEquip(golem, id);
			}
			// Shields carry no animation, so the value field is 0.
			return new Result(stats.abilityContainer().abilities(), stats.abilityContainer().cooldownTicks(), stats.abilityContainer().checkIntervalTicks(), 0);
		} else {
			return null;
		}
	}

	/**
	 * The old first melee abilities are unequipped before the new stats are applied, so onUnEquip
	 * and onEquip never overlap for the same id.
	 */
	public void applyLeftMeleeWeaponAttributes(ItemStack itemStack) {
		for (var golemAbility : golem.abilities.get(AbilityGroup.FIRST_MELEE_GROUP)) {
			golemAbility.onUnEquip(golem, WEAPON_MODIFIER);
		}
		Result result = applyMeleeWeaponAttributes(itemStack, WEAPON_MODIFIER,
				golem.m_21051_(AttributeRegister.ATTACK_DAMAGE.get()),
				golem.m_21051_(AttributeRegister.ATTACK_KNOCKBACK.get()),
				golem.m_21051_(AttributeRegister.ATTACK_RANGE.get()),
				golem.m_21051_(AttributeRegister.ATTACK_SPEED.get()),
				golem.m_21051_(AttributeRegister.ATTACK_SWEEP_DAMAGE.get()),
				golem.m_21051_(AttributeRegister.SWEEP_RADIUS.get()),
				golem.m_21051_(AttributeRegister.SWEEP_RANGE.get()),
				golem.m_21051_(AttributeRegister.DAMAGE_RESISTANCE.get())
		);
		if (result != null) {
			// The weapon's animation id selects the melee animation. A missing weapon sets -1.
			golem.setMeleeAnimationID(result.value);
			golem.abilitiesCooldown[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = result.cooldown;
			golem.checkInterval[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = result.cooldownInterval;
			golem.abilities.put(AbilityGroup.FIRST_MELEE_GROUP, result.abilities);
		} else {
			golem.abilitiesCooldown[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = 0;
			golem.checkInterval[AbilityGroup.FIRST_MELEE_GROUP.getIndex()] = 0;
			golem.abilities.put(AbilityGroup.FIRST_MELEE_GROUP, List.of());
			golem.setMeleeAnimationID(-1);
		}
	}

	/**
	 * Same as the left version, but uses the _2 attribute set, WEAPON_MODIFIER_2, the second melee
	 * group and setMeleeAnimationID2.
	 */
	public void applyRightMeleeWeaponAttributes(ItemStack itemStack) {
		for (var golemAbility : golem.abilities.get(AbilityGroup.SECOND_MELEE_GROUP)) {
			golemAbility.onUnEquip(golem, WEAPON_MODIFIER_2);
		}
		Result result = applyMeleeWeaponAttributes(itemStack, WEAPON_MODIFIER_2,
				golem.m_21051_(AttributeRegister.ATTACK_DAMAGE_2.get()),
				golem.m_21051_(AttributeRegister.ATTACK_KNOCKBACK_2.get()),
				golem.m_21051_(AttributeRegister.ATTACK_RANGE_2.get()),
				golem.m_21051_(AttributeRegister.ATTACK_SPEED_2.get()),
				golem.m_21051_(AttributeRegister.ATTACK_SWEEP_DAMAGE_2.get()),
				golem.m_21051_(AttributeRegister.SWEEP_RADIUS_2.get()),
				golem.m_21051_(AttributeRegister.SWEEP_RANGE_2.get()),
				golem.m_21051_(AttributeRegister.DAMAGE_RESISTANCE.get())
		);
		if (result != null) {
			golem.setMeleeAnimationID2(result.value);
			golem.abilitiesCooldown[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = result.cooldown;
			golem.checkInterval[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = result.cooldownInterval;
			golem.abilities.put(AbilityGroup.SECOND_MELEE_GROUP, result.abilities);
		} else {
			golem.setMeleeAnimationID2(-1);
			golem.abilitiesCooldown[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = 0;
			golem.checkInterval[AbilityGroup.SECOND_MELEE_GROUP.getIndex()] = 0;
			golem.abilities.put(AbilityGroup.SECOND_MELEE_GROUP, List.of());
		}
	}

	public Result applyMeleeWeaponAttributes(ItemStack itemStack, UUID id,
											 AttributeInstance damage, AttributeInstance knockback, AttributeInstance range,
											 AttributeInstance speed, AttributeInstance sweepDamage, AttributeInstance sweepRadius,
											 AttributeInstance sweepingRangeOverride, AttributeInstance damageResist) {
		// If any attribute instance is missing, the method returns null before removing anything.
		if(damage==null || knockback==null || range==null || sweepDamage==null
				|| sweepRadius==null || sweepingRangeOverride==null || speed==null
				|| damageResist==null) return null;
		// Every modifier with this id is removed before lookup, so items without melee stats leave
		// none behind, and re-adding does not collide with an id already present.
		damage.m_22120_(id);
		knockback.m_22120_(id);
		range.m_22120_(id);
		speed.m_22120_(id);
		sweepDamage.m_22120_(id);
		sweepRadius.m_22120_(id);
		damageResist.m_22120_(id);
		sweepingRangeOverride.m_22120_(id);
		var stats = ItemData.getMeleeWeaponStatsFor(itemStack.m_41720_());
		if (stats.isPresent()) {
			var stat = stats.get();
			// Most stats are MULTIPLY_BASE fractions; for example, damage 0.5 on a base of 10
			// gives 15. Sweep damage, sweep radius and damage resistance are added flat.
			damage.m_22125_(new AttributeModifier(id, "weapon_stat", stat.damage(), AttributeModifier.Operation.MULTIPLY_BASE));
			knockback.m_22125_(new AttributeModifier(id, "weapon_stat", stat.knockback(), AttributeModifier.Operation.MULTIPLY_BASE));
			range.m_22125_(new AttributeModifier(id, "weapon_stat", stat.range(), AttributeModifier.Operation.MULTIPLY_BASE));
			speed.m_22125_(new AttributeModifier(id, "weapon_stat", stat.speed(), AttributeModifier.Operation.MULTIPLY_BASE));
			sweepDamage.m_22125_(new AttributeModifier(id, "weapon_stat", stat.sweepDamage(), AttributeModifier.Operation.ADDITION));
			sweepRadius.m_22125_(new AttributeModifier(id, "weapon_stat", stat.sweepRadius(), AttributeModifier.Operation.ADDITION));
			sweepingRangeOverride.m_22125_(new AttributeModifier(id, "weapon_stat", stat.sweepingRange(), AttributeModifier.Operation.MULTIPLY_BASE));
			damageResist.m_22125_(new AttributeModifier(id, "weapon_stat", stat.damageResitance(), AttributeModifier.Operation.ADDITION));
			for (var golemAbility : stat.abilityContainer().abilities()) {
				golemAbility.onEquip(golem, id);
			}
			// The value field carries the weapon's animation id back to the caller.
			return new Result(stat.abilityContainer().abilities(), stat.abilityContainer().cooldownTicks(), stat.abilityContainer().checkIntervalTicks(), stat.animationID());
		}
		return null;
	}

	//abilities, cooldowns and animation id gathered when applying an item's stats
	public record Result(List<GolemAbility> abilities, int cooldown, int cooldownInterval, int value){}

	//inventory slot property methods
	public boolean hasLeftMelee() {
		// True for a main-slot melee weapon (LEFT_MELEE) or a left special melee item
		// (LEFT_MELEE2).
		return golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_MELEE) || golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_MELEE2);
	}

	public boolean hasLeftShield() {
		// These getters read the flags written by the handle methods from entity data, not the
		// handler slots.
		return golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_SHIELD);
	}

	public boolean hasLeftGun() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_ARM_GUN);
	}

	public boolean hasLeftBodyGun(){
		return golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_BODY_GUN);
	}

	public boolean hasRightBodyGun(){
		return golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_BODY_GUN);
	}

	public boolean hasRightMelee() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_MELEE);
	}

	public boolean hasRightShield() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_SHIELD);
	}

	public boolean hasRightGun() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_ARM_GUN);
	}

	public boolean hasRightShoulderGun() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.RIGHT_SHOULDER_GUN);
	}

	public boolean hasLeftShoulderGun() {
		return golem.m_20088_().m_135370_(AbstractLGGEntity.LEFT_SHOULDER_GUN);
	}

	/**
	 * Set by handleUpgradeSlot from the ALLOW_2_SLOTS tag of the upgrade item.
	 */
	public boolean hasExtra2Slots() {
		return this.golem.m_20088_().m_135370_(AbstractLGGEntity.UPGRADE_ALLOW_2);
	}

	/**
	 * Set by handleUpgradeSlot from the ALLOW_4_SLOTS tag. It moves the shoulder and back displays
	 * from the special slots to the crystal slots.
	 */
	public boolean hasExtra4Slots() {
		return this.golem.m_20088_().m_135370_(AbstractLGGEntity.UPGRADE_ALLOW_4);
	}

}
