// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityIronGolem (not the real game): an iron golem.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityIronGolem extends EntityGolem
{
	public EntityIronGolem(World worldIn) { super(worldIn); setMaxHealthBase(100); }
}
