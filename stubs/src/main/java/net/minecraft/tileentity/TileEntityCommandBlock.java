// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.TileEntityCommandBlock (not the real game): a command block with its logic (command text and name).
package net.minecraft.tileentity;

public class TileEntityCommandBlock extends TileEntity
{
	private final CommandBlockBaseLogic commandBlockLogic = new CommandBlockBaseLogic();

	public CommandBlockBaseLogic getCommandBlockLogic()
	{
		return commandBlockLogic;
	}
}
