// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityEnderman (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEnderman extends EntityMob
{
	public EntityEnderman(World worldIn) { super(worldIn); setMaxHealthBase(40); }
}
