// Stand-in for Forge's net.minecraftforge.event.world.WorldEvent (not the real Forge): a world loads or unloads.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event
{
	private final World world;

	public WorldEvent(World world)
	{
		this.world = world;
	}

	public World getWorld()
	{
		return world;
	}

	public static class Load extends WorldEvent
	{
		public Load(World world)
		{
			super(world);
		}
	}

	public static class Unload extends WorldEvent
	{
		public Unload(World world)
		{
			super(world);
		}
	}
}
