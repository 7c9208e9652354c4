// Stand-in for Minecraft 1.11.2's net.minecraft.command.CommandGameMode (not the real game): /gamemode <mode> [player].
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.GameType;

public class CommandGameMode extends CommandBase
{
	@Override
	public String getName()
	{
		return "gamemode";
	}

	@Override
	public int getRequiredPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "/gamemode <mode> [player]";
	}

	@Override
	public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		if (args.length == 0)
		{
			throw new CommandException("Usage: " + getUsage(sender));
		}
		GameType mode = null;
		for (GameType type : GameType.values())
		{
			String name = type.name().toLowerCase();
			if (type != GameType.NOT_SET && (args[0].equalsIgnoreCase(name) || args[0].equals(String.valueOf(type.getID()))
					|| args[0].equalsIgnoreCase(type == GameType.SPECTATOR ? "sp" : name.substring(0, 1))))
			{
				mode = type;
			}
		}
		if (mode == null)
		{
			throw new CommandException("Unknown game mode: " + args[0]);
		}
		// The player is looked up by exact username only, unlike the real /gamemode, which also
		// accepts a selector such as @p here.
		EntityPlayerMP player = args.length > 1 ? server.getPlayerList().getPlayerByUsername(args[1])
				: sender instanceof EntityPlayerMP ? (EntityPlayerMP) sender : null;
		if (player == null)
		{
			throw new CommandException("That player cannot be found");
		}
		player.setGameType(mode);
		player.sendMessage(new TextComponentString("Your game mode has been updated to " + mode.name().toLowerCase()));
	}
}
