// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityArrow (not the real game): an arrow, which flies and falls and then lies where it lands.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public abstract class EntityArrow extends Entity
{
	public EntityArrow(World worldIn) { super(worldIn); width = 0.5F; height = 0.5F; }
}
