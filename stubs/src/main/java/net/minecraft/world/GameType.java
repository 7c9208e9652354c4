// Stand-in for Minecraft 1.11.2's net.minecraft.world.GameType (not the real game): the game modes with their ids.
package net.minecraft.world;

public enum GameType
{
	NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

	private final int id;

	GameType(int id)
	{
		this.id = id;
	}

	public int getID()
	{
		return id;
	}

	/** An unknown id gives SURVIVAL. */
	public static GameType getByID(int id)
	{
		for (GameType type : values())
		{
			if (type.id == id)
			{
				return type;
			}
		}
		return SURVIVAL;
	}
}
