/*
 * Drives each player: joining or respawning sends them to lobbySpawn, and game start sends them to
 * their team base with an iron sword. Each update handles team joins, starts the countdown and
 * scores zombie kills.
 */
package myservermod;

import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.EntityPlayer;
import com.dalrodex.servermod.game.EntityZombie;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.PlayerData;

// What each player does: joins a team, starts the game, scores for zombies.
public class Player extends PlayerData {

	public int credits = 1;

	public Player(EntityPlayer player) {
		super(player);
	}

	public void onJoinedServer() {
		Actions.teleportPlayers("lobbySpawn");
	}

	public void onRespawned() {
		Actions.teleportPlayers("lobbySpawn");
	}

	public void onStartGame() {
		Actions.teleportPlayers(getTeamBase());
		Actions.giveItems(Items.iron_sword);
	}

	public void onUpdate() {
		if (Conditions.didRightClickBlock("redJoin")) {
			GameManager.joinTeam("red");
		}
		if (Conditions.didRightClickBlock("blueJoin")) {
			GameManager.joinTeam("blue");
		}
		// The countdown starts only once a team is chosen and neither the game nor the pre-game
		// phase is active.
		if (hasTeam() && !GameManager.isGameActive() && !GameManager.isPreGameActive()) {
			Actions.startCountdown(5);
		}
		// Points go on the player's team, and reaching 5 ends the game, so 4 points plus one
		// zombie gives 5.
		if (hasTeam() && Conditions.mobDestroyed(EntityZombie.class)) {
			getTeam().points += 1;
		}
		if (hasTeam() && getTeam().points >= 5) {
			GameManager.triggerGameOver();
		}
	}
}
