// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingSpawnEvent (not the real Forge): mob spawning; CheckSpawn asks whether a natural spawn may happen (DENY stops it).
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLiving;

public class LivingSpawnEvent extends LivingEvent
{
	public LivingSpawnEvent(EntityLiving entity)
	{
		super(entity);
	}

	public static class CheckSpawn extends LivingSpawnEvent
	{
		public CheckSpawn(EntityLiving entity)
		{
			super(entity);
		}
	}
}
