// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.MobSpawnerBaseLogic (not the real game): which entity a mob spawner is set to.
package net.minecraft.tileentity;

import net.minecraft.util.ResourceLocation;

public class MobSpawnerBaseLogic
{
	private ResourceLocation entityId;

	public void setEntityId(ResourceLocation id)
	{
		this.entityId = id;
	}

	public ResourceLocation getEntityId()
	{
		return entityId;
	}
}
