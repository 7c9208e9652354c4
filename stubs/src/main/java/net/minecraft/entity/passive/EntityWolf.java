// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityWolf (not the real game): a tameable animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityWolf extends EntityAnimal
{
	public EntityWolf(World worldIn) { super(worldIn); setMaxHealthBase(8); }
}
