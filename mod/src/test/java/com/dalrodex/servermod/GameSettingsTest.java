package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.math.AxisAlignedBB;

import org.junit.Test;

/** Job 16: the game settings of GameInfo and Welcome (S1) reach the server, and a reload puts them back. */
public class GameSettingsTest extends ServerTestBase {

	private boolean isWhitelisted(String name) {
		return server.getPlayerList().getWhitelistedPlayers().hasEntry(server.getPlayerProfileCache().getGameProfileForUsername(name));
	}

	private boolean isOp(String name) {
		return server.getPlayerList().canSendCommands(server.getPlayerProfileCache().getGameProfileForUsername(name));
	}

	private int drops() {
		return world().getEntitiesWithinAABB(EntityItem.class, new AxisAlignedBB(-50, -50, -50, 50, 50, 50)).size();
	}

	/** What a student's setupGameRules sets on top of the example's settings; the end of setupGameRules applies them. */
	private void studentSettings() {
		GameInfo.addToWhitelist("Bob, Dan");
		GameInfo.addToOPs("Alex");
		GameInfo.setDropItemsOnDeath(true);
		GameInfo.setTime(6000);
		GameInfo.setPreGameMessage("Go in [time]!");
		GameInfo.disableAchievements();
		GameManager.setupGameRulesPost();
	}

	@Test
	public void settingsReachTheServerAndAReloadRestoresTheDefaults() {
		output();
		studentSettings();
		assertTrue(!isWhitelisted("Alex") && isWhitelisted("Dan") && isOp("Alex") && !isOp("Bob"));
		assertTrue(output().contains("Property announce-player-achievements=false"));
		run("join Alex", "wait 10", "Alex hold diamond 5", "Alex die");
		assertEquals(6000, world().getWorldInfo().getWorldTime());
		assertEquals(1, drops());
		// The example starts the countdown once Alex has a team.
		run("Alex respawn", "Alex click right 4 4 4", "wait 20");
		assertTrue(output().contains("[Alex] subtitle: Go in 4!"));

		run("/ydReload", "/resetgame", "wait 20", "Alex hold diamond 5", "Alex die");
		assertFalse(isWhitelisted("Dan") || isOp("Alex"));
		assertTrue(output().contains("Property announce-player-achievements=true"));
		assertTrue(world().getWorldInfo().getWorldTime() > 6020);
		assertEquals(0, drops());
		assertEquals(5, player("Alex").inventory.getCurrentItem().getCount());
	}
}
