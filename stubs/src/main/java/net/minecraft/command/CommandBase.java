// Stand-in for Minecraft 1.11.2's net.minecraft.command.CommandBase (not the real game): a command with a name, usage, permission level and body.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public abstract class CommandBase
{
	public abstract String getName();

	public abstract String getUsage(ICommandSender sender);

	public abstract void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

	public List<String> getAliases()
	{
		return Collections.emptyList();
	}

	public int getRequiredPermissionLevel()
	{
		return 4;
	}

	public boolean checkPermission(MinecraftServer server, ICommandSender sender)
	{
		return server.getCommandManager().getPermissionLevel(sender) >= getRequiredPermissionLevel();
	}

	public boolean isUsernameIndex(String[] args, int index)
	{
		return false;
	}

	/** The online player that a "<player> <text ...>" command names; the usage when the text is missing. */
	protected EntityPlayerMP getTargetPlayer(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		if (args.length < 2)
		{
			throw new CommandException("Usage: " + getUsage(sender));
		}
		EntityPlayerMP target = server.getPlayerList().getPlayerByUsername(args[0]);
		if (target == null)
		{
			throw new CommandException("That player cannot be found");
		}
		return target;
	}
}
