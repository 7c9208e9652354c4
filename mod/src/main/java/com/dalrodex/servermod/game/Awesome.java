/*
 * Static helpers that move or animate entities of a chosen class near named block positions in
 * world dimension 0. Each method gets the positions from BlockPlaces.getBlockSpotAbove, passes the
 * class through MCEntities.convert, then queries a box around each position and changes every
 * entity it finds. throwMob overwrites motion. The push, pull and spin methods add to the current
 * motion, so an entity in range of two positions is moved twice. makeMobsDance hops and turns
 * living mobs instead. No state is kept between calls.
 */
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
	 * sets the motion of mobs within "findRange" of the blocks called "positionName"
	 * @param positionName
	 * @param entityClass
	 * @param findRange
	 */
	public static void throwMob(String positionName, Class entityClass, float findRange, float motionX, float motionY, float motionZ) {
		// Only dimension 0 is searched, whatever world the named positions came from.
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		// The query below uses the converted class, not the one passed in.
		entityClass = MCEntities.convert(entityClass);
		for (BlockPos pos : listPos) {
			// The box starts as a point at the block's minimum corner and grows by findRange on
			// every axis, so it is centred on the corner rather than the block centre: pos
			// (10,64,10) with findRange 3 spans 7..13 in x and z and 61..67 in y.
			List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
			if (listEntities.size() > 0) {
				for (Object obj: listEntities) {
					Entity ent = (Entity)obj;
					ent.onGround = false;
					// Motion is assigned, not added, so any velocity the entity had is replaced.
					ent.motionX = motionX;
					ent.motionY = motionY;
					ent.motionZ = motionZ;
				}
			}
		}	

	}

	/**
	 * throws mobs within "findRange" of the blocks called "positionName" away from those blocks
	 * @param positionName
	 * @param entityClass
	 * @param findRange
	 * @param speed
	 */
	public static void throwMobAwayFromBlock(String positionName, Class entityClass, float findRange, float speed) {
		// Uses a fixed upward boost of 0.2.
		throwMobAwayFromBlockWithVerticalSpeed(positionName, entityClass, findRange, speed, 0.2f);
	}

	public static void throwMobAwayFromBlockWithVerticalSpeed(String positionName, Class entityClass, float findRange, float speed, float verticalSpeed) {
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		entityClass = MCEntities.convert(entityClass);
		for (BlockPos pos : listPos) {
			List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
			if (listEntities.size() > 0) {
				for (Object obj: listEntities) {
					Entity ent = (Entity)obj;
					// Distance is horizontal only, because the target point takes the entity's own
					// posY; the +0.5 aims at the block's centre column.
					float dist = (float) ent.getDistance(pos.getX()+0.5f, ent.posY, pos.getZ()+0.5f);

					float vecX = (float) ent.posX - (pos.getX()+0.5f);
					float vecZ = (float) ent.posZ - (pos.getZ()+0.5f);

					// Direction scaled to length speed. An entity 3 blocks east and 4 south of the
					// centre (dist 5) gets rX = 0.6*speed and rZ = 0.8*speed. One right above the
					// centre has no direction and gets no horizontal push.
					float rX = dist == 0 ? 0 : vecX/dist*speed;
					float rZ = dist == 0 ? 0 : vecZ/dist*speed;

					// Added to current motion, so repeated calls or several matching positions
					// build up speed.
					ent.motionX += rX;
					ent.motionY += verticalSpeed;
					ent.motionZ += rZ;
				}
			}
		}	

	}	

	
	



	/**
	 * pulls mob within entityfind range of positionName block 
	 * @param positionName
	 * @param entityClass
	 * @param findRange
	 */
	public static void pullMobIntoBlock(String positionName, Class entityClass, float findRange, float speed) {
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		entityClass = MCEntities.convert(entityClass);
		for (BlockPos pos : listPos) {
			List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
			if (listEntities.size() > 0) {
				for (Object obj: listEntities) {
					Entity ent = (Entity)obj;
					float dist = (float) ent.getDistance(pos.getX()+0.5f, ent.posY, pos.getZ()+0.5f);

					// Points from the entity to the centre, the reverse of the push method;
					// vertical motion is left alone.
					float vecX = (pos.getX()+0.5f) - (float)ent.posX;
					float vecZ = (pos.getZ()+0.5f) - (float)ent.posZ;

					// An entity already on the centre gets no pull.
					float rX = dist == 0 ? 0 : vecX/dist*speed;
					float rZ = dist == 0 ? 0 : vecZ/dist*speed;

					ent.motionX += rX;
					ent.motionZ += rZ;
				}
			}
		}	

	}

	/**
	 * spins mob around block
	 * @param positionName
	 * @param entityClass
	 * @param findRange
	 */
	public static void spinMobAroundBlock(String positionName, Class entityClass, float findRange, float speed) {
		// Defaults to spinDistance 10 and no extra lift.
		spinMobAroundBlockWithDistanceAndVerticalSpeed(positionName, entityClass, findRange, speed, 10, 0);
	}

	public static void spinMobAroundBlockWithDistance(String positionName, Class entityClass, float findRange, float speed, float spinDistance) {
		spinMobAroundBlockWithDistanceAndVerticalSpeed(positionName, entityClass, findRange, speed, spinDistance, 0);
	}

	public static void spinMobAroundBlockWithDistanceAndVerticalSpeed(String positionName, Class entityClass, float findRange, float speed, float spinDistance, float extraVerticalSpeed) {
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		float maxHeight = 60;
		double radius = 4;
		Random rand = new Random();

		entityClass = MCEntities.convert(entityClass);
		for (BlockPos pos : listPos) {
			List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
			if (listEntities.size() > 0) {
				for (Object obj: listEntities) {
					Entity ent = (Entity)obj;
					ent.onGround = false;

					// Positive when the entity is below the block position.
					double distY = pos.getY() - ent.posY; 

					float vecX = (pos.getX()+0.5f) - (float)ent.posX;
					float vecZ = (pos.getZ()+0.5f) - (float)ent.posZ;
					// Not a Euclidean distance: the sum of square roots of each axis, so vecX 4
					// and vecZ 9 give 2 + 3 = 5.
					double distXZ = Math.sqrt(Math.abs(vecX)) + Math.sqrt(Math.abs(vecZ));

					// Direction from entity to centre in degrees, minus 90; a centre straight
					// along +x (vecZ 0) gives atan2 0 and angle -90.
					float angle = (float)(Math.atan2(vecZ, vecX)*180/Math.PI) - 90;

					// wrap the angle into [-180, 180)
					while (angle < -180) {
						angle += 360;
					}
					while (angle >= 180) {
						angle -= 360;
					}					

					double weight = 100;
					// 0.1 times how far distY is from 60, relative to 60: distY 0 gives 0.1, distY
					// 30 gives 0.05.
					double grab = 10d/weight*((Math.abs(maxHeight-distY)/maxHeight));
					if (distXZ > 5) {
						// Beyond 5 the grab shrinks as 4/distXZ, so distXZ 8 halves it.
						grab = grab * (radius / distXZ);
					}

					angle += grab;


					// With the default spinDistance 10 this adds 60 degrees; a larger spinDistance
					// turns less. distY is then added as degrees too.
					angle += 70 - spinDistance;
					angle += distY;

					//Grab the x and z by the angle amount to get torque on
					// 0.01745329 converts degrees to radians.
					float spinX = (float) Math.cos(-angle * 0.01745329F - (float)Math.PI);
					float spinZ = (float) Math.sin(-angle * 0.01745329F - (float)Math.PI);



					ent.motionX += -spinX*speed*0.1d;
					ent.motionZ += spinZ*speed*0.1d;
					// A random lift between 0 and 0.16 plus the extra speed, so entities rise
					// unevenly.
					ent.motionY += (0.16d+extraVerticalSpeed)*rand.nextDouble();

					// Resetting fallDistance each call keeps lifted entities from building up fall
					// damage.
					ent.fallDistance = 0;
				}
			}
		}					 
	}	



	/**
	 * makes living mobs hop around and look in random directions
	 * @param positionName
	 * @param entityClass
	 * @param findRange
	 */
	public static void makeMobsDance(String positionName, Class entityClass, float findRange) {
		World world = DimensionManager.getWorld(0);
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		entityClass = MCEntities.convert(entityClass);
		for (BlockPos pos : listPos) {
			List listEntities = world.getEntitiesWithinAABB(entityClass, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX(), pos.getY(), pos.getZ()).expand(findRange, findRange, findRange));
			if (listEntities.size() > 0) {
				for (Object obj: listEntities) {
					Entity ent = (Entity)obj;
					// skip entities without health left
					if (ent instanceof EntityLivingBase) {
						if (((EntityLivingBase)ent).getHealth() <= 0) {
							continue;
						}	
					}
					// Players and other entities that are not EntityLiving are skipped too.
					if (ent.isDead || !(ent instanceof EntityLiving)) {
						continue;
					}
					EntityLiving entL = (EntityLiving)ent;
					
					Random rand = new Random();
					float randSpeed = 0.1f;
					// Only grounded mobs hop: 0.4 up plus a sideways nudge, the difference of two
					// uniform values, between -0.1 and 0.1 on each axis.
					if (ent.onGround) {
						entL.motionY += 0.4f;
						entL.motionX += (rand.nextFloat()*randSpeed) - (rand.nextFloat() * randSpeed);
						entL.motionZ += (rand.nextFloat()*randSpeed) - (rand.nextFloat() * randSpeed);
					}
					// Yaw is 0..359 and pitch -90..89, applied through setPositionAndRotation
					// without moving the mob.
					entL.rotationYaw = rand.nextInt(360);
					entL.rotationPitch = -90 + rand.nextInt(180);
					entL.setPositionAndRotation(entL.posX, entL.posY, entL.posZ, entL.rotationYaw, entL.rotationPitch);
					entL.extinguish();
				}
			}
		}					 
	}	
}
