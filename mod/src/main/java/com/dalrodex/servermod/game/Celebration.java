package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.ScheduledFireworks;

import java.util.List;

import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class Celebration {
	/**
	 * Fires one burst at once, then schedules amount - 1 more, secondsToDelay apart. An amount of
	 * 0 or less still gives the immediate burst.
	 */
	public static void spawnTimedFireworks(String positionName, Color color, int amount, double secondsToDelay) {		
		//spawn it right away
		// The first burst always fires now, with type 0, trail and flicker, even when amount is 0
		// or less.
		spawnCustomFireworks(positionName, color, 0, true, true);
		//The first one is spawned directly, the rest are scheduled.
		int schedAmount = amount-1;
		
		if (schedAmount > 0) {
			World world = DimensionManager.getWorld(0);
			for (int i=1; i < amount; i++) {
				// At 20 ticks per second, the delay is cut to whole ticks before multiplying. For
				// 1.5 s and amount 3, bursts land at now, now+30 and now+60 ticks.
				// Offsets are in ticks at 20 per second: delay 1.5 with amount 3 gives offsets 30
				// and 60. The cast truncates each step, so 0.07 s becomes 1 tick.
				GameManager.listScheduledFireworks.add(new ScheduledFireworks(positionName, color, world.getTotalWorldTime() + (int)(secondsToDelay*20)*i));		
			}
		}
		
	}
	
	public static void spawnCustomFireworks(String positionName, Color color, int type, boolean trail, boolean flicker) {
		World world = DimensionManager.getWorld(0);

		ItemStack stack = new ItemStack(net.minecraft.init.Items.FIREWORKS);
		NBTTagCompound effect = new NBTTagCompound();
		// Tags nest as Fireworks > Explosions > effect, the layout a vanilla firework rocket
		// reads.
		effect.setIntArray("Colors", new int[] {color.getRGB()});
		effect.setByte("Type", (byte)type);
		effect.setBoolean("Trail", trail);
		effect.setBoolean("Flicker", flicker);
	
		NBTTagList explosionList = new NBTTagList();
		explosionList.appendTag(effect);
		
		NBTTagCompound explosionsTag = new NBTTagCompound();
		explosionsTag.setTag("Explosions", explosionList);
		
		NBTTagCompound fireworksTag = new NBTTagCompound();
		fireworksTag.setTag("Fireworks", explosionsTag);
		
		// One stack is shared by the rockets at every spot.
		stack.setTagCompound(fireworksTag);
		
			
				
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			
			for (BlockPos pos : listPos) {

				// A failure at one spot does not stop the others.
				try {
					// One rocket per block spot, centred horizontally. All rockets share the same
					// stack.
					EntityFireworkRocket rocket = new EntityFireworkRocket(world,pos.getX() + 0.5d, pos.getY(), pos.getZ() + 0.5d, stack);
					world.spawnEntity(rocket);
					GameManager.dbg("spawned fireworks");
				}
				catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		
	}
}
