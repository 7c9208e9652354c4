// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinWorldEvent (not the real Forge): an entity is about to be added to a world.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;

public class EntityJoinWorldEvent extends EntityEvent
{
	public EntityJoinWorldEvent(Entity entity)
	{
		super(entity);
	}
}
