// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityZombieVillager (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombieVillager extends EntityZombie
{
	public EntityZombieVillager(World worldIn) { super(worldIn); }
}
