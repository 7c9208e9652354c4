// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityPig (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityPig extends EntityAnimal
{
	public EntityPig(World worldIn) { super(worldIn); setMaxHealthBase(10); }
}
