/*
 * Builds the menu that pairs a golem's equipment and storage slots (menu indices 0-10) with the
 * player's 36 inventory slots (indices 11-46). It also enforces what each golem slot accepts. The
 * item in upgrade slot 1 gates the rest: its ALLOW_4_SLOTS and ALLOW_2_SLOTS tags decide whether
 * shoulder items live in slots 4-5 or 2-3, whether a NEEDS_2_SLOTS item may share special slots
 * 2-3, and whether melee slot 7 is usable. When the upgrade changes or a conflicting item is
 * placed, the set handlers push displaced items back to the player through
 * giveOrDropOtherSlotItem. Shift-clicks are routed by m_7648_ between the two sides.
 */
package quaroren.lategamegolems.screen;

import quaroren.lategamegolems.LateGameGolems;
import quaroren.lategamegolems.entities.base.AbstractLGGEntity;
import quaroren.lategamegolems.setup.LGGItemTags;
import quaroren.lategamegolems.setup.Registration;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import org.jetbrains.annotations.NotNull;

public class LGGContainer extends AbstractContainerMenu {

	private final AbstractLGGEntity lggEntity;
	private final IItemHandler playerInventory;
	/**
	 * Slots 0-7 hold single equipment items and slots 8-10 are plain storage. The slot rules below
	 * read other indices of this handler directly, so the index assignments must stay fixed.
	 */
	private final IItemHandler golemInventory;
	private final Player player;
	/**
	 * Pixel pitch between slot origins, shared by the storage row and the player grid.
	 */
	private final int slotSize = 18;
	
	/**
	 * Client-side constructor. It reads the golem's entity id from the buffer and starts from an
	 * empty 12-slot handler, so slot contents have to arrive through menu syncing.
	 */
	public LGGContainer(int containerId, Inventory playerInvetory, FriendlyByteBuf friendlyByteBuf) {
		//Gather entity from network
		this(containerId, playerInvetory, new ItemStackHandler(12), findGolem(playerInvetory, friendlyByteBuf));
	}

	/**
	 * Looks up the id in the player's level. If no entity has that id, or the entity is not an
	 * AbstractLGGEntity, it logs an error and returns null, so the menu can end up holding a null
	 * entity.
	 */
	private static AbstractLGGEntity findGolem(Inventory inventory, FriendlyByteBuf buff) {
		Level level = inventory.f_35978_.m_9236_();
		int id = buff.readInt();
		Entity entity = level.m_6815_(id);
		if(entity == null) {
			LateGameGolems.LOGGER.error("Entity ID:"+ id + " is null in findGolem, LGGContainer.class");
			return null;
		}
		if(entity instanceof AbstractLGGEntity abstractLGGEntity) {
			return abstractLGGEntity;
		}
		LateGameGolems.LOGGER.error("Entity ID:"+ id + " is not AbstractLGGEntity, LGGContainer.class");
        LateGameGolems.LOGGER.error("Entity Type:"+ entity.m_6095_());
		return null;
	}
	
