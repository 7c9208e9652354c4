// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.CommandBlockBaseLogic (not the real game): a command block's command text and custom name ("@" until one is set).
package net.minecraft.tileentity;

public class CommandBlockBaseLogic
{
	private String command = "";
	private final String customName = "@";

	public String getCommand()
	{
		return command;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public String getName()
	{
		return customName;
	}
}
