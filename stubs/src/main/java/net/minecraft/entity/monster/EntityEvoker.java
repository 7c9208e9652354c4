// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityEvoker (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEvoker extends EntityMob
{
	public EntityEvoker(World worldIn) { super(worldIn); setMaxHealthBase(24); }
}