	/**
	 * Slots are added in a fixed order so that menu index equals handler index for golem slots
	 * 0-10. m_7648_ depends on that mapping, with the player grid following at 11-37 and the
	 * hotbar at 38-46.
	 */
	public LGGContainer(int containerId, Inventory playerInventory, ItemStackHandler itemHandler, AbstractLGGEntity lggEntityIn) {
		super(Registration.LGG_CONTAINER.get(), containerId);
		this.lggEntity = lggEntityIn;
		// Wrapping lets giveOrDropOtherSlotItem work on the player Inventory by handler index.
		// Indices 0-8 are the hotbar and 9-35 the main grid, matching layoutPlayerInventorySlots.
		this.playerInventory = new InvWrapper(playerInventory);
		this.player = playerInventory.f_35978_;

		this.golemInventory = itemHandler;
		
		//Death process slots
		this.m_38897_(new SlotItemHandler(golemInventory, 0, 8, 18) {
			// Each equipment slot caps both stack-size limits at 1, so it never holds more than
			// one item. That is why giveOrDropOtherSlotItem extracting one item empties the slot.
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Only DEATH_PROCESS_TAG items pass; the super call still applies the handler's own
			// validity check.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.DEATH_PROCESS_TAG)) {
					return super.m_5857_(stack);
				}
				
				return false;
			}
		});
		
		//Upgrade slots
		this.m_38897_(new SlotItemHandler(golemInventory, 1, 80, 54) {
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.UPGRADE_TAG)) {
					return super.m_5857_(stack);
				}
				
				return false;
			}

	         // Runs on every write to the upgrade slot and rearranges the slots that depend on it.
	         // oldStack must be read before super.m_5852_ stores the new stack; reading it
	         // afterwards would return the new stack and no change would be seen.
	         @Override
	         public void m_5852_(ItemStack stack) {
	        	boolean refreshShoulderSlots = false;
	        	boolean refreshSpecialSlots = false;
	        	ItemStack oldStack = this.getItemHandler().getStackInSlot(1);
	        	ItemStack newStack = stack;
	        	
	        	//Get in on changes
	        	//We behave differently when it is removed or changed to a different 'type'
	        	super.m_5852_(stack);
	        	 
	        	// Only a non-empty replacement that differs from the current stack takes this
	        	// branch. An emptied slot, or the same stack written again, goes to the else
	        	// branch.
	        	if(!oldStack.equals(newStack) && !newStack.m_41619_()) {
	        		// True when exactly one of the old and new stacks carries the tag. For
	        		// example, old without ALLOW_4_SLOTS and new with it gives false != true,
	        		// which is true.
	        		refreshShoulderSlots = oldStack.m_204117_(LGGItemTags.ALLOW_4_SLOTS) != newStack.m_204117_(LGGItemTags.ALLOW_4_SLOTS);
	        		refreshSpecialSlots = oldStack.m_204117_(LGGItemTags.ALLOW_2_SLOTS) != newStack.m_204117_(LGGItemTags.ALLOW_2_SLOTS);
	        		
	        		// Melee slot 7 refuses items while the upgrade has ALLOW_2_SLOTS, so a weapon
	        		// already there is handed back to the player.
	        		if(newStack.m_204117_(LGGItemTags.ALLOW_2_SLOTS)) {
	        			 LGGContainer.this.giveOrDropOtherSlotItem(7, this.getItemHandler());
	        		}
	        		if(refreshShoulderSlots) {
	        			// If the new upgrade allows four slots, shoulder items move out of special
	        			// slots 2-3 into shoulder slots 4-5. If it lost that tag, they move from
	        			// 4-5 back to 2-3.
	        			int[] fromSlots = newStack.m_204117_(LGGItemTags.ALLOW_4_SLOTS) ? new int[]{2,3} : new int[]{4,5};
	         		    int[] toSlots = newStack.m_204117_(LGGItemTags.ALLOW_4_SLOTS) ? new int[]{4,5} : new int[]{2,3};
	        			
	        			for(int slot : fromSlots) {
	        				ItemStack shoulder = this.getItemHandler().getStackInSlot(slot);
	            			// Only FOR_SHOULDER items and the two listed Items count as shoulder
	            			// equipment; anything else in the source slots stays where it is.
	            			if(shoulder.m_204117_(LGGItemTags.FOR_SHOULDER) || shoulder.m_150930_(Items.f_42778_) || shoulder.m_150930_(Items.f_42779_)) {
	            				boolean moved = false;
			   	        		 boolean filled = false;
			   	        		 
			   	        		 // A target slot holding a NEEDS_2_SLOTS item blocks the move,
			   	        		 // unless the new upgrade allows two slots.
			   	        		 for(int toSlot : toSlots) {
			   	        			ItemStack toStack = getItemHandler().getStackInSlot(toSlot);
			   	        			if(toStack.m_204117_(LGGItemTags.NEEDS_2_SLOTS)) {
			   	        				filled = true;
			   	        				break;
			   	        			}
			   	        		 }
	            				
	            				if(!filled || newStack.m_204117_(LGGItemTags.ALLOW_2_SLOTS)) {
		            				// The item goes into the first empty target slot. If no target
		            				// is empty, or the move was blocked, it goes to the player
		            				// instead, so the item is never left stranded in a slot that
		            				// no longer accepts it.
		            				for(int toSlot : toSlots) {
		            					//extract
		            					if(getItemHandler().getStackInSlot(toSlot).m_41619_()) {
		            						ItemStack movedStack = getItemHandler().extractItem(slot, 1, false);
		            						
		            						//insert
		            						getItemHandler().insertItem(toSlot, movedStack, false);
		            						moved = true;
		            						break;
		            					}
		            				}
	            				}
	            				if(!moved) {
		        	        		LGGContainer.this.giveOrDropOtherSlotItem(slot, this.getItemHandler());
		        	        	}
	            			}
	        			}
		        	}
		        	// When ALLOW_2_SLOTS membership changes, slots 2 and 3 are checked in that
		        	// order. The first one holding a NEEDS_2_SLOTS item keeps it and the other
		        	// special slot is emptied to the player; only one such hit is handled.
		        	if(refreshSpecialSlots) {
		        		for(int slot : new int[]{2,3}) {
		        			ItemStack gun = this.getItemHandler().getStackInSlot(slot);
			   	        	if(gun.m_204117_(LGGItemTags.NEEDS_2_SLOTS)){
			   	        		int otherSlot = slot == 2 ? 3 : 2;
			   	        		LGGContainer.this.giveOrDropOtherSlotItem(otherSlot, this.getItemHandler());
			   	        		break;
			   	        	}
		        		}
		        	}
	        	}
	        	else {
	        		//Removed or set to the same stack: clear shoulder items and two-slot conflicts
	        		for(int slot : new int[]{4,5}) {
	        			// Slots 4-5 accept shoulder items only while the upgrade has
	        			// ALLOW_4_SLOTS, so those items are returned here while gems stay.
	        			ItemStack shoulder = this.getItemHandler().getStackInSlot(slot);
	        			if(shoulder.m_204117_(LGGItemTags.FOR_SHOULDER) || shoulder.m_150930_(Items.f_42778_) || shoulder.m_150930_(Items.f_42779_)) {
	        				LGGContainer.this.giveOrDropOtherSlotItem(slot, this.getItemHandler());
	        			}
	        		}
	        		for(int slot : new int[]{2,3}) {
	        			ItemStack gun = this.getItemHandler().getStackInSlot(slot);
	        			// Slot 2 is checked first. A NEEDS_2_SLOTS item there empties slot 3 and
	        			// stops the loop, so slot 2's item is the one kept.
	        			if(gun.m_204117_(LGGItemTags.NEEDS_2_SLOTS)){
	        				int otherSlot = slot == 2 ? 3 : 2;
	        				LGGContainer.this.giveOrDropOtherSlotItem(otherSlot, this.getItemHandler());
	        				break;
	        			}
	        		}
	        	}
	        }
		});
		
		//Special item slots
		this.m_38897_(new SlotItemHandler(golemInventory, 2, 8, 54){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Refuses anything not tagged FOR_SPECIAL_SLOT. It also refuses every item while slot
			// 3 holds a NEEDS_2_SLOTS item and the upgrade lacks ALLOW_2_SLOTS, and under
			// ALLOW_4_SLOTS it refuses shoulder and back items. For example, with a two-slot item
			// in slot 3 and an empty upgrade slot, nothing can be placed here.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(!stack.m_204117_(LGGItemTags.FOR_SPECIAL_SLOT)) {
					return false;
				}
				
				ItemStack upgradeItem = getItemHandler().getStackInSlot(1);
	        	ItemStack otherStack = getItemHandler().getStackInSlot(3);
	        	if(otherStack.m_204117_(LGGItemTags.NEEDS_2_SLOTS) && !upgradeItem.m_204117_(LGGItemTags.ALLOW_2_SLOTS)) {
	        		return false;
	        	}
	        	if(upgradeItem.m_204117_(LGGItemTags.ALLOW_4_SLOTS) && (stack.m_204117_(LGGItemTags.FOR_SHOULDER) || stack.m_204117_(LGGItemTags.FOR_THE_BACK))) {
	        		return false;
	        	}
				
				return super.m_5857_(stack);
			}
			/**
			 * Without a two-slot upgrade, a two-slot item on either special slot pushes out the item in the other one.
			 */
			@Override
	         public void m_5852_(ItemStack stack) {
				// The other special slot is emptied before super.m_5852_ stores the new stack.
				// Clearing this slot with an empty stack skips the check and ejects nothing.
				boolean is2Slots = getItemHandler().getStackInSlot(1).m_204117_(LGGItemTags.ALLOW_2_SLOTS);
				if(!is2Slots && !stack.m_41619_()) {
					ItemStack otherStack = getItemHandler().getStackInSlot(3);
					if(stack.m_204117_(LGGItemTags.NEEDS_2_SLOTS) || otherStack.m_204117_(LGGItemTags.NEEDS_2_SLOTS)) {
						//Remove from other slot
						LGGContainer.this.giveOrDropOtherSlotItem(3, this.getItemHandler());
					}
				}
	        	super.m_5852_(stack);
	         }
		});
		this.m_38897_(new SlotItemHandler(golemInventory, 3, 8, 72){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Same rules as slot 2, with the roles of slots 2 and 3 swapped.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(!stack.m_204117_(LGGItemTags.FOR_SPECIAL_SLOT)) {
					return false;
				}
				

	        	ItemStack upgradeItem = getItemHandler().getStackInSlot(1);
	        	ItemStack otherStack = getItemHandler().getStackInSlot(2);
	        	if(otherStack.m_204117_(LGGItemTags.NEEDS_2_SLOTS) && !upgradeItem.m_204117_(LGGItemTags.ALLOW_2_SLOTS)) {
	        		return false;
	        	}
	        	if(upgradeItem.m_204117_(LGGItemTags.ALLOW_4_SLOTS) && (stack.m_204117_(LGGItemTags.FOR_SHOULDER) || stack.m_204117_(LGGItemTags.FOR_THE_BACK))) {
	        		return false;
	        	}
				return super.m_5857_(stack);
			}
			/**
			 * Without a two-slot upgrade, a two-slot item on either special slot pushes out the item in the other one.
			 */
			@Override
	         public void m_5852_(ItemStack stack) {
				// Mirror of slot 2's set handler: here slot 2 is the one emptied.
				boolean is2Slots = getItemHandler().getStackInSlot(1).m_204117_(LGGItemTags.ALLOW_2_SLOTS);
				if(!is2Slots && !stack.m_41619_()) {
					ItemStack otherStack = getItemHandler().getStackInSlot(2);
					if(stack.m_204117_(LGGItemTags.NEEDS_2_SLOTS) || otherStack.m_204117_(LGGItemTags.NEEDS_2_SLOTS)) {
						//Remove from other slot
						LGGContainer.this.giveOrDropOtherSlotItem(2, this.getItemHandler());
					}
				}

	        	super.m_5852_(stack);
	         }
		});
		
		//Shoulder Slots
		this.m_38897_(new SlotItemHandler(golemInventory, 4, 80, 18){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Gems are accepted whatever the upgrade. Shoulder items are accepted only while the
			// upgrade has ALLOW_4_SLOTS, matching where the upgrade slot relocates them.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.GEM_TAG)) {
					return super.m_5857_(stack);
				}
				//Check upgrade tier
				
				if(getItemHandler().getStackInSlot(1).m_204117_(LGGItemTags.ALLOW_4_SLOTS)) {
					if(stack.m_204117_(LGGItemTags.FOR_SHOULDER) || stack.m_150930_(Items.f_42778_) || stack.m_150930_(Items.f_42779_)) {
						return super.m_5857_(stack);
					}
				}
				
				return false;
			}
		});
		this.m_38897_(new SlotItemHandler(golemInventory, 5, 80, 36){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Same rule as shoulder slot 4.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.GEM_TAG)) {
					return super.m_5857_(stack);
				}
				
				if(getItemHandler().getStackInSlot(1).m_204117_(LGGItemTags.ALLOW_4_SLOTS)) {
					if(stack.m_204117_(LGGItemTags.FOR_SHOULDER) || stack.m_150930_(Items.f_42778_) || stack.m_150930_(Items.f_42779_)) {
						return super.m_5857_(stack);
					}
				}
				
				return false;
			}
			
		});
		//AI chip slot
		this.m_38897_(new SlotItemHandler(golemInventory, 6, 8 , 36){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.AI_CHIP_TAG)) {
					return super.m_5857_(stack);
				}
				return false;
			}
			
		});
		//Melee weapon slot
		this.m_38897_(new SlotItemHandler(golemInventory, 7, 80, 72){
			@Override
			public int m_5866_(@NotNull ItemStack stack) { return 1;}
			@Override
			public int m_6641_() {return 1;}
			// Melee weapons are refused under the same ALLOW_2_SLOTS condition that makes the
			// upgrade slot eject slot 7.
			@Override
			public boolean m_5857_(@NotNull ItemStack stack) { //Stack Conditions
				if(stack.m_204117_(LGGItemTags.MELEE_WEAPON) && !getItemHandler().getStackInSlot(1).m_204117_(LGGItemTags.ALLOW_2_SLOTS)) {
					return super.m_5857_(stack);
				}
				return false;
			}
			
		});
		
		// Storage slots 8-10 have no overrides, so they take any item at the handler's normal
		// limits. They sit at x = 116, 134 and 152.
		for (int column = 0; column < 3; column++) {
			this.m_38897_(new SlotItemHandler(golemInventory, 8 + column, 116 + column * slotSize, 72));
		}
		// Player slots must be added after every golem slot so that they start at menu index 11.
		this.layoutPlayerInventorySlots(8, 102);
	}

	/**
	 * Extracts one item from the given golem slot and inserts it into the first empty player slot
	 * by handler index, checking the hotbar 0-8 before the main grid 9-35. If all 36 slots are
	 * occupied, the item is dropped at the player.
	 */
	private void giveOrDropOtherSlotItem(int slot, IItemHandler itemStackHandler) {
		ItemStack item = itemStackHandler.extractItem(slot, 1, false);
		//Find first free slot in player inventory
        int freeslot = -1;
        // Only completely empty slots count; partial stacks of the same item are not merged into.
        for(int i = 0; i < 36; i++) {
        	ItemStack stack = playerInventory.getStackInSlot(i);   
        	if(stack.m_41619_()) {
        		freeslot = i;
        		break;
        	}
        }
        if(freeslot != -1) {
        	playerInventory.insertItem(freeslot, item, false); //insert into the free player slot
        }
        else {
        	player.m_36176_(item, false); //drop where player is
        }
	}
	
    /**
     * Shift-click handler. It returns a copy of the original stack after a move, or EMPTY to
     * signal that nothing more can move.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.m_38853_(index);
        if (slot.m_6657_()) {
            ItemStack stack = slot.m_7993_();
            itemstack = stack.m_41777_();
            
            // The 11 golem slots take menu indices 0-10, and the first 8 of them are the
            // single-item equipment slots.
            int containerSlotCount = 11;
            int equipmentSlotCount = 8;
            
            // An item leaving a golem slot goes to the first player slot that fits, from index 11
            // to the end.
            if (index < containerSlotCount ) {
                // These are the contents of this container, we have shift clicked it out of it
                // So we try to insert it into the player inventory now.
                if (!this.m_38903_(stack, containerSlotCount , this.f_38839_.size(), false)) {
                    return ItemStack.f_41583_;
                }
            } 
            else {
            	//Try to place in equipment slot
            	if(!m_38903_(stack, 0, equipmentSlotCount, true)) {
            		// Reached when equipment slots 0-7 took nothing; they were tried in reverse
            		// order because of the true flag. Storage slots 8-10 are tried next.
            		if(!m_38903_(stack, equipmentSlotCount, containerSlotCount, false)) {
            			// This is in the player inventory. We now have to see where to put it
            			// The hotbar follows the 27 main inventory slots
		                int hotbarStart = containerSlotCount + 27;
		                int hotbarEnd = hotbarStart + 9;
		                // With hotbarStart = 11 + 27 = 38 and hotbarEnd = 47, a hotbar index such
		                // as 40 falls back to the main grid 11-37. A main-grid index such as 20
		                // falls back to the hotbar 38-46.
		                if (index >= hotbarStart && index < hotbarEnd) {
		                    // This is in the hotbar so if we get here, means there is no place to insert the item in the golem inventory
		                    if (!this.m_38903_(stack, containerSlotCount , hotbarStart, false)) {
		                        return ItemStack.f_41583_;
		                    }
		                } else if (index < hotbarStart) {
		                    // So, this is in the inventory, we have no place to insert it in the inventory.
		                    // Lets try to insert it to the hotbar
		                    if (!this.m_38903_(stack, hotbarStart, hotbarEnd, false)) {
		                        return ItemStack.f_41583_;
		                    }
		                } else if (!this.m_38903_(stack, hotbarStart, hotbarStart, false)) {
		                    return ItemStack.f_41583_;
		                }
		                // Every path inside this block returns EMPTY. The slot refresh below
		                // therefore runs only when the item left a golem slot or entered one.
		                return ItemStack.f_41583_;
		            }
            		return ItemStack.f_41583_;
            	}
            }
            
            // Update the Slots / Syncs them to the client
            if (stack.m_41619_()) {
                // A fully moved stack sets the source slot to EMPTY, which on the upgrade and
                // special slots also triggers their rearranging set logic. A partial move only
                // marks the slot as changed.
                slot.m_5852_(ItemStack.f_41583_);
            } 
            else {
                slot.m_6654_();
            }
        }
        return itemstack;
    }
    
    /**
     * Can be null when findGolem could not resolve the entity on the client.
     */
    public AbstractLGGEntity getEntity() {
    	return this.lggEntity;
    }

	@Override
	public boolean m_6875_(Player player) {
		// The menu stays open while the golem is alive and its distance to the player is under 8
		// times its scale squared. For example, scale 1 allows 8 blocks and scale 2 allows 32.
		return this.lggEntity.m_6084_() && this.lggEntity.m_20270_(player) < 8f * lggEntity.m_6134_() * lggEntity.m_6134_();
	}
	
	/**
	 * Adds a range of slots to the specified inventory
	 * @param handler the inventory to add
	 * @param index starting index
	 * @param x starting x coord
	 * @param y starting y coord
	 * @param amount amount of slots to add
	 * @param dx spacing between slots
	 * @return new index
	 */
	private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
		// Each pass advances both x and the handler index. The next free index is returned so that
		// rows can chain.
		for(int i = 0; i < amount; i++) {
			this.m_38897_(new SlotItemHandler(handler, index, x, y));
			x += dx;
			index++;
		}
		return index;
	}

	/**
	 * Stacks verAmount rows of horAmount slots, dy apart. For example, 9 by 3 starting at index 9
	 * covers handler indices 9-35 and returns 36.
	 */
	private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
		for(int j = 0; j < verAmount; j++) {
			index = addSlotRange(handler, index, x, y, horAmount, dx);
			y += dy;
		}
		return index;
	}
	
	/**
	 * The main grid sits at y 102, 120 and 138. The hotbar follows at 102 + 54 + 4 = 160, leaving
	 * a 4-pixel gap.
	 */
	private void layoutPlayerInventorySlots(int leftCol, int topRow) {
		//Player invenotry
		addSlotBox(playerInventory, 9, leftCol, topRow, 9, slotSize, 3, slotSize);
		//Player Title bars
		topRow += slotSize*3 +4;
		//Player hotbar
		addSlotRange(playerInventory, 0, leftCol, topRow, 9, slotSize);
	}
}
