// Stand-in for Minecraft 1.11.2's net.minecraft.world.EnumDifficulty (not the real game): the four difficulties with their ids 0..3.
package net.minecraft.world;

public enum EnumDifficulty
{
	PEACEFUL, EASY, NORMAL, HARD;

	/** Ids outside 0..3 wrap around. */
	public static EnumDifficulty getDifficultyEnum(int id)
	{
		return values()[Math.floorMod(id, 4)];
	}
}
