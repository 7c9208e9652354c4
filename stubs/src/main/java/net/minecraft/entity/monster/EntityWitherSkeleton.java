// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityWitherSkeleton (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitherSkeleton extends EntitySkeleton
{
	public EntityWitherSkeleton(World worldIn) { super(worldIn); }
}
