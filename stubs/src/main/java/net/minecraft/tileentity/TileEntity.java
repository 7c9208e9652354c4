// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.TileEntity (not the real game): the extra data of a block at a position in a world.
package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;

public class TileEntity
{
	private BlockPos pos;

	public BlockPos getPos()
	{
		return pos;
	}

	public void setPos(BlockPos pos)
	{
		this.pos = pos;
	}
}
