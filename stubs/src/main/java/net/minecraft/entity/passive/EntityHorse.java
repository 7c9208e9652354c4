// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityHorse (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityHorse extends EntityAnimal
{
	public EntityHorse(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
