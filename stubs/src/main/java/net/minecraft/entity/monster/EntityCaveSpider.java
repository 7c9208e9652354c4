// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityCaveSpider (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityCaveSpider extends EntitySpider
{
	public EntityCaveSpider(World worldIn) { super(worldIn); setMaxHealthBase(12); }
}
