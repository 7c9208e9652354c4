// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityZombie (not the real game): a zombie; a child one is half the size.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityZombie extends EntityMob
{
	public EntityZombie(World worldIn) { super(worldIn); setMaxHealthBase(20); }

	public void setChild(boolean childZombie)
	{
		width = childZombie ? 0.3F : 0.6F;
		height = childZombie ? 0.9F : 1.8F;
	}
}
