// Stand-in for Minecraft 1.11.2's net.minecraft.scoreboard.Score (not the real game): the points of one entry in one objective.
package net.minecraft.scoreboard;

public class Score
{
	private final String playerName;
	private int scorePoints;

	public Score(String playerName)
	{
		this.playerName = playerName;
	}

	public String getPlayerName()
	{
		return playerName;
	}

	public int getScorePoints()
	{
		return scorePoints;
	}

	public void setScorePoints(int points)
	{
		this.scorePoints = points;
	}
}
