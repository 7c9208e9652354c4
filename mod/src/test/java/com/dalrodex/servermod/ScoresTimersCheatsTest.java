/*
 * Checks cheat parsing, per-player death and kill reporting, second-based timers and the
 * scoreboard helper by putting Probe objects in place of the player data of named players. Each
 * Probe runs the example player's update and then records what the Conditions and GameManager
 * queries report. The tests compare those lists as strings. The tests create each probe before its
 * player joins, keyed by the UUID the profile cache gives for the name.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.api.ScoreboardHelper;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.EntityPlayer;
import com.dalrodex.servermod.game.GameManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Job 25: scoreboard helper, timers, cheats, death and kill queries (S4, S5, S14); the leave query's test is StudentEventsTest. */
public class ScoresTimersCheatsTest extends ServerTestBase {

	/**
	 * The enum key of the timer that counts from its own start.
	 */
	enum Timer { RESPAWN }

	/** The example's Player plus the checks a student writes in onUpdate; each player notes what it saw. */
	public static class Probe extends myservermod.Player {
		/**
		 * Lines describing the cheats, deaths and kills this player saw, in order.
		 */
		final List<String> seen = new ArrayList<String>();
		/** World times of the first tick update and of those where a timer was up. */
		long firstTick = -1;
		final List<Long> secondsGoneBy = new ArrayList<Long>();
		final List<Long> timerDone = new ArrayList<Long>();

		public Probe() {
			// Wraps an EntityPlayer built with null; probe sets the UUID afterwards.
			super(new EntityPlayer(null));
		}

		@Override
		public void onUpdate() {
			super.onUpdate();
			// For a give cheat, records word 0 as text, positions 1 to 3 as values, and position 3
			// again as text.
			if (Conditions.cheatEntered("give")) {
				seen.add("cheat " + GameManager.getStringFromCheat(0) + " " + GameManager.getValueFromCheat(1) + " " + GameManager.getValueFromCheat(2)
						+ " " + GameManager.getValueFromCheat(3) + " '" + GameManager.getStringFromCheat(3) + "'");
			}
			// Timers are sampled only on updates with no caught event, so event-driven updates add
			// no extra samples.
			if (GameManager.getLastEventCaught() == null) {
				long time = getWorld().getTotalWorldTime();
				// Keeps the world time of the first sampled tick, the start point for the enum
				// timer's expected times.
				firstTick = firstTick == -1 ? time : firstTick;
				if (Conditions.secondsGoneBy(2)) {
					secondsGoneBy.add(time);
				}
				if (Conditions.secondsGoneByForEnum(2, Timer.RESPAWN)) {
					timerDone.add(time);
				}
			}
			if (Conditions.playerDied()) {
				seen.add("died " + Conditions.getPlayerDied().getName());
			}
			if (Conditions.hasKilledEnemyPlayer()) {
				seen.add("killed " + Conditions.getKilledEnemyPlayer().getName());
			}
		}
	}

	private Probe probe(String name) {
		Probe probe = new Probe();
		// The Probe is stored under the UUID the profile cache gives for the name, so the manager
		// returns it for that player.
		probe.playerUUID = server.getPlayerProfileCache().getGameProfileForUsername(name).getId();
		GameManager.playerManager.lookupPlayerToData.put(probe.playerUUID, probe);
		return probe;
	}

	private void own(String name) {
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player(name)), null);
	}

	/**
	 * Drops the victim to 1 health so a single attack kills.
	 */
	private void killedBy(String victim, String killer) {
		player(victim).setHealth(1);
		run(killer + " attack " + player(victim).getEntityId());
	}

	@Test
	public void cheatsDeathsAndKillsReachTheRightPlayers() {
		Probe alex = probe("Alex");
		Probe bob = probe("Bob");
		Probe carl = probe("Carl");
		// Alex and Carl click 4 4 -4 and Bob clicks 4 4 4, which puts Bob against the other two.
		run("join Alex", "join Bob", "join Carl", "Alex click right 4 4 -4", "Carl click right 4 4 -4", "Bob click right 4 4 4");

		run("Alex: /cheat give 5 apples", "Bob: /cheat givex", "/cheat give 1");
		// For "give 5 apples", position 1 reads 5, the word at position 2 reads 0, and position 3,
		// past the end, reads 0 as a value and '' as text.
		assertEquals("[cheat give 5 0 0 '']", alex.seen.toString());
		// Bob's givex also passes cheatEntered("give"), with every value 0.
		assertEquals("[cheat givex 0 0 0 '']", bob.seen.toString());
		// The console's cheat leaves the last-cheat text empty.
		assertEquals("", GameManager.getLastCheatUsed());

		alex.seen.clear();
		bob.seen.clear();
		killedBy("Bob", "Alex");
		killedBy("Carl", "Alex");
		// Carl is Alex's teammate, so only Bob counts as an enemy kill, and each victim sees only
		// its own death.
		assertEquals("[killed Bob]", alex.seen.toString());
		assertEquals("[died Bob]", bob.seen.toString());
		assertEquals("[died Carl]", carl.seen.toString());
	}

	@Test
	public void secondsGoneByFollowsTheWorldClockAndAnEnumTimerItsOwnStart() {
		Probe alex = probe("Alex");
		run("join Alex");
		// 130 ticks are run; 2 seconds are 40 ticks.
		server.runTicks(130);
		long start = alex.firstTick;
		assertTrue(alex.secondsGoneBy.size() >= 3);
		for (long time : alex.secondsGoneBy) {
			// The plain timer fires on world times that are multiples of 40, whatever the join
			// time.
			assertEquals(0, time % 40);
		}
		// The enum timer counts from the probe's first tick, so within 130 ticks it fires at start
		// plus 40, 80 and 120.
		assertEquals("[" + (start + 40) + ", " + (start + 80) + ", " + (start + 120) + "]", alex.timerDone.toString());
	}

	@Test
	public void scoreboardHelperWritesTheOwnersTeamLine() {
		run("join Alex", "join Bob", "Alex click right 4 4 -4");
		own("Alex");
		ScoreboardHelper.setupScoreboardTitle("Kills");
		// Alex's team line is set to 7.
		ScoreboardHelper.updateAndShowTeamScore(7);
		ScoreboardHelper.showScoreboardTitle();
		// Bob has no team, so there is no line to write.
		own("Bob");
		ScoreboardHelper.updateAndShowTeamScore(3);
		output();
		run("show scoreboard");
		String shown = output();
		// The red line holds Alex's 7, the blue line stays 0, and Bob's 3 was written nowhere.
		assertTrue(shown, shown.contains("objective Kills 'Kills' [§cRed Team=7, §9Blue Team=0]"));
		assertTrue(shown, shown.contains("display sidebar: Kills"));
	}
}
