// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityVex (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityVex extends EntityMob
{
	public EntityVex(World worldIn) { super(worldIn); setMaxHealthBase(14); }
}
