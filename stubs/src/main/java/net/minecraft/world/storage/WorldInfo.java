// Stand-in for Minecraft 1.11.2's net.minecraft.world.storage.WorldInfo (not the real game): a world's times, weather, difficulty and spawn point.
package net.minecraft.world.storage;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;

public class WorldInfo
{
	private long totalTime;
	private long worldTime;
	private boolean raining;
	private int rainTime;
	private int cleanWeatherTime;
	private EnumDifficulty difficulty = EnumDifficulty.NORMAL;
	/**
	 * Fixed at 0 64 0 in this stub, where the game's world info lets the spawn point be moved.
	 */
	private final BlockPos spawn = new BlockPos(0, 64, 0);

	public long getWorldTotalTime()
	{
		return totalTime;
	}

	public void setWorldTotalTime(long time)
	{
		this.totalTime = time;
	}

	public long getWorldTime()
	{
		return worldTime;
	}

	public void setWorldTime(long time)
	{
		this.worldTime = time;
	}

	public boolean isRaining()
	{
		return raining;
	}

	public void setRaining(boolean raining)
	{
		this.raining = raining;
	}

	public int getRainTime()
	{
		return rainTime;
	}

	public void setRainTime(int time)
	{
		this.rainTime = time;
	}

	public int getCleanWeatherTime()
	{
		return cleanWeatherTime;
	}

	public void setCleanWeatherTime(int time)
	{
		this.cleanWeatherTime = time;
	}

	public EnumDifficulty getDifficulty()
	{
		return difficulty;
	}

	public void setDifficulty(EnumDifficulty difficulty)
	{
		this.difficulty = difficulty;
	}

	public BlockPos getSpawn()
	{
		return spawn;
	}
}
