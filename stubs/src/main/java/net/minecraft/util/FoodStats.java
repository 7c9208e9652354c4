// Stand-in for Minecraft 1.11.2's net.minecraft.util.FoodStats (not the real game): a player's food level (0 to 20) and saturation.
package net.minecraft.util;

public class FoodStats
{
	private int foodLevel = 20;
	private float foodSaturationLevel = 5.0F;

	public void addStats(int foodLevelIn, float foodSaturationModifier)
	{
		foodLevel = Math.min(foodLevelIn + foodLevel, 20);
		foodSaturationLevel = Math.min(foodSaturationLevel + foodLevelIn * foodSaturationModifier * 2.0F, foodLevel);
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
