// Stand-in for Minecraft 1.11.2's net.minecraft.command.server.CommandBroadcast (not the real game): /say, a message to everyone under the sender's name.
package net.minecraft.command.server;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBroadcast extends CommandBase
{
	@Override
	public String getName()
	{
		return "say";
	}

	@Override
	public int getRequiredPermissionLevel()
	{
		return 1;
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "/say <message ...>";
	}

	@Override
	public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		if (args.length == 0)
		{
			throw new CommandException("Usage: " + getUsage(sender));
		}
		// The message goes out as plain text, while the real /say sends a translated announcement
		// built from the sender's display name.
		server.getPlayerList().sendMessage(new TextComponentString("[" + sender.getName() + "] " + String.join(" ", args)));
	}
}
