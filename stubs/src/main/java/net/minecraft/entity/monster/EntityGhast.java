// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityGhast (not the real game): a flying hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraft.entity.EntityLiving;

public class EntityGhast extends EntityLiving implements IMob
{
	public EntityGhast(World worldIn) { super(worldIn); setMaxHealthBase(10); }
}
