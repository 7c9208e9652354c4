package com.dalrodex.servermod.game;

import com.dalrodex.md1api.ModReloader;
import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.md1api.wrappers.IMCBlock;
import com.dalrodex.md1api.wrappers.IMCItem;
import com.dalrodex.md1api.wrappers.MCBlock;
import com.dalrodex.md1api.wrappers.MCEntity;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.SpawnAttribute;
import com.dalrodex.servermod.api.SpawnEffects;
import com.dalrodex.servermod.api.SpawnItems;
import com.dalrodex.servermod.api.TSListener;
import com.dalrodex.servermod.api.YDSoundMapper;
import com.dalrodex.servermod.api.YDUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityPotion;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemElytra;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

/**
 * Has no fields and no instance state; its methods share state only through GameManager, GameInfo
 * and the owner NBT cache.
 */
public class Actions {

	/**
	 * Passes the color and the last owner to TSListener.peek, then asks Celebration for a firework
	 * at the named position with 0 and two true flags, the same pattern
	 * spawnCustomFireworksAtPlayers uses for type, trail and flicker.
	 */
	public static void spawnFireworks(String positionName, Color renderColor) {
		TSListener.peek(82, renderColor, GameManager.getLastOwnerUsed());
		Celebration.spawnCustomFireworks(positionName, renderColor, 0, true, true);
	}
	/**
	 * A lifetime of -1 leaves each rocket with the lifetime its constructor picked.
	 */
	public static void spawnFireworksAtPlayers(Color renderColor) {
		spawnCustomFireworksAtPlayers(renderColor, 0, true, true, -1);
	}

