package com.dalrodex.servermod.api;

import com.dalrodex.servermod.game.ChatColors;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;
import com.dalrodex.servermod.game.TeamData;

import net.minecraft.scoreboard.IScoreCriteria;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Every method works on the scoreboard of dimension 0's world. scoreName links the objective from
 * setupScoreboardTitle to the show, update and cleanup calls.
 */
public class ScoreboardHelper {
	//The name of the scoreboard we're using for this...
	
	/**
	 * Empty until setupScoreboardTitle stores a title; the show, update and cleanup methods all
	 * look the objective up by this name.
	 */
	public static String scoreName = "";

	public static void setupTeamsForScoreboard(){
		
		Scoreboard scores = DimensionManager.getWorld(0).getScoreboard();
		TeamData team1, team2;
		team1 =  GameManager.teamManager.getTeam1();
		team2 =  GameManager.teamManager.getTeam2();
		
		if (team1 != null){
			ScorePlayerTeam scorePlayerTeam = scores.getTeam(team1.getTeamNameInternal());
			// A team already on the scoreboard is left as it is, so its color and friendly fire
			// settings stay until cleanupScoreboard removes it.
			if (scorePlayerTeam == null){
				scorePlayerTeam = scores.createTeam(team1.getTeamNameInternal());
				scorePlayerTeam.setTeamName(team1.teamColor.toECF()+ team1.getTeamDisplayName());
				scorePlayerTeam.setChatFormat(team1.teamColor.toECF());
				scorePlayerTeam.setNamePrefix(team1.teamColor.toECF().toString());
				scorePlayerTeam.setNameSuffix(ChatColors.RESET.toString());
				scorePlayerTeam.setAllowFriendlyFire(GameManager.gameInfo.isTeamPVP());
				//let team members see each other while invisible
				scorePlayerTeam.setSeeFriendlyInvisiblesEnabled(true);// Invisible Ownage!
			}
		}
		
		
		if (team2 != null){
			ScorePlayerTeam scorePlayerTeam = scores.getTeam(team2.getTeamNameInternal());
			if (scorePlayerTeam == null){
				scorePlayerTeam = scores.createTeam(team2.getTeamNameInternal());
				scorePlayerTeam.setTeamName(team2.teamColor.toECF()+ team2.getTeamDisplayName());
				scorePlayerTeam.setChatFormat(team2.teamColor.toECF());
				scorePlayerTeam.setNamePrefix(team2.teamColor.toECF().toString());
				scorePlayerTeam.setNameSuffix(ChatColors.RESET.toString());
				scorePlayerTeam.setAllowFriendlyFire(GameManager.gameInfo.isTeamPVP());
				scorePlayerTeam.setSeeFriendlyInvisiblesEnabled(true);// Invisible Ownage!
			}
		}
	}
	
	/**
	 * Does nothing until an objective named scoreName exists.
	 */
	public static void showScoreboardTitle(){
		Scoreboard scoreboard = DimensionManager.getWorld(0).getScoreboard();
		
		// Get the objective
		ScoreObjective objective = scoreboard.getObjective(scoreName);
		// show the existing objective in the sidebar
		if (objective != null){
			//Show it in the 'sidebar' slot
			// The sidebar slot number is looked up by name rather than hard-coded.
			scoreboard.setObjectiveInDisplaySlot(Scoreboard.getObjectiveDisplaySlotNumber("sidebar"), objective);
		}
	}
	
	public static void setupScoreboardTitle(String parTitle){
		
		// Stored before the lookup and before cleanupScoreboard, so both work with the new title.
		scoreName = parTitle;
		
		Scoreboard scoreboard = DimensionManager.getWorld(0).getScoreboard();
		
		// check for and probably remove old objectives, create a new one
		// Get the objective
		ScoreObjective objective = scoreboard.getObjective(scoreName);
		// A new objective is only built when none with this title exists, so calling again with
		// the same title keeps the current points.
		// if an existing objective isn't found make a new one using the items from the TeamManager
		if (objective == null){
			// Teams are removed here so setupTeamsForScoreboard rebuilds them with the current
			// colors and PVP setting.
			cleanupScoreboard();
			
			setupTeamsForScoreboard();
			// Not set up? Then set up the Score Board for first use!!
			objective = scoreboard.addScoreObjective(scoreName, IScoreCriteria.INSTANCES.get("dummy"));
			
			objective.setDisplayName(scoreName);
			
			Score score = null; 
			
			//Add a score entry for each team, with the team names
				TeamData team1;
				TeamData team2;
				team1 =  GameManager.teamManager.getTeam1();
				team2 =  GameManager.teamManager.getTeam2();
				
				// add the teams to the scoreboard objective
				if (team1 != null){
					// The entry name is chat color plus display name, and updateAndShowTeamScore
					// builds the same string. Change both together or scores go to a different
					// line.
					scoreboard.addPlayerToTeam(team1.getTeamChatColor() + team1.getTeamDisplayName(), team1.getTeamChatColor() + team1.getTeamDisplayName());
					score = scoreboard.getOrCreateScore(team1.getTeamChatColor() + team1.getTeamDisplayName(), objective);
					// Writes back the same value, so a new entry keeps 0 points and an existing
					// one is unchanged.
					// Writes the entry's own current value back so the entry is registered on the new
					// objective.
					score.setScorePoints(score.getScorePoints());
				}
				if (team2 != null){
					scoreboard.addPlayerToTeam(team2.getTeamChatColor() + team2.getTeamDisplayName(), team2.getTeamChatColor() + team2.getTeamDisplayName());
					score = scoreboard.getOrCreateScore(team2.getTeamChatColor() + team2.getTeamDisplayName(), objective);
					score.setScorePoints(score.getScorePoints());
				}
			
		}



		
		
	}
	
