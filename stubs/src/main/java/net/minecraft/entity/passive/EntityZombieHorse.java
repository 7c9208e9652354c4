// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityZombieHorse (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityZombieHorse extends EntityAnimal
{
	public EntityZombieHorse(World worldIn) { super(worldIn); setMaxHealthBase(15); }
}
