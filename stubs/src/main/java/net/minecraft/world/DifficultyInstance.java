// Stand-in for Minecraft 1.11.2's net.minecraft.world.DifficultyInstance (not the real game): the difficulty that applies at a place and time.
package net.minecraft.world;

public class DifficultyInstance
{
	private final EnumDifficulty difficulty;

	public DifficultyInstance(EnumDifficulty difficulty)
	{
		this.difficulty = difficulty;
	}

	public EnumDifficulty getDifficulty()
	{
		return difficulty;
	}
}
