// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntitySquid (not the real game): a water mob.
package net.minecraft.entity.passive;

import net.minecraft.world.World;
import net.minecraft.entity.EntityLiving;

public class EntitySquid extends EntityLiving
{
	public EntitySquid(World worldIn) { super(worldIn); setMaxHealthBase(10); }
}
