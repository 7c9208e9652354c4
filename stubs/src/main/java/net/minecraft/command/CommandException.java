// Stand-in for Minecraft 1.11.2's net.minecraft.command.CommandException (not the real game): a command failed; the message goes back to the sender.
package net.minecraft.command;

public class CommandException extends Exception
{
	public CommandException(String message)
	{
		super(message);
	}
}
