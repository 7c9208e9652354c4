// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityGiantZombie (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityGiantZombie extends EntityMob
{
	public EntityGiantZombie(World worldIn) { super(worldIn); setMaxHealthBase(100); }
}
