package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.MCEntity;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.TSListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityAgeable;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class MobMania {
	
	/**
	 * Spawns count entities at every matching spot with a player in range, not just at one spot.
	 * Returns true if any spot qualified.
	 */
	public static boolean spawnBabyEntityInRange(
			String positionName, int rangeWithinPosition, Class entityClass, int count, Object ... spawnAttributes
			) {
				
				World world = DimensionManager.getWorld(0);
				
				boolean result = false;

				List<MCEntity> spawnedEnts = new ArrayList<MCEntity>();
				List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
				for (BlockPos pos : listPos)
				{
					if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition))
					{
						//move up until an air block is found
						Block block = world.getBlockState(pos).getBlock();
						// Climbs to the first air block, stopping at y 256, so mobs do not spawn
						// inside solid blocks.
						//Go up the blocks UNTIL we are in an AIR block
						while (block != Blocks.AIR && pos.getY() < 256)
						{
							pos = pos.add(0, 1, 0);
							block = world.getBlockState(pos).getBlock();
						}
						
						TSListener.peek(40, positionName, rangeWithinPosition, entityClass, count);
						
						spawnedEnts.addAll(Actions.spawnEntityImpl(entityClass, count, pos, spawnAttributes));
						
						result = true;
					}
				}
				
				//Zombies become child zombies, other ageable mobs become babies
				//ensure its a baby
				// goes through entities and tries to make them babies
				for (MCEntity ent : spawnedEnts)
				{
					// Zombies are tested first and get their own call; other EntityAgeable mobs get
					// the age call.
					// Zombies are not EntityAgeable, so they need setChild instead of a growing
					// age.
					if (ent.getEntity() instanceof EntityZombie)
					{
						EntityZombie zombie = (EntityZombie)ent.getEntity();
						zombie.setChild(true);
					}
					else if (ent.getEntity() instanceof EntityAgeable)
					{
						EntityAgeable agable = (EntityAgeable)ent.getEntity();
						// A negative growing age keeps the mob a child. At 20 ticks per second,
						// 999999 ticks is about 13.9 hours.
						agable.setGrowingAge(-999999);
					}
				}
				
				return result;
			}
	
			/**
			 * Expects {ClassA, argsA..., ClassB, argsB...}, and element 0 must be a Class or the cast
			 * below fails. For example, {A.class, x, B.class, y, z} gives secondClassIndex 2, mob1Args {x}
			 * and mob2Args {y, z}. ClassA is the mount and ClassB its rider.
			 */
			public static boolean spawnMountedEntityInRange(
					String positionName, int rangeWithinPosition, int count, Object ... classesAndAttributes
					) {
				
				World world = DimensionManager.getWorld(0);
				
				boolean result = false;

				// The last Class after index 0 wins, and earlier ones end up in mob1Args. With none, the
				// array size below is negative and NegativeArraySizeException is thrown.
				int secondClassIndex = -1;
				
				//find the index of the second class among the arguments
				for (int i=0; i<classesAndAttributes.length; i++)
				{
					Object obj = classesAndAttributes[i];
					// There is no break, so the last Class after index 0 becomes the second class,
					// even when it was meant as an attribute.
					if (obj instanceof Class && i != 0)
					{
						secondClassIndex = i;
					}
				}
				
				//set up the spawn attribute lists for each entity
				//spawn both in
				
				Object[] mob1Args = new Object[secondClassIndex-1];
				// For (A.class, a, B.class, b, c), secondClassIndex is 2, mob1Args is {a} and
				// mob2Args is {b, c}. Without a second class the index stays -1, and the array
				// size becomes negative and throws.
				Object[] mob2Args = new Object[classesAndAttributes.length-secondClassIndex-1];
				int index1 = 0;
				int index2 = 0;

				for (int i=0; i<classesAndAttributes.length; i++)
				{
					Object obj = classesAndAttributes[i];
					if (i < secondClassIndex)
					{
						if (i != 0)
							mob1Args[index1++] = obj;
					}else{
						if (i!= secondClassIndex)
							mob2Args[index2++] = obj;
					}
				}
				
				List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
				for (BlockPos pos : listPos)
				{
					if (Conditions.isPlayerNearBlockPos(pos, rangeWithinPosition))
					{
						//move up until an air block is found
						Block block = world.getBlockState(pos).getBlock();
						//Go up the blocks UNTIL we are in an AIR block
						while (block != Blocks.AIR && pos.getY() < 256)
						{
							pos = pos.add(0, 1, 0);
							block = world.getBlockState(pos).getBlock();
						}
						
						
						List<MCEntity> spawnedEnts = Actions.spawnEntityImpl((Class)classesAndAttributes[0], count, pos, mob1Args);
						
						List<MCEntity> spawnedEnts2 = Actions.spawnEntityImpl((Class)classesAndAttributes[secondClassIndex], count, pos, mob2Args);
						
						// Pairs entities by index; when the mob cap cut either batch short, the
						// extra entities of the other stay unmounted.
						for (int i=0; i<Math.min(spawnedEnts.size(), spawnedEnts2.size()); i++)
						{
							// Pairs the i-th entity of each batch; result becomes true only once a
							// pair has been mounted.
							spawnedEnts2.get(i).mountEntity(spawnedEnts.get(i));
							
							result = true;
						}
					}
				}
						
				return result;
			}
}
