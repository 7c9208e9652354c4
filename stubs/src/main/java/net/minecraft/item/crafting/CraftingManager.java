// Stand-in for Minecraft 1.11.2's net.minecraft.item.crafting.CraftingManager (not the real game): the list of crafting recipes (the stand-in registers none).
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;

public class CraftingManager
{
	private static final CraftingManager INSTANCE = new CraftingManager();
	private final List<IRecipe> recipes = new ArrayList<IRecipe>();

	public static CraftingManager getInstance()
	{
		return INSTANCE;
	}

	public List<IRecipe> getRecipeList()
	{
		return recipes;
	}
}
