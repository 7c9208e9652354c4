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
	/**
	 * The base behaviour does nothing; subclasses add their AI in apply.
	 */
	public void apply(EntityCreature mob)
	{
		//Nothing happens;
		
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
			//Get a random block that 1) matches the label name AND 2) whose block Above is AIR
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			// Picks one named spot at random. An empty list makes nextInt(0) throw.
			BlockPos posCheck = new BlockPos(listPos.get(rand.nextInt(listPos.size())));
			
			//Climb up until an AIR block is found
			posCheck = posCheck.add(0, 1, 0);
			
			World world = DimensionManager.getWorld(0);
			// Stops at y 256 even if no air was found. For example, a spot at y 64 with air at y
			// 65 gives pos y 64.
			// Climbs from one above the spot to the first air block or y 256, then steps down one.
			// If the spot is at y 64 and y 65 is air, pos ends at y 64.
			while (world.getBlockState(posCheck).getBlock() != Blocks.AIR && posCheck.getY() < 256)
				posCheck = posCheck.add(0, 1, 0);
			
			//Target the block one below the AIR block found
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
