// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.EntityLookHelper (not the real game): turns a mob to face a point.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityLiving;

public class EntityLookHelper
{
	private final EntityLiving entity;

	public EntityLookHelper(EntityLiving entity)
	{
		this.entity = entity;
	}

	/** Turns at most deltaYaw and deltaPitch degrees toward the point. */
	public void setLookPosition(double x, double y, double z, float deltaYaw, float deltaPitch)
	{
		double dx = x - entity.posX;
		double dy = y - (entity.posY + entity.getEyeHeight());
		double dz = z - entity.posZ;
		float yaw = (float)(Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
		float pitch = (float)(-(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI));
		entity.rotationYaw = turn(entity.rotationYaw, yaw, deltaYaw);
		entity.rotationPitch = turn(entity.rotationPitch, pitch, deltaPitch);
	}

	private static float turn(float from, float to, float max)
	{
		float diff = ((to - from) % 360.0F + 540.0F) % 360.0F - 180.0F;
		return from + Math.max(-max, Math.min(max, diff));
	}
}
