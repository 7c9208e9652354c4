// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityTippedArrow (not the real game): the plain (or tipped) arrow.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntityTippedArrow extends EntityArrow
{
	public EntityTippedArrow(World worldIn) { super(worldIn); }
}
