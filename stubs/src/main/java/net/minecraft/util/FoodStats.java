// Stand-in for Minecraft 1.11.2's net.minecraft.util.FoodStats (not the real game): a player's food level, 0 to 20.
package net.minecraft.util;

public class FoodStats
{
	private int foodLevel = 20;

	/** Eating adds food up to 20 (the stand-in keeps no saturation). */
	public void addStats(int foodLevelIn, float foodSaturationModifier)
	{
		foodLevel = Math.min(foodLevelIn + foodLevel, 20);
	}

	public int getFoodLevel()
	{
		return foodLevel;
	}

	public void setFoodLevel(int foodLevelIn)
	{
		this.foodLevel = foodLevelIn;
	}
}
