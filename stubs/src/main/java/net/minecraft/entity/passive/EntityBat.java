// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityBat (not the real game): an ambient bat.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityBat extends EntityAmbientCreature
{
	public EntityBat(World worldIn) { super(worldIn); setMaxHealthBase(6); }
}
