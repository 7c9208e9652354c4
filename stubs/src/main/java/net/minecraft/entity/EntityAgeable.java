// Stand-in for Minecraft 1.11.2's net.minecraft.entity.EntityAgeable (not the real game): a mob with an age; below zero it is a child.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityAgeable extends EntityCreature
{
	private int growingAge;

	public EntityAgeable(World worldIn)
	{
		super(worldIn);
	}

	public void setGrowingAge(int age)
	{
		this.growingAge = age;
	}
}
