// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityRabbit (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityRabbit extends EntityAnimal
{
	public EntityRabbit(World worldIn) { super(worldIn); setMaxHealthBase(3); }
}