	/**
	 * Builds one firework ItemStack with the NBT layout Fireworks.Explosions = [{Colors, Type,
	 * Trail, Flicker}] and launches a rocket from it at each player. All rockets use the same
	 * stack. The lifetime is given in seconds, and -1 keeps the default.
	 */
	public static void spawnCustomFireworksAtPlayers(Color color, int type, boolean trail, boolean flicker, int rocketLifeTime)
	{
		World world = DimensionManager.getWorld(0);
		ItemStack stack = new ItemStack(net.minecraft.init.Items.FIREWORKS);
		NBTTagCompound explosion = new NBTTagCompound();

		explosion.setIntArray("Colors", new int[]{color.getRGB()});
		explosion.setByte("Type", (byte) type);
		explosion.setBoolean("Trail", trail);
		explosion.setBoolean("Flicker", flicker);

		NBTTagList explosions = new NBTTagList();
		explosions.appendTag(explosion);

		NBTTagCompound fireworks = new NBTTagCompound();
		fireworks.setTag("Explosions", explosions);
		NBTTagCompound tag = new NBTTagCompound();
		tag.setTag("Fireworks", fireworks);
		stack.setTagCompound(tag);
		// The stack is built once, before the loop, so every player gets the same explosion.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			try {
				// The rocket starts half a block above the player's feet position.
				EntityFireworkRocket rocket = new EntityFireworkRocket(world, player.posX, player.posY+0.5, player.posZ, stack);
				if (rocketLifeTime != -1)
				{
					ObfuscationReflectionHelper.setPrivateValue(EntityFireworkRocket.class, rocket, rocketLifeTime*20, new String[] {"field_92055_b", "lifetime"}); 
				}
				world.spawnEntity(rocket);
			} catch (Exception ex) {
				// A failure on one player is printed and the loop goes on, so the remaining
				// players still get their rockets.
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Reads entries left to right for each player. An item (IMCItem, IMCBlock or SpawnEggs) may be
	 * followed by an Integer count, an Integer meta, any number of Enchantment entries each with
	 * an optional Integer level, and then an EntityEquipmentSlot. A Potion is followed by Integer
	 * seconds and an optional Integer amplifier. A Potions entry fills and hands over the potion
	 * item just before it. For example, (item, 2, ench, 3) gives two of the item with ench at
	 * level 3.
	 */
	public static void giveItems(Object... entries) {
		TSListener.peek(60, entries);
		TSListener.peek(111, entries);

		// These hold a potion item back across entries until a Potions entry arrives to give it a
		// type.
		boolean lastWasPotionUsingItem = false;
		ItemStack potionUsingItemStack = null;
		EntityEquipmentSlot slotToPlaceIn = null;

		// The entries are parsed again for each player, so each player gets newly built stacks.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			for (int i = 0; i < entries.length; i++) {
				Object entry = entries[i];

				// Only Potion and Potions are handled in this branch. Any other entry that is not
				// an item, such as a leftover slot entry, matches nothing and is skipped.
				if (!(entry instanceof SpawnEggs) && !(entry instanceof IMCItem) && !(entry instanceof IMCBlock)) {
					if (entry instanceof Potion) {
						Potion potion = (Potion)entry;

						// The seconds value must come right after the Potion. The entry two places
						// on is cast to Integer whenever it exists.
						int time = (Integer)entries[i+1];
						int amplifier = 0;

						if (i + 2 < entries.length) {
							amplifier = (Integer)entries[i+2];
						}

						// Seconds become ticks at 20 per second, so 10 seconds at amplifier 1
						// gives a 200-tick effect at amplifier 1.
						player.addPotionEffect(new PotionEffect(potion.getMC(), time * 20, amplifier));

						// Skips past the seconds and amplifier slots even when the amplifier was
						// absent at the end of the array.
						i+=2;

						lastWasPotionUsingItem = false;
						potionUsingItemStack = null;
					}
					else if (entry instanceof Potions) {
						Potions type = (Potions)entry;

						// A Potions entry does something only right after a potion item. It writes
						// type.metaVal into that stack and then gives the stack.
						if (lastWasPotionUsingItem) {
							PotionUtils.addPotionToItemStack(potionUsingItemStack, type.metaVal);
							GameManager.dbg("giving item " + potionUsingItemStack.getDisplayName() + " to player " + player.getGameProfile().getName());
							player.inventory.addItemStackToInventory(potionUsingItemStack);
						}

						lastWasPotionUsingItem = false;
						potionUsingItemStack = null;
					}
				}
				else {
					ItemStack item = null;

					// Each kind becomes a one-item stack. A spawn egg gets its entity id under the
					// minecraft namespace from the SpawnEggs id.
					if (entry instanceof IMCItem) {
						item = new ItemStack(((IMCItem)entry).getItem());
					}
					else if (entry instanceof IMCBlock) {
						item = new ItemStack(((IMCBlock)entry).getBlock());
					}
					else if (entry instanceof SpawnEggs) {
						item = new ItemStack(net.minecraft.init.Items.SPAWN_EGG, 1);
						YDUtil.applyEntityIdToItemStack(item, new ResourceLocation("minecraft", ((SpawnEggs)entry).id));
					}

					// The first Integer sets the count and a second sets the damage (meta), and
					// each one used moves i forward. For (item, 5, 2), the count is 5, the meta is
					// 2 and i moves by 2.
					if (i + 1 < entries.length) {
						Object objNext = entries[i+1];
						if (objNext instanceof Integer) {
							item.setCount((Integer)objNext);

							if (i + 2 < entries.length && entries[i + 2] instanceof Integer) {
								item.setItemDamage((Integer)entries[i+2]);
								i++;
							}

							i++;
						}
					}

					// Takes Enchantment entries for as long as they follow. Each one's level is
					// the next Integer, or 1 if none follows, so (item, a, b, 4) adds a at level 1
					// and b at level 4.
					while (i + 1 < entries.length && entries[i+1] instanceof Enchantment) {
						Enchantment ench = (Enchantment)entries[i+1];

						int enchLevel = 1;

						if (i + 1 + 1 < entries.length && entries[i + 1 + 1] instanceof Integer) {
							enchLevel = (Integer)entries[i + 1 + 1];
							i++;
						}

						item.addEnchantment(ench.getMC(), enchLevel);
						i++;
					}

					// A potion item is not given here. It waits for a following Potions entry, and
					// if none comes, it is not given.
					if (item.getItem() == net.minecraft.init.Items.POTIONITEM) {
						lastWasPotionUsingItem = true;
						potionUsingItemStack = item;
					}

					// The slot is reset for each item, and only the entry right after the
					// enchantments counts. That entry is not consumed and is skipped on the next
					// pass.
					slotToPlaceIn = null;
					if (i + 1 < entries.length) {
						Object objNext = entries[i+1];
						if (objNext instanceof EntityEquipmentSlot) {
							slotToPlaceIn = (EntityEquipmentSlot)objNext;
						}
					}

					if (!lastWasPotionUsingItem) {
						GameManager.dbg("giving item " + item.getDisplayName() + " to player " + player.getGameProfile().getName());

						// Placement order: armor goes to its own armor slot, an elytra to the
						// chest slot, a requested slot other than MAINHAND next, and anything else
						// to the inventory. setItemStackToSlot replaces whatever the slot held.
						if (item.getItem() instanceof ItemArmor) {
							ItemArmor armor = (ItemArmor)item.getItem();
							player.setItemStackToSlot(armor.armorType, item);
						}
						else if (item.getItem() instanceof ItemElytra) {
							player.setItemStackToSlot(EntityEquipmentSlot.CHEST.getMC(), item);
						}
						else if (slotToPlaceIn != null && slotToPlaceIn != EntityEquipmentSlot.MAINHAND) {
							try {
								player.setItemStackToSlot(slotToPlaceIn.getMC(), item);
							}
							catch (Exception e) {
								// If putting the item in the requested slot throws, the item goes
								// to the normal inventory instead, so it is not lost.
								System.out.println("Oh no! Couldn't place item " + item.toString() + " into that slot, placing in regular inventory instead");
								player.inventory.addItemStackToInventory(item);
							}
						}
						else {
							player.inventory.addItemStackToInventory(item);
						}
					}
				}
			}

			// Marks slots as needing to be refreshed
			player.inventoryContainer.detectAndSendChanges();
		}
	}


	//can remove from all players at once even
	public static void removeItems(Object... items) {
		// With no arguments, empties armor, main, off-hand and the cursor stack. Otherwise each
		// item entry may be followed by an Integer count and an Integer meta. The count only takes
		// up a place in the list, and every matching stack is removed whole. For example, (item,
		// 3) removes the item at any meta, and (item, 3, 1) removes only stacks with meta 1.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				//remove armor
				for (int slotIndex = 0; slotIndex < player.inventory.armorInventory.size(); slotIndex++) {
					player.inventory.armorInventory.set(slotIndex, ItemStack.EMPTY);
				}

				//remove inventory
				for (int slotIndex = 0; slotIndex < player.inventory.mainInventory.size(); slotIndex++) {
					player.inventory.mainInventory.set(slotIndex, ItemStack.EMPTY);
				}

				//remove secondary inventory
				for (int slotIndex = 0; slotIndex < player.inventory.offHandInventory.size(); slotIndex++) {
					player.inventory.offHandInventory.set(slotIndex, ItemStack.EMPTY);
				}

				//remove held item
				player.inventory.setItemStack(ItemStack.EMPTY);
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToRemove = items[i];

					ItemStack newStack = null;

					// Accepts raw Item and Block values as well as the wrappers. Entries of any
					// other type build no stack and are skipped.
					if (itemToRemove instanceof net.minecraft.item.Item) {
						newStack = new ItemStack((net.minecraft.item.Item)itemToRemove,1);
					}
					else if (itemToRemove instanceof Block) {
						newStack = new ItemStack((Block)itemToRemove,1);
					}
					else if (itemToRemove instanceof IMCItem) {
						newStack = new ItemStack(((IMCItem)itemToRemove).getItem(),1);
					}
					else if (itemToRemove instanceof IMCBlock) {
						newStack = new ItemStack(((IMCBlock)itemToRemove).getBlock(),1);
					}

					if (newStack != null) {
						boolean metaUsed = false;

						// Only a second Integer sets metaUsed. With the count alone, stacks of
						// every damage value match.
						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.setCount((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.setItemDamage((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.inventory.mainInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.mainInventory.get(slotIndex);

							if (!playerSlotStack.isEmpty() && playerSlotStack.getItem() == newStack.getItem()) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									player.inventory.mainInventory.set(slotIndex, ItemStack.EMPTY);
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.inventory.armorInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.armorInventory.get(slotIndex);

							if (!playerSlotStack.isEmpty() && playerSlotStack.getItem() == newStack.getItem()) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									player.inventory.armorInventory.set(slotIndex, ItemStack.EMPTY);
								}
							}
						}

						//cursor inventory
						if (!player.inventory.getItemStack().isEmpty() && player.inventory.getItemStack().getItem() == newStack.getItem()) {
							if (!metaUsed || player.inventory.getItemStack().getItemDamage() == newStack.getItemDamage()) {
								player.inventory.setItemStack(ItemStack.EMPTY);
							}
						}

						//secondary inventory
						for (int slotIndex = 0; slotIndex < player.inventory.offHandInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.offHandInventory.get(slotIndex);

							if (!playerSlotStack.isEmpty() && playerSlotStack.getItem() == newStack.getItem()) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									player.inventory.offHandInventory.set(slotIndex, ItemStack.EMPTY);
								}
							}
						}
					}
				}
			}

			// Marks slots as needing to be refreshed
			player.inventoryContainer.detectAndSendChanges();
		}
	}

	//can drop from all players at once even
	public static void dropItems(Object... items) {
		// Works like removeItems, but matching stacks are thrown out of the player with dropItem
		// before their slot is emptied. The off-hand is neither searched nor cleared. With no
		// arguments, armor, main and cursor are cleared without any drop.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				//remove armor
				for (int slotIndex = 0; slotIndex < player.inventory.armorInventory.size(); slotIndex++) {
					player.inventory.armorInventory.set(slotIndex, ItemStack.EMPTY);
				}

				//remove inventory
				for (int slotIndex = 0; slotIndex < player.inventory.mainInventory.size(); slotIndex++) {
					player.inventory.mainInventory.set(slotIndex, ItemStack.EMPTY);
				}

				//remove held item
				player.inventory.setItemStack(ItemStack.EMPTY);
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToDrop = items[i];

					ItemStack newStack = null;

					if (itemToDrop instanceof net.minecraft.item.Item) {
						newStack = new ItemStack((net.minecraft.item.Item)itemToDrop,1);
					}
					else if (itemToDrop instanceof Block) {
						newStack = new ItemStack((Block)itemToDrop,1);
					}
					else if (itemToDrop instanceof IMCItem) {
						newStack = new ItemStack(((IMCItem)itemToDrop).getItem(),1);
					}
					else if (itemToDrop instanceof IMCBlock) {
						newStack = new ItemStack(((IMCBlock)itemToDrop).getBlock(),1);
					}

					if (newStack != null) {
						boolean metaUsed = false;

						// The same count-then-meta parsing as removeItems: the count is skipped
						// over, and only a meta narrows the match.
						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.setCount((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.setItemDamage((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.inventory.mainInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.mainInventory.get(slotIndex);

							if (!playerSlotStack.isEmpty() && playerSlotStack.getItem() == newStack.getItem()) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									//drop item from inventory
									player.dropItem(playerSlotStack, false);
									player.inventory.mainInventory.set(slotIndex, ItemStack.EMPTY);
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.inventory.armorInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.armorInventory.get(slotIndex);

							if (!playerSlotStack.isEmpty() && playerSlotStack.getItem() == newStack.getItem()) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									//drop item from inventory
									player.dropItem(playerSlotStack, false);
									player.inventory.armorInventory.set(slotIndex, ItemStack.EMPTY);
								}
							}
						}

						//cursor inventory
						if (!player.inventory.getItemStack().isEmpty() && player.inventory.getItemStack().getItem() == newStack.getItem()) {
							if (!metaUsed || player.inventory.getItemStack().getItemDamage() == newStack.getItemDamage()) {
								//drop item from inventory
								player.dropItem(player.inventory.getItemStack(), false);
								player.inventory.setItemStack(ItemStack.EMPTY);
							}
						}
					}
				}
			}

			// Marks slots as need to be refreshed
			player.inventoryContainer.detectAndSendChanges();
		}
	}

	//tool action (enchant item in your inventory)
	public static void enchantItemsInInventory(Enchantment enchantment, int level, ItemStack... itemsToLookFor) {
		// Adds the enchantment at the given level to armor stacks first and then to main-inventory
		// stacks. The off-hand is not touched. With no filter, every non-empty stack is a
		// candidate. Otherwise only stacks whose item and damage equal one of the given stacks are
		// candidates.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			for (int i = 0; i < player.inventory.armorInventory.size(); i++) {
				ItemStack playerSlotStack = player.inventory.armorInventory.get(i);

				if (itemsToLookFor.length == 0) {
					if (!player.inventory.armorInventory.get(i).isEmpty()) {
						boolean hasEnchantAlready = false;

						// A stack that already has this enchantment id is left alone whatever its
						// level. An item with the enchantment at level 1 stays at 1 when level 3
						// is asked for.
						NBTTagList enchList = playerSlotStack.getEnchantmentTagList();
						if (enchList != null) {
							for (int j = 0; j < enchList.tagCount(); j++) {
								short enchId = enchList.getCompoundTagAt(j).getShort("id");
								if (net.minecraft.enchantment.Enchantment.getEnchantmentID(enchantment.getMC()) == enchId) {
									hasEnchantAlready = true;
									break;
								}
							}
						}

						if (!hasEnchantAlready) {
							player.inventory.armorInventory.get(i).addEnchantment(enchantment.getMC(), level);
						}
					}
				}
				else {
					// If two filter stacks match the same slot, the second finds the enchantment
					// already added by the first, so it is not added twice.
					for (ItemStack item : itemsToLookFor) {
						if (playerSlotStack != null && playerSlotStack.getItem() == item.getItem()) {
							if (playerSlotStack.getItemDamage() == item.getItemDamage()) {
								boolean hasEnchantAlready = false;

								NBTTagList enchList = playerSlotStack.getEnchantmentTagList();
								if (enchList != null) {
									for (int j = 0; j < enchList.tagCount(); j++) {
										short enchId = enchList.getCompoundTagAt(j).getShort("id");
										if (net.minecraft.enchantment.Enchantment.getEnchantmentID(enchantment.getMC()) == enchId) {
											hasEnchantAlready = true;
											break;
										}
									}
								}

								if (!hasEnchantAlready) {
									player.inventory.armorInventory.get(i).addEnchantment(enchantment.getMC(), level);
								}
							}
						}
					}
				}
			}

			// The same check against enchantments already on the stack is repeated for the main
			// inventory.
			for (int i = 0; i < player.inventory.mainInventory.size(); i++) {
				ItemStack playerSlotStack = player.inventory.mainInventory.get(i);

				if (itemsToLookFor.length == 0) {
					if (!player.inventory.mainInventory.get(i).isEmpty()) {
						boolean hasEnchantAlready = false;

						NBTTagList enchList = playerSlotStack.getEnchantmentTagList();
						if (enchList != null) {
							for (int j = 0; j < enchList.tagCount(); j++) {
								short enchId = enchList.getCompoundTagAt(j).getShort("id");
								if (net.minecraft.enchantment.Enchantment.getEnchantmentID(enchantment.getMC()) == enchId) {
									hasEnchantAlready = true;
									break;
								}
							}
						}

						if (!hasEnchantAlready) {
							player.inventory.mainInventory.get(i).addEnchantment(enchantment.getMC(), level);
						}
					}
				}
				else {
					for (ItemStack item : itemsToLookFor) {
						if (playerSlotStack != null && playerSlotStack.getItem() == item.getItem()) {
							if (playerSlotStack.getItemDamage() == item.getItemDamage()) {
								boolean hasEnchantAlready = false;

								NBTTagList enchList = playerSlotStack.getEnchantmentTagList();
								if (enchList != null) {
									for (int j = 0; j < enchList.tagCount(); j++) {
										short enchId = enchList.getCompoundTagAt(j).getShort("id");
										if (net.minecraft.enchantment.Enchantment.getEnchantmentID(enchantment.getMC()) == enchId) {
											hasEnchantAlready = true;
											break;
										}
									}
								}

								if (!hasEnchantAlready) {
									player.inventory.mainInventory.get(i).addEnchantment(enchantment.getMC(), level);
								}
							}
						}
					}
				}
			}

			// Marks slots as need to be refreshed
			player.inventoryContainer.detectAndSendChanges();
		}
	}


	//location action
	public static void teleportPlayers(String positionName) {
		// Teleports each player to the first spot found for the name. The position name is passed
		// to TSListener.peek several times before and after the lookup.
		TSListener.peek(33, positionName);
		TSListener.peek(70, positionName);
		TSListener.peek(80, "second", positionName);
		World world = DimensionManager.getWorld(0);
		try {
			List<EntityPlayer> players = GameManager.getLastPlayersUsed();
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);            
			// An empty list throws here, and the outer catch prints it. In that case no player
			// moves.
			BlockPos pos = listPos.get(0);
			// A result of (0,0,0) or (0,1,0) is treated as a failed lookup, and the method returns
			// before moving anyone.
			if (pos.equals(new BlockPos(0,0,0)) || pos.equals(new BlockPos(0,1,0))) {
				GameManager.dbg("WARNING!!! couldnt find position " + positionName + ", not teleporting player");
				return;
			}
			TSListener.peek(30, positionName);
			for (EntityPlayer player : players) {
				// Creative-mode players are left where they are unless the name is "base" or
				// "lobby".
				if (player.capabilities.isCreativeMode && !positionName.equals("base") && !positionName.equals("lobby")) {
					continue;
				}
				// These checks only log a warning. The move is still tried, and the inner catch
				// logs any failure.
				if (((EntityPlayerMP)player).connection == null) {
					GameManager.dbg("WARNING!!! ((EntityPlayerMP)player).playerNetServerHandler is null");
				} else if (pos == null) {
					GameManager.dbg("WARNING!!! pos is null");

				}
				try {
					// Climbs from one block above the spot to the first air, up to y 256, then
					// centres the player in that block. With the spot at y 64, blocks at 65 and 66
					// and air at 67, the player lands at y 67.5.
					BlockPos posCheck = new BlockPos(pos);
					posCheck = posCheck.add(0,1,0);
					while (world.getBlockState(posCheck).getBlock() != net.minecraft.init.Blocks.AIR && posCheck.getY() < 256) {
						posCheck = posCheck.add(0,1,0);
					}
					((EntityPlayerMP)player).connection.setPlayerLocation(posCheck.getX()+0.5, posCheck.getY()+0.5, posCheck.getZ()+0.5,player.rotationYaw,player.rotationPitch);
				}
				catch (Exception e) {
					GameManager.logException(e);
				}


				// The lobby flag is set after the teleport attempt, even if the move failed. Only
				// "lobbySpawn" and "spawn" mark a player as in the lobby.
				if (positionName.equals("lobbySpawn") || positionName.equals("spawn")) {
					GameManager.playerManager.getPlayerData(player).markInLobby(true);
				}
				else {
					GameManager.playerManager.getPlayerData(player).markInLobby(false);
				}

			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//location action
	public static List<MCEntity> spawnSpecialEntity(String positionName, Class entityClass, int count, Object... spawnModifiers/*0=>attribute,1=>value,2=>attribute...*/) {                 
		// For each spot, climbs from the spot itself to the first air block (capped at y 256) and
		// spawns count entities there with the modifiers. All spawned entities are collected. The
		// class is converted inside spawnEntityImpl.
		World world = DimensionManager.getWorld(0);

		List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();

		try {
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {

				Block block = world.getBlockState(pos).getBlock();
				while (block != net.minecraft.init.Blocks.AIR && pos.getY() < 256) {
					pos = pos.add(0, 1, 0);
					block = world.getBlockState(pos).getBlock();
				}

				// Any exception stops the remaining spots, is printed, and the entities spawned so
				// far are returned.
				spawnedEnts.addAll(spawnEntityImpl(entityClass, count, pos, spawnModifiers));
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return spawnedEnts;
	}

	//location action
	public static List<MCEntity> spawnEntity(String positionName, Class entityClass, int count) {

		// The class is passed through MCEntities.convert before it is used.
		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);

		List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();

		try {
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {

				Block block = world.getBlockState(pos).getBlock();
				while (block != net.minecraft.init.Blocks.AIR && pos.getY() < 256) {
					pos = pos.add(0, 1, 0);
					block = world.getBlockState(pos).getBlock();
				}

				spawnedEnts.addAll(spawnEntityImpl(entityClass, count, pos));

				// TSListener.peek gets the running list after each spot, so later calls see the
				// entities from earlier spots too.
				TSListener.peek(112, entityClass, spawnedEnts);
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return spawnedEnts;
	}
	//location action
	public static int spawnEntityIfDead(String positionName, int spawnDelaySeconds, Class entityClass, int count, Object... spawnModifiers/*0=>attribute,1=>value,2=>attribute...*/) {	    

		// Keeps a per-spot countdown in seconds in the owner cache. The key is "spawndelay " plus
		// the spot's text before the climb. The countdown moves only on calls where the world time
		// is divisible by 20, so the method has to be called every tick for it to track seconds.
		// It returns the delay when there are several spots. For a single spot it returns the
		// seconds left, or 0 while entities are present.
		entityClass = MCEntities.convert(entityClass);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");

		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		for (BlockPos pos : listPos) {

			// Keys are built before the climb, so they stay tied to the spot BlockPlaces returned,
			// not to the air block above it.
			String tagNameDelay = "spawndelay " + pos.toString();
			String tagNameCount = "spawncount " + pos.toString();

			Block block = world.getBlockState(pos).getBlock();
			while (block != net.minecraft.init.Blocks.AIR && pos.getY() < 256) {
				pos = pos.add(0, 1, 0);
				block = world.getBlockState(pos).getBlock();
			}

			int tagVal = 0;


			// A spot that has no stored countdown starts at the full delay.
			if (nbtCache.hasKey(tagNameDelay)) {
				tagVal = nbtCache.getInteger(tagNameDelay);
			}
			else {
				tagVal = spawnDelaySeconds;
			}

			if (world.getTotalWorldTime() % 20 == 0) {
				// Looks for entities of the class in a zero-size box at the spot passed to
				// expand(100, 100, 100). If any are found, the countdown resets. Otherwise it goes
				// down by one.
				List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(100.0D, 100.0D, 100.0D));
				if (listEntities.size() > 0) {
					tagVal = spawnDelaySeconds;
					// bossSpawnShowVal is a single key shared by all spots, so after the loop it
					// holds the result of the last spot that was checked.
					nbtCache.setBoolean("bossSpawnShowVal", false);
				}
				else {
					tagVal--;
					nbtCache.setBoolean("bossSpawnShowVal", true);
				}
			}

			// At zero, on a check that found no entity, the per-position spawn counter goes up and
			// the countdown restarts at the full delay. A missing counter reads as 0, so the first
			// spawn stores 1.
			if (tagVal <= 0 && world.getTotalWorldTime() % 20 == 0 && nbtCache.getBoolean("bossSpawnShowVal")) {
				int spawnCount = nbtCache.getInteger(tagNameCount) + 1;
				nbtCache.setInteger(tagNameCount, spawnCount);
				spawnEntityImpl(entityClass, count, pos, spawnModifiers);
				tagVal = spawnDelaySeconds;
			}

			nbtCache.setInteger(tagNameDelay, tagVal);
			// getCompoundTag returns a new, detached compound when the key is missing, so the
			// cache is written back to keep the changes.
			nbtOwner.setTag("cache", nbtCache);

			returnVal = tagVal;
		}

		if (listPos.size() > 1) {
			return spawnDelaySeconds;
		}
		else {
			if (nbtCache.getBoolean("bossSpawnShowVal")) {
				return returnVal;
			}
			else {
				return 0;
			}
		}
	}

	//location action
	public static boolean spawnEntityInRange(String positionName, int rangeWithinPosition, Class entityClass, int count) {
		// Spawns count entities at each spot where Conditions.isPlayerNearBlockPos reports a
		// player within the range, after climbing to air. It has no cooldown, so each call spawns
		// again while a player stays near. Returns true if any spot qualified.
		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);
		boolean result = false;

		{						
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {
				if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition)) {
					Block block = world.getBlockState(pos).getBlock();
					while (block != net.minecraft.init.Blocks.AIR && pos.getY() < 256) {
						pos = pos.add(0, 1, 0);
						block = world.getBlockState(pos).getBlock();
					}

					TSListener.peek(40, positionName, rangeWithinPosition, entityClass, count);
					spawnEntityImpl(entityClass, count, pos);
					result = true;
				}
			}
		}
		return result;            
	}

	//location action
	public static boolean spawnSpecialEntityInRange(String positionName, int rangeWithinPosition, Class entityClass, int count, Object... spawnModifiers) {
		// The same as spawnEntityInRange, but the spawn modifiers are also passed to
		// TSListener.peek and to spawnEntityImpl.
		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);
		boolean result = false;

		{						
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {
				if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition)) {
					Block block = world.getBlockState(pos).getBlock();
					while (block != net.minecraft.init.Blocks.AIR && pos.getY() < 256) {
						pos = pos.add(0, 1, 0);
						block = world.getBlockState(pos).getBlock();
					}

					TSListener.peek(40, positionName, rangeWithinPosition, entityClass, count, spawnModifiers);
					spawnEntityImpl(entityClass, count, pos, spawnModifiers);
					result = true;
				}
			}
		}
		return result;            
	}

	/**
	 * Creates count entities of the class at the block, centred on x and z and standing on its y,
	 * and returns those it spawned wrapped in MCEntity. The class must have a public constructor
	 * that takes a World. Modifiers apply only to EntityLiving: an attribute wrapper followed by a
	 * Double or Integer value, an Item followed by enchantments with optional levels, an IMCBlock,
	 * a Potion followed by seconds and an optional amplifier, a MobAI, or a String name.
	 */
	public static List<MCEntity> spawnEntityImpl(Class entityClass, int count, BlockPos spawnPosition, Object... spawnModifiers/*0=>attribute,1=>value,2=>attribute...*/) {

		World world = DimensionManager.getWorld(0);

		entityClass = MCEntities.convert(entityClass);

		List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();
		try
		{
			for (int i = 0; i < count; i++) {

				//load the class through the student mod classloader so reloaded classes are used
				Class createClass = Class.forName(entityClass.getCanonicalName(), true, ModReloader.getStudentModClassloader());
				// getConstructor(World.class) throws for classes without such a public
				// constructor. The outer catch prints the error and returns what has been spawned
				// so far.
				Constructor constructor = createClass.getConstructor(World.class);
				Object createObject = constructor.newInstance(world);
				if (createObject != null && createObject instanceof Entity) {
					Entity ent = (Entity)createObject;
					ent.setPosition(spawnPosition.getX() + 0.5D, spawnPosition.getY(), spawnPosition.getZ() + 0.5D);	

					if (ent instanceof EntityLiving) {
						((EntityLiving)ent).onInitialSpawn(world.getDifficultyForLocation(new BlockPos(ent)), null);

						if (spawnModifiers != null && spawnModifiers.length > 0) {
							try {
								for (int modIndex = 0; modIndex < spawnModifiers.length;modIndex++) {	

									Object obj = spawnModifiers[modIndex];
									// An attribute applies only when a Double or Integer follows
									// it, and that value is then skipped. For (attr, 40.0), the
									// attribute is set from 40.0 and modIndex moves past the
									// value.
									if (obj instanceof SharedMonsterAttributes.WrapperAttrib) {
										obj = SharedMonsterAttributes.convert((SharedMonsterAttributes.WrapperAttrib)obj);

										if (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Double) {
											SpawnAttribute mod = new SpawnAttribute((IAttribute)obj, (Double)spawnModifiers[modIndex+1]);
											mod.applyMods((EntityLiving)ent);

											modIndex++;
										}
										else if (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Integer) {
											SpawnAttribute mod = new SpawnAttribute((IAttribute)obj, (Integer)spawnModifiers[modIndex+1]);
											mod.applyMods((EntityLiving)ent);

											modIndex++;
										}
									}
									else if (obj instanceof Item) {

										obj = ((Item)obj).getItem();

										ItemStack stack = new ItemStack((net.minecraft.item.Item)obj);

										// Each enchantment takes the next Integer as its level, or
										// 1 if none follows. For (item, a, 2, b), a is added at
										// level 2 and b at level 1.
										while (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Enchantment) {
											Enchantment ench = (Enchantment)spawnModifiers[modIndex+1];
											modIndex++;

											int enchLevel = 1;
											if (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Integer) {
												enchLevel = (Integer)spawnModifiers[modIndex+1];
												modIndex++;
											}

											stack.addEnchantment(ench.getMC(), enchLevel);
										}

										if (obj instanceof ItemArmor) {

											ItemArmor armor = (ItemArmor)obj;
											ent.setItemStackToSlot(armor.armorType, stack);
										}
										else {									      	
											ent.setItemStackToSlot(EntityEquipmentSlot.MAINHAND.getMC(), stack);
										}
									}
									else if (obj instanceof IMCBlock) {
										obj = ((IMCBlock)obj).getBlock();
										SpawnItems mod = new SpawnItems(net.minecraft.item.Item.getItemFromBlock((Block)obj));
										mod.applyMods((EntityLiving)ent);
									}
									else if (obj instanceof Potion) {
										// The seconds value must follow the Potion. An Integer two
										// places on becomes the amplifier and is skipped as well.
										// For (potion, 30, 2), the effect lasts 600 ticks at
										// amplifier 2 and modIndex moves by 2.
										int dataSize = 1;
										int amplifier = 0;

										if (modIndex + 2 < spawnModifiers.length && spawnModifiers[modIndex + 2] instanceof Integer) {
											amplifier = (Integer)spawnModifiers[modIndex+2];
											dataSize = 2;
										}

										SpawnEffects mod = new SpawnEffects(new PotionEffect(((Potion)obj).getMC(),(Integer)spawnModifiers[modIndex+1] * 20, amplifier));
										mod.applyMods((EntityLiving)ent);

										modIndex+=dataSize;
									}

									else if (obj instanceof MobAI) {
										// AI modifiers apply only to EntityCreature. After the AI
										// is set, the follow range base goes to 64.
										if (ent instanceof EntityCreature) {
											
											EntityCreature mob = (EntityCreature)ent;
											MobAI typeAI = (MobAI)obj;

											typeAI.apply(mob);										  
											mob.getEntityAttribute(net.minecraft.entity.SharedMonsterAttributes.FOLLOW_RANGE).setBaseValue(64.0D);	

										}
									}

									else if (obj instanceof String) {										
										// A String modifier names the entity and keeps the name
										// shown at all times.
										String mobName = (String)obj;
										ent.setCustomNameTag(mobName);
										ent.setAlwaysRenderNameTag(true);		    												
									}
								}	

								((EntityLiving)ent).setHealth(((EntityLiving)ent).getMaxHealth());
								((EntityLiving)ent).enablePersistence();

								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.MAINHAND.getMC(), 0);
								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.OFFHAND.getMC(), 0);
								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.CHEST.getMC(), 0);
								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.FEET.getMC(), 0);
								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.HEAD.getMC(), 0);
								((EntityLiving)ent).setDropChance(EntityEquipmentSlot.LEGS.getMC(), 0);
							}
							catch (Exception ex) {
								ex.printStackTrace();
							} 
						}	
					}


					// For IMob classes, reaching GameInfo.getMaxMobsToSpawn() ends the whole loop
					// early. With a cap of 10, a current count of 7 and a count of 8, three mobs
					// spawn and are returned.
					if (IMob.class.isAssignableFrom(entityClass)) {
						if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
							return spawnedEnts;
						}
						GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
					}

					world.spawnEntity(ent);

					spawnedEnts.add(new MCEntity(ent));
				}
				else {
					GameManager.dbg("mobType " + entityClass + " not found or not a proper entity!");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return spawnedEnts;
	}

	//container action
	public static void clearChest(String positionName) {
		// For each spot, climbs until a BlockChest is found (capped at y 256) and empties every
		// slot of its tile entity. Each slot's stack is passed to TSListener.peek just before it
		// is cleared. A spot with no chest up to that height is skipped.
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {

			Block block = world.getBlockState(pos).getBlock();
			while (!(block instanceof BlockChest) && pos.getY() < 256) {
				pos = pos.add(0, 1, 0);
				block = world.getBlockState(pos).getBlock();
			}

			if (world.getBlockState(pos).getBlock() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.getTileEntity(pos);

				for (int i=0;i<(chest).getSizeInventory();i++) {

					TSListener.peek(102, chest.getStackInSlot(i));     

					chest.setInventorySlotContents(i, ItemStack.EMPTY);
				}
			}
		}
	}

	//container action
	public static void removeChestItems(String positionName, Object... items) {
		// For each chest slot, goes through the item list and empties the slot when item and
		// damage match. Damage is always compared, so an entry with no meta matches only damage 0.
		// The count is parsed but only takes up a place in the list, and the list is parsed again
		// for every slot.
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			Block block = world.getBlockState(pos).getBlock();
			while (!(block instanceof BlockChest) && pos.getY() < 256) {
				pos = pos.add(0, 1, 0);
				block = world.getBlockState(pos).getBlock();
			}

			if (world.getBlockState(pos).getBlock() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.getTileEntity(pos);                                

				for (int slotIndex=0;slotIndex<(chest).getSizeInventory();slotIndex++) {
					if (chest.getStackInSlot(slotIndex) != null) {
						for (int i=0;i<items.length;i++) {

							Object itemToRemove = items[i];

							ItemStack newStack = null;

							if (itemToRemove instanceof net.minecraft.item.Item) {
								newStack = new ItemStack((net.minecraft.item.Item)itemToRemove,1);
							}
							else if (itemToRemove instanceof Block) {
								newStack = new ItemStack((Block)itemToRemove,1);
							}
							else if (itemToRemove instanceof IMCItem) {
								newStack = new ItemStack(((IMCItem)itemToRemove).getItem(),1);
							}
							else if (itemToRemove instanceof IMCBlock) {
								newStack = new ItemStack(((IMCBlock)itemToRemove).getBlock(),1);
							}

							if (newStack != null && i + 1 < items.length && items[i+1] instanceof Integer) {
								newStack.setCount((Integer)items[i+1]);

								if (i + 2 < items.length && items[i+2] instanceof Integer) {
									newStack.setItemDamage((Integer)items[i+2]);
									i+=2;
								}
								else {
									i++;
								}
							}

							if (newStack.getItem() == chest.getStackInSlot(slotIndex).getItem()) {
								if (newStack.getItemDamage() == chest.getStackInSlot(slotIndex).getItemDamage()) {
									chest.setInventorySlotContents(slotIndex, ItemStack.EMPTY);
								}
							}
						}
					}
				}
			}
		}
	}

	//container action
	public static void clearAllChests(String[] coords) {                
		// Each name in the array is cleared in turn through clearChest.
		for (String chest : coords) {
			clearChest(chest);
		}
	}

	//block action
	public static void setBlockAtPos(String positionName, IMCBlock block) {
		// Places the default state exactly at the resolved spots, with no climbing, replacing
		// whatever was there.
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) { 
			world.setBlockState(pos, block.getBlock().getDefaultState());
		}
	}

	//block action
	public static void setBlockWithMetaAtPos(String positionName, IMCBlock block, int metadata) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			// The state comes from getStateFromMeta on the wrapped block, using the given
			// metadata.
			world.setBlockState(pos, block.getBlock().getStateFromMeta(metadata));
		}
	}

	//block action
	public static void setBlockAtPosIfMissing(String positionName, IMCBlock block) {
		World world = DimensionManager.getWorld(0);     		

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			// Only spots that are currently air are filled. Existing blocks are kept.
			if (world.getBlockState(pos).getBlock() == net.minecraft.init.Blocks.AIR) {
				world.setBlockState(pos, block.getBlock().getDefaultState());
			}
		}
	}

	//block action
	//mobs action
	public static void setMobSpawnerAtPos(String positionName, String mobName) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {  
			// The spawner block is placed first so its tile entity exists before the entity id is
			// set on its logic. A name without a namespace resolves to the minecraft namespace.
			world.setBlockState(pos, net.minecraft.init.Blocks.MOB_SPAWNER.getDefaultState());
			TileEntity tEnt = world.getTileEntity(pos);
			if (tEnt instanceof TileEntityMobSpawner) {
				TileEntityMobSpawner spawner = (TileEntityMobSpawner)tEnt;
				spawner.getSpawnerBaseLogic().setEntityId(new ResourceLocation(mobName));	
			}
		}
	}

	//block action
	public static void setBlockBannerAtPos(String positionName, int colorID) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			world.setBlockState(pos, net.minecraft.init.Blocks.STANDING_BANNER.getDefaultState());
			TileEntity tEnt = world.getTileEntity(pos);
			if (tEnt instanceof TileEntityBanner) {
				TileEntityBanner tBan = (TileEntityBanner)tEnt;
				// colorID is the damage value of the banner ItemStack whose values the new banner
				// tile entity copies.
				tBan.setItemValues(new ItemStack(net.minecraft.init.Items.BANNER, 1, colorID), false);					
			}
		}
	}
	//player action
	public static void restoreHealth(int amount) {
		TSListener.peek(32, amount);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// Each player in the list is healed by the same amount.
			player.heal(amount);
		}
	}
	//player action
	public static void restoreHunger(int amount) {
		TSListener.peek(31, amount);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// Adds amount to the food level with a saturation modifier of 0.
			player.getFoodStats().addStats(amount, 0.0F);
		}
	}
	//player action
	public static void givePotion(Potion potion, int time, int amplifier) {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// Seconds become ticks at 20 per second. The same effect is added to each player in
			// the list.
			player.addPotionEffect(new PotionEffect(potion.getMC(), time * 20, amplifier));
		}
	}
	//player action
	public static int updateScoreFromChestBlockCount(String positionName, MCBlock blockToFind, int pointsPerItem) {
		// Scores a block by its item form. -1 as the meta matches any damage value.
		return updateScoreFromChestItemWithMetaCountImpl(positionName, net.minecraft.item.Item.getItemFromBlock(blockToFind.getBlock()), -1, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemCount(String positionName, Item itemToFind, int pointsPerItem) {
		// -1 as the meta matches stacks of any damage value.
		return updateScoreFromChestItemWithMetaCountImpl(positionName, itemToFind.getItem(), -1, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemWithMetaCount(String positionName, Item itemToFind, int metaToFind, int pointsPerItem) {
		return updateScoreFromChestItemWithMetaCountImpl(positionName, itemToFind.getItem(), metaToFind, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestBlockWithMetaCount(String positionName, MCBlock blockToFind, int metaToFind, int pointsPerItem) {
		return updateScoreFromChestItemWithMetaCountImpl(positionName, net.minecraft.item.Item.getItemFromBlock(blockToFind.getBlock()), metaToFind, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemWithMetaCountImpl(String positionName, net.minecraft.item.Item itemToFind, int metaToFind, int pointsPerItem) {
		// Counts matching items across the chests found at the spots and returns pointsPerItem
		// times the increase since the last call, or 0. If the count was 3 and is now 7 at 5
		// points each, it returns 20 and stores 7. A drop to 2 returns 0 and stores 2, so a later
		// rise is measured from 2.
		World world = DimensionManager.getWorld(0);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		// The last count is kept per position name, item and meta in the owner cache. A missing key
		// reads as 0, so the first call scores everything already in the chests.
		String tagName = positionName + " count " + itemToFind.getUnlocalizedName() + " " + metaToFind;
		int lastCount = nbtCache.getInteger(tagName); 
		int curCount = 0;
		for (BlockPos pos : listPos) {                
			Block block = world.getBlockState(pos).getBlock();
			// Climbs to the first chest at each spot. Counts from all chests found are added into
			// one total.
			while (!(block instanceof BlockChest) && pos.getY() < 256) {
				pos = pos.add(0, 1, 0);
				block = world.getBlockState(pos).getBlock();
			}

			if (world.getBlockState(pos).getBlock() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.getTileEntity(pos);                                

				for (int i=0;i<(chest).getSizeInventory();i++) {
					ItemStack stack = chest.getStackInSlot(i);                        
					if (stack != null && stack.getItem() == itemToFind) {
						if (metaToFind == -1 || stack.getItemDamage() == metaToFind) {
							curCount += stack.getCount();
						}
					}
				}
			}
		}

		// The new count is stored whether it went up or down, and the cache is written back to the
		// owner.
		nbtCache.setInteger(tagName, curCount);
		nbtOwner.setTag("cache", nbtCache);

		//fire score increased event for this entity
		if (curCount > lastCount) {
			int diffCount = curCount - lastCount;

			TSListener.peek(101, "second", diffCount * pointsPerItem);

			return diffCount * pointsPerItem;
		}
		else {
			TSListener.peek(101, "second", 0);
			return 0;
		}
	}

	//player action?
	public static void playSound(String positionName, String soundName) {
		// Plays at volume 1 and pitch 1.
		playSoundWithVolumeAndPitch(positionName, soundName, 1F, 1F);
	}

	//player action?
	public static void playSoundWithVolumeAndPitch(String positionName, String soundName, float volume, float pitch) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) { 
			// The player argument is null, so the sound goes to every player in hearing range of
			// the spot and nobody is left out. The sound event comes from YDSoundMapper.
			world.playSound(null, pos.getX(), pos.getY(), pos.getZ(), YDSoundMapper.getSoundEventForString(soundName), SoundCategory.NEUTRAL, volume, pitch);
		}
	}

	//player action?
	public static void playSoundAtPlayers(String soundName) {
		// Plays at volume 1 and pitch 1.
		playSoundAtPlayersWithVolumeAndPitch(soundName, 1F, 1F);
	}

	//player action?
	public static void playSoundAtPlayersWithVolumeAndPitch(String soundName, float volume, float pitch) {
		World world = DimensionManager.getWorld(0);

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players)
		{
			// Plays at each player's feet position, so players near each other also hear the
			// sounds played at the others.
			world.playSound(null, player.posX, player.posY, player.posZ, YDSoundMapper.getSoundEventForString(soundName), SoundCategory.NEUTRAL, volume, pitch);
		}
	}

	//player action
	public static void spawnParticles(String positionName, EnumParticleTypes particleType, int numberOfParticles) {
		// These three types read extra ints from the argument array, and this method passes an
		// empty one, so they are returned from before anything spawns.
		if (particleType.getEnum() == net.minecraft.util.EnumParticleTypes.ITEM_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_DUST) {
			//item and block particle types are skipped
			return;
		}

		World world = DimensionManager.getWorld(0);

		boolean longDistance = false;

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			// Climbs from one block above the spot to the first air and spawns the particles at
			// the centre of that block. The offsets are zero and the speed is 1.
			BlockPos posCheck = new BlockPos(pos);
			posCheck = posCheck.add(0,1,0);
			while (world.getBlockState(posCheck).getBlock() != net.minecraft.init.Blocks.AIR && posCheck.getY() < 256) {
				posCheck = posCheck.add(0,1,0);
			}
			((WorldServer)world).spawnParticle(particleType.getEnum(), longDistance, posCheck.getX() + 0.5, posCheck.getY() + 0.5, posCheck.getZ() + 0.5, numberOfParticles, 0D, 0D, 0D, 1D, new int[0]);
		}
	}

	//player action
	public static void spawnParticlesAtPlayers(EnumParticleTypes particleType, int numberOfParticles) {
		if (particleType.getEnum() == net.minecraft.util.EnumParticleTypes.ITEM_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_DUST) {
			//item and block particle types are skipped
			return;
		}

		World world = DimensionManager.getWorld(0);

		boolean longDistance = false;

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();

		// Particles appear at each player's feet position, with the same parameters as
		// spawnParticles.
		for (EntityPlayer player : players) {
			((WorldServer)world).spawnParticle(particleType.getEnum(), longDistance, player.posX, player.posY, player.posZ, numberOfParticles, 0D, 0D, 0D, 1D, new int[0]);
		}
	}

	//entity action?
	public static void spawnNearCeiling(String positionName, Object thingToSpawn, int count, int range, int... extraValues) {


		// For each spot and count, picks a random column near the spot and spawns the thing just
		// below the first ceiling above it. A class spawns an entity: a potion class makes a
		// thrown potion whose damage value is extraValues[0], and an arrow class makes a tipped
		// arrow. An IMCItem or IMCBlock becomes a dropped item. The mob cap ends the whole method
		// once it is reached.
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			try {           	                	
				for (int i=0;i<count;i++) {
					// The offset on each axis is nextInt(range) - range/2, so range 6 gives -3 to
					// 2. range must be positive for nextInt.
					BlockPos spawnPos = new BlockPos(pos.getX() + world.rand.nextInt(range) - range/2, pos.getY()+1, pos.getZ() + world.rand.nextInt(range) - range/2);

					int maxLookup = 50;
					int curLookup = 0; 

					//skip past any solid blocks first, then climb through air up to the ceiling
					if (world.getBlockState(new BlockPos(spawnPos.getX(), spawnPos.getY() + curLookup, spawnPos.getZ())).getBlock() != net.minecraft.init.Blocks.AIR) {
						curLookup = 0; 
						while (curLookup < maxLookup && world.getBlockState(new BlockPos(spawnPos.getX(), spawnPos.getY() + curLookup, spawnPos.getZ())).getBlock() != net.minecraft.init.Blocks.AIR) {
							curLookup++;
						}
					}

					while (curLookup < maxLookup && world.getBlockState(new BlockPos(spawnPos.getX(), spawnPos.getY() + curLookup, spawnPos.getZ())).getBlock() == net.minecraft.init.Blocks.AIR) {
						curLookup++;
					}

					// Steps back one block from the first non-air above the air run. Starting in
					// air at y 65 with a ceiling at y 71, curLookup ends at 6 and the spawn is at
					// y 70.
					spawnPos = spawnPos.add(0, curLookup-1, 0);

					Object spawned = null;

					if (thingToSpawn instanceof Class) {

						Class entityType = (Class)thingToSpawn;
						entityType = MCEntities.convert(entityType);

						// Matches when the given type is EntityPotion or one of its superclasses.
						if (entityType.isAssignableFrom(EntityPotion.class)) {
							EntityPotion potion = new EntityPotion(world, (spawnPos.getX() + 0.5f), spawnPos.getY(), spawnPos.getZ() + 0.5f, new ItemStack(net.minecraft.init.Items.POTIONITEM, 1, extraValues[0]));

							spawned = potion;
						} else {

							// EntityArrow cannot be constructed directly, so an arrow type is
							// swapped for EntityTippedArrow.
							if (entityType.isAssignableFrom(net.minecraft.entity.projectile.EntityArrow.class)) {
								entityType = EntityTippedArrow.class;
							}

							// Unlike spawnEntityImpl, the class is resolved through the default
							// classloader here.
							Class createClass = Class.forName(entityType.getCanonicalName());
							Constructor constructor = createClass.getConstructor(World.class);
							Object createObject = constructor.newInstance(world);

							if (createObject != null && createObject instanceof Entity) {
								Entity ent = (Entity)createObject;
								ent.setPosition(spawnPos.getX() + 0.5f, spawnPos.getY(), spawnPos.getZ() + 0.5f);


								if (IMob.class.isAssignableFrom(entityType)) {
									if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
										return;
									}
									GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
								}

								// Entities from a class are spawned here and leave spawned null,
								// so the shared spawn below does not add them a second time.
								world.spawnEntity(ent);
							}
						}

					} else if (thingToSpawn instanceof IMCItem) {
						// The dropped item's motion is set to zero so it falls straight down from
						// the chosen point.
						spawned = new EntityItem(world, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, new ItemStack(((IMCItem)thingToSpawn).getItem()));
						((EntityItem)spawned).motionZ = 0;
						((EntityItem)spawned).motionY = 0;
						((EntityItem)spawned).motionX = 0;
					} else if (thingToSpawn instanceof IMCBlock) {
						spawned = new EntityItem(world, spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5, new ItemStack(((IMCBlock)thingToSpawn).getBlock()));
						((EntityItem)spawned).motionZ = 0;
						((EntityItem)spawned).motionY = 0;
						((EntityItem)spawned).motionX = 0;        	

					}

					if (spawned != null) {        	              	

						if (IMob.class.isAssignableFrom(spawned.getClass())) {
							if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
								return;
							}
							GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
						}

						world.spawnEntity((Entity)spawned);
					}

				}

			}
			catch (Exception e) {
				// A failure is logged per spot, and the remaining spots are still processed.
				GameManager.logException(e);
			}

		}
	}

	//player action?
	public static void clearPotions() {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// Removes every active effect from each player in the list.
			player.clearActivePotions();
		}
	}

	//container action
	public static void fillChest(String positionName, Object... itemsToAdd) {
		// For each spot, climbs to the first chest and adds stacks in random slots. Each entry is
		// an item with an optional Integer count and meta, followed by Enchantment and level
		// pairs. Unlike giveItems, each enchantment needs its level, so (item, 2, 0, ench, 3) adds
		// two of the item at meta 0 with ench at level 3.
		TSListener.peek(50, positionName, itemsToAdd);

		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			try {
				Block block = world.getBlockState(pos).getBlock();
				while (!(block instanceof BlockChest) && pos.getY() < 256) {
					pos = pos.add(0, 1, 0);
					block = world.getBlockState(pos).getBlock();
				}

				if (block instanceof BlockChest) {                             
					TileEntityChest tileChest = (TileEntityChest)world.getTileEntity(pos);

					for (int i=0;i<itemsToAdd.length;i++) {
						Object itemToAdd = itemsToAdd[i];

						ItemStack newStack = null;

						if (itemToAdd instanceof net.minecraft.item.Item) {
							newStack = new ItemStack((net.minecraft.item.Item)itemToAdd,1);
						}
						else if (itemToAdd instanceof Block) {
							newStack = new ItemStack((Block)itemToAdd,1);
						}
						else if (itemToAdd instanceof IMCItem) {
							newStack = new ItemStack(((IMCItem)itemToAdd).getItem(),1);
						}
						else if (itemToAdd instanceof IMCBlock) {
							newStack = new ItemStack(((IMCBlock)itemToAdd).getBlock(),1);
						}

						if (newStack != null) {
							if (i + 1 < itemsToAdd.length && itemsToAdd[i+1] instanceof Integer) {
								newStack.setCount((Integer)itemsToAdd[i+1]);

								if (i + 2 < itemsToAdd.length && itemsToAdd[i+2] instanceof Integer) {
									newStack.setItemDamage((Integer)itemsToAdd[i+2]);
									i+=2;
								}
								else {
									i++;
								}
							}

							// An enchantment is read only when both it and its level are present,
							// and each pair moves i by 2.
							while (i + 2 < itemsToAdd.length && itemsToAdd[i+1] instanceof Enchantment) {
								Enchantment enchantment = (Enchantment)itemsToAdd[i+1];  
								int level = (Integer)itemsToAdd[i+2];    
								i+=2;

								newStack.addEnchantment(enchantment.getMC(), level);                                
							}

						}

						//try random slots until the item is placed or merged
						int tryCount = 0;   
						boolean hasSetItem = false;
						// Up to 20 random slots are tried. An empty slot takes what is left of the
						// stack. A slot holding the same item, meta and tag that is not full grows
						// by as much as fits. After 20 misses the rest is dropped without notice.
						while (!hasSetItem && tryCount++ < 20) {                                
							int randSlot = world.rand.nextInt(tileChest.getSizeInventory());
							ItemStack stack = tileChest.getStackInSlot(randSlot);

							if (stack.isEmpty()) {
								tileChest.setInventorySlotContents(randSlot, newStack);
								hasSetItem = true;
							}
							else if (stack.getItem() == newStack.getItem() && stack.getItemDamage() == newStack.getItemDamage() && ItemStack.areItemStackTagsEqual(stack, newStack)) {
								if (stack.getCount() < stack.getMaxStackSize()) {
									int amountToAdd = Math.min(newStack.getCount(), stack.getMaxStackSize() - stack.getCount());
									stack.grow(amountToAdd);
									newStack.shrink(amountToAdd);
									hasSetItem = newStack.isEmpty();
								}
							}
						}
					}
				}
			}
			catch (Exception e) {
				// A failure at one spot is logged, and the remaining spots are still filled.
				GameManager.logException(e);
			}
		}
	}

	//block action
	public static void createWall(IMCBlock block, String positionNameStart, String positionNameEnd, int height) {
		// Lays a wall from the first start spot toward the first end spot, one column of height
		// blocks at each half-block step along the horizontal line. All columns start at the
		// start's y, and the end's y is not used. Command blocks and blocks already of this type
		// are left alone.
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPosStart = BlockPlaces.getBlockSpotAbove(positionNameStart);
		List<BlockPos> listPosEnd = BlockPlaces.getBlockSpotAbove(positionNameEnd);

		BlockPos posStart = null;
		BlockPos posEnd = null;

		try {
			posStart = listPosStart.get(0);
			posEnd = listPosEnd.get(0);
		}
		catch (Exception e) {
			System.out.println("WARNING!!! Can't find start and end position for names: " + positionNameStart + " and " + positionNameEnd);
		}    

		if (posStart != null && posEnd != null) {
			double vecX = posEnd.getX() - posStart.getX();
			double vecZ = posEnd.getZ() - posStart.getZ();
			// Only x and z set the length. From (0,64,0) to (3,64,4), the length is 5 and the unit
			// step is (0.6, 0.8), which gives 11 samples that floor to columns from (0,0) to
			// (3,4).
			double dist = Math.sqrt(vecX * vecX + vecZ * vecZ);

			// With the same x and z at both ends, the length is 0 and this gives NaN. The single
			// pass floors NaN to offset 0, so only one column at the start is placed.
			vecX /= dist;
			vecZ /= dist;

			for (double curDist = 0; curDist <= dist; curDist+=0.5) {                                 
				for (int y=0;y<height;y++) {
					BlockPos placePos = new BlockPos(posStart.getX() + MathHelper.floor(vecX * curDist), posStart.getY() + y, posStart.getZ() + MathHelper.floor(vecZ * curDist));

					if (world.getBlockState(placePos).getBlock() != net.minecraft.init.Blocks.COMMAND_BLOCK && world.getBlockState(placePos).getBlock() != block.getBlock()) {
						world.setBlockState(placePos, block.getBlock().getDefaultState());
					}
				}
			}
		}	        	
	}

	//block action
	public static void setBlockRangeAbovePos(String positionName, IMCBlock block, int rangeX, int heightY, int rangeZ) {
		// Fills a box of rangeX by heightY by rangeZ from each spot's y upward, including air, and
		// skips command blocks. On x and z the box runs from -range/2 to range-1-range/2, so 5
		// covers -2 to 2 and 4 covers -2 to 1.
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			for (int x=0;x<rangeX;x++) {
				for (int z=0;z<rangeZ;z++) {
					for (int y=0;y<heightY;y++) {
						BlockPos placePos = new BlockPos(pos);
						placePos = placePos.add(x-rangeX/2, y, z-rangeZ/2);
						if (world.getBlockState(placePos).getBlock() != net.minecraft.init.Blocks.COMMAND_BLOCK) {
							world.setBlockState(placePos, block.getBlock().getDefaultState());
						}
					}
				}
			}
		}
	}

	//tool action
	public static ItemStack setItemName(Object item, String name) {
		// Builds a one-item stack from an IMCItem or IMCBlock and returns it without giving it to
		// anyone. The new tag holds only display.Name, so any other tag data on the stack is
		// replaced.
		ItemStack newStack = null;
		if (item instanceof IMCItem) {
			newStack = new ItemStack(((IMCItem)item).getItem(),1);
		}
		else if (item instanceof IMCBlock) {
			newStack = new ItemStack(((IMCBlock)item).getBlock(),1);
		}

		NBTTagCompound nbt = new NBTTagCompound();
		NBTTagCompound nbtDisplay = new NBTTagCompound();
		nbtDisplay.setString("Name", name);
		nbt.setTag("display", nbtDisplay);

		newStack.setTagCompound(nbt);                  
		return newStack;
	}
	//block action (new mod)
	public static void saveAllBlocks(String positionName, int range) {
		// Passing null for the block saves every block in range, air included.
		saveBlocks(positionName, range, null);
	}
	//block action (new mod)
	public static void saveBlocks(String positionName, int range, IMCBlock block) {
		// Stores each block in the cube around each spot in the owner cache under "blockCache "
		// plus the name, keyed "x y z", with its numeric id and meta. Each axis runs from
		// pos-range inclusive to pos+range exclusive, so range 2 at x 10 covers x 8 to 11. Saving
		// again overwrites matching coordinates and keeps the others.
		World world = DimensionManager.getWorld(0);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");
		NBTTagCompound blockCache = nbtCache.getCompoundTag("blockCache " + positionName);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			for (int x=pos.getX() - range;x<pos.getX() + range;x++) {
				for (int z=pos.getZ() - range;z<pos.getZ() + range;z++) {
					for (int y=pos.getY() - range;y<pos.getY() + range;y++) {
						IBlockState blockFind = world.getBlockState(new BlockPos(x, y, z));

						//a null block saves every block in range
						if (block == null || blockFind.getBlock() == block.getBlock()) {
							NBTTagCompound blockTag = new NBTTagCompound();
							blockTag.setInteger("x", x);
							blockTag.setInteger("y", y);
							blockTag.setInteger("z", z);

							blockTag.setInteger("id", Block.getIdFromBlock(blockFind.getBlock()));
							blockTag.setInteger("meta", blockFind.getBlock().getMetaFromState(blockFind));
							blockCache.setTag(x + " " + y + " " + z, blockTag);
						}
					}
				}
			}
		}

		nbtCache.setTag("blockCache " + positionName, blockCache);
		nbtOwner.setTag("cache", nbtCache);
	}
	//block action (new mod)
	public static void loadBlocks(String positionName) {
		// Writes back every saved block by id and meta, then replaces the cache for this name with
		// an empty compound, so a second load does nothing until blocks are saved again.
		World world = DimensionManager.getWorld(0);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.getCompoundTag("cache");
		NBTTagCompound blockCache = nbtCache.getCompoundTag("blockCache " + positionName);

		Iterator it = blockCache.getKeySet().iterator();
		while (it.hasNext()) {
			String tagName = (String)it.next();

			NBTTagCompound tag = blockCache.getCompoundTag(tagName);

			try {
				IBlockState state = Block.getBlockById(tag.getInteger("id")).getStateFromMeta(tag.getInteger("meta"));

				world.setBlockState(new BlockPos(tag.getInteger("x"), tag.getInteger("y"), tag.getInteger("z")), state);
			}
			catch (Exception e) {
				// A bad entry is logged, and the remaining blocks are still restored.
				GameManager.logException(e);
			}
		}

		nbtCache.setTag("blockCache " + positionName, new NBTTagCompound());
		nbtOwner.setTag("cache", nbtCache);
	}
	public static String getPlayerName() {
		// Uses the first player in the list, so the list must not be empty.
		return GameManager.getLastPlayersUsed().get(0).getGameProfile().getName();
	}
	
	//game action
	public static void startGame() {
		GameManager.triggerStartGame();
	}
	//game action
	public static void startCountdown(int time) {
		// The countdown length goes into gameInfo before the pre-game trigger is called.
		GameManager.gameInfo.setPreGameCountdownLength(time);
		GameManager.triggerStartPreGame();
	}

	//player action
	public static void displayTitle(String title, String subtitle) {
		displayTitle(GameManager.getLastPlayersUsed(), title, subtitle);	    
	}
	//player action
	public static void displayChatMessage(String message) {
		displayChatMessage(GameManager.getLastPlayersUsed(), message);	    
	}
	//player action
	public static void displaySmallInfo(String info) {
		// Sets didDisplayInfo only when the last owner is a PlayerData. The message is sent either
		// way.
		if (GameManager.getLastOwnerUsed() instanceof PlayerData) {
			PlayerData data = (PlayerData)GameManager.getLastOwnerUsed();
			data.didDisplayInfo = true;
		}
		displaySmallInfo(GameManager.getLastPlayersUsed(), info);	    
	}

	//player action      
	public static void displayChatMessageToAll(String message) {
		// Sends to the server's whole player list after null checks, unlike the title and
		// small-info versions, which use the game instance's players.
		if (FMLCommonHandler.instance().getMinecraftServerInstance() != null && FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList() != null) {
		    FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().sendMessage(new TextComponentString(message));
		}
	}
	//player action          
	public static void displayTitleToAll(String title, String subtitle) {
		// Does nothing when there is no game instance.
		if(GameManager.getGameInstance() == null) return;

		List<EntityPlayer> parPlayers = GameManager.getGameInstance().getPlayerInstanceList();
		for (EntityPlayer player : parPlayers) {
			displayTitle((EntityPlayerMP)player, title, subtitle);
		}
	}
	//player action
	public static void displaySmallInfoToAll(String info) {
		// didDisplayInfo is set for every PlayerData before the game instance check, so it is set
		// even when nothing is sent.
		for (PlayerData data : GameManager.playerManager.listPlayers()) {
			data.didDisplayInfo = true;
		}
		
		if(GameManager.getGameInstance() == null) return;

		List<EntityPlayer> parPlayers = GameManager.getGameInstance().getPlayerInstanceList();
		for (EntityPlayer player : parPlayers) {
			displaySmallInfo((EntityPlayerMP)player, info);
		}
	}


	/**
	 * Every player in the list is cast to EntityPlayerMP.
	 */
	private static void displayChatMessage(List<EntityPlayer> parPlayers, String parMessage) {
		for (EntityPlayer player : parPlayers) {
			displayChatMessage((EntityPlayerMP)player, parMessage);
		}
	}

	/**
	 * Every player in the list is cast to EntityPlayerMP before the per-player title is sent.
	 */
	public static void displayTitle(List<EntityPlayer> parPlayers, String parTitle, String parSubtitle) {
		for (EntityPlayer player : parPlayers) {
			displayTitle((EntityPlayerMP)player, parTitle, parSubtitle);
		}
	}

	/**
	 * Every player in the list is cast to EntityPlayerMP.
	 */
	private static void displaySmallInfo(List<EntityPlayer> parPlayers, String parMessage) {
		for (EntityPlayer player : parPlayers) {
			displaySmallInfo((EntityPlayerMP)player, parMessage);
		}
	}

	private static void displayChatMessage(EntityPlayerMP parPlayer, String parMessage) {
		parPlayer.sendMessage(new TextComponentString(parMessage));
	}

	/**
	 * Skips and logs a player without a connection. The subtitle packet goes first because the
	 * client shows a stored subtitle only with a title that arrives after it.
	 */
	public static void displayTitle(EntityPlayerMP parPlayer, String parTitle, String parSubtitle) {
		if(parPlayer == null || parPlayer.connection == null) {
			GameManager.dbg("WARNING!!! player or playerNetServerHandler is null");
			return;
		}
		ITextComponent text = new TextComponentString(parSubtitle);
		SPacketTitle titlePacket = new SPacketTitle(SPacketTitle.Type.SUBTITLE, text);
		parPlayer.connection.sendPacket(titlePacket);

		text = new TextComponentString(parTitle);
		titlePacket = new SPacketTitle(SPacketTitle.Type.TITLE, text);
		parPlayer.connection.sendPacket(titlePacket);
	}

	/**
	 * Sends the text in a chat packet with type byte 2, after the same null checks as
	 * displayTitle.
	 */
	private static void displaySmallInfo(EntityPlayerMP parPlayer, String parMessage) {
		if(parPlayer == null || parPlayer.connection == null) {
			GameManager.dbg("WARNING!!! player or playerNetServerHandler is null");
			return;
		}
		parPlayer.connection.sendPacket(new SPacketChat(new TextComponentString(parMessage), (byte)2));
	}

	//player action
	public static void setPlayerGamemode(int modeNumber) {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// modeNumber is looked up through GameType.getByID for each player.
			player.setGameType(GameType.getByID(modeNumber));
		}
	}

	//weapon/tool action
	public static void forceItemHeld(Object... itemsAndMeta) {
		// The first argument must be an IMCItem, and an optional Integer meta may follow it, with
		// -1 matching any damage. Players with a container other than their own inventory open are
		// skipped.
		IMCItem item = (IMCItem)itemsAndMeta[0];

		int meta = -1;
		if (itemsAndMeta.length > 1) {
			meta = (Integer)itemsAndMeta[1];
		}

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();

		for (EntityPlayer player : players) {

			if (player.openContainer != null && !(player.openContainer instanceof ContainerPlayer)) {
				//skip players that have a container other than their own inventory open
				continue;
			}

			// Only the first matching main-inventory stack is used, and the break ends the search
			// for that player.
			for (int i = 0; i < player.inventory.mainInventory.size(); i++) {                  
				ItemStack playerSlotStack = player.inventory.mainInventory.get(i);
				if (playerSlotStack != null && playerSlotStack.getItem() == item.getItem()) {
					if (meta == -1 || playerSlotStack.getItemDamage() == meta) {
						//swap the found item into the fixed hotbar slot
						int flagSlot = 8;

						// Swaps the found stack with slot 8 using copies. If the item is at index
						// 3, slot 8's old contents move to 3 and the item moves to 8.
						if (i != flagSlot) {
							ItemStack slot = player.inventory.mainInventory.get(flagSlot).copy();                       

							player.inventory.setInventorySlotContents(flagSlot, playerSlotStack.copy());
							player.inventory.setInventorySlotContents(i, slot);
						}

						// Selects slot 8 and syncs the whole inventory only when another slot was
						// selected before.
						if (player.inventory.currentItem != flagSlot) {
							player.inventory.currentItem = flagSlot;

							FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().syncPlayerInventory((EntityPlayerMP)player);
						}

						break;
					}
				}
			}
		}
	}

	//player action
	//quest selectors action
	public static int getItemCount(Object... items) {
		// Sums the counts of matching stacks in the main and armor inventories of all listed
		// players. The off-hand and cursor are not counted. The count/meta parsing matches
		// removeItems, and the count value only takes up a place in the list. Two players holding
		// 5 and 3 give 8. An item listed twice is counted twice, and an empty list gives 0.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		int count = 0;
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				continue;
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToCount = items[i];

					ItemStack newStack = null;

					if (itemToCount instanceof net.minecraft.item.Item) {
						newStack = new ItemStack((net.minecraft.item.Item)itemToCount,1);
					}
					else if (itemToCount instanceof Block) {
						newStack = new ItemStack((Block)itemToCount,1);
					}
					else if (itemToCount instanceof IMCItem) {
						newStack = new ItemStack(((IMCItem)itemToCount).getItem(),1);
					}
					else if (itemToCount instanceof IMCBlock) {
						newStack = new ItemStack(((IMCBlock)itemToCount).getBlock(),1);
					}

					if (newStack != null) {
						boolean metaUsed = false;

						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.setCount((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.setItemDamage((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory                        

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.inventory.mainInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.mainInventory.get(slotIndex);

							if (playerSlotStack != null && (playerSlotStack.getItem() == newStack.getItem())) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									count += playerSlotStack.getCount();
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.inventory.armorInventory.size(); slotIndex++) {
							ItemStack playerSlotStack = player.inventory.armorInventory.get(slotIndex);

							if (playerSlotStack != null && (playerSlotStack.getItem() == newStack.getItem())) {
								if (!metaUsed || playerSlotStack.getItemDamage() == newStack.getItemDamage()) {
									count += playerSlotStack.getCount();
								}
							}
						}
					}
				}
			}                     
		}

		return count;
	}                
}
