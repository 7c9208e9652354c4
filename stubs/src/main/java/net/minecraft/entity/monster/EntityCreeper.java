// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityCreeper (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCreeper extends EntityMob
{
	public EntityCreeper(World worldIn) { super(worldIn); setMaxHealthBase(20); }
}
