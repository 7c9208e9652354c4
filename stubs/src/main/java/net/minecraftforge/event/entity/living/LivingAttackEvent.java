// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingAttackEvent (not the real Forge): a living entity is about to be hurt; cancelling stops the damage.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;

public class LivingAttackEvent extends LivingEvent
{
	private final DamageSource source;

	public LivingAttackEvent(EntityLivingBase entity, DamageSource source, float amount)
	{
		super(entity);
		this.source = source;
	}

	public DamageSource getSource()
	{
		return source;
	}
}
