// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityWitch (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityWitch extends EntityMob
{
	public EntityWitch(World worldIn) { super(worldIn); setMaxHealthBase(26); }
}
