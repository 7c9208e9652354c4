// Stand-in for Minecraft 1.11.2's net.minecraft.command.ICommandSender (not the real game): who runs a command (the server console or an entity).
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender
{
	String getName();

	/** Most senders ignore messages; players and the console show them. */
	default void sendMessage(ITextComponent component)
	{
	}
}
