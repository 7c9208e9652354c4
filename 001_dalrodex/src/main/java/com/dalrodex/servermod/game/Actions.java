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
import net.minecraft.entity.IEntityLivingData;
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
 * Every action works on dimension 0 and on the players and owner GameManager used last. Named
 * positions resolve through BlockPlaces.getBlockSpotAbove, which may return several spots, and
 * most actions repeat for each one.
 */
public class Actions {

	public static void spawnFireworks(String positionName, Color renderColor) {
		TSListener.peek(82, renderColor, GameManager.getLastOwnerUsed());
		Celebration.spawnCustomFireworks(positionName, renderColor, 0, true, true);
	}
	public static void spawnFireworksAtPlayers(Color renderColor) {
		spawnCustomFireworksAtPlayers(renderColor, 0, true, true, -1);
	}

	/**
	 * Builds one rocket stack with a single explosion and shares it across a rocket for each
	 * player, half a block above the player's feet. rocketLifeTime is in seconds: -1 keeps the
	 * rocket's own lifetime, and any other value becomes seconds × 20 ticks, so 2 gives 40.
	 */
	public static void spawnCustomFireworksAtPlayers(Color color, int type, boolean trail, boolean flicker, int rocketLifeTime)
	{
		World world = DimensionManager.getWorld(0);
		ItemStack stack = new ItemStack(net.minecraft.init.Items.field_151152_bP);
		NBTTagCompound explosion = new NBTTagCompound();

		explosion.func_74783_a("Colors", new int[]{color.getRGB()});
		explosion.func_74774_a("Type", (byte) type);
		explosion.func_74757_a("Trail", trail);
		explosion.func_74757_a("Flicker", flicker);

		NBTTagList explosions = new NBTTagList();
		explosions.func_74742_a(explosion);

		NBTTagCompound fireworks = new NBTTagCompound();
		fireworks.func_74782_a("Explosions", explosions);
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74782_a("Fireworks", fireworks);
		stack.func_77982_d(tag);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			try {
				EntityFireworkRocket rocket = new EntityFireworkRocket(world, player.field_70165_t, player.field_70163_u+0.5, player.field_70161_v, stack);
				if (rocketLifeTime != -1)
				{
					// The private field is set by reflection, trying each listed name in turn.
					ObfuscationReflectionHelper.setPrivateValue(EntityFireworkRocket.class, rocket, rocketLifeTime*20, new String[] {"field_92055_b", "lifetime"}); 
				}
				world.func_72838_d(rocket);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}


	/**
	 * Entries are read left to right. An item, block or SpawnEggs may be followed by a count
	 * Integer, then a meta Integer, then any number of Enchantment entries each with an optional
	 * level Integer, then an optional EntityEquipmentSlot. A Potion entry is followed by a
	 * duration in seconds and, when another entry follows, an amplifier. A Potions entry gives the
	 * potion-using item that came just before it, with that type applied.
	 */
	public static void giveItems(Object... entries) {
		TSListener.peek(60, entries);
		TSListener.peek(111, entries);

		boolean lastWasPotionUsingItem = false;
		ItemStack potionUsingItemStack = null;
		EntityEquipmentSlot slotToPlaceIn = null;

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			for (int i = 0; i < entries.length; i++) {
				Object entry = entries[i];

				// Entries of none of these three kinds are Potion or Potions markers, or leftovers
				// such as a slot entry; leftovers fall through both branches and are ignored.
				if (!(entry instanceof SpawnEggs) && !(entry instanceof IMCItem) && !(entry instanceof IMCBlock)) {
					if (entry instanceof Potion) {
						Potion potion = (Potion)entry;

						int time = (Integer)entries[i+1];
						int amplifier = 0;

						if (i + 2 < entries.length) {
							amplifier = (Integer)entries[i+2];
						}

						// Seconds become ticks at 20 per second, so 30 gives 600.
						player.func_70690_d(new PotionEffect(potion.getMC(), time * 20, amplifier));

						// Skips the duration and amplifier so they are not read as entries of
						// their own.
						i+=2;

						lastWasPotionUsingItem = false;
						potionUsingItemStack = null;
					}
					else if (entry instanceof Potions) {
						Potions type = (Potions)entry;

						// A Potions entry only does something right after the potion-using item;
						// anywhere else it just clears the pending stack.
						if (lastWasPotionUsingItem) {
							PotionUtils.func_185188_a(potionUsingItemStack, type.metaVal);
							GameManager.dbg("giving item " + potionUsingItemStack.func_82833_r() + " to player " + player.func_146103_bH().getName());
							player.field_71071_by.func_70441_a(potionUsingItemStack);
						}

						lastWasPotionUsingItem = false;
						potionUsingItemStack = null;
					}
				}
				else {
					ItemStack item = null;

					if (entry instanceof IMCItem) {
						item = new ItemStack(((IMCItem)entry).getItem());
					}
					else if (entry instanceof IMCBlock) {
						item = new ItemStack(((IMCBlock)entry).getBlock());
					}
					else if (entry instanceof SpawnEggs) {
						item = new ItemStack(net.minecraft.init.Items.field_151063_bx, 1);
						YDUtil.applyEntityIdToItemStack(item, new ResourceLocation("minecraft", ((SpawnEggs)entry).id));
					}

					// A first Integer sets the count and a second one right after it sets the
					// meta; each one consumed moves i forward. Item, 5, 2 gives five items with
					// meta 2. Item, 5, Enchantment gives five with the meta untouched.
					if (i + 1 < entries.length) {
						Object objNext = entries[i+1];
						if (objNext instanceof Integer) {
							item.func_190920_e((Integer)objNext);

							if (i + 2 < entries.length && entries[i + 2] instanceof Integer) {
								item.func_77964_b((Integer)entries[i+2]);
								i++;
							}

							i++;
						}
					}

					while (i + 1 < entries.length && entries[i+1] instanceof Enchantment) {
						Enchantment ench = (Enchantment)entries[i+1];

						int enchLevel = 1;

						// The level after an Enchantment is optional and defaults to 1.
						if (i + 1 + 1 < entries.length && entries[i + 1 + 1] instanceof Integer) {
							enchLevel = (Integer)entries[i + 1 + 1];
							i++;
						}

						item.func_77966_a(ench.getMC(), enchLevel);
						i++;
					}

					// The potion-using item is held back here, not given, until a following
					// Potions entry sets its type.
					if (item.func_77973_b() == net.minecraft.init.Items.field_151068_bn) {
						lastWasPotionUsingItem = true;
						potionUsingItemStack = item;
					}

					// The slot entry is only peeked at, not consumed, so the next pass sees it and
					// skips it.
					if (i + 1 < entries.length) {
						Object objNext = entries[i+1];
						if (objNext instanceof EntityEquipmentSlot) {
							slotToPlaceIn = (EntityEquipmentSlot)objNext;
						}
					}

					if (!lastWasPotionUsingItem) {
						GameManager.dbg("giving item " + item.func_82833_r() + " to player " + player.func_146103_bH().getName());

						// Armor always goes to its own armor slot and elytra to the chest slot,
						// whatever slot entry was given.
						if (item.func_77973_b() instanceof ItemArmor) {
							ItemArmor armor = (ItemArmor)item.func_77973_b();
							player.func_184201_a(armor.field_77881_a, item);
						}
						else if (item.func_77973_b() instanceof ItemElytra) {
							player.func_184201_a(EntityEquipmentSlot.CHEST.getMC(), item);
						}
						else if (slotToPlaceIn != null && slotToPlaceIn != EntityEquipmentSlot.MAINHAND) {
							try {
								player.func_184201_a(slotToPlaceIn.getMC(), item);
							}
							catch (Exception e) {
								System.out.println("Oh no! Couldn't place item " + item.toString() + " into that slot, placing in regular inventory instead");
								player.field_71071_by.func_70441_a(item);
							}
						}
						else {
							player.field_71071_by.func_70441_a(item);
						}
					}
				}
			}

			// Marks slots as needing to be refreshed
			player.field_71069_bz.func_75142_b();
		}
	}


