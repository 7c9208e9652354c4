package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.TeamData;

import org.junit.Test;

/** Job 9: joining teams through the example's join blocks, the team info, capture the flag (E19, E21). */
public class TeamsTest extends ServerTestBase {

	@Test
	public void joinBlocksMoveThePlayerBetweenTeamsAndLateJoinersGoToTheirBase() {
		run("join Alex", "join Bob", "Alex click right 4 4 -4");
		run("show scoreboard");
		String board = output();
		assertTrue(board, board.contains("team red '\u00a7cRed Team' prefix '\u00a7c' color \u00a7c friendlyFire true members [Alex]"));

		// switching teams leaves the old one, on the scoreboard too
		run("Alex click right 4 4 4");
		output();
		run("show scoreboard");
		board = output();
		assertTrue(board, board.contains("team red '\u00a7cRed Team' prefix '\u00a7c' color \u00a7c friendlyFire true members []"));
		assertTrue(board, board.contains("members [Alex]"));
		assertEquals("blue", GameManager.getPlayersTeam(player("Alex")).teamName);

		// the countdown Alex started ends with the team info; an empty team shows <empty>
		run("wait 120");
		assertTrue(GameManager.isGameActive());
		assertTrue(output().contains("[Bob] chat: \u00a7c<empty>\u00a7f vs \u00a79Alex"));

		// joining while the game runs sends the player to the team's base
		run("Bob click right 4 4 -4");
		assertEquals("red", GameManager.getPlayersTeam(player("Bob")).teamName);
		assertEquals(40.5, player("Bob").posX, 0);
		assertEquals(-9.5, player("Bob").posZ, 0);

		// leaving the teams takes him off his scoreboard team too
		GameManager.removePlayerFromTeams(player("Bob"));
		output();
		run("show scoreboard");
		assertTrue(output().contains("color \u00a7c friendlyFire true members []"));
	}

	@Test
	public void anEnemyTakesTheFlagAndCapturingItAtHomeRestoresIt() {
		run("join Alex", "join Bob", "Alex click right 4 4 -4", "Bob click right 4 4 4");
		TeamData red = GameManager.teamManager.getTeamByName("red");
		TeamData blue = GameManager.teamManager.getTeamByName("blue");
		red.flagPositionName = "redBase";
		blue.flagPositionName = "blueBase";
		Actions.setBlockBannerAtPos("redBase", red.getBannerColor());
		Actions.setBlockBannerAtPos("blueBase", blue.getBannerColor());

		// its own team cannot take it, and an enemy must come within 2 blocks
		run("Alex move 40 4 -9", "Bob move 40 4 -13");
		assertFalse(red.isFlagTaken());
		run("Bob move 40 4 -11");
		assertTrue(blue.isOtherTeamsFlagTaken());
		assertEquals(player("Bob").getGameProfile().getId(), red.flagCarrier);
		assertEquals("minecraft:air meta 0", block("40 4 -10"));

		// carried until the carrier reaches his own flag
		assertFalse(red.isFlagCaptured());
		run("Bob move 40 4 11");
		assertTrue(red.isFlagCaptured());
		assertNull(red.flagCarrier);
		assertEquals("minecraft:standing_banner meta 0 color 1", block("40 4 -10"));

		// a carrier who logs out drops the flag without a capture
		run("Bob move 40 4 -11");
		assertTrue(red.isFlagTaken());
		run("leave Bob");
		assertFalse(red.isFlagCaptured());
		assertNull(red.flagCarrier);
		assertEquals("minecraft:air meta 0", block("40 4 -10"));
	}

	private String block(String pos) {
		output();
		run("show " + pos);
		String shown = output().trim();
		return shown.substring(shown.indexOf(": ") + 2);
	}
}
