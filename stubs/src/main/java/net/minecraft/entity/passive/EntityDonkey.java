// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityDonkey (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityDonkey extends EntityAnimal
{
	public EntityDonkey(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
