// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityGolem (not the real game): a golem.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraft.entity.EntityCreature;

public abstract class EntityGolem extends EntityCreature
{
	public EntityGolem(World worldIn) { super(worldIn); }
}
