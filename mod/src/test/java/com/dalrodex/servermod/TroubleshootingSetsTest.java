package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.ChatColors;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.EntitySkeleton;
import com.dalrodex.servermod.game.EntityZombie;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.TSManager;
import com.dalrodex.servermod.game.TeamData;

import net.minecraft.entity.EntityLiving;

import org.junit.Test;

/** Job 13: the goal rules with branches behind troubleshooting sets TS3, TS7, TS8, TS9 and TS10 (E23, S18). */
public class TroubleshootingSetsTest extends ServerTestBase {

	private static final String FIXED = " - \u00a7aFIXED!";

	/** As a student's Game constructor does it, before the student's calls (G-B5). */
	private void activate(int set) throws Exception {
		TSManager.resetTS();
		TSManager.class.getMethod("activateTS" + set).invoke(null);
		TSManager.reInitTS();
	}

	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	/** After a tick: how often the goal was announced FIXED, and the secret-code line (as the code builds it). */
	private void assertAnnounced(int goal, int times, int codes) {
		run("wait 1");
		String out = output();
		assertEquals("goal " + goal, times, count(out, "[Alex] chat: " + TSManager.tsMsg.get(goal) + FIXED));
		assertEquals("code line", codes, count(out, "[Alex] chat: The Secret Code is: "));
		assertEquals("the code built", codes, count(out, "[Alex] chat: " + TSManager.tsCode + "\n"));
	}

	private void killedByAlex(net.minecraft.entity.Entity mob) {
		mob.setPosition(1, 4, 4);
		world().spawnEntity(mob);
		((EntityLiving) mob).setHealth(1);
		run("Alex attack " + mob.getEntityId());
	}

	@Test
	public void timingGoalsMarkOnlyAtTheirSpacing() throws Exception {
		// TS3: the health station counts only with two hunger restores at least 100 ms apart.
		run("join Alex");
		activate(3);
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		Actions.restoreHunger(2);
		Actions.restoreHunger(2);
		assertAnnounced(1, 0, 0);
		Thread.sleep(150);
		Actions.restoreHunger(2);
		assertAnnounced(1, 1, 0);

		// TS9: the game lasts exactly 599 ticks from start to the reset to the lobby, not 600.
		activate(9);
		GameManager.triggerStartGame();
		server.runTicks(600);
		GameManager.triggerResetToLobby();
		assertAnnounced(0, 0, 0);
		GameManager.triggerStartGame();
		server.runTicks(599);
		GameManager.triggerResetToLobby();
		assertAnnounced(0, 1, 1);
		assertAnnounced(0, 0, 0);
	}

	@Test
	public void pointAndColourGoalsFollowTheScoringTeam() throws Exception {
		// A student team class that scores its members' kills and deaths in its own onUpdate.
		final int[] perSkeleton = {1};
		TeamData team = new TeamData("green", ChatColors.GREEN, "Green Team") {
			@Override
			public void onUpdate() {
				if (Conditions.mobDestroyed(EntitySkeleton.class)) points += perSkeleton[0];
				if (Conditions.mobDestroyed(EntityZombie.class)) points += 3;
				if (Conditions.playerDied()) points -= 5;
				points += Actions.updateScoreFromChestItemCount("chest", Items.diamond, 5);
			}
		};
		GameInfo.addTeam(team);
		run("join Alex");
		activate(7);
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		GameManager.joinTeam("green");
		Actions.teleportPlayers("redTeamBase");
		assertAnnounced(0, 1, 0);

		killedByAlex(new net.minecraft.entity.monster.EntitySkeleton(world()));
		assertAnnounced(1, 0, 0);
		perSkeleton[0] = 2;
		killedByAlex(new net.minecraft.entity.monster.EntitySkeleton(world()));
		assertAnnounced(1, 1, 0);
		run("Alex die", "Alex respawn");
		assertAnnounced(3, 1, 0);
		// The example's Player adds 1 per zombie before the team's 3; only the team's step counts.
		killedByAlex(new net.minecraft.entity.monster.EntityZombie(world()));
		assertAnnounced(2, 1, 1);
		assertEquals(2, team.points);

		// TS8: fireworks count only in the colour of the team that is the last owner.
		activate(8);
		GameManager.setLastOwnerAndEvent(team, null);
		Actions.spawnFireworks("lobby", ChatColors.RED.convertToRGB());
		assertAnnounced(2, 0, 0);
		GameManager.setLastOwnerAndEvent(team, null);
		Actions.spawnFireworks("lobby", team.getTeamRGBColor());
		assertAnnounced(2, 1, 0);

		// TS10: the team's points must rise over a chest update, and a cleared chest counts only with a diamond.
		activate(10);
		GameManager.removePlayerFromTeams(player("Alex"));
		team.points = 0;
		GameManager.setLastOwnerAndEvent(team, null);
		Actions.fillChest("chest", item("arrow"), 1);
		Actions.clearChest("chest");
		assertAnnounced(1, 0, 0);
		Actions.fillChest("chest", Items.diamond, 1);
		assertAnnounced(1, 1, 0);
		assertEquals(5, team.points);
		Actions.clearChest("chest");
		assertAnnounced(2, 1, 0);
	}
}
