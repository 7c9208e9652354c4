// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityFireball (not the real game): a fireball that speeds up along its acceleration and ends when it enters a block.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Blocks;
import net.minecraft.world.World;

public abstract class EntityFireball extends Entity
{
	public EntityLivingBase shootingEntity;
	public double accelerationX;
	public double accelerationY;
	public double accelerationZ;

	public EntityFireball(World worldIn)
	{
		super(worldIn);
		width = 1.0F;
		height = 1.0F;
		noGravity = true;
	}

	@Override
	public void onUpdate()
	{
		motionX = (motionX + accelerationX) * 0.95D;
		motionY = (motionY + accelerationY) * 0.95D;
		motionZ = (motionZ + accelerationZ) * 0.95D;
		super.onUpdate();
		if (!isDead && world.getBlockState(getPosition()).getBlock() != Blocks.AIR)
		{
			onImpact();
			setDead();
		}
	}

	protected void onImpact()
	{
	}
}
