// Stand-in for Minecraft 1.11.2's net.minecraft.entity.boss.EntityWither (not the real game): the wither boss.
package net.minecraft.entity.boss;

import net.minecraft.world.World;
import net.minecraft.entity.monster.EntityMob;

public class EntityWither extends EntityMob
{
	public EntityWither(World worldIn) { super(worldIn); setMaxHealthBase(300); }
}
