// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntitySpider (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySpider extends EntityMob
{
	public EntitySpider(World worldIn) { super(worldIn); setMaxHealthBase(16); }
}
