// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityVillager (not the real game): a villager.
package net.minecraft.entity.passive;

import net.minecraft.world.World;
import net.minecraft.entity.EntityAgeable;

public class EntityVillager extends EntityAgeable
{
	public EntityVillager(World worldIn) { super(worldIn); setMaxHealthBase(20); }
}
