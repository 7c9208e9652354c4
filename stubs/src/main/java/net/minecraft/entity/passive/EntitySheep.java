// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntitySheep (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntitySheep extends EntityAnimal
{
	public EntitySheep(World worldIn) { super(worldIn); setMaxHealthBase(8); }
}
