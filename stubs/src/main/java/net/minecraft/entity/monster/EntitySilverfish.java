// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntitySilverfish (not the real game): a hostile mob.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntitySilverfish extends EntityMob
{
	public EntitySilverfish(World worldIn) { super(worldIn); setMaxHealthBase(8); }
}
