// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityPolarBear (not the real game): an animal.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraft.entity.passive.EntityAnimal;

public class EntityPolarBear extends EntityAnimal
{
	public EntityPolarBear(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
