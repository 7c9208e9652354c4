// Stand-in for Minecraft 1.11.2's net.minecraft.util.EntityDamageSourceIndirect (not the real game): damage by a projectile on behalf of another entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends EntityDamageSource
{
	private final Entity indirectEntity;

	public EntityDamageSourceIndirect(String damageType, Entity direct, Entity indirect)
	{
		super(damageType, direct);
		this.indirectEntity = indirect;
	}

	/** The entity that hit directly (for a thrown snowball, the snowball). */
	public Entity getSourceOfDamage()
	{
		return super.getEntity();
	}

	@Override
	public Entity getEntity()
	{
		return indirectEntity;
	}
}
