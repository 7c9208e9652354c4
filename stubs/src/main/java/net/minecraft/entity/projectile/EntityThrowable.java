// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityThrowable (not the real game): a thrown thing that breaks when it lands.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity
{
	public EntityThrowable(World worldIn)
	{
		super(worldIn);
		width = 0.25F;
		height = 0.25F;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		if (onGround)
		{
			setDead();
		}
	}
}