	public static void resetScoreboard(){
		cleanupScoreboard();
	}
	
	public static void hideScoreboard(){
		Scoreboard scoreboard = DimensionManager.getWorld(0).getScoreboard();
		
		 // Clear the 'sidebar' display slot
		scoreboard.setObjectiveInDisplaySlot(Scoreboard.getObjectiveDisplaySlotNumber("sidebar"), null);

	}
	
	
	/**
	 * Scores whichever owner GameManager used last.
	 */
	public static void updateAndShowTeamScore( int parValue) {
		
		IOwnerData parOwner = GameManager.getLastOwnerUsed();
		
		updateAndShowTeamScore(parOwner, parValue);
	}
	
	
	public static void updateAndShowTeamScore(IOwnerData parOwner, int parValue) {
		World world = DimensionManager.getWorld(0);
		
		// Owners with no players are skipped. The PlayerData branch below also relies on this list
		// having an entry 0.
		if (parOwner.getPlayerInstanceList().size() == 0) return;
		
		Scoreboard scoreboard = world.getScoreboard();


		// Get the objective
		ScoreObjective objective = scoreboard.getObjective(scoreName);

		String scorePlayerName = "";
		
		// Find the team's score entry name
		// if the owner is a team then the team name is obvious.
		// If the owner is a player, get their team from the game manager and use that instead
		if (parOwner instanceof TeamData){
			TeamData team = (TeamData)parOwner;
			
			scorePlayerName = team.getTeamChatColor()+team.getTeamDisplayName();
		}
		else if (parOwner instanceof PlayerData){
			// try to get the player's teams
			TeamData team = GameManager.getPlayersTeam(parOwner.getPlayerInstanceList().get(0));
			
			if (team!= null) scorePlayerName = team.getTeamChatColor()+team.getTeamDisplayName();
		}
		
		// The name is empty when no team was found, or when the owner is neither TeamData nor
		// PlayerData.
		if (!scorePlayerName.equals("")){
			Score score = scoreboard.getOrCreateScore(scorePlayerName, objective);
			// do this to update the servers internal counter to the new value
			score.setScorePoints(parValue);
		}
	}
	
	/**
	 * Clears the sidebar, drops the objective named by scoreName and removes every listed team by
	 * internal name. Any exception is printed and swallowed, so the caller carries on with
	 * whatever was already undone.
	 */
	private static void cleanupScoreboard(){
		try{
		World world = DimensionManager.getWorld(0);
		Scoreboard scoreboard = world.getScoreboard();
		
		// Clear the 'sidebar' display slot
		scoreboard.setObjectiveInDisplaySlot(Scoreboard.getObjectiveDisplaySlotNumber("sidebar"), null);
		
		
		// check for and remove the old objective
		// Get the objective
		ScoreObjective objective = scoreboard.getObjective(scoreName);

		if (objective != null){
			scoreboard.removeObjective(objective);
			// cleanup the scores from the old score object
			for (TeamData team: GameManager.teamManager.listTeams){
				scoreboard.removeObjectiveFromEntity(team.getTeamNameInternal(), objective);
				scoreboard.removeObjectiveFromEntity(team.getTeamNameInternal(), objective);
			}
		}
		
		// This runs even when no objective exists, so teams are removed on every cleanup.
		//ensure dead teams are removed as well
		for (TeamData team: GameManager.teamManager.listTeams){
			ScorePlayerTeam scorePlayerTeam = scoreboard.getTeam(team.getTeamNameInternal());
			if (scorePlayerTeam != null){
				scoreboard.removeTeam(scorePlayerTeam);
			}
		}
	
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	

}
