// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityLargeFireball (not the real game): a fireball that explodes where it hits.
package net.minecraft.entity.projectile;

import net.minecraft.world.World;

public class EntityLargeFireball extends EntityFireball
{
	public int explosionPower = 1;

	public EntityLargeFireball(World worldIn) { super(worldIn); }

	@Override
	protected void onImpact()
	{
		world.newExplosion(this, posX, posY, posZ, explosionPower, true, true);
	}
}
