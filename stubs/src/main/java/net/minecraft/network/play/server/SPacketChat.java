// Stand-in for Minecraft 1.11.2's net.minecraft.network.play.server.SPacketChat (not the real game): a chat line, or (type 2) action-bar text.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet<Object>
{
	private final ITextComponent component;
	private final byte type;

	public SPacketChat(ITextComponent component)
	{
		this(component, (byte) 1);
	}

	public SPacketChat(ITextComponent component, byte type)
	{
		this.component = component;
		this.type = type;
	}

	@Override
	public String toString()
	{
		return (type == 2 ? "actionbar: " : "chat: ") + component.getUnformattedText();
	}
}
