// Stand-in for Minecraft 1.11.2's net.minecraft.potion.PotionUtils (not the real game): writes a potion kind into an item stack's NBT.
package net.minecraft.potion;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class PotionUtils
{
	public static ItemStack addPotionToItemStack(ItemStack stack, PotionType potionType)
	{
		NBTTagCompound tag = stack.hasTagCompound() ? stack.getTagCompound() : new NBTTagCompound();
		tag.setString("Potion", potionType.toString());
		stack.setTagCompound(tag);
		return stack;
	}
}
