package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.GameManager;

import net.minecraft.world.EnumDifficulty;

import org.junit.Test;

/** Job 1 and 6: the start, and a player joining the example game. */
public class StartTest extends ServerTestBase {

	@Test
	public void startAppliesTheStudentGameAndGreetsJoiningPlayers() {
		String start = output();
		assertFalse(start, start.contains("There was an error in"));
		assertEquals("Red vs Blue", server.getMOTD());
		assertEquals(EnumDifficulty.NORMAL, world().getDifficultyForLocation(null).getDifficulty());
		assertTrue(server.isPVPEnabled());

		run("join Alex");
		String joined = output();
		assertTrue(joined, joined.contains("[Alex] title: Welcome!"));
		assertTrue(joined, joined.contains("[Alex] subtitle: Right-click a team's block to join"));
		assertTrue(joined, joined.contains("sound minecraft:entity.player.levelup"));
		assertTrue(GameManager.getGameInstance().getPlayerInstanceList().contains(player("Alex")));
		// The example's whitelist is on.
		run("join Zed");
		assertTrue(output().contains("Zed was refused: You are not white-listed on this server!"));

		// The first pass is muted, so the ready banner shows from the next load on.
		assertFalse(start, start.contains("Your server is ready"));
		run("/ydReload");
		assertTrue(output().contains("  Your server is ready to join at localhost\n"));
	}
}
