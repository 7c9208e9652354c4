// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntitySnowman (not the real game): a snow golem.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySnowman extends EntityGolem
{
	public EntitySnowman(World worldIn) { super(worldIn); setMaxHealthBase(4); }
}
