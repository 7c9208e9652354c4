package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Celebration;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.TeamData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.world.storage.WorldInfo;

import org.junit.Test;

/** Job 7: the tick loop's time and rain locks, live team points in the sidebar, scheduled fireworks (E4). */
public class TickLoopTest extends ServerTestBase {

	@Test
	public void timeAndRainLocksHoldEveryTick() {
		WorldInfo info = world().getWorldInfo();
		// without a lock the daylight cycle is forced back on, even after an admin turned it off
		world().getGameRules().setOrCreateGameRule("doDaylightCycle", "false");
		run("wait 2");
		assertTrue(world().getGameRules().getBoolean("doDaylightCycle"));

		// the weather would turn to rain in 5 ticks
		info.setRaining(false);
		info.setRainTime(5);
		GameInfo.setTime(6000);
		GameInfo.isRaining(false);
		run("wait 40");
		assertEquals(6000, info.getWorldTime());
		assertFalse(world().getGameRules().getBoolean("doDaylightCycle"));
		assertFalse(info.isRaining());

		GameInfo.isRaining(true);
		run("wait 1");
		assertTrue(info.isRaining());
	}

	@Test
	public void sidebarShowsTheTeamsPointsOnlyWhileTheGameRuns() {
		run("join Alex", "Alex click right 4 4 -4");
		TeamData red = GameManager.teamManager.getTeamByName("red");
		red.points = 3;
		output();
		run("show scoreboard");
		assertFalse(output().contains("display sidebar"));

		run("wait 120");
		assertTrue(GameManager.isGameActive());
		red.points = 4;
		run("wait 1");
		output();
		run("show scoreboard");
		String board = output();
		assertTrue(board, board.contains("display sidebar: Points"));
		// the blue team has nobody, so its line stays at 0
		assertTrue(board, board.contains("objective Points 'Points' [\u00a7cRed Team=4, \u00a79Blue Team=0]"));
	}

	@Test
	public void timedFireworksFireOnTheirTicks() {
		Celebration.spawnTimedFireworks("base", GameManager.teamManager.getTeamByName("red").getTeamRGBColor(), 3, 1.5);
		assertEquals(1, newRockets());
		server.runTicks(29);
		assertEquals(0, newRockets());
		server.runTicks(1);
		assertEquals(1, newRockets());
		server.runTicks(29);
		assertEquals(0, newRockets());
		server.runTicks(1);
		assertEquals(1, newRockets());
		server.runTicks(60);
		assertEquals(0, newRockets());
		assertTrue(GameManager.listScheduledFireworks.isEmpty());
	}

	/** Rockets spawned since the last tick, above the "base" command block at 40 3 0. */
	private int newRockets() {
		int count = 0;
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof EntityFireworkRocket && entity.ticksExisted == 0) {
				assertEquals(40.5, entity.posX, 0);
				assertEquals(0.5, entity.posZ, 0);
				count++;
			}
		}
		return count;
	}
}
