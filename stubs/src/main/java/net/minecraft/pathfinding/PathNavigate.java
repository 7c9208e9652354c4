// Stand-in for Minecraft 1.11.2's net.minecraft.pathfinding.PathNavigate (not the real game): walks a mob in a straight line to a target point.
package net.minecraft.pathfinding;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;

public class PathNavigate
{
	private final EntityLiving entity;
	private double targetX;
	private double targetY;
	private double targetZ;
	private double speed;
	private boolean hasTarget;

	public PathNavigate(EntityLiving entity)
	{
		this.entity = entity;
	}

	public boolean tryMoveToXYZ(double x, double y, double z, double speedIn)
	{
		targetX = x;
		targetY = y;
		targetZ = z;
		speed = speedIn;
		hasTarget = true;
		return true;
	}

	/** Sets the mob's horizontal motion toward the target until it is within half a block. */
	public void onUpdateNavigation()
	{
		if (!hasTarget)
		{
			return;
		}
		double dx = targetX - entity.posX;
		double dz = targetZ - entity.posZ;
		double dist = Math.sqrt(dx * dx + dz * dz);
		if (dist < 0.5D)
		{
			hasTarget = false;
			return;
		}
		double step = Math.min(dist, speed * entity.getEntityAttribute(SharedMonsterAttributes.MOVEMENT_SPEED).getAttributeValue());
		entity.motionX = dx / dist * step;
		entity.motionZ = dz / dist * step;
		if (targetY > entity.posY + 0.5D)
		{
			entity.setJumping(true);
		}
	}
}
