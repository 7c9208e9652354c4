// Stand-in for Minecraft 1.11.2's net.minecraft.block.state.IBlockState (not the real game): a block with one metadata value; each block makes its 16 states once, so states compare by identity.
package net.minecraft.block.state;

import net.minecraft.block.Block;

public class IBlockState
{
	private final Block block;
	private final int meta;

	public IBlockState(Block block, int meta)
	{
		this.block = block;
		this.meta = meta;
	}

	public Block getBlock()
	{
		return block;
	}

	public int getMeta()
	{
		return meta;
	}
}
