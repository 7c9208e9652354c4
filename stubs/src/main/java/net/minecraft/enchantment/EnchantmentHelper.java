// Stand-in for Minecraft 1.11.2's net.minecraft.enchantment.EnchantmentHelper (not the real game): reads enchantment levels from an item stack's NBT.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper
{
	/** The level of the enchantment on the stack, 0 when it has none. */
	public static int getEnchantmentLevel(Enchantment enchID, ItemStack stack)
	{
		NBTTagList list = stack == null ? null : stack.getEnchantmentTagList();
		for (int i = 0; list != null && i < list.tagCount(); i++)
		{
			if (list.getCompoundTagAt(i).getShort("id") == Enchantment.getEnchantmentID(enchID))
			{
				return list.getCompoundTagAt(i).getShort("lvl");
			}
		}
		return 0;
	}
}
