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
public class SuperItems
{
	/**
	 * Every player from GameManager.getLastPlayersUsed() gets the full count. An object of any
	 * other type adds nothing, but each inventory is still synced.
	 */
	public static void givePlayerSpecialItem(Object spawnEggOrPotion, int count)
	{
		
		// For example, 0 becomes 1 and 100 becomes 64.
		count = MathHelper.func_76125_a(count, 1, 64); //limit it between 1 and 64 inclusive
		
		List<EntityPlayer> players = GameManager.getLastPlayersUsed();
		
		for ( EntityPlayer player : players )
		{
			if (spawnEggOrPotion instanceof SpawnEggs 
					|| spawnEggOrPotion instanceof Potions 
					|| spawnEggOrPotion instanceof LingeringPotions 
					|| spawnEggOrPotion instanceof TippedArrowPotions)
			{
				ItemStack item = null;
				if (spawnEggOrPotion instanceof SpawnEggs)
				{
					item = new ItemStack(Items.field_151063_bx, count);
					YDUtil.applyEntityIdToItemStack(item, new ResourceLocation("minecraft", ((SpawnEggs) spawnEggOrPotion).id));
				}
				else if(spawnEggOrPotion instanceof Potions)
				{
					item = PotionUtils.func_185188_a(new ItemStack(Items.field_185155_bH, count), ((Potions) spawnEggOrPotion).metaVal);
				}
				else if(spawnEggOrPotion instanceof LingeringPotions)
				{
					item = PotionUtils.func_185188_a(new ItemStack(Items.field_185156_bI, count), ((LingeringPotions) spawnEggOrPotion).metaVal);
				}
				else if(spawnEggOrPotion instanceof TippedArrowPotions)
				{
					item = PotionUtils.func_185188_a(new ItemStack(Items.field_185167_i, count), ((TippedArrowPotions) spawnEggOrPotion).metaVal);
				}
				// This adds the item to the player's inventory.
				player.field_71071_by.func_70441_a(item);
			}
			
			// This synchronizes the players inventory.
			player.field_71069_bz.func_75142_b();
		}
	}
	
	public static void givePlayerSpecialItem(Object spawnEggOrPotion)
	{
		givePlayerSpecialItem(spawnEggOrPotion, 1);
	}
	
	/**
	 * Each spot from getBlockSpotAbove is handled on its own. An exception is logged and the loop
	 * moves to the next spot.
	 */
	public static void fillChestWithSpecialItem(String positionName, Object spawnEggOrPotion, int count)
	{	
		count = MathHelper.func_76125_a(count, 1, 64); //limit it between 1 and 64
		
		World world = DimensionManager.getWorld(0);
		
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		
		for ( BlockPos pos : listPos )
		{
			try
			{
				Block block = world.func_180495_p(pos).func_177230_c();
				// move up from the given position until a chest is found
				while ( !(block instanceof BlockChest) )
				{
					// The climb stops at y 256. If no chest was found, block is not a chest and
					// this spot is skipped.
					if (pos.func_177956_o() >= 256) //just in case there's no chest above :-p
					{
						break;
					}
					
					pos = pos.func_177982_a(0, 1, 0);
					
					block = world.func_180495_p(pos).func_177230_c();
				}
				
				if (block instanceof BlockChest) //found
				{
					// gets the chest's tile entity
					TileEntityChest tileChest = (TileEntityChest) world.func_175625_s(pos);
					
					ItemStack newStack = null;
					
					// set the newStack ItemStack based on what was passed in.
					if (spawnEggOrPotion instanceof SpawnEggs)
					{
						// Spawn egg stacks here always hold one item, whatever count is.
						newStack = new ItemStack(Items.field_151063_bx, 1);
						YDUtil.applyEntityIdToItemStack(newStack, new ResourceLocation("minecraft", ((SpawnEggs) spawnEggOrPotion).id));
					}
					else if(spawnEggOrPotion instanceof Potions)
					{
						newStack = PotionUtils.func_185188_a(new ItemStack(Items.field_185155_bH, count), ((Potions) spawnEggOrPotion).metaVal);
					}
					else if(spawnEggOrPotion instanceof LingeringPotions)
					{
						newStack = PotionUtils.func_185188_a(new ItemStack(Items.field_185156_bI, count), ((LingeringPotions) spawnEggOrPotion).metaVal);
					}
					else if(spawnEggOrPotion instanceof TippedArrowPotions)
					{
						newStack = PotionUtils.func_185188_a(new ItemStack(Items.field_185167_i, count), ((TippedArrowPotions) spawnEggOrPotion).metaVal);
					}
					
					int stackSizeLeft = count;
					
					int tryCount = 0; //this will prevent it from trying forever
					
					boolean hasSetItem = false;
					
					// loop until there is no more left OR we've looked at enough possible slots
					while (!hasSetItem && tryCount++ < 20) //put just in case no empty slots
					{
						// nextInt needs a positive bound, so this relies on the chest having at
						// least one slot.
						int randSlot = world.field_73012_v.nextInt(tileChest.func_70302_i_()); //get random slot
						
						ItemStack stack =  tileChest.func_70301_a(randSlot); //see what's in it
						
						// An empty slot takes the whole new stack and ends the loop.
						if (stack.func_190926_b())
						{
							tileChest.func_70299_a(randSlot, newStack); //set it there
							
							hasSetItem = true;
							
							continue; //done, the loop ends
						}
						
						// if the stack matches what's being set and is not at the max capacity
						if (stack.func_77973_b() == newStack.func_77973_b() 
								&& stack.func_190916_E() < stack.func_77976_d())
						{
							//room left in the existing stack
							int amountToAdd = stack.func_77976_d() - stack.func_190916_E();
							
							//if amount left is less put in the amount left 
							if ( amountToAdd > stackSizeLeft )
							{
								amountToAdd = stackSizeLeft;
							}
							
							// For example, a stack of 60 with a max of 64 and 10 left gets 4,
							// leaving 6 for other slots.
							stack.func_190917_f(amountToAdd);
							
							stackSizeLeft = stackSizeLeft - amountToAdd;
							
							if ( stackSizeLeft <= 0 )
							{
								hasSetItem = true;
								
								break; //nothing left to deal with
							}
						}
					}
					
				}
				
			}
			catch (Exception e)
			{
				GameManager.logException(e);
			}
		}
	}
	
	public static void fillChestWithSpecialItem(String positionName, Object spawnEggOrPotion)
	{
		fillChestWithSpecialItem(positionName, spawnEggOrPotion, 1);
	}
}
