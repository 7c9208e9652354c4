// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntitySkeletonHorse (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntitySkeletonHorse extends EntityAnimal
{
	public EntitySkeletonHorse(World worldIn) { super(worldIn); setMaxHealthBase(15); }
}
