// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntitySnowball (not the real game): a thrown snowball; a hit does no damage but counts as thrown by its thrower.
package net.minecraft.entity.projectile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.world.World;

public class EntitySnowball extends EntityThrowable
{
	public EntitySnowball(World worldIn) { super(worldIn); }

	public EntitySnowball(World worldIn, EntityLivingBase throwerIn) { super(worldIn, throwerIn); }

	@Override
	protected void onImpact(EntityLivingBase target)
	{
		target.attackEntityFrom(new EntityDamageSourceIndirect("thrown", this, getThrower()), 0.0F);
	}
}
