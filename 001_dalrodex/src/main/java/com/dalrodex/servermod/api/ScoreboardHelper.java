package com.dalrodex.servermod.api;

import java.util.Iterator;

import com.dalrodex.servermod.game.ChatColors;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;
import com.dalrodex.servermod.game.TeamData;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.scoreboard.IScoreCriteria;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Static helpers for the scoreboard of world 0; every method goes through the objective whose name
 * is held in scoreName.
 */
public class ScoreboardHelper {
	/**
	 * Empty until setupScoreboardTitle stores a title; the show, update and cleanup methods all
	 * look the objective up by this name.
	 */
	public static String scoreName = "";
	public static void setupTeamsForScoreboard() {
		Scoreboard scoreboard = (DimensionManager.getWorld(0)).func_96441_U();
		TeamData team1 = GameManager.teamManager.getTeam1();
		TeamData team2 = GameManager.teamManager.getTeam2();
		

		
		if (team1 != null) {
			ScorePlayerTeam newScoreTeam = scoreboard.func_96508_e(team1.getTeamNameInternal());
			// An existing team with this name is kept as it is, so colour, prefix or PVP changes
			// only take effect after cleanupScoreboard removes the team.
			if (newScoreTeam == null) {
				newScoreTeam = scoreboard.func_96527_f(team1.getTeamNameInternal());
				newScoreTeam.func_96664_a(team1.teamColor.toECF() + team1.getTeamDisplayName());
				newScoreTeam.func_178774_a(team1.teamColor.toECF());
				newScoreTeam.func_96666_b(team1.teamColor.toECF().toString());
				newScoreTeam.func_96662_c(ChatColors.RESET.toString());
				newScoreTeam.func_96660_a(GameInfo.isTeamPVP());
				//let team members see each other while invisible
				newScoreTeam.func_98300_b(true);
			}
		}
		if (team2 != null) {
			ScorePlayerTeam newScoreTeam = scoreboard.func_96508_e(team2.getTeamNameInternal());
			if (newScoreTeam == null) {
				newScoreTeam = scoreboard.func_96527_f(team2.getTeamNameInternal());
				newScoreTeam.func_96664_a(team2.teamColor.toECF() + team2.getTeamDisplayName());
				newScoreTeam.func_178774_a(team2.teamColor.toECF());
				newScoreTeam.func_96666_b(team2.teamColor.toECF().toString());
				newScoreTeam.func_96662_c(ChatColors.RESET.toString());
				newScoreTeam.func_96660_a(GameInfo.isTeamPVP());
				newScoreTeam.func_98300_b(true);
			}
		}



		
	}

	public static void showScoreboardTitle() {
		Scoreboard scoreboard = (DimensionManager.getWorld(0)).func_96441_U();		
		
		ScoreObjective scoreObject;
		scoreObject = scoreboard.func_96518_b(scoreName);

		// show the existing objective in the sidebar
		if (scoreObject != null) {
			// The sidebar slot number is looked up by name rather than hard-coded.
			int slotNum = Scoreboard.func_96537_j("sidebar");
			scoreboard.func_96530_a(slotNum, scoreObject);
		}
	}

	public static void setupScoreboardTitle(String parTitle) {
		World world = DimensionManager.getWorld(0);
		GameManager.getLastOwnerUsed();

		Score score;

		// Stored before the lookup and before cleanupScoreboard, so both work with the new title.
		scoreName = parTitle;

		Scoreboard scoreboard = world.func_96441_U();
		// check for and probably remove old objectives, create a new one
		ScoreObjective scoreObject;
		scoreObject = scoreboard.func_96518_b(scoreName);

		// if an existing objective isn't found make a new one using the items from the TeamManager
		if (scoreObject == null) {
			// Cleanup removes the listed teams before setupTeamsForScoreboard recreates them, so
			// the new teams pick up current colours and PVP settings.
			cleanupScoreboard();
			setupTeamsForScoreboard();
			IScoreCriteria criteria = (IScoreCriteria) IScoreCriteria.field_96643_a.get("dummy");
			scoreObject = scoreboard.func_96535_a(scoreName, criteria);
			scoreObject.func_96681_a(scoreName);

			score = null;
			TeamData team1 = GameManager.teamManager.getTeam1();
			TeamData team2 = GameManager.teamManager.getTeam2();

			// add the teams to the scoreboard objective
			if (team1 != null) {
				// The entry name is chat colour plus display name; updateAndShowTeamScore builds
				// the same string, so its writes land on this entry.
				scoreboard.func_151392_a(team1.getTeamChatColor() + team1.getTeamDisplayName(),
						team1.getTeamChatColor() + team1.getTeamDisplayName());
				score = scoreboard.func_96529_a(team1.getTeamChatColor() + team1.getTeamDisplayName(), scoreObject);
				// Writes the entry's own current value back so the entry is registered on the new
				// objective.
				score.func_96647_c(score.func_96652_c());
			}
			if (team2 != null) {
				scoreboard.func_151392_a(team2.getTeamChatColor() + team2.getTeamDisplayName(),
						team2.getTeamChatColor() + team2.getTeamDisplayName());
				score = scoreboard.func_96529_a(team2.getTeamChatColor() + team2.getTeamDisplayName(), scoreObject);
				score.func_96647_c(score.func_96652_c());
			}
		}
	}

