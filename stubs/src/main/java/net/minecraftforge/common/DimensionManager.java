// Stand-in for Forge's net.minecraftforge.common.DimensionManager (not the real Forge): the loaded worlds by dimension id, and queued unloads.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.WorldEvent;

public class DimensionManager
{
	private static final Map<Integer, WorldServer> worlds = new HashMap<Integer, WorldServer>();
	private static final List<Integer> unloadQueue = new ArrayList<Integer>();

	public static WorldServer getWorld(int id)
	{
		return worlds.get(id);
	}

	public static void setWorld(int id, WorldServer world)
	{
		if (world == null)
		{
			worlds.remove(id);
		}
		else
		{
			worlds.put(id, world);
		}
	}

	public static void unloadWorld(int id)
	{
		unloadQueue.add(id);
	}

	/** Runs at the end of a server tick: unloads queued worlds except the overworld and worlds with players in them. */
	public static void unloadWorlds()
	{
		for (Integer id : unloadQueue)
		{
			WorldServer world = worlds.get(id);
			if (world != null && id != 0 && world.playerEntities.isEmpty())
			{
				MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
				worlds.remove(id);
			}
		}
		unloadQueue.clear();
	}
}
