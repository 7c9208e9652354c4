// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.TileEntityChest (not the real game): a chest's 27 item slots.
package net.minecraft.tileentity;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class TileEntityChest extends TileEntity
{
	private final ItemStack[] slots = new ItemStack[27];

	public TileEntityChest()
	{
		Arrays.fill(slots, ItemStack.EMPTY);
	}

	public int getSizeInventory()
	{
		return slots.length;
	}

	public ItemStack getStackInSlot(int index)
	{
		return slots[index];
	}

	public void setInventorySlotContents(int index, ItemStack stack)
	{
		slots[index] = stack == null ? ItemStack.EMPTY : stack;
	}
}
