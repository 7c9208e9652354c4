// Stand-in for Minecraft 1.11.2's net.minecraft.block.BlockChest (not the real game): a chest block; its tile entity holds the slots.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntityChest;

public class BlockChest extends BlockContainer
{
	protected BlockChest()
	{
		super(1.0F, TileEntityChest::new);
	}
}
