// Stand-in for Minecraft 1.11.2's net.minecraft.item.ItemStack (not the real game): an item with a count, metadata and an NBT tag (display name, enchantments).
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Keeps the item, count, metadata and NBT tag of a stack, with an empty stack reporting air and a
 * count of zero as in Minecraft, but the default display name is built differently.
 */
public final class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack((Item)null);

	private final Item item;
	private int stackSize;
	private int itemDamage;
	private NBTTagCompound stackTagCompound;

	public ItemStack(Block blockIn)
	{
		this(blockIn, 1);
	}

	public ItemStack(Block blockIn, int amount)
	{
		this(Item.getItemFromBlock(blockIn), amount, 0);
	}

	public ItemStack(Item itemIn)
	{
		this(itemIn, 1);
	}

	public ItemStack(Item itemIn, int amount)
	{
		this(itemIn, amount, 0);
	}

	public ItemStack(Item itemIn, int amount, int meta)
	{
		this.item = itemIn;
		this.stackSize = amount;
		this.itemDamage = Math.max(0, meta);
	}

	public boolean isEmpty()
	{
		return this == EMPTY || item == null || item == Item.getItemFromBlock(Blocks.AIR) || stackSize <= 0;
	}

	/** An empty stack holds air. */
	public Item getItem()
	{
		return isEmpty() ? Item.getItemFromBlock(Blocks.AIR) : item;
	}

	public int getCount()
	{
		return isEmpty() ? 0 : stackSize;
	}

	public void setCount(int size)
	{
		this.stackSize = size;
	}

	public void grow(int quantity)
	{
		setCount(stackSize + quantity);
	}

	public void shrink(int quantity)
	{
		grow(-quantity);
	}

	public int getMaxStackSize()
	{
		return getItem().getItemStackLimit();
	}

	public int getItemDamage()
	{
		return itemDamage;
	}

	public void setItemDamage(int meta)
	{
		this.itemDamage = Math.max(0, meta);
	}

	/** True when neither stack has a tag or both tags hold the same entries. */
	public static boolean areItemStackTagsEqual(ItemStack stackA, ItemStack stackB)
	{
		return String.valueOf(stackA.stackTagCompound).equals(String.valueOf(stackB.stackTagCompound));
	}

	public boolean hasTagCompound()
	{
		return stackTagCompound != null;
	}

	public NBTTagCompound getTagCompound()
	{
		return stackTagCompound;
	}

	public void setTagCompound(NBTTagCompound nbt)
	{
		this.stackTagCompound = nbt;
	}

	/** The "ench" list of the tag, or null when the stack has no enchantments. */
	public NBTTagList getEnchantmentTagList()
	{
		return stackTagCompound != null && stackTagCompound.hasKey("ench") ? stackTagCompound.getTagList("ench", 10) : null;
	}

	public void addEnchantment(Enchantment ench, int level)
	{
		if (stackTagCompound == null)
		{
			stackTagCompound = new NBTTagCompound();
		}
		if (!stackTagCompound.hasKey("ench"))
		{
			stackTagCompound.setTag("ench", new NBTTagList());
		}
		NBTTagCompound entry = new NBTTagCompound();
		entry.setShort("id", (short)Enchantment.getEnchantmentID(ench));
		entry.setShort("lvl", (short)level);
		getEnchantmentTagList().appendTag(entry);
	}

	/** The name in the display tag, else the item's registry name in words ("Diamond Sword"). */
	public String getDisplayName()
	{
		if (stackTagCompound != null && stackTagCompound.getCompoundTag("display").hasKey("Name"))
		{
			return stackTagCompound.getCompoundTag("display").getString("Name");
		}
		// Minecraft translates the item's name from its language file instead, so results can
		// differ: reeds becomes Reeds here but Sugar Canes there, and record_13 becomes Record 13
		// rather than Music Disc.
		StringBuilder name = new StringBuilder();
		for (String word : Item.REGISTRY.getNameForObject(getItem()).getResourcePath().split("_"))
		{
			name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
		}
		return name.toString();
	}

	public ItemStack copy()
	{
		ItemStack copy = new ItemStack(item, stackSize, itemDamage);
		copy.stackTagCompound = stackTagCompound == null ? null : stackTagCompound.copy();
		return copy;
	}

	@Override
	public String toString()
	{
		return getCount() + "x" + getItem().getUnlocalizedName() + "@" + itemDamage;
	}
}
