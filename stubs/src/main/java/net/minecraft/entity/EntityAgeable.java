// Stand-in for Minecraft 1.11.2's net.minecraft.entity.EntityAgeable (not the real game): a mob that grows up; the stand-in keeps no age.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature
{
	public EntityAgeable(World worldIn)
	{
		super(worldIn);
	}

	public void setGrowingAge(int age)
	{
	}
}
