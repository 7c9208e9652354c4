// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntitySlime (not the real game): a hostile slime.
package net.minecraft.entity.monster;

import net.minecraft.world.World;
import net.minecraft.entity.EntityLiving;

public class EntitySlime extends EntityLiving implements IMob
{
	public EntitySlime(World worldIn) { super(worldIn); setMaxHealthBase(16); }
}
