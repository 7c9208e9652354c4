// Stand-in for Forge's net.minecraftforge.event.CommandEvent (not the real Forge): posted before a command runs; cancelling it skips the command.
package net.minecraftforge.event;

import net.minecraft.command.CommandBase;
import net.minecraftforge.fml.common.eventhandler.Event;

public class CommandEvent extends Event
{
	private final CommandBase command;

	public CommandEvent(CommandBase command)
	{
		this.command = command;
	}

	public CommandBase getCommand()
	{
		return command;
	}
}
