// Stand-in for Forge's net.minecraftforge.fml.common.FMLCommonHandler (not the real Forge): the running server, the side and the event bus.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
	private MinecraftServer server;

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public MinecraftServer getMinecraftServerInstance()
	{
		return server;
	}

	public void setMinecraftServerInstance(MinecraftServer server)
	{
		this.server = server;
	}

	/** This stand-in only runs a server. */
	public Side getEffectiveSide()
	{
		return Side.SERVER;
	}

	/** In 1.11 the FML bus and the Forge bus are the same bus. */
	public EventBus bus()
	{
		return MinecraftForge.EVENT_BUS;
	}
}
