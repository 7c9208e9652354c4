// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityAmbientCreature (not the real game): an ambient creature.
package net.minecraft.entity.passive;

import net.minecraft.world.World;
import net.minecraft.entity.EntityLiving;

public abstract class EntityAmbientCreature extends EntityLiving
{
	public EntityAmbientCreature(World worldIn) { super(worldIn); }
}
