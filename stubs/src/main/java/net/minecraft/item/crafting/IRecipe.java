// Stand-in for Minecraft 1.11.2's net.minecraft.item.crafting.IRecipe (not the real game): a crafting recipe and what it makes.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public interface IRecipe
{
	ItemStack getRecipeOutput();
}
