// Stand-in for Minecraft 1.11.2's net.minecraft.scoreboard.ScoreObjective (not the real game): a named objective with a display name.
package net.minecraft.scoreboard;

public class ScoreObjective
{
	private final String name;
	private final IScoreCriteria criteria;
	private String displayName;

	public ScoreObjective(String name, IScoreCriteria criteria)
	{
		this.name = name;
		this.criteria = criteria;
		this.displayName = name;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}
}
