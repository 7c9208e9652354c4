// Stand-in for Minecraft 1.11.2's net.minecraft.command.CommandHandler (not the real game): the server's commands by name; checks permission, posts CommandEvent, runs.
package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.command.server.CommandBroadcast;
import net.minecraft.command.server.CommandMessage;
import net.minecraft.command.server.CommandMessageRaw;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

public class CommandHandler
{
	private final MinecraftServer server;
	private final Map<String, CommandBase> commands = new HashMap<String, CommandBase>();

	public CommandHandler(MinecraftServer server)
	{
		this.server = server;
		registerCommand(new CommandBroadcast());
		registerCommand(new CommandMessage());
		registerCommand(new CommandMessageRaw());
		registerCommand(new CommandGameMode());
	}

	public void registerCommand(CommandBase command)
	{
		commands.put(command.getName(), command);
		for (String alias : command.getAliases())
		{
			commands.put(alias, command);
		}
	}

	/** The console runs at level 4, as does a player on the ops list; everyone else at 0. */
	public int getPermissionLevel(ICommandSender sender)
	{
		// Every op gets level 4 here, whereas the real server uses the permission level stored
		// with each op's entry.
		if (sender == server)
		{
			return 4;
		}
		if (sender instanceof EntityPlayerMP && server.getPlayerList().canSendCommands(((EntityPlayerMP) sender).getGameProfile()))
		{
			return 4;
		}
		return 0;
	}

	/** Runs a command line (with or without the leading slash); returns 1 when it ran. */
	public int executeCommand(ICommandSender sender, String rawCommand)
	{
		String[] words = rawCommand.trim().replaceFirst("^/", "").split(" +");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		// Selectors such as @a are not expanded, unlike the real handler, which runs the command
		// once for each matched player.
		CommandBase command = commands.get(words[0]);
		if (command == null)
		{
			sender.sendMessage(new TextComponentString("Unknown command. Try /help for a list of commands"));
			return 0;
		}
		if (!command.checkPermission(server, sender))
		{
			sender.sendMessage(new TextComponentString("You do not have permission to use this command."));
			return 0;
		}
		if (MinecraftForge.EVENT_BUS.post(new CommandEvent(command)))
		{
			return 0;
		}
		try
		{
			command.execute(server, sender, args);
			return 1;
		}
		catch (CommandException e)
		{
			sender.sendMessage(new TextComponentString(e.getMessage()));
		}
		catch (RuntimeException e)
		{
			sender.sendMessage(new TextComponentString("An unknown error occurred while attempting to perform this command"));
			System.out.println("Couldn't process command: " + rawCommand + ": " + e);
		}
		return 0;
	}
}
