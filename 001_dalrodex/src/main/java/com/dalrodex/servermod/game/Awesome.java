package com.dalrodex.servermod.game;

import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.servermod.api.BlockPlaces;

import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class Awesome {

	/**
	 * Sets the motion of every matching entity near each spot, replacing what it had instead of
	 * adding. An entity in range of several spots ends with the values from the last one.
	 */
	public static void throwMob(String positionName, Class entityClass, float findRange, float motionX, float motionY, float motionZ)
	{
		World world = DimensionManager.getWorld(0);

		// An empty list means nothing is moved.
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		entityClass = MCEntities.convert(entityClass);

		for (BlockPos pos : listPos)
		{
			// The search box starts as a zero-size box on the block's corner coordinates, so
			// findRange counts from that corner, not from the +0.5 centre used elsewhere.
			List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange));
			
			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity) obj;
				
					ent.field_70122_E = false;
					
					ent.field_70159_w = motionX;
					ent.field_70181_x = motionY;
					ent.field_70179_y = motionZ;
				}
			}
		}
	}

	public static void throwMobAwayFromBlock(String positionName, Class entityClass, float findRange, float speed)
	{
		throwMobAwayFromBlockWithVerticalSpeed(positionName, entityClass, findRange, speed, 0.2F);
	}
	
	public static void throwMobAwayFromBlockWithVerticalSpeed(String positionName, Class entityClass, float findRange, float speed, float verticalSpeed)
	{
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		entityClass = MCEntities.convert(entityClass);
		
		for (BlockPos pos : listPos)
		{
			List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange));
			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity) obj;

					// The middle argument is the entity's own field, so only the two horizontal
					// offsets feed dist. Dividing by it gives a push of length speed: offsets 3
					// and 4 give dist 5 and a push of 0.6 and 0.8 times speed.
					float dist = (float) ent.func_70011_f(pos.func_177958_n() + 0.5f, ent.field_70163_u, pos.func_177952_p() + 0.5f);
					float vecX = (float) ent.field_70165_t - (pos.func_177958_n() + 0.5f);
					float vecZ = (float) ent.field_70161_v - (pos.func_177952_p() + 0.5f);

					float rX = vecX / dist * speed;
					float rZ = vecZ / dist * speed;

					// Added to the existing motion, so repeated calls and overlapping spots stack.
					ent.field_70159_w += rX;
					ent.field_70181_x += verticalSpeed;
					ent.field_70179_y += rZ;
				}
			}
		}
	}

	public static void pullMobIntoBlock(String positionName, Class entityClass, float findRange, float speed)
	{
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		entityClass = MCEntities.convert(entityClass);
		
		for (BlockPos pos : listPos)
		{
			List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange));
			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity) obj;

					float dist = (float) ent.func_70011_f(pos.func_177958_n() + 0.5f, ent.field_70163_u, pos.func_177952_p() + 0.5f);
					// Same normalisation as the push-away case with the vector reversed; the
					// vertical field is left alone here.
					float vecX = (pos.func_177958_n() + 0.5f) - (float) (ent.field_70165_t);
					float vecZ = (pos.func_177952_p() + 0.5f) - (float) (ent.field_70161_v);

					float rX = vecX / dist * speed;
					float rZ = vecZ / dist * speed;

					ent.field_70159_w += rX; 
					ent.field_70179_y += rZ; 
				}
			}
		}
	}

	public static void spinMobAroundBlock(String positionName, Class entityClass, float findRange, float speed)
	{
		spinMobAroundBlockWithDistanceAndVerticalSpeed(positionName, entityClass, findRange, speed, 10.0f, 0);
	}
	
	public static void spinMobAroundBlockWithDistance(String positionName, Class entityClass, float findRange, float speed, float spinDistance)
	{
		spinMobAroundBlockWithDistanceAndVerticalSpeed(positionName, entityClass, findRange, speed, spinDistance, 0);
	}
	
	public static void spinMobAroundBlockWithDistanceAndVerticalSpeed(String positionName, Class entityClass, float findRange, float speed, float spinDistance, float extraVerticalSpeed)
	{
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		float maxHeight = 60.0f;
		double radius = 4.0;

		Random rand = new Random();
		
		entityClass = MCEntities.convert(entityClass);
		
		for (BlockPos pos : listPos)
		{
			List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange));
			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity) obj;
					ent.field_70122_E = false;

					double dist = (double) ent.func_70011_f(pos.func_177958_n() + 0.5f, ent.field_70163_u, pos.func_177952_p() + 0.5f);

					double distY = pos.func_177956_o() - ent.field_70163_u;

					float vecX = (pos.func_177958_n() + 0.5f) - (float) (ent.field_70165_t);
					float vecZ = (pos.func_177952_p() + 0.5f) - (float) (ent.field_70161_v);

					// This is the sum of the square roots of the two offsets, not the
					// straight-line distance: offsets 4 and 9 give 2 + 3 = 5.
					double distXZ = Math.sqrt(Math.abs(vecX)) + Math.sqrt(Math.abs(vecZ));

					float angle = (float) (Math.atan2(vecZ, vecX) * 180.0 / Math.PI);
					angle -= 90;

					// wrap the angle into [-180, 180)
					while (angle < -180.0f)
					{
						angle += 360.0f;
					}
					while (angle >= 180.0f)
					{
						angle -= 360.0f;
					}

					double weight = 100.0f;
					// With distY 0 this is 0.1, falling towards 0 as distY nears maxHeight 60.
					double grab = 10.0f / weight * (Math.abs(maxHeight - distY) / maxHeight);

					if (distXZ > 5.0f)
					{
						// Beyond 5 the grab shrinks with distance: distXZ 8 scales it by 4/8.
						grab *= radius / distXZ;
					}

					angle += grab;
					// The default spinDistance of 10 adds 60 degrees here.
					angle += (70.0f - spinDistance);
					angle += distY;

					//Grab the x and z by the angle amount to get torque on
					float spinX = (float) Math.cos(-angle * 0.01745329f - (float) Math.PI);
					float spinZ = (float) Math.sin(-angle * 0.01745329f - (float) Math.PI);

					ent.field_70159_w	+= (-spinX * speed * 0.1);
					ent.field_70179_y += (spinZ * speed * 0.1);

					// A random lift between 0 and 0.16 plus extraVerticalSpeed, so entities rise
					// unevenly.
					ent.field_70181_x += ( 0.16 + extraVerticalSpeed) * rand.nextDouble();

					ent.field_70143_R = 0;
				}
			}
		}
	}

	public static void makeMobsDance(String positionName, Class entityClass, float findRange)
	{
		World world = DimensionManager.getWorld(0);

		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		int returnVal = 0;

		entityClass = MCEntities.convert(entityClass);

		for (BlockPos pos : listPos)
		{
			List listEntities = world.func_72872_a(entityClass, new AxisAlignedBB(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()).func_72314_b(findRange, findRange, findRange));

			if (listEntities.size() > 0)
			{
				for (Object obj : listEntities)
				{
					Entity ent = (Entity) obj;
					// skip entities without health left
					if(ent instanceof EntityLivingBase && ((EntityLivingBase)ent).func_110143_aJ()<=0)   //func_110143_aJ=getHealth
						continue;
					// only living, non-dead entities dance
					if(!ent.field_70128_L){
						// Entities that are not EntityLiving are found but left untouched.
						if(ent instanceof EntityLiving){

							EntityLiving entL=(EntityLiving)ent;

							Random rand=new Random();
							float randSpeed=0.1f;
							// Hop and nudge apply only while this flag is set; otherwise the
							// entity keeps its motion.
							if(ent.field_70122_E){
								entL.field_70181_x+=0.4f;
								// The difference of two draws spreads the nudge over -0.1 to 0.1,
								// centred on zero.
								entL.field_70159_w+=rand.nextFloat()*randSpeed-rand.nextFloat()*randSpeed;
								entL.field_70179_y+=rand.nextFloat()*randSpeed-rand.nextFloat()*randSpeed;
							}
							entL.field_70177_z=rand.nextInt(360);
							// The first value is 0 to 359, this one -90 to 89.
							entL.field_70125_A=-90+rand.nextInt(180);

							entL.func_70080_a(entL.field_70165_t,entL.field_70163_u,entL.field_70161_v,entL.field_70177_z,entL.field_70125_A);
							entL.func_70066_B();
						}
					}
				}
			}
		}
	}
}
