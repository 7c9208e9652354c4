// Stand-in for Minecraft 1.11.2's net.minecraft.command.server.CommandMessage (not the real game): /tell, /msg, /w, a private message to one player.
package net.minecraft.command.server;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandMessage extends CommandBase
{
	@Override
	public String getName()
	{
		return "tell";
	}

	@Override
	public List<String> getAliases()
	{
		return Arrays.asList("w", "msg");
	}

	@Override
	public int getRequiredPermissionLevel()
	{
		return 0;
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "/tell <player> <private message ...>";
	}

	@Override
	public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		// A sender may whisper to themselves here, unlike the real /tell, which rejects a target
		// that is the sender.
		EntityPlayerMP target = getTargetPlayer(server, sender, args);
		String message = String.join(" ", Arrays.copyOfRange(args, 1, args.length));
		target.sendMessage(new TextComponentString(sender.getName() + " whispers to you: " + message));
		sender.sendMessage(new TextComponentString("You whisper to " + target.getName() + ": " + message));
	}
}
