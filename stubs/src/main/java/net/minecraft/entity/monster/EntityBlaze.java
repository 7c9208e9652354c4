// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityBlaze (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityBlaze extends EntityMob
{
	public EntityBlaze(World worldIn) { super(worldIn); setMaxHealthBase(20); }
}
