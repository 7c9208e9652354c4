// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityMule (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityMule extends EntityAnimal
{
	public EntityMule(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
