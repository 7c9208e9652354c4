// Stand-in for Minecraft 1.11.2's net.minecraft.util.EntityDamageSource (not the real game): damage dealt directly by an entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSource extends DamageSource
{
	private final Entity entity;

	public EntityDamageSource(String damageType, Entity entity)
	{
		super(damageType);
		this.entity = entity;
	}

	@Override
	public Entity getEntity()
	{
		return entity;
	}
}
