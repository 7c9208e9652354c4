package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.game.ai.AIMoveToInvade;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityCreature;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.DimensionManager;

public class MobAI
{
	/**
	 * The base behaviour does nothing; subclasses add their AI in apply.
	 */
	public void apply(EntityCreature mob) {
		//Nothing happens;
	}
	
	public static MobAI moveTo(String positionName) {
		return new AIMoveTo(positionName);
	}
	
	public static class AIMoveTo extends MobAI {
		public BlockPos pos;
		public AIMoveTo(String positionName) {
			Random rand = new Random();
			//Get a random block that 1) matches the label name AND 2) whose block Above is AIR
			List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
			// Throws IllegalArgumentException when no spot matches the name, because nextInt(0) is
			// illegal. The target is chosen once here, so every mob given this instance heads to
			// the same spot.
			BlockPos posCheck = new BlockPos(listPos.get(rand.nextInt(listPos.size())));
			//Climb up until an AIR block is found
			posCheck = posCheck.func_177982_a(0, 1, 0);
			// Stops at y 256 even if no air was found. For example, a spot at y 64 with air at y
			// 65 gives pos y 64.
			while (DimensionManager.getWorld(0).func_180495_p(posCheck).func_177230_c() != Blocks.field_150350_a && posCheck.func_177956_o() < 256) {
				posCheck = posCheck.func_177982_a(0, 1, 0);
			}
			//Target the block one below the AIR block found
			pos = posCheck.func_177982_a(0, -1, 0);
		}
		
		@Override
		public void apply(EntityCreature mob) {
			super.apply(mob);
			mob.field_70714_bg.func_75776_a(6, new AIMoveToInvade(mob, pos));
		}
	}
}
