// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityThrowable (not the real game): a thrown thing that hits the first living entity on its way, or breaks when it lands.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity
{
	private EntityLivingBase thrower;

	public EntityThrowable(World worldIn)
	{
		super(worldIn);
		width = 0.25F;
		height = 0.25F;
	}

	/** Thrown by an entity: it starts just below the thrower's eyes. */
	public EntityThrowable(World worldIn, EntityLivingBase throwerIn)
	{
		this(worldIn);
		thrower = throwerIn;
		setPosition(throwerIn.posX, throwerIn.posY + throwerIn.getEyeHeight() - 0.1D, throwerIn.posZ);
	}

	public EntityLivingBase getThrower()
	{
		return thrower;
	}

	@Override
	public void onUpdate()
	{
		double fromX = posX;
		double fromY = posY;
		double fromZ = posZ;
		super.onUpdate();
		// The path of this tick is checked in eight steps, so a fast throw cannot pass through an entity.
		for (int step = 1; step <= 8 && !isDead; step++)
		{
			double f = step / 8.0D;
			double x = fromX + (posX - fromX) * f;
			double y = fromY + (posY - fromY) * f;
			double z = fromZ + (posZ - fromZ) * f;
			AxisAlignedBB box = new AxisAlignedBB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
			for (EntityLivingBase target : world.<EntityLivingBase>getEntitiesWithinAABB(EntityLivingBase.class, box))
			{
				if (target != thrower && !target.isDead && !isDead)
				{
					onImpact(target);
					setDead();
				}
			}
		}
		if (onGround)
		{
			setDead();
		}
	}

	/** Hitting a living entity. */
	protected void onImpact(EntityLivingBase target)
	{
	}
}
