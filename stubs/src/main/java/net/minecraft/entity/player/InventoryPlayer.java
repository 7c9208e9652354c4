// Stand-in for Minecraft 1.11.2's net.minecraft.entity.player.InventoryPlayer (not the real game): 36 main slots (0-8 the hotbar), 4 armour, 1 off hand, the selected slot and the stack on the cursor.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class InventoryPlayer
{
	public final List<ItemStack> mainInventory = slots(36);
	public final List<ItemStack> armorInventory = slots(4);
	public final List<ItemStack> offHandInventory = slots(1);
	public int currentItem;
	public EntityPlayer player;
	private ItemStack itemStack = ItemStack.EMPTY;

	public InventoryPlayer(EntityPlayer playerIn)
	{
		this.player = playerIn;
	}

	private static List<ItemStack> slots(int size)
	{
		ItemStack[] stacks = new ItemStack[size];
		Arrays.fill(stacks, ItemStack.EMPTY);
		return Arrays.asList(stacks);
	}

	/** The selected hotbar stack. */
	public ItemStack getCurrentItem()
	{
		return currentItem >= 0 && currentItem < 9 ? mainInventory.get(currentItem) : ItemStack.EMPTY;
	}

	public ItemStack getItemStack()
	{
		return itemStack;
	}

	public void setItemStack(ItemStack itemStackIn)
	{
		this.itemStack = itemStackIn;
	}

	public int getSizeInventory()
	{
		return mainInventory.size() + armorInventory.size() + offHandInventory.size();
	}

	/** Slots 0-35 main, 36-39 armour (feet first), 40 off hand. */
	public ItemStack getStackInSlot(int index)
	{
		List<ItemStack> list = listFor(index);
		return list == null ? ItemStack.EMPTY : list.get(indexIn(index));
	}

	public void setInventorySlotContents(int index, ItemStack stack)
	{
		List<ItemStack> list = listFor(index);
		if (list != null)
		{
			list.set(indexIn(index), stack);
		}
	}

	private List<ItemStack> listFor(int index)
	{
		return index < 0 ? null : index < 36 ? mainInventory : index < 40 ? armorInventory : index < 41 ? offHandInventory : null;
	}

	private static int indexIn(int index)
	{
		return index < 36 ? index : index < 40 ? index - 36 : index - 40;
	}

	/** Fills matching stacks first, then empty main slots; the stack given is shrunk by what was stored. True if anything was stored. */
	public boolean addItemStackToInventory(ItemStack stack)
	{
		if (stack.isEmpty())
		{
			return false;
		}
		int before = stack.getCount();
		for (int pass = 0; pass < 2; pass++)
		{
			for (int i = 0; i < mainInventory.size() && stack.getCount() > 0; i++)
			{
				ItemStack slot = mainInventory.get(i);
				if (pass == 0 && !slot.isEmpty() && slot.getItem() == stack.getItem() && slot.getItemDamage() == stack.getItemDamage()
						&& String.valueOf(slot.getTagCompound()).equals(String.valueOf(stack.getTagCompound())))
				{
					int move = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
					slot.grow(move);
					stack.shrink(move);
				}
				else if (pass == 1 && slot.isEmpty())
				{
					ItemStack put = stack.copy();
					put.setCount(Math.min(stack.getCount(), stack.getMaxStackSize()));
					mainInventory.set(i, put);
					stack.shrink(put.getCount());
				}
			}
		}
		return stack.getCount() < before;
	}

	/** Drops every stack of the inventory around the player. */
	public void dropAllItems()
	{
		for (List<ItemStack> list : Arrays.asList(mainInventory, armorInventory, offHandInventory))
		{
			for (int i = 0; i < list.size(); i++)
			{
				player.dropItem(list.get(i), true, false);
				list.set(i, ItemStack.EMPTY);
			}
		}
	}

	/** Empties the main, armour and off-hand slots. */
	public void clear()
	{
		for (List<ItemStack> list : Arrays.asList(mainInventory, armorInventory, offHandInventory))
		{
			for (int i = 0; i < list.size(); i++)
			{
				list.set(i, ItemStack.EMPTY);
			}
		}
	}
}
