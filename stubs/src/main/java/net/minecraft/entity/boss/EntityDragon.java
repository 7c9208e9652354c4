// Stand-in for Minecraft 1.11.2's net.minecraft.entity.boss.EntityDragon (not the real game): the ender dragon.
package net.minecraft.entity.boss;

import net.minecraft.world.World;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.IMob;

public class EntityDragon extends EntityLiving implements IMob
{
	public EntityDragon(World worldIn) { super(worldIn); setMaxHealthBase(200); }
}
