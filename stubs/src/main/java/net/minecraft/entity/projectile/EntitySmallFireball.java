// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntitySmallFireball (not the real game): a small fireball.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntitySmallFireball extends EntityFireball
{
	public EntitySmallFireball(World worldIn) { super(worldIn); width = 0.3125F; height = 0.3125F; }
}