	public static void resetScoreboard() {
		cleanupScoreboard();
	}


	public static void hideScoreboard() {
		World world = DimensionManager.getWorld(0);
		Scoreboard scoreboard = world.func_96441_U();
		int slotNum = Scoreboard.func_96537_j("sidebar");
		scoreboard.func_96530_a(slotNum, null);
	}

	public static void updateAndShowTeamScore(int parValue) {
		IOwnerData parOwner = GameManager.getLastOwnerUsed();

		updateAndShowTeamScore(parOwner, parValue);
	}
	
	public static void updateAndShowTeamScore(IOwnerData parOwner, int parValue) {
		World world = DimensionManager.getWorld(0);
		// A PlayerData owner is resolved through its first player below, so an empty player list
		// has to stop here.
		if (parOwner.getPlayerInstanceList().size() == 0) {
			// do nothing if there are no players
			return;
		}
		Scoreboard scoreboard = world.func_96441_U();
		ScoreObjective scoreObject = scoreboard.func_96518_b(scoreName);
		Score score;
		String teamName = "";
		// if the owner is a team then the team name is obvious.
		// If the owner is a player, get their team from the game manager and use that instead

		if (parOwner instanceof TeamData) {
			TeamData team = (TeamData) parOwner;
			teamName = team.getTeamChatColor() + team.getTeamDisplayName();
		} else if (parOwner instanceof PlayerData) {
			// try to get the player's teams
			TeamData team = GameManager.getPlayersTeam(((EntityPlayer) parOwner.getPlayerInstanceList().get(0)));
			if (team != null) {
				teamName = team.getTeamChatColor() + team.getTeamDisplayName();
			}
		}
		// An empty name means a player with no team, and no score is written.
		if (!teamName.equals("")) {
			score = scoreboard.func_96529_a(teamName, scoreObject);
			// do this to update the servers internal counter to the new value
			score.func_96647_c(parValue);
		}
	}

	/**
	 * Exceptions are printed, not rethrown, so a failure partway leaves whatever was already
	 * removed.
	 */
	private static void cleanupScoreboard() {
		try {
			World world = DimensionManager.getWorld(0);
			Scoreboard scoreboard = world.func_96441_U();
			int slotNum = Scoreboard.func_96537_j("sidebar");
			scoreboard.func_96530_a(slotNum, null);
			// check for and remove the old objective
			ScoreObjective scoreObject;
			scoreObject = scoreboard.func_96518_b(scoreName);
			if (scoreObject != null) {
				scoreboard.func_96519_k(scoreObject);
				// cleanup the scores from the old score object
				for (Iterator<TeamData> teamIter = GameManager.teamManager.listTeams.iterator(); teamIter.hasNext();) {
					TeamData item = teamIter.next();
					scoreboard.func_178822_d(item.getTeamNameInternal(), scoreObject);
					scoreboard.func_178822_d(item.getTeamNameInternal(), scoreObject);

				}
			}
			
			//ensure dead teams are removed as well
			for (Iterator<TeamData> teamIter = GameManager.teamManager.listTeams.iterator(); teamIter.hasNext();) {
				TeamData item = teamIter.next();
				ScorePlayerTeam team = scoreboard.func_96508_e(item.getTeamNameInternal());
				if (team != null) {
					scoreboard.func_96511_d(team);
				}

			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

}
