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

public class SuperItems {
	// Give the player a special item. (Can be: Potions, Lingering Potions, Tipped Arrows, or Spawn Eggs.)
	public static void givePlayerSpecialItem(Object spawnEggOrPotion, int count) {
		// Count is forced into 1..64. A count of 0 gives one item and 100 gives 64.
		count = MathHelper.clamp(count, 1, 64);
		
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
				
				player.inventory.addItemStackToInventory(item);
			}
			
			// Pushes this player's inventory changes to the client.
			player.inventoryContainer.detectAndSendChanges();
		}
	}
	public static void givePlayerSpecialItem(Object spawnEggOrPotion) {
		givePlayerSpecialItem(spawnEggOrPotion, 1);
	}

	// Allows containers to fill with any potion type. (Merges with items in the container, and looping until all are placed.)
	public static void fillChestWithSpecialItem(String positionName, Object spawnEggOrPotion, int count) {
		count = MathHelper.clamp(count, 1, 64);
		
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
				while (!(block instanceof BlockChest) && pos.getY() < 256) {
					pos = pos.add(0, 1, 0);
					block = world.getBlockState(pos).getBlock();
				}
				
				// We have a chest.
				if (block instanceof BlockChest) {
					// Get chest data
					TileEntityChest tileChest = (TileEntityChest) world.getTileEntity(pos);
					ItemStack newStack = null;
					
					// Newly generated item stack
					if (spawnEggOrPotion instanceof SpawnEggs) {
						newStack = new ItemStack(Items.SPAWN_EGG, 1);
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
					int tryCount = 0;
					boolean hasSetItem = false;
					// At most 20 random slots are tried. Whatever is left after that is not
					// placed.
					while (!hasSetItem && tryCount++ < 20) {
						int randSlot = world.rand.nextInt(tileChest.getSizeInventory());
						ItemStack stack = tileChest.getStackInSlot(randSlot);
						if (stack.isEmpty()) {
							// An empty slot takes the whole new stack and ends the search.
							tileChest.setInventorySlotContents(randSlot, newStack);
							hasSetItem = true;
						}
						else if (stack.getItem() == newStack.getItem() && stack.getCount() < stack.getMaxStackSize()) {
							// Get amount we can add
							int amountToAdd = stack.getMaxStackSize() - stack.getCount();
							// Caps the merge at what is left. With 10 left and room for 60, only
							// 10 are added.
							if (amountToAdd > stackSizeLeft) amountToAdd = stackSizeLeft;
							
							// Grow it, roll over any that we didn't use up.
							stack.grow(amountToAdd);
							stackSizeLeft -= amountToAdd;
							
							// All added
							if (stackSizeLeft <= 0) hasSetItem = true;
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
