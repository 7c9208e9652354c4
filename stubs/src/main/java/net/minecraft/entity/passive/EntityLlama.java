// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityLlama (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityLlama extends EntityAnimal
{
	public EntityLlama(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
