// Stand-in for Minecraft 1.11.2's net.minecraft.command.server.CommandMessageRaw (not the real game): /tellraw, JSON text to one player (plain "text" parts only).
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
			JsonElement json = new JsonParser().parse(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
			target.sendMessage(new TextComponentString(text(json)));
		}
		catch (JsonParseException | IllegalStateException e)
		{
			throw new CommandException("Invalid json: " + e.getMessage());
		}
	}

	/** A string, an object's "text" and "extra" parts, or an array of parts. */
	private static String text(JsonElement json)
	{
		if (json.isJsonPrimitive())
		{
			return json.getAsString();
		}
		StringBuilder text = new StringBuilder();
		if (json.isJsonArray())
		{
			for (JsonElement part : json.getAsJsonArray())
			{
				text.append(text(part));
			}
			return text.toString();
		}
		if (json.getAsJsonObject().has("text"))
		{
			text.append(json.getAsJsonObject().get("text").getAsString());
		}
		if (json.getAsJsonObject().has("extra"))
		{
			text.append(text(json.getAsJsonObject().get("extra")));
		}
		return text.toString();
	}
}
