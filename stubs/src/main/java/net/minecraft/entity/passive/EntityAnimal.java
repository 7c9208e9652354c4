// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityAnimal (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;
import net.minecraft.entity.EntityAgeable;

public abstract class EntityAnimal extends EntityAgeable
{
	public EntityAnimal(World worldIn) { super(worldIn); }
}