	//can remove from all players at once even
	public static void removeItems(Object... items) {
		// Arguments use the same item, count, meta order as giveItems. The count only shapes the
		// probe stack: every matching slot is emptied in full, whatever its size. With no
		// arguments, armor, main, secondary inventory and the held stack are all cleared.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				//remove armor
				for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70460_b.size(); slotIndex++) {
					player.field_71071_by.field_70460_b.set(slotIndex, ItemStack.field_190927_a);
				}

				//remove inventory
				for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70462_a.size(); slotIndex++) {
					player.field_71071_by.field_70462_a.set(slotIndex, ItemStack.field_190927_a);
				}

				//remove secondary inventory
				for (int slotIndex = 0; slotIndex < player.field_71071_by.field_184439_c.size(); slotIndex++) {
					player.field_71071_by.field_184439_c.set(slotIndex, ItemStack.field_190927_a);
				}

				//remove held item
				player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToAdd = items[i];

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
						boolean metaUsed = false;

						// Meta is only compared when a second Integer follows the count. Item, 3
						// removes that item at any meta; Item, 3, 1 removes only meta 1.
						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.func_190920_e((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.func_77964_b((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70462_a.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(slotIndex);

							if (!playerSlotStack.func_190926_b() && playerSlotStack.func_77973_b() == newStack.func_77973_b()) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									player.field_71071_by.field_70462_a.set(slotIndex, ItemStack.field_190927_a);
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70460_b.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70460_b.get(slotIndex);

							if (!playerSlotStack.func_190926_b() && playerSlotStack.func_77973_b() == newStack.func_77973_b()) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									player.field_71071_by.field_70460_b.set(slotIndex, ItemStack.field_190927_a);
								}
							}
						}

						//cursor inventory
						if (!player.field_71071_by.func_70445_o().func_190926_b() && player.field_71071_by.func_70445_o().func_77973_b() == newStack.func_77973_b()) {
							if (player.field_71071_by.func_70445_o().func_77952_i() == newStack.func_77952_i()) {
								player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
							}
						}

						//secondary inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_184439_c.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_184439_c.get(slotIndex);

							if (!playerSlotStack.func_190926_b() && playerSlotStack.func_77973_b() == newStack.func_77973_b()) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									player.field_71071_by.field_184439_c.set(slotIndex, ItemStack.field_190927_a);
								}
							}
						}
					}
				}
			}

			// Marks slots as needing to be refreshed
			player.field_71069_bz.func_75142_b();
		}
	}

	//can drop from all players at once even
	public static void dropItems(Object... items) {
		// With no arguments the slots are cleared without dropping anything. With arguments,
		// matching stacks are dropped into the world first and then cleared.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				//remove armor
				for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70460_b.size(); slotIndex++) {
					player.field_71071_by.field_70460_b.set(slotIndex, ItemStack.field_190927_a);
				}

				//remove inventory
				for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70462_a.size(); slotIndex++) {
					player.field_71071_by.field_70462_a.set(slotIndex, ItemStack.field_190927_a);
				}

				//remove held item
				player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToAdd = items[i];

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
						boolean metaUsed = false;

						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.func_190920_e((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.func_77964_b((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70462_a.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(slotIndex);

							if (!playerSlotStack.func_190926_b() && playerSlotStack.func_77973_b() == newStack.func_77973_b()) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									//drop item from inventory
									player.func_71019_a(playerSlotStack, false);
									player.field_71071_by.field_70462_a.set(slotIndex, ItemStack.field_190927_a);
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70460_b.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70460_b.get(slotIndex);

							if (!playerSlotStack.func_190926_b() && playerSlotStack.func_77973_b() == newStack.func_77973_b()) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									//drop item from inventory
									player.func_71019_a(playerSlotStack, false);
									player.field_71071_by.field_70460_b.set(slotIndex, ItemStack.field_190927_a);
								}
							}
						}

						//cursor inventory
						if (!player.field_71071_by.func_70445_o().func_190926_b() && player.field_71071_by.func_70445_o().func_77973_b() == newStack.func_77973_b()) {
							if (player.field_71071_by.func_70445_o().func_77952_i() == newStack.func_77952_i()) {
								//drop item from inventory
								player.func_71019_a(player.field_71071_by.func_70445_o(), false);
								// The drop above reads the held stack through the same getter, so
								// it has to run before this clear.
								player.field_71071_by.func_70437_b(ItemStack.field_190927_a);
							}
						}
					}
				}
			}

			// Marks slots as need to be refreshed
			player.field_71069_bz.func_75142_b();
		}
	}

	//tool action (enchant item in your inventory)
	public static void enchantItemsInInventory(Enchantment enchantment, int level, ItemStack... itemsToLookFor) {
		// Only armor and main inventory slots are searched. With no stacks to look for, every
		// non-empty slot is enchanted; otherwise a slot must match one given stack in both item
		// and meta.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			for (int i = 0; i < player.field_71071_by.field_70460_b.size(); i++) {
				ItemStack playerSlotStack = player.field_71071_by.field_70460_b.get(i);

				if (itemsToLookFor.length == 0) {
					if (!player.field_71071_by.field_70460_b.get(i).func_190926_b()) {
						boolean hasEnchantAlready = false;

						// A stack that already has this enchantment, at any level, is left alone,
						// so repeated calls never add it twice.
						NBTTagList enchList = playerSlotStack.func_77986_q();
						if (enchList != null) {
							for (int j = 0; j < enchList.func_74745_c(); j++) {
								short enchId = enchList.func_150305_b(j).func_74765_d("id");
								// The stored short id is compared with the registry id of the
								// wanted enchantment.
								if (net.minecraft.enchantment.Enchantment.func_185258_b(enchantment.getMC()) == enchId) {
									hasEnchantAlready = true;
									break;
								}
							}
						}

						if (!hasEnchantAlready) {
							player.field_71071_by.field_70460_b.get(i).func_77966_a(enchantment.getMC(), level);
						}
					}
				}
				else {
					for (ItemStack item : itemsToLookFor) {
						if (playerSlotStack != null && playerSlotStack.func_77973_b() == item.func_77973_b()) {
							if (playerSlotStack.func_77952_i() == item.func_77952_i()) {
								boolean hasEnchantAlready = false;

								NBTTagList enchList = playerSlotStack.func_77986_q();
								if (enchList != null) {
									for (int j = 0; j < enchList.func_74745_c(); j++) {
										short enchId = enchList.func_150305_b(j).func_74765_d("id");
										if (net.minecraft.enchantment.Enchantment.func_185258_b(enchantment.getMC()) == enchId) {
											hasEnchantAlready = true;
											break;
										}
									}
								}

								if (!hasEnchantAlready) {
									player.field_71071_by.field_70460_b.get(i).func_77966_a(enchantment.getMC(), level);
								}
							}
						}
					}
				}
			}

			for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
				ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(i);

				if (itemsToLookFor.length == 0) {
					if (!player.field_71071_by.field_70462_a.get(i).func_190926_b()) {
						boolean hasEnchantAlready = false;

						NBTTagList enchList = playerSlotStack.func_77986_q();
						if (enchList != null) {
							for (int j = 0; j < enchList.func_74745_c(); j++) {
								short enchId = enchList.func_150305_b(j).func_74765_d("id");
								if (net.minecraft.enchantment.Enchantment.func_185258_b(enchantment.getMC()) == enchId) {
									hasEnchantAlready = true;
									break;
								}
							}
						}

						if (!hasEnchantAlready) {
							player.field_71071_by.field_70462_a.get(i).func_77966_a(enchantment.getMC(), level);
						}
					}
				}
				else {
					for (ItemStack item : itemsToLookFor) {
						if (playerSlotStack != null && playerSlotStack.func_77973_b() == item.func_77973_b()) {
							if (playerSlotStack.func_77952_i() == item.func_77952_i()) {
								boolean hasEnchantAlready = false;

								NBTTagList enchList = playerSlotStack.func_77986_q();
								if (enchList != null) {
									for (int j = 0; j < enchList.func_74745_c(); j++) {
										short enchId = enchList.func_150305_b(j).func_74765_d("id");
										if (net.minecraft.enchantment.Enchantment.func_185258_b(enchantment.getMC()) == enchId) {
											hasEnchantAlready = true;
											break;
										}
									}
								}

								if (!hasEnchantAlready) {
									player.field_71071_by.field_70462_a.get(i).func_77966_a(enchantment.getMC(), level);
								}
							}
						}
					}
				}
			}

			// Marks slots as need to be refreshed
			player.field_71069_bz.func_75142_b();
		}
	}


	//location action
	public static void teleportPlayers(String positionName) {
		TSListener.peek(33, positionName);
		TSListener.peek(70, positionName);
		TSListener.peek(80, "second", positionName);
		World world = DimensionManager.getWorld(0);
		try {
			List<EntityPlayer> players = GameManager.getLastPlayersUsed();
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);            
			BlockPos pos = listPos.get(0);
			// A result at the origin, or one block above it, means the name could not be resolved,
			// and nobody is moved. Only the first resolved position is used.
			if (pos.equals(new BlockPos(0,0,0)) || pos.equals(new BlockPos(0,1,0))) {
				GameManager.dbg("WARNING!!! couldnt find position " + positionName + ", not teleporting player");
				return;
			}
			TSListener.peek(30, positionName);
			for (EntityPlayer player : players) {
				// Players with this capability flag set are only moved to "base" or "lobby"; any
				// other target leaves them where they are.
				if (player.field_71075_bZ.field_75098_d && !positionName.equals("base") && !positionName.equals("lobby")) {
					continue;
				}
				if (((EntityPlayerMP)player).field_71135_a == null) {
					GameManager.dbg("WARNING!!! ((EntityPlayerMP)player).playerNetServerHandler is null");
				} else if (pos == null) {
					GameManager.dbg("WARNING!!! pos is null");

				}
				try {
					// Starts one block above the spot and climbs to the first air block, capped at
					// y 256, then aims at that block's centre. Spot (10, 64, -3) with air at y 65
					// gives (10.5, 65.5, -2.5). The player's current yaw and pitch are kept.
					BlockPos posCheck = new BlockPos(pos);
					posCheck = posCheck.func_177982_a(0,1,0);
					while (world.func_180495_p(posCheck).func_177230_c() != net.minecraft.init.Blocks.field_150350_a && posCheck.func_177956_o() < 256) {
						posCheck = posCheck.func_177982_a(0,1,0);
					}
					((EntityPlayerMP)player).field_71135_a.func_147364_a(posCheck.func_177958_n()+0.5, posCheck.func_177956_o()+0.5, posCheck.func_177952_p()+0.5,player.field_70177_z,player.field_70125_A);
				}
				catch (Exception e) {
					GameManager.logException(e);
				}


				// For every player actually moved, only "lobbySpawn" and "spawn" set the lobby
				// mark; every other target clears it.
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
		World world = DimensionManager.getWorld(0);

		EntityLiving ent = null;

		List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();

		try {
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {

				// Climbs from the spot itself, not one above, to the first air block, up to y 256,
				// so entities appear on top of whatever is stacked there.
				Block block = world.func_180495_p(pos).func_177230_c();
				while (block != net.minecraft.init.Blocks.field_150350_a && pos.func_177956_o() < 256) {
					pos = pos.func_177982_a(0, 1, 0);
					block = world.func_180495_p(pos).func_177230_c();
				}

				// Every resolved position gets its own batch of count entities; the returned list
				// joins all batches.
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

		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);

		EntityLiving ent = null;

		List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();

		try {
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {

				Block block = world.func_180495_p(pos).func_177230_c();
				while (block != net.minecraft.init.Blocks.field_150350_a && pos.func_177956_o() < 256) {
					pos = pos.func_177982_a(0, 1, 0);
					block = world.func_180495_p(pos).func_177230_c();
				}

				spawnedEnts.addAll(spawnEntityImpl(entityClass, count, pos));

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

		entityClass = MCEntities.convert(entityClass);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");

		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		for (BlockPos pos : listPos) {

			// The cache keys are built from the position before the climb below, so the countdown
			// stays tied to the named spot even when blocks change its height.
			String tagNameDelay = "spawndelay " + pos.toString();
			String tagNameCount = "spawncount " + pos.toString();

			Block block = world.func_180495_p(pos).func_177230_c();
			while (block != net.minecraft.init.Blocks.field_150350_a && pos.func_177956_o() < 256) {
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}

			int tagVal = 0;


			if (nbtCache.func_74764_b(tagNameDelay)) {
				tagVal = nbtCache.func_74762_e(tagNameDelay);
			}
			else {
				tagVal = spawnDelaySeconds;
			}

			// The entity check and the countdown step only run on ticks that are a multiple of 20,
			// so the stored value counts down in seconds. At 20 ticks per second and
			// spawnDelaySeconds 10, an empty area gets its spawn about 10 seconds after the last
			// entity left. On other ticks the value is written back unchanged.
			if (world.func_82737_E() % 20 == 0) {
				// The search box is a single point at the climbed position grown by 100 in every
				// direction. Any matching entity within 100 blocks on each axis resets the
				// countdown.
				List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB((double)pos.func_177958_n(), (double)pos.func_177956_o(), (double)pos.func_177952_p(), (double)pos.func_177958_n(), (double)pos.func_177956_o(), (double)pos.func_177952_p()).func_72314_b(100.0D, 100.0D, 100.0D));
				if (listEntities.size() > 0) {
					tagVal = spawnDelaySeconds;
					nbtCache.func_74757_a("bossSpawnShowVal", false);
				}
				else {
					tagVal--;
					nbtCache.func_74757_a("bossSpawnShowVal", true);
				}
			}

			// At zero the per-position spawn counter goes up and the countdown restarts at the
			// full delay. A missing counter reads as 0, so the first spawn stores 1.
			if (tagVal == 0) {
				int spawnCount = nbtCache.func_74762_e(tagNameCount) + 1;
				nbtCache.func_74768_a(tagNameCount, spawnCount);
				spawnEntityImpl(entityClass, count, pos, spawnModifiers);
				tagVal = spawnDelaySeconds;
			}

			nbtCache.func_74768_a(tagNameDelay, tagVal);
			nbtOwner.func_74782_a("cache", nbtCache);

			returnVal = tagVal;
		}

		// With several positions the caller always gets the full delay. With one position (or
		// none) it gets the countdown only while bossSpawnShowVal is set, meaning the last check
		// found no entity, and 0 otherwise.
		if (listPos.size() > 1) {
			return spawnDelaySeconds;
		}
		else {
			if (nbtCache.func_74767_n("bossSpawnShowVal")) {
				return returnVal;
			}
			else {
				return 0;
			}
		}
	}

	//location action
	public static boolean spawnEntityInRange(String positionName, int rangeWithinPosition, Class entityClass, int count) {
		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);
		boolean result = false;

		{						
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {
				// Only positions with a player within rangeWithinPosition get entities. The result
				// is true when at least one position qualified.
				if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition)) {
					Block block = world.func_180495_p(pos).func_177230_c();
					while (block != net.minecraft.init.Blocks.field_150350_a && pos.func_177956_o() < 256) {
						pos = pos.func_177982_a(0, 1, 0);
						block = world.func_180495_p(pos).func_177230_c();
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
		entityClass = MCEntities.convert(entityClass);

		World world = DimensionManager.getWorld(0);
		boolean result = false;

		{						
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			for (BlockPos pos : listPos) {
				if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition)) {
					Block block = world.func_180495_p(pos).func_177230_c();
					while (block != net.minecraft.init.Blocks.field_150350_a && pos.func_177956_o() < 256) {
						pos = pos.func_177982_a(0, 1, 0);
						block = world.func_180495_p(pos).func_177230_c();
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
	 * Builds count entities of the given class through its World constructor. Modifiers are read
	 * left to right: an attribute followed by a Double or Integer value; an Item followed by any
	 * number of Enchantment entries, each with an optional level Integer; an IMCBlock; a Potion
	 * followed by seconds and an optional amplifier; a MobAI; or a String used as the mob's name.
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
				Constructor constructor = createClass.getConstructor(World.class);
				Object createObject = constructor.newInstance(world);
				// A class without a World constructor throws and ends the whole batch through the
				// outer catch. An object that is not an Entity is only logged.
				if (createObject != null && createObject instanceof Entity) {
					Entity ent = (Entity)createObject;
					// X and Z get +0.5 to centre the entity in the block; Y stays on the block's
					// floor.
					ent.func_70107_b(spawnPosition.func_177958_n() + 0.5D, spawnPosition.func_177956_o(), spawnPosition.func_177952_p() + 0.5D);	

					if (ent instanceof EntityLiving) {
						((EntityLiving)ent).func_180482_a(world.func_175649_E(new BlockPos(ent)), (IEntityLivingData)null);

						// Modifiers and the health and per-slot calls after the loop only run when
						// modifiers were given; a plain spawn skips all of them.
						if (spawnModifiers != null && spawnModifiers.length > 0) {
							try {
								for (int modIndex = 0; modIndex < spawnModifiers.length;modIndex++) {	

									Object obj = spawnModifiers[modIndex];
									if (obj instanceof SharedMonsterAttributes.WrapperAttrib) {
										obj = SharedMonsterAttributes.convert((SharedMonsterAttributes.WrapperAttrib)obj);

										// An attribute with no numeric value after it is skipped
										// without consuming anything.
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

										while (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Enchantment) {
											Enchantment ench = (Enchantment)spawnModifiers[modIndex+1];
											modIndex++;

											int enchLevel = 1;
											if (modIndex + 1 < spawnModifiers.length && spawnModifiers[modIndex+1] instanceof Integer) {
												enchLevel = (Integer)spawnModifiers[modIndex+1];
												modIndex++;
											}

											stack.func_77966_a(ench.getMC(), enchLevel);
										}

										// Armor goes to its own armor slot. Any other item goes to
										// the main hand, replacing whatever an earlier item put
										// there.
										if (obj instanceof ItemArmor) {

											ItemArmor armor = (ItemArmor)obj;
											ent.func_184201_a(armor.field_77881_a, stack);
										}
										else {									      	
											ent.func_184201_a(EntityEquipmentSlot.MAINHAND.getMC(), stack);
										}
									}
									else if (obj instanceof IMCBlock) {
										obj = ((IMCBlock)obj).getBlock();
										SpawnItems mod = new SpawnItems(net.minecraft.item.Item.func_150898_a((Block)obj));
										mod.applyMods((EntityLiving)ent);
									}
									else if (obj instanceof Potion) {
										int dataSize = 1;
										int amplifier = 0;

										// The amplifier is only taken when the entry two ahead is
										// an Integer. The duration right after the Potion is
										// always read, in seconds, and multiplied by 20 for ticks.
										if (modIndex + 2 < spawnModifiers.length && spawnModifiers[modIndex + 2] instanceof Integer) {
											amplifier = (Integer)spawnModifiers[modIndex+2];
											dataSize = 2;
										}

										SpawnEffects mod = new SpawnEffects(new PotionEffect(((Potion)obj).getMC(),(Integer)spawnModifiers[modIndex+1] * 20, amplifier));
										mod.applyMods((EntityLiving)ent);

										modIndex+=dataSize;
									}

									else if (obj instanceof MobAI) {
										// MobAI is ignored for entities that are not
										// EntityCreature. After applying it, the attribute on the
										// next line gets a base value of 64.
										if (ent instanceof EntityCreature) {
											
											EntityCreature mob = (EntityCreature)ent;
											MobAI typeAI = (MobAI)obj;

											typeAI.apply(mob);										  
											mob.func_110148_a(net.minecraft.entity.SharedMonsterAttributes.field_111265_b).func_111128_a(64.0D);	

										}
									}

									else if (obj instanceof String) {										
										String mobName = (String)obj;
										ent.func_96094_a(mobName);
										ent.func_174805_g(true);		    												
									}
								}	

								((EntityLiving)ent).func_70606_j(((EntityLiving)ent).func_110138_aP());
								((EntityLiving)ent).func_110163_bv();

								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.MAINHAND.getMC(), 0);
								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.OFFHAND.getMC(), 0);
								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.CHEST.getMC(), 0);
								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.FEET.getMC(), 0);
								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.HEAD.getMC(), 0);
								((EntityLiving)ent).func_184642_a(EntityEquipmentSlot.LEGS.getMC(), 0);
							}
							catch (Exception ex) {
								ex.printStackTrace();
							} 
						}	
					}


					// IMob types count against the shared mob cap. The counter goes up before the
					// entity joins the world. Once the cap is reached the method returns at once:
					// the entity just built and any remaining count are dropped, and the list
					// holds only what spawned so far.
					if (IMob.class.isAssignableFrom(entityClass)) {
						if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
							return spawnedEnts;
						}
						GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
					}

					world.func_72838_d(ent);

					spawnedEnts.add(new MCEntity((EntityLiving)ent));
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
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {

			Block block = world.func_180495_p(pos).func_177230_c();
			// Climbs from the spot until a chest is found or y reaches 256. A position with no
			// chest above it is skipped.
			while (!(block instanceof BlockChest) && pos.func_177956_o() < 256) {
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}

			if (world.func_180495_p(pos).func_177230_c() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.func_175625_s(pos);

				for (int i=0;i<(chest).func_70302_i_();i++) {

					TSListener.peek(102, chest.func_70301_a(i));     

					chest.func_70299_a(i, ItemStack.field_190927_a);
				}
			}
		}
	}

	//container action
	public static void removeChestItems(String positionName, Object... items) {
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			Block block = world.func_180495_p(pos).func_177230_c();
			while (!(block instanceof BlockChest) && pos.func_177956_o() < 256) {
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}

			if (world.func_180495_p(pos).func_177230_c() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.func_175625_s(pos);                                

				for (int slotIndex=0;slotIndex<(chest).func_70302_i_();slotIndex++) {
					if (chest.func_70301_a(slotIndex) != null) {
						for (int i=0;i<items.length;i++) {

							Object itemToAdd = items[i];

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

							// Entries follow the item, count, meta order. Matching uses only item
							// and meta, so a matching slot is emptied whole. Meta is always
							// compared, and a probe stack without a meta Integer keeps meta 0.
							if (newStack != null && i + 1 < items.length && items[i+1] instanceof Integer) {
								newStack.func_190920_e((Integer)items[i+1]);

								if (i + 2 < items.length && items[i+2] instanceof Integer) {
									newStack.func_77964_b((Integer)items[i+2]);
									i+=2;
								}
								else {
									i++;
								}
							}

							if (newStack.func_77973_b() == chest.func_70301_a(slotIndex).func_77973_b()) {
								if (newStack.func_77952_i() == chest.func_70301_a(slotIndex).func_77952_i()) {
									chest.func_70299_a(slotIndex, ItemStack.field_190927_a);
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
		for (String chest : coords) {
			clearChest(chest);
		}
	}

	//block action
	public static void setBlockAtPos(String positionName, IMCBlock block) {
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) { 
			world.func_175656_a(pos, block.getBlock().func_176223_P());
		}
	}

	//block action
	public static void setBlockWithMetaAtPos(String positionName, IMCBlock block, int metadata) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			world.func_175656_a(pos, block.getBlock().func_176203_a(metadata));
		}
	}

	//block action
	public static void setBlockAtPosIfMissing(String positionName, IMCBlock block) {
		World world = DimensionManager.getWorld(0);     		

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			if (world.func_180495_p(pos).func_177230_c() == net.minecraft.init.Blocks.field_150350_a) {
				world.func_175656_a(pos, block.getBlock().func_176223_P());
			}
		}
	}

	//block action
	//mobs action
	public static void setMobSpawnerAtPos(String positionName, String mobName) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {  
			world.func_175656_a(pos, net.minecraft.init.Blocks.field_150474_ac.func_176223_P());
			TileEntity tEnt = world.func_175625_s(pos);
			if (tEnt instanceof TileEntityMobSpawner) {
				TileEntityMobSpawner spawner = (TileEntityMobSpawner)tEnt;
				// A mob name without a namespace resolves under the default one.
				spawner.func_145881_a().func_190894_a(new ResourceLocation(mobName));	
			}
		}
	}

	//block action
	public static void setBlockBannerAtPos(String positionName, int colorID) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			world.func_175656_a(pos, net.minecraft.init.Blocks.field_180393_cK.func_176223_P());
			TileEntity tEnt = world.func_175625_s(pos);
			if (tEnt instanceof TileEntityBanner) {
				TileEntityBanner tBan = (TileEntityBanner)tEnt;
				// colorID becomes the damage value of the stack the banner reads from.
				tBan.func_175112_a(new ItemStack(net.minecraft.init.Items.field_179564_cE, 1, colorID), false);					
			}
		}
	}
	//player action
	public static void restoreHealth(int amount) {
		TSListener.peek(32, amount);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			player.func_70691_i(amount);
		}
	}
	//player action
	public static void restoreHunger(int amount) {
		TSListener.peek(31, amount);
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			player.func_71024_bL().func_75122_a(amount, 0.0F);
		}
	}
	//player action
	public static void givePotion(Potion potion, int time, int amplifier) {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			player.func_70690_d(new PotionEffect(potion.getMC(), time * 20, amplifier));
		}
	}
	//player action
	public static int updateScoreFromChestBlockCount(String positionName, MCBlock blockToFind, int pointsPerItem) {
		// The block is matched in its item form, since chest contents are item stacks.
		return updateScoreFromChestItemWithMetaCountImpl(positionName, net.minecraft.item.Item.func_150898_a(blockToFind.getBlock()), -1, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemCount(String positionName, Item itemToFind, int pointsPerItem) {
		return updateScoreFromChestItemWithMetaCountImpl(positionName, itemToFind.getItem(), -1, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemWithMetaCount(String positionName, Item itemToFind, int metaToFind, int pointsPerItem) {
		return updateScoreFromChestItemWithMetaCountImpl(positionName, itemToFind.getItem(), metaToFind, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestBlockWithMetaCount(String positionName, MCBlock blockToFind, int metaToFind, int pointsPerItem) {
		return updateScoreFromChestItemWithMetaCountImpl(positionName, net.minecraft.item.Item.func_150898_a(blockToFind.getBlock()), metaToFind, pointsPerItem);
	}

	//player action
	public static int updateScoreFromChestItemWithMetaCountImpl(String positionName, net.minecraft.item.Item itemToFind, int metaToFind, int pointsPerItem) {
		World world = DimensionManager.getWorld(0);

		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		// The last count is kept per position name and item in the owner cache. A missing key
		// reads as 0, so the first call scores everything already in the chests.
		String tagName = positionName + " count " + itemToFind.func_77658_a();
		int lastCount = nbtCache.func_74762_e(tagName); 
		int curCount = 0;
		for (BlockPos pos : listPos) {                
			Block block = world.func_180495_p(pos).func_177230_c();
			while (!(block instanceof BlockChest) && pos.func_177956_o() < 256) {
				pos = pos.func_177982_a(0, 1, 0);
				block = world.func_180495_p(pos).func_177230_c();
			}

			if (world.func_180495_p(pos).func_177230_c() instanceof BlockChest) {
				TileEntityChest chest = (TileEntityChest)world.func_175625_s(pos);                                

				for (int i=0;i<(chest).func_70302_i_();i++) {
					ItemStack stack = chest.func_70301_a(i);                        
					if (stack != null && stack.func_77973_b() == itemToFind) {
						// A meta of -1 counts every meta.
						if (metaToFind == -1 || stack.func_77952_i() == metaToFind) {
							curCount += stack.func_190916_E();
						}
					}
				}
			}
		}

		nbtCache.func_74768_a(tagName, curCount);
		nbtOwner.func_74782_a("cache", nbtCache);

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
		playSoundWithVolumeAndPitch(positionName, soundName, 1F, 1F);
	}

	//player action?
	public static void playSoundWithVolumeAndPitch(String positionName, String soundName, float volume, float pitch) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) { 
			world.func_184148_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), YDSoundMapper.getSoundEventForString(soundName), SoundCategory.NEUTRAL, volume, pitch);
		}
	}

	//player action?
	public static void playSoundAtPlayers(String soundName) {
		playSoundAtPlayersWithVolumeAndPitch(soundName, 1F, 1F);
	}

	//player action?
	public static void playSoundAtPlayersWithVolumeAndPitch(String soundName, float volume, float pitch) {
		World world = DimensionManager.getWorld(0);

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players)
		{
			world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v, YDSoundMapper.getSoundEventForString(soundName), SoundCategory.NEUTRAL, volume, pitch);
		}
	}

	//player action
	public static void spawnParticles(String positionName, EnumParticleTypes particleType, int numberOfParticles) {
		// These types need extra int arguments naming a block or item, and the calls below always
		// pass an empty array, so they are left out.
		if (particleType.getEnum() == net.minecraft.util.EnumParticleTypes.ITEM_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_CRACK
				|| particleType.getEnum() == net.minecraft.util.EnumParticleTypes.BLOCK_DUST) {
			//item and block particle types are skipped
			return;
		}

		World world = DimensionManager.getWorld(0);

		EnumParticleTypes particle = particleType;

		boolean longDistance = false;

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			BlockPos posCheck = new BlockPos(pos);
			// Like teleporting, this climbs from one block above the spot to the first air block
			// and aims at its centre.
			posCheck = posCheck.func_177982_a(0,1,0);
			while (world.func_180495_p(posCheck).func_177230_c() != net.minecraft.init.Blocks.field_150350_a && posCheck.func_177956_o() < 256) {
				posCheck = posCheck.func_177982_a(0,1,0);
			}
			((WorldServer)world).func_180505_a(particle.getEnum(), longDistance, posCheck.func_177958_n() + 0.5, posCheck.func_177956_o() + 0.5, posCheck.func_177952_p() + 0.5, numberOfParticles, 0D, 0D, 0D, 1D, new int[0]);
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

		EnumParticleTypes particle = particleType;

		boolean longDistance = false;

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();

		for (EntityPlayer player : players) {
			((WorldServer)world).func_180505_a(particle.getEnum(), longDistance, player.field_70165_t, player.field_70163_u, player.field_70161_v, numberOfParticles, 0D, 0D, 0D, 1D, new int[0]);
		}
	}

	//entity action?
	public static void spawnNearCeiling(String positionName, Object thingToSpawn, int count, int range, int... extraValues) {


		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			try {           	                	
				for (int i=0;i<count;i++) {
					// The offset on X and Z is nextInt(range) - range/2, so range 10 gives -5..4,
					// and range must be at least 1. The search starts one block above the spot.
					BlockPos spawnPos = new BlockPos((int)pos.func_177958_n() + world.field_73012_v.nextInt(range) - range/2, pos.func_177956_o()+1, (int)pos.func_177952_p() + world.field_73012_v.nextInt(range) - range/2);

					int maxLookup = 50;
					int curLookup = 0; 

					//skip past any solid blocks first, then climb through air up to the ceiling
					if (world.func_180495_p(new BlockPos(spawnPos.func_177958_n(), spawnPos.func_177956_o() + curLookup, spawnPos.func_177952_p())).func_177230_c() != net.minecraft.init.Blocks.field_150350_a) {
						curLookup = 0; 
						while (curLookup < maxLookup && world.func_180495_p(new BlockPos(spawnPos.func_177958_n(), spawnPos.func_177956_o() + curLookup, spawnPos.func_177952_p())).func_177230_c() != net.minecraft.init.Blocks.field_150350_a) {
							curLookup++;
						}
					}

					// Climbs through air to the first non-air block, and the spawn goes one block
					// below it, just under the ceiling. Air at offsets 0 to 4 with a block at 5
					// gives curLookup 5 and a spawn 4 above the start. Each climb stops at 50, so
					// open sky puts the spawn 49 above.
					while (curLookup < maxLookup && world.func_180495_p(new BlockPos(spawnPos.func_177958_n(), spawnPos.func_177956_o() + curLookup, spawnPos.func_177952_p())).func_177230_c() == net.minecraft.init.Blocks.field_150350_a) {
						curLookup++;
					}

					spawnPos = spawnPos.func_177982_a(0, curLookup-1, 0);

					Object spawned = null;

					if (thingToSpawn instanceof Class) {

						Class entityType = (Class)thingToSpawn;
						entityType = MCEntities.convert(entityType);

						if (entityType.isAssignableFrom(EntityPotion.class)) {
							// extraValues must hold at least one value here; the first becomes the
							// potion stack's meta.
							EntityPotion potion = new EntityPotion(world, (spawnPos.func_177958_n() + 0.5f), spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5f, new ItemStack(net.minecraft.init.Items.field_151068_bn, 1, extraValues[0]));

							spawned = potion;
						} else {

							// A request for EntityArrow itself, or one of its supertypes, is
							// swapped for EntityTippedArrow, a concrete class with a World
							// constructor.
							if (entityType.isAssignableFrom(net.minecraft.entity.projectile.EntityArrow.class)) {
								entityType = EntityTippedArrow.class;
							}

							Class createClass = Class.forName(entityType.getCanonicalName());
							Constructor constructor = createClass.getConstructor(World.class);
							Object createObject = constructor.newInstance(world);

							if (createObject != null && createObject instanceof Entity) {
								Entity ent = (Entity)createObject;
								ent.func_70107_b((double)(spawnPos.func_177958_n() + 0.5f), (double)spawnPos.func_177956_o(), (double)(spawnPos.func_177952_p() + 0.5f));


								// Reaching the mob cap returns from the whole method, so later
								// counts and positions are skipped too.
								if (IMob.class.isAssignableFrom(entityType)) {
									if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
										return;
									}
									GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
								}

								world.func_72838_d(ent);
							}
						}

					} else if (thingToSpawn instanceof IMCItem) {
						spawned = new EntityItem(world, spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5, new ItemStack(((IMCItem)thingToSpawn).getItem()));
						((EntityItem)spawned).field_70179_y = 0;
						((EntityItem)spawned).field_70181_x = 0;
						((EntityItem)spawned).field_70159_w = 0;
					} else if (thingToSpawn instanceof IMCBlock) {
						spawned = new EntityItem(world, spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(), spawnPos.func_177952_p() + 0.5, new ItemStack(((IMCBlock)thingToSpawn).getBlock()));
						((EntityItem)spawned).field_70179_y = 0;
						((EntityItem)spawned).field_70181_x = 0;
						((EntityItem)spawned).field_70159_w = 0;        	

					}

					// Only potions and item drops reach here; other entities were already added to
					// the world above.
					if (spawned != null) {        	              	

						if (IMob.class.isAssignableFrom(spawned.getClass())) {
							if (GameManager.getCacheLastMobCount() >= GameInfo.getMaxMobsToSpawn()) {
								return;
							}
							GameManager.setCacheLastMobCount(GameManager.getCacheLastMobCount() + 1);
						}

						world.func_72838_d((Entity)spawned);
					}

				}

			}
			catch (Exception e) {
				GameManager.logException(e);
			}

		}
	}

	//player action?
	public static void clearPotions() {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			player.func_70674_bp();
		}
	}

	//container action
	public static void fillChest(String positionName, Object... itemsToAdd) {
		// Entries are an item or block, an optional count Integer, an optional meta Integer, then
		// Enchantment and level pairs in which the level is required.
		TSListener.peek(50, positionName, itemsToAdd);

		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			try {
				Block block = world.func_180495_p(pos).func_177230_c();
				while (!(block instanceof BlockChest) && pos.func_177956_o() < 256) {
					pos = pos.func_177982_a(0, 1, 0);
					block = world.func_180495_p(pos).func_177230_c();
				}

				if (block instanceof BlockChest) {                             
					TileEntityChest tileChest = (TileEntityChest)world.func_175625_s(pos);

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
								newStack.func_190920_e((Integer)itemsToAdd[i+1]);

								if (i + 2 < itemsToAdd.length && itemsToAdd[i+2] instanceof Integer) {
									newStack.func_77964_b((Integer)itemsToAdd[i+2]);
									i+=2;
								}
								else {
									i++;
								}
							}

							// The loop needs two more entries, so a trailing Enchantment with no
							// level after it is left unread.
							while (i + 2 < itemsToAdd.length && itemsToAdd[i+1] instanceof Enchantment) {
								Enchantment enchantment = (Enchantment)itemsToAdd[i+1];  
								int level = (Integer)itemsToAdd[i+2];    
								i+=2;

								newStack.func_77966_a(enchantment.getMC(), level);                                
							}

						}

						//try random slots until the item is placed or merged
						int tryCount = 0;   
						boolean hasSetItem = false;
						// Up to 20 random slots are tried. An empty slot takes the whole stack. A
						// slot holding the same item that is not full grows by one, whatever count
						// was asked for. After 20 misses the entry is dropped without notice.
						while (!hasSetItem && tryCount++ < 20) {                                
							int randSlot = world.field_73012_v.nextInt(tileChest.func_70302_i_());
							ItemStack stack = tileChest.func_70301_a(randSlot);

							if (stack.func_190926_b()) {
								tileChest.func_70299_a(randSlot, newStack);
								hasSetItem = true;
							}
							else if (stack.func_77973_b() == newStack.func_77973_b()) {
								if (stack.func_190916_E() < stack.func_77976_d()) {
									stack.func_190917_f(1);
									hasSetItem = true;
								}
							}
						}
					}
				}
			}
			catch (Exception e) {
				GameManager.logException(e);
			}
		}
	}

	//block action
	public static void createWall(IMCBlock block, String positionNameStart, String positionNameEnd, int height) {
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
			// Walks the straight line from start to end in X and Z, flooring each point to a
			// block, and stacks height blocks from the start's Y; the end's Y is not used. Start
			// (0,64,0) and end (3,64,4) give dist 5, unit step (0.6, 0.8), and 11 samples from 0
			// to 5, the last at (3, 4).
			double vecX = posEnd.func_177958_n() - posStart.func_177958_n();
			double vecZ = posEnd.func_177952_p() - posStart.func_177952_p();
			double dist = Math.sqrt(vecX * vecX + vecZ * vecZ);

			vecX /= dist;
			vecZ /= dist;

			// With half-block steps, each unit component moves at most 0.5 per sample, so
			// consecutive samples land in the same or an adjacent column on each axis.
			for (double curDist = 0; curDist <= dist; curDist+=0.5) {                                 
				for (int y=0;y<height;y++) {
					BlockPos placePos = new BlockPos(posStart.func_177958_n() + MathHelper.func_76128_c(vecX * curDist), posStart.func_177956_o() + y, posStart.func_177952_p() + MathHelper.func_76128_c(vecZ * curDist));

					// Blocks of the first type checked here are never replaced.
					if (world.func_180495_p(placePos).func_177230_c() != net.minecraft.init.Blocks.field_150483_bI && world.func_180495_p(placePos).func_177230_c() != block) {
						world.func_175656_a(placePos, block.getBlock().func_176223_P());
					}
				}
			}
		}	        	
	}

	//block action
	public static void setBlockRangeAbovePos(String positionName, IMCBlock block, int rangeX, int heightY, int rangeZ) {
		World world = DimensionManager.getWorld(0);                

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {    
			for (int x=0;x<rangeX;x++) {
				for (int z=0;z<rangeZ;z++) {
					for (int y=0;y<heightY;y++) {
						BlockPos placePos = new BlockPos(pos);
						// Centres the area on the spot in X and Z using integer halves: rangeX 5
						// covers -2..2 and rangeX 4 covers -2..1. Y runs from the spot upward for
						// heightY blocks.
						placePos = placePos.func_177982_a(x-rangeX/2, y, z-rangeZ/2);
						// Blocks of the same type protected in createWall are left in place.
						if (world.func_180495_p(placePos).func_177230_c() != net.minecraft.init.Blocks.field_150483_bI) {
							world.func_175656_a(placePos, block.getBlock().func_176223_P());
						}
					}
				}
			}
		}
	}

	//tool action
	public static ItemStack setItemName(Object item, String name) {
		// item must be an IMCItem or IMCBlock. The new tag replaces any other tag data on the
		// stack, leaving only the display name.
		ItemStack newStack = null;
		if (item instanceof IMCItem) {
			newStack = new ItemStack(((IMCItem)item).getItem(),1);
		}
		else if (item instanceof IMCBlock) {
			newStack = new ItemStack(((IMCBlock)item).getBlock(),1);
		}

		NBTTagCompound nbt = new NBTTagCompound();
		NBTTagCompound nbtDisplay = new NBTTagCompound();
		nbtDisplay.func_74778_a("Name", name);
		nbt.func_74782_a("display", nbtDisplay);

		newStack.func_77982_d(nbt);                  
		return newStack;
	}
	//block action (new mod)
	public static void saveAllBlocks(String positionName, int range) {
		saveBlocks(positionName, range, null);
	}
	//block action (new mod)
	public static void saveBlocks(String positionName, int range, IMCBlock block) {
		World world = DimensionManager.getWorld(0);

		GameManager.getLastOwnerUsed();
		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");
		NBTTagCompound blockCache = nbtCache.func_74775_l("blockCache " + positionName);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			// Covers the half-open cube from pos - range to pos + range - 1 on each axis, so range
			// 2 gives 4 × 4 × 4 = 64 blocks per position.
			for (int x=pos.func_177958_n() - range;x<pos.func_177958_n() + range;x++) {
				for (int z=pos.func_177952_p() - range;z<pos.func_177952_p() + range;z++) {
					for (int y=pos.func_177956_o() - range;y<pos.func_177956_o() + range;y++) {
						IBlockState blockFind = world.func_180495_p(new BlockPos(x, y, z));

						//a null block saves every block in range
						if (block == null || blockFind.func_177230_c() == block.getBlock()) {
							NBTTagCompound blockTag = new NBTTagCompound();
							blockTag.func_74768_a("x", x);
							blockTag.func_74768_a("y", y);
							blockTag.func_74768_a("z", z);

							// Each entry stores coordinates, numeric block id and meta so
							// loadBlocks can rebuild the state. Entries join any earlier save
							// under the same name, and one with the same key replaces the old one.
							blockTag.func_74768_a("id", Block.func_149682_b(blockFind.func_177230_c()));
							blockTag.func_74768_a("meta", blockFind.func_177230_c().func_176201_c(blockFind));
							blockCache.func_74782_a(x + "" + y + "" + z, blockTag);
						}
					}
				}
			}
		}

		// The nested compounds are written back so a cache read as new and empty ends up attached
		// to the owner NBT.
		nbtCache.func_74782_a("blockCache " + positionName, blockCache);
		nbtOwner.func_74782_a("cache", nbtCache);
	}
	//block action (new mod)
	public static void loadBlocks(String positionName) {
		World world = DimensionManager.getWorld(0);

		GameManager.getLastOwnerUsed();
		NBTTagCompound nbtOwner = GameManager.getLastOwnerUsed().getOwnerNBT();
		NBTTagCompound nbtCache = nbtOwner.func_74775_l("cache");
		NBTTagCompound blockCache = nbtCache.func_74775_l("blockCache " + positionName);

		Iterator it = blockCache.func_150296_c().iterator();
		while (it.hasNext()) {
			String tagName = (String)it.next();

			NBTTagCompound tag = blockCache.func_74775_l(tagName);

			// A bad entry is logged and skipped; the remaining entries still load.
			try {
				IBlockState state = Block.func_149729_e(tag.func_74762_e("id")).func_176203_a(tag.func_74762_e("meta"));

				world.func_175656_a(new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z")), state);
			}
			catch (Exception e) {
				GameManager.logException(e);
			}
		}

		// The cache for this name is emptied after restoring, so loading again without a new save
		// changes nothing.
		nbtCache.func_74782_a("blockCache " + positionName, new NBTTagCompound());
		nbtOwner.func_74782_a("cache", nbtCache);
	}
	public static String getPlayerName() {
		// Uses the first of the last-used players; an empty list throws.
		return GameManager.getLastPlayersUsed().get(0).func_146103_bH().getName();
	}
	
	//game action
	public static void startGame() {
		GameManager.triggerStartGame();
	}
	//game action
	public static void startCountdown(int time) {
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
		// Only a PlayerData owner is flagged; other owners still get the message.
		if (GameManager.getLastOwnerUsed() instanceof PlayerData) {
			PlayerData data = (PlayerData)GameManager.getLastOwnerUsed();
			data.didDisplayInfo = true;
		}
		displaySmallInfo(GameManager.getLastPlayersUsed(), info);	    
	}

	//player action      
	public static void displayChatMessageToAll(String message) {
		if (FMLCommonHandler.instance().getMinecraftServerInstance() != null && FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al() != null) {
		    FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(message));
		}
	}
	//player action          
	public static void displayTitleToAll(String title, String subtitle) {
		if(GameManager.getGameInstance() == null) return;

		List<EntityPlayer> parPlayers = GameManager.getGameInstance().getPlayerInstanceList();
		for (EntityPlayer player : parPlayers) {
			displayTitle((EntityPlayerMP)player, title, subtitle);
		}
	}
	//player action
	public static void displaySmallInfoToAll(String info) {
		// Every known player is flagged even when there is no game instance and nothing is sent.
		for (PlayerData data : GameManager.playerManager.listPlayers()) {
			data.didDisplayInfo = true;
		}
		
		if(GameManager.getGameInstance() == null) return;

		List<EntityPlayer> parPlayers = GameManager.getGameInstance().getPlayerInstanceList();
		for (EntityPlayer player : parPlayers) {
			displaySmallInfo((EntityPlayerMP)player, info);
		}
	}


	private static void displayChatMessage(List<EntityPlayer> parPlayers, String parMessage) {
		for (EntityPlayer player : parPlayers) {
			displayChatMessage((EntityPlayerMP)player, parMessage);
		}
	}

	public static void displayTitle(List<EntityPlayer> parPlayers, String parTitle, String parSubtitle) {
		for (EntityPlayer player : parPlayers) {
			displayTitle((EntityPlayerMP)player, parTitle, parSubtitle);
		}
	}

	private static void displaySmallInfo(List<EntityPlayer> parPlayers, String parMessage) {
		for (EntityPlayer player : parPlayers) {
			displaySmallInfo((EntityPlayerMP)player, parMessage);
		}
	}

	private static void displayChatMessage(EntityPlayerMP parPlayer, String parMessage) {
		parPlayer.func_145747_a(new TextComponentString(parMessage));
	}

	public static void displayTitle(EntityPlayerMP parPlayer, String parTitle, String parSubtitle) {
		if(parPlayer == null || parPlayer.field_71135_a == null) {
			GameManager.dbg("WARNING!!! player or playerNetServerHandler is null");
			return;
		}
		// The subtitle goes out before the title so it is already set when the title packet shows
		// the pair.
		ITextComponent text = new TextComponentString(parSubtitle);
		SPacketTitle titlePacket = new SPacketTitle(SPacketTitle.Type.SUBTITLE, text);
		parPlayer.field_71135_a.func_147359_a(titlePacket);

		text = new TextComponentString(parTitle);
		titlePacket = new SPacketTitle(SPacketTitle.Type.TITLE, text);
		parPlayer.field_71135_a.func_147359_a(titlePacket);
	}

	private static void displaySmallInfo(EntityPlayerMP parPlayer, String parMessage) {
		if(parPlayer == null || parPlayer.field_71135_a == null) {
			GameManager.dbg("WARNING!!! player or playerNetServerHandler is null");
			return;
		}
		parPlayer.field_71135_a.func_147359_a(new SPacketChat(new TextComponentString(parMessage), (byte)2));
	}

	//player action
	public static void setPlayerGamemode(int modeNumber) {
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			player.func_71033_a(GameType.func_77146_a(modeNumber));
		}
	}

	//weapon/tool action
	public static void forceItemHeld(Object... itemsAndMeta) {
		// The first argument must be an IMCItem. An optional Integer second argument limits
		// matching to that meta; -1 means any.
		IMCItem item = (IMCItem)itemsAndMeta[0];

		int meta = -1;
		if (itemsAndMeta.length > 1) {
			meta = (Integer)itemsAndMeta[1];
		}

		List<EntityPlayer> players = GameManager.getLastPlayersUsed();

		for (EntityPlayer player : players) {

			if (player.field_71070_bA != null && !(player.field_71070_bA instanceof ContainerPlayer)) {
				//skip players that have a container other than their own inventory open
				continue;
			}

			for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {                  
				ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(i);
				if (playerSlotStack != null && playerSlotStack.func_77973_b() == item.getItem()) {
					if (meta == -1 || playerSlotStack.func_77952_i() == meta) {
						//swap the found item into the fixed hotbar slot
						int flagSlot = 8;

						if (i != flagSlot) {
							ItemStack slot = player.field_71071_by.field_70462_a.get(flagSlot).func_77946_l();                       

							player.field_71071_by.func_70299_a(flagSlot, playerSlotStack.func_77946_l());
							player.field_71071_by.func_70299_a(i, slot);
						}

						// The selected slot is only changed, and the player list call made, when
						// it is not already slot 8.
						if (player.field_71071_by.field_70461_c != flagSlot) {
							player.field_71071_by.field_70461_c = flagSlot;

							FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72385_f((EntityPlayerMP)player);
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
		// Sums across all last-used players, counting armor and main inventory only. A count
		// Integer is skipped over, and only a second Integer (meta) narrows matching. No arguments
		// returns 0.
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		int count = 0;
		for (EntityPlayer player : players) {
			if (items.length == 0) {
				continue;
			}
			else {
				for (int i=0;i<items.length;i++) {
					Object itemToAdd = items[i];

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
						boolean metaUsed = false;

						if (i + 1 < items.length && items[i+1] instanceof Integer) {
							newStack.func_190920_e((Integer)items[i+1]);

							if (i + 2 < items.length && items[i+2] instanceof Integer) {
								newStack.func_77964_b((Integer)items[i+2]);
								metaUsed = true;

								i+=2;
							}
							else {
								i++;
							}
						}

						//loop through players inventory                        

						//regular inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70462_a.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(slotIndex);

							if (playerSlotStack != null && (playerSlotStack.func_77973_b() == newStack.func_77973_b())) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									count += playerSlotStack.func_190916_E();
								}
							}
						}

						//armor inventory
						for (int slotIndex = 0; slotIndex < player.field_71071_by.field_70460_b.size(); slotIndex++) {
							ItemStack playerSlotStack = player.field_71071_by.field_70460_b.get(slotIndex);

							if (playerSlotStack != null && (playerSlotStack.func_77973_b() == newStack.func_77973_b())) {
								if (!metaUsed || playerSlotStack.func_77952_i() == newStack.func_77952_i()) {
									count += playerSlotStack.func_190916_E();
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
