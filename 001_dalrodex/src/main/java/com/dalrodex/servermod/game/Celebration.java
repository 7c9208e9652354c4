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

	public static void spawnTimedFireworks(String positionName, Color color, int amount, double secondsToDelay)
	{
		// The first burst always fires now, with type 0, trail and flicker, even when amount is 0
		// or less.
		spawnCustomFireworks(positionName, color, 0, true, true);
		//The first one is spawned directly, the rest are scheduled.
		int schedAmount = amount - 1;
		if (schedAmount > 0)
		{
			World world = DimensionManager.getWorld(0);
			for (int i = 1; i < amount; i++)
			{
				// Offsets are in ticks at 20 per second: delay 1.5 with amount 3 gives offsets 30
				// and 60. The cast truncates each step, so 0.07 s becomes 1 tick.
				GameManager.listScheduledFireworks.add(new ScheduledFireworks(positionName, color, world.func_82737_E() + (int) (secondsToDelay * 20.0) * i));
			}
		}
	}

	public static void spawnCustomFireworks(String positionName, Color color, int type, boolean trail, boolean flicker)
	{
		World world = DimensionManager.getWorld(0);

		ItemStack stack = new ItemStack(net.minecraft.init.Items.field_151152_bP);

		NBTTagCompound eff = new NBTTagCompound();

		eff.func_74783_a("Colors", new int[] { color.getRGB() });
		eff.func_74774_a("Type", (byte) type);
		eff.func_74757_a("Trail", trail);
		eff.func_74757_a("Flicker", flicker);
		NBTTagList expl = new NBTTagList();
		expl.func_74742_a(eff);

		NBTTagCompound data2 = new NBTTagCompound();
		data2.func_74782_a("Explosions", expl);

		NBTTagCompound data = new NBTTagCompound();

		data.func_74782_a("Fireworks", data2);
		// One stack is shared by the rockets at every spot.
		stack.func_77982_d(data);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		for (BlockPos pos : listPos)
		{
			// A failure at one spot does not stop the others.
			try
			{
				EntityFireworkRocket entityfireworkrocket = new EntityFireworkRocket(world, pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5, stack);
				world.func_72838_d(entityfireworkrocket);
				GameManager.dbg("spawned fireworks");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}
}
