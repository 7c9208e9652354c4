// Stand-in for Forge's net.minecraftforge.event.entity.EntityJoinWorldEvent (not the real Forge): an entity is about to be added to a world.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityJoinWorldEvent extends EntityEvent
{
	private final World world;

	public EntityJoinWorldEvent(Entity entity, World world)
	{
		super(entity);
		this.world = world;
	}

	public World getWorld()
	{
		return world;
	}
}
