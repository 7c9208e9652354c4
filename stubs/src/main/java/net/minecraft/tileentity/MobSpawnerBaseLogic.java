// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.MobSpawnerBaseLogic (not the real game): which entity a mob spawner is set to; nothing spawns from it in the stand-in, so it keeps none.
package net.minecraft.tileentity;

import net.minecraft.util.ResourceLocation;

public class MobSpawnerBaseLogic
{
	public void setEntityId(ResourceLocation id)
	{
	}
}
