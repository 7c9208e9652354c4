// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityStray (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityStray extends EntitySkeleton
{
	public EntityStray(World worldIn) { super(worldIn); }
}
