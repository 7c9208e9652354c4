// Stand-in for Minecraft 1.11.2's net.minecraft.scoreboard.Scoreboard (not the real game): teams, objectives, scores per entry and the display slots.
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard
{
	private static final String[] DISPLAY_SLOTS = {"list", "sidebar", "belowName"};

	private final Map<String, ScoreObjective> objectives = new LinkedHashMap<String, ScoreObjective>();
	private final Map<String, Map<ScoreObjective, Score>> entries = new LinkedHashMap<String, Map<ScoreObjective, Score>>();
	private final ScoreObjective[] displaySlots = new ScoreObjective[DISPLAY_SLOTS.length];
	private final Map<String, ScorePlayerTeam> teams = new LinkedHashMap<String, ScorePlayerTeam>();
	private final Map<String, ScorePlayerTeam> teamsByPlayer = new HashMap<String, ScorePlayerTeam>();

	/** -1 for a name that is no display slot. */
	public static int getObjectiveDisplaySlotNumber(String name)
	{
		for (int i = 0; i < DISPLAY_SLOTS.length; i++)
		{
			if (DISPLAY_SLOTS[i].equalsIgnoreCase(name))
			{
				return i;
			}
		}
		return -1;
	}

	public static String getObjectiveDisplaySlot(int slot)
	{
		return slot >= 0 && slot < DISPLAY_SLOTS.length ? DISPLAY_SLOTS[slot] : null;
	}

	public ScoreObjective getObjective(String name)
	{
		return objectives.get(name);
	}

	public Collection<ScoreObjective> getScoreObjectives()
	{
		return objectives.values();
	}

	/**
	 * No length check here; the game throws IllegalArgumentException for an objective name over 16
	 * characters.
	 */
	public ScoreObjective addScoreObjective(String name, IScoreCriteria criteria)
	{
		if (objectives.containsKey(name))
		{
			throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
		}
		ScoreObjective objective = new ScoreObjective(name, criteria);
		objectives.put(name, objective);
		return objective;
	}

	public void removeObjective(ScoreObjective objective)
	{
		objectives.remove(objective.getName());
		for (int i = 0; i < displaySlots.length; i++)
		{
			if (displaySlots[i] == objective)
			{
				displaySlots[i] = null;
			}
		}
		for (Map<ScoreObjective, Score> scores : entries.values())
		{
			scores.remove(objective);
		}
	}

	public void setObjectiveInDisplaySlot(int slot, ScoreObjective objective)
	{
		displaySlots[slot] = objective;
	}

	public ScoreObjective getObjectiveInDisplaySlot(int slot)
	{
		return displaySlots[slot];
	}

	/**
	 * The game throws for an entry name over 40 characters; this stub takes any length.
	 */
	public Score getOrCreateScore(String name, ScoreObjective objective)
	{
		Map<ScoreObjective, Score> scores = entries.get(name);
		if (scores == null)
		{
			scores = new LinkedHashMap<ScoreObjective, Score>();
			entries.put(name, scores);
		}
		Score score = scores.get(objective);
		if (score == null)
		{
			score = new Score(name);
			scores.put(objective, score);
		}
		return score;
	}

	/** The entries that have a score in the objective. */
	public Map<String, Score> getScores(ScoreObjective objective)
	{
		Map<String, Score> scores = new LinkedHashMap<String, Score>();
		for (Map.Entry<String, Map<ScoreObjective, Score>> entry : entries.entrySet())
		{
			if (entry.getValue().containsKey(objective))
			{
				scores.put(entry.getKey(), entry.getValue().get(objective));
			}
		}
		return scores;
	}

	/** With a null objective, drops every score of the entry. */
	public void removeObjectiveFromEntity(String name, ScoreObjective objective)
	{
		Map<ScoreObjective, Score> scores = entries.get(name);
		if (scores != null)
		{
			if (objective == null)
			{
				entries.remove(name);
			}
			else
			{
				scores.remove(objective);
			}
		}
	}

	public ScorePlayerTeam getTeam(String name)
	{
		return teams.get(name);
	}

	public Collection<ScorePlayerTeam> getTeams()
	{
		return teams.values();
	}

	/**
	 * Likewise the game refuses team names over 16 characters, which this stub accepts.
	 */
	public ScorePlayerTeam createTeam(String name)
	{
		if (teams.containsKey(name))
		{
			throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
		}
		ScorePlayerTeam team = new ScorePlayerTeam(name);
		teams.put(name, team);
		return team;
	}

	public void removeTeam(ScorePlayerTeam team)
	{
		teams.remove(team.getRegisteredName());
		for (String member : team.getMembershipCollection())
		{
			teamsByPlayer.remove(member);
		}
	}

	/** False when no team has that name; a player in another team leaves it first. */
	public boolean addPlayerToTeam(String player, String teamName)
	{
		ScorePlayerTeam team = teams.get(teamName);
		if (team == null)
		{
			return false;
		}
		ScorePlayerTeam old = teamsByPlayer.get(player);
		if (old != null)
		{
			removePlayerFromTeam(player, old);
		}
		teamsByPlayer.put(player, team);
		team.getMembershipCollection().add(player);
		return true;
	}

	public void removePlayerFromTeam(String player, ScorePlayerTeam team)
	{
		if (teamsByPlayer.get(player) != team)
		{
			throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.getRegisteredName() + "'.");
		}
		teamsByPlayer.remove(player);
		team.getMembershipCollection().remove(player);
	}

	public ScorePlayerTeam getPlayersTeam(String player)
	{
		return teamsByPlayer.get(player);
	}
}
