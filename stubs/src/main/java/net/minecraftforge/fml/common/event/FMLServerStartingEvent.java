// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLServerStartingEvent (not the real Forge): lifecycle event where mods register their commands.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent
{
	private final MinecraftServer server;

	public FMLServerStartingEvent(MinecraftServer server)
	{
		this.server = server;
	}

	public void registerServerCommand(CommandBase command)
	{
		server.getCommandManager().registerCommand(command);
		System.out.println("Registered command /" + command.getName());
	}
}
