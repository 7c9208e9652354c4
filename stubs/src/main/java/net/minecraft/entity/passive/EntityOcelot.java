// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityOcelot (not the real game): a tameable animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityOcelot extends EntityAnimal
{
	public EntityOcelot(World worldIn) { super(worldIn); setMaxHealthBase(10); }
}
