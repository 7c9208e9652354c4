// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEvent (not the real Forge): an event about a living entity.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent
{
	public LivingEvent(EntityLivingBase entity)
	{
		super(entity);
	}

	public EntityLivingBase getEntityLiving()
	{
		return (EntityLivingBase) getEntity();
	}
}
