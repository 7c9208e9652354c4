// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityGuardian (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityGuardian extends EntityMob
{
	public EntityGuardian(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
