// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityWitherSkull (not the real game): a wither skull.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntityWitherSkull extends EntityFireball
{
	public EntityWitherSkull(World worldIn) { super(worldIn); width = 0.3125F; height = 0.3125F; }
}
