// Stand-in for Forge's net.minecraftforge.event.ServerChatEvent (not the real Forge): a player's chat line before it is broadcast.
package net.minecraftforge.event;

import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ServerChatEvent extends Event
{
	private final ITextComponent component;

	public ServerChatEvent(ITextComponent component)
	{
		this.component = component;
	}

	public ITextComponent getComponent()
	{
		return component;
	}
}
