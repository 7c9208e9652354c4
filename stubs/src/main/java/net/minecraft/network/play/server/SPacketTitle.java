// Stand-in for Minecraft 1.11.2's net.minecraft.network.play.server.SPacketTitle (not the real game): a title or subtitle shown on screen.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketTitle implements Packet<Object>
{
	public enum Type
	{
		TITLE, SUBTITLE
	}

	private final Type type;
	private final ITextComponent message;

	public SPacketTitle(Type type, ITextComponent message)
	{
		this.type = type;
		this.message = message;
	}

	@Override
	public String toString()
	{
		return type.name().toLowerCase() + ": " + message.getUnformattedText();
	}
}
