// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityEndermite (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityEndermite extends EntityMob
{
	public EntityEndermite(World worldIn) { super(worldIn); setMaxHealthBase(8); }
}
