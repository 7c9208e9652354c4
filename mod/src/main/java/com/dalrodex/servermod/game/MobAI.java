package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.game.ai.AIMoveToInvade;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Base behaviour whose apply does nothing; subclasses add AI tasks to the mob.
 */
public class MobAI {
	public void apply(EntityCreature mob)
	{
		
	}
	
	public static MobAI moveTo(String positionName)
	{
		return new AIMoveTo(positionName);
	}
	
	public static class AIMoveTo extends MobAI
	{
		public BlockPos pos;
		
		public AIMoveTo(String positionName)
		{
			Random rand = new Random();
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			// Picks one named spot at random. An empty list makes nextInt(0) throw.
			BlockPos posCheck = new BlockPos(listPos.get(rand.nextInt(listPos.size())));
			
			posCheck = posCheck.add(0, 1, 0);
			
			World world = DimensionManager.getWorld(0);
			// Climbs from one above the spot to the first air block or y 256, then steps down one.
			// If the spot is at y 64 and y 65 is air, pos ends at y 64.
			while (world.getBlockState(posCheck).getBlock() != Blocks.AIR && posCheck.getY() < 256)
				posCheck = posCheck.add(0, 1, 0);
			
			pos = posCheck.add(0, -1, 0);
		}
		
		@Override
		public void apply(EntityCreature mob)
		{
			super.apply(mob);
			
			mob.tasks.addTask(6, new AIMoveToInvade(mob, pos));
			
		}
	}
}
