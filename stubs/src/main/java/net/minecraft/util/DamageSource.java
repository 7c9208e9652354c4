// Stand-in for Minecraft 1.11.2's net.minecraft.util.DamageSource (not the real game): what caused damage; this base kind has no entity.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.world.Explosion;

public class DamageSource
{
	private final String damageType;

	public DamageSource(String damageType)
	{
		this.damageType = damageType;
	}

	/** Damage by an explosion; it names the entity that set it off, if any. */
	public static DamageSource causeExplosionDamage(Explosion explosion)
	{
		return explosion.getExplosivePlacedBy() == null ? new DamageSource("explosion") : new EntityDamageSource("explosion.player", explosion.getExplosivePlacedBy());
	}

	public String getDamageType()
	{
		return damageType;
	}

	/** The entity behind the damage (for a thrown snowball, its thrower). */
	public Entity getEntity()
	{
		return null;
	}
}
