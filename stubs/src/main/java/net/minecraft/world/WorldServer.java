// Stand-in for Minecraft 1.11.2's net.minecraft.world.WorldServer (not the real game): a world of the server; particles are printed, a save goes to the host's world file.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IProgressUpdate;

public class WorldServer extends World
{
	public boolean disableLevelSaving;

	public WorldServer(MinecraftServer server, int dimension)
	{
		super(server);
	}

	public void spawnParticle(EnumParticleTypes type, boolean longDistance, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed, int... arguments)
	{
		System.out.println("particle " + type + " x " + count + " at " + x + " " + y + " " + z);
	}

	/** The host keeps the world in its world file; the server writes it there. */
	public void saveAllChunks(boolean all, IProgressUpdate progress)
	{
		if (!disableLevelSaving)
		{
			getMinecraftServer().saveAllWorlds(true);
		}
	}
}
