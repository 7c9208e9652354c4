// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityElderGuardian (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityElderGuardian extends EntityGuardian
{
	public EntityElderGuardian(World worldIn) { super(worldIn); setMaxHealthBase(80); }
}
