// Stand-in for Minecraft 1.11.2's net.minecraft.item.ItemBlock (not the real game): the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item
{
	private final Block block;

	public ItemBlock(Block block)
	{
		this.block = block;
	}

	@Override
	public String getUnlocalizedName()
	{
		return "tile." + block.getRegistryName().getResourcePath();
	}
}
