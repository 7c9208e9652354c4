// Stand-in for Minecraft 1.11.2's net.minecraft.command.server.CommandMessageRaw (not the real game): /tellraw, JSON text to one player (a string or an object's "text" only).
package net.minecraft.command.server;

import java.util.Arrays;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandMessageRaw extends CommandBase
{
	@Override
	public String getName()
	{
		return "tellraw";
	}

	@Override
	public int getRequiredPermissionLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(ICommandSender sender)
	{
		return "/tellraw <player> <raw json message>";
	}

	@Override
	public void execute(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		EntityPlayerMP target = getTargetPlayer(server, sender, args);
		try
		{
			// A JSON array fails here as invalid json, though the real /tellraw accepts an array
			// of text components.
			JsonElement json = new JsonParser().parse(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			target.sendMessage(new TextComponentString(json.isJsonObject() ? json.getAsJsonObject().get("text").getAsString() : json.getAsString()));
		}
		catch (JsonParseException | IllegalStateException e)
		{
			throw new CommandException("Invalid json: " + e.getMessage());
		}
	}
}
