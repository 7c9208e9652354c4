/*
 * Sets up a Red vs Blue server game: difficulty 2, PVP on, a whitelist, no block breaking, a
 * countdown length of 5, a welcome message and sound, and two teams.
 */
package myservermod;

import com.dalrodex.servermod.game.ChatColors;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.TeamData;
import com.dalrodex.servermod.game.Welcome;

// The whole game: its settings and its two teams.
public class Game extends TeamData {

	public Game(ChatColors color, String name) {
		// The one name fills both the first and third arguments.
		super(name, color, name);
	}

	public void setupGameRules() {
		GameInfo.setServerDescription("Red vs Blue");
		GameInfo.setDifficulty(2);
		GameInfo.setPVP(true);
		GameInfo.addToWhitelist("Alex, Bob, Carl");
		GameInfo.disableBlockBreaking();
		GameInfo.setPreGameCountdownLength(5);
		Welcome.setWelcomeMessage("Welcome!", "Right-click a team's block to join");
		Welcome.setWelcomeSound("random.levelup");
		// The team ids red and blue must match the ids Player passes to GameManager.joinTeam.
		GameInfo.addTeam(new TeamData("red", ChatColors.RED, "Red Team"));
		GameInfo.addTeam(new TeamData("blue", ChatColors.BLUE, "Blue Team"));
	}
}
