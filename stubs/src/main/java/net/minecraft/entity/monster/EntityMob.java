// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityMob (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraft.entity.EntityCreature;

public abstract class EntityMob extends EntityCreature implements IMob
{
	public EntityMob(World worldIn) { super(worldIn); }
}
