// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityPigZombie (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityPigZombie extends EntityZombie
{
	public EntityPigZombie(World worldIn) { super(worldIn); }
}
