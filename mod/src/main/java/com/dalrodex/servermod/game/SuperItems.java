package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.YDUtil;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionUtils;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Gives spawn eggs and potion-type items to players or puts them in chests; which item is built
 * depends on the runtime type of the passed object.
 */
public class SuperItems {
	// Give the player a special item. (Can be: Potions, Lingering Potions, Tipped Arrows, or Spawn Eggs.)
	/**
	 * Every player from GameManager.getLastPlayersUsed() gets the full count. An object of any
	 * other type adds nothing, but each inventory is still synced.
	 */
	public static void givePlayerSpecialItem(Object spawnEggOrPotion, int count) {
		// Count is forced into 1..64. A count of 0 gives one item and 100 gives 64.
		// For example, 0 becomes 1 and 100 becomes 64.
		count = MathHelper.clamp(count, 1, 64); //limit it between 1 and 64 inclusive
		
		// Get the players used in the last update loop. (We're gonna give the items to them)
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		for (EntityPlayer player : players) {
			// Any other argument type gives nothing, but the inventory is still synced below.
			if (spawnEggOrPotion instanceof SpawnEggs || spawnEggOrPotion instanceof Potions || spawnEggOrPotion instanceof LingeringPotions || spawnEggOrPotion instanceof TippedArrowPotions) {
				ItemStack item = null;
				if (spawnEggOrPotion instanceof SpawnEggs) {
					item = new ItemStack(Items.SPAWN_EGG, count);
					YDUtil.applyEntityIdToItemStack(item, new ResourceLocation("minecraft", ((SpawnEggs) spawnEggOrPotion).id));
				}
				else if (spawnEggOrPotion instanceof Potions)
					item = PotionUtils.addPotionToItemStack(new ItemStack(Items.SPLASH_POTION, count), ((Potions) spawnEggOrPotion).metaVal);
				else if (spawnEggOrPotion instanceof LingeringPotions)
					item = PotionUtils.addPotionToItemStack(new ItemStack(Items.LINGERING_POTION, count), ((LingeringPotions) spawnEggOrPotion).metaVal);
				else if (spawnEggOrPotion instanceof TippedArrowPotions)
					item = PotionUtils.addPotionToItemStack(new ItemStack(Items.TIPPED_ARROW, count), ((TippedArrowPotions) spawnEggOrPotion).metaVal);
				
				// This adds the item to the player's inventory.
				player.inventory.addItemStackToInventory(item);
			}
			
			// Pushes this player's inventory changes to the client.
			// This synchronizes the players inventory.
			player.inventoryContainer.detectAndSendChanges();
		}
	}
	public static void givePlayerSpecialItem(Object spawnEggOrPotion) {
		givePlayerSpecialItem(spawnEggOrPotion, 1);
	}

	// Allows containers to fill with any potion type. (Merges with items in the container, and looping until all are placed.)
	/**
	 * Each spot from getBlockSpotAbove is handled on its own. An exception is logged and the loop
	 * moves to the next spot.
	 */
	public static void fillChestWithSpecialItem(String positionName, Object spawnEggOrPotion, int count) {
		count = MathHelper.clamp(count, 1, 64); //limit it between 1 and 64
		
		// World var
		World world = DimensionManager.getWorld(0);
		
		// Get the position.
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		for (BlockPos pos : listPos) {
			// A failure at one position is logged and the remaining positions are still filled.
			try {
				// Move up until we find a chest. (Hopefully at the same Y coordinate)
				Block block = world.getBlockState(pos).getBlock();
				// Climbs one block at a time until a chest is found or Y reaches 256. If no chest
				// is found, this position is skipped.
				// move up from the given position until a chest is found
				// The climb stops at y 256. If no chest was found, block is not a chest and
				// this spot is skipped.
				while (!(block instanceof BlockChest) && pos.getY() < 256) { //just in case there's no chest above :-p
					pos = pos.add(0, 1, 0);
					block = world.getBlockState(pos).getBlock();
				}
				
				// We have a chest.
				if (block instanceof BlockChest) { //found
					// Get chest data
					// gets the chest's tile entity
					TileEntityChest tileChest = (TileEntityChest) world.getTileEntity(pos);
					ItemStack newStack = null;
					
					// Newly generated item stack
					// set the newStack ItemStack based on what was passed in.
					if (spawnEggOrPotion instanceof SpawnEggs) {
						newStack = new ItemStack(Items.SPAWN_EGG, count);
						YDUtil.applyEntityIdToItemStack(newStack, new ResourceLocation("minecraft", ((SpawnEggs) spawnEggOrPotion).id));
					}
					else if (spawnEggOrPotion instanceof Potions)
						newStack = PotionUtils.addPotionToItemStack(new ItemStack(Items.SPLASH_POTION, count), ((Potions) spawnEggOrPotion).metaVal);
					else if (spawnEggOrPotion instanceof LingeringPotions)
						newStack = PotionUtils.addPotionToItemStack(new ItemStack(Items.LINGERING_POTION, count), ((LingeringPotions) spawnEggOrPotion).metaVal);
					else if (spawnEggOrPotion instanceof TippedArrowPotions)
						newStack = PotionUtils.addPotionToItemStack(new ItemStack(Items.TIPPED_ARROW, count), ((TippedArrowPotions) spawnEggOrPotion).metaVal);
					
					// Find random spot, add it somewhere.
					int stackSizeLeft = count;
					int tryCount = 0; //this will prevent it from trying forever
					boolean hasSetItem = false;
					// At most 20 random slots are tried. Whatever is left after that is not
					// placed.
					// loop until there is no more left OR we've looked at enough possible slots
					while (!hasSetItem && tryCount++ < 20) { //put just in case no empty slots
						// nextInt needs a positive bound, so this relies on the chest having at
						// least one slot.
						int randSlot = world.rand.nextInt(tileChest.getSizeInventory()); //get random slot
						ItemStack stack = tileChest.getStackInSlot(randSlot); //see what's in it
						// An empty slot takes the rest of the new stack and ends the loop.
						if (stack.isEmpty()) {
							// An empty slot takes what is left of the new stack and ends the search.
							newStack.setCount(stackSizeLeft);
							tileChest.setInventorySlotContents(randSlot, newStack); //set it there
							hasSetItem = true; //done, the loop ends
						}
						// if the stack matches what's being set, kind included, and is not at the max capacity
						else if (stack.getItem() == newStack.getItem() && ItemStack.areItemStackTagsEqual(stack, newStack) && stack.getCount() < stack.getMaxStackSize()) {
							// Get amount we can add
							//room left in the existing stack
							int amountToAdd = stack.getMaxStackSize() - stack.getCount();
							// Caps the merge at what is left. With 10 left and room for 60, only
							// 10 are added.
							//if amount left is less put in the amount left
							if (amountToAdd > stackSizeLeft) amountToAdd = stackSizeLeft;
							
							// Grow it, roll over any that we didn't use up.
							// For example, a stack of 60 with a max of 64 and 10 left gets 4,
							// leaving 6 for other slots.
							stack.grow(amountToAdd);
							stackSizeLeft -= amountToAdd;
							
							// All added
							if (stackSizeLeft <= 0) hasSetItem = true; //nothing left to deal with
						}
					}
				}
			}
			catch (Exception e) {
				// Log for future debugging.
				GameManager.logException(e);
			}
		}
	}
	public static void fillChestWithSpecialItem(String positionName, Object spawnEggOrPotion) {
		fillChestWithSpecialItem(positionName, spawnEggOrPotion, 1);
	}
}
