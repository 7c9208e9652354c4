// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntitySnowball (not the real game): a thrown snowball.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntitySnowball extends EntityThrowable
{
	public EntitySnowball(World worldIn) { super(worldIn); }
}
