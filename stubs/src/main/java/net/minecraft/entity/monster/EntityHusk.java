// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityHusk (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityHusk extends EntityZombie
{
	public EntityHusk(World worldIn) { super(worldIn); }
}
