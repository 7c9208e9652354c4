/*
 * Runs admin commands through run(...) and then checks what they did to player data, the player
 * entity, team points, server settings and the lookup of named command-block spots. Player data is
 * read fresh through alexData() each time, because /ydReload replaces the object.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.TeamData;

import myservermod.Player;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Job 4: /resetgame, /ydReload, /pvp and /reloadblocks; /cheat is tested in ScoresTimersCheatsTest. */
public class GameCommandsTest extends ServerTestBase {

	/**
	 * Looks the data up on every call, so it stays valid after a reload swaps the Player.
	 */
	private Player alexData() {
		return (Player) GameManager.playerManager.getPlayerData(player("Alex"));
	}

	@Test
	public void resetgameResetsPlayersAndTeamsAndEndsTheGame() {
		run("join Alex");
		EntityPlayerMP alex = player("Alex");
		// Dirties credits, health, food, inventory, an effect and red's points so that /resetgame
		// has something to undo.
		alexData().credits = 5;
		alex.setHealth(4);
		alex.getFoodStats().setFoodLevel(4);
		alex.inventory.addItemStackToInventory(new ItemStack(Items.BOW));
		alex.addPotionEffect(new PotionEffect(com.dalrodex.servermod.game.Potion.moveSpeed.getMC(), 600, 1));
		TeamData red = GameManager.teamManager.listTeams.get(0);
		red.points = 3;
		assertFalse(GameManager.isLobbyActive());

		// After the reset, credits go back to 1, health and food to 20, the inventory and effects
		// are empty, red has 0 points and the lobby is active again.
		run("/resetgame");
		assertEquals(1, alexData().credits);
		assertEquals(20.0F, alex.getHealth(), 0.0F);
		assertEquals(20, alex.getFoodStats().getFoodLevel());
		for (ItemStack stack : alex.inventory.mainInventory) {
			assertTrue(stack.isEmpty());
		}
		assertTrue(alex.getActivePotionEffects().isEmpty());
		assertEquals(0, red.points);
		assertTrue(GameManager.isLobbyActive());
	}

	@Test
	public void ydReloadPvpAndReloadblocks() {
		run("join Alex");
		Player before = alexData();
		before.credits = 7;
		// The MOTD is changed first, so the reload can be seen restoring "Red vs Blue".
		server.setMOTD("changed");
		output();
		run("/ydReload");
		assertFalse(output().contains("There was an error in"));
		assertEquals("Red vs Blue", server.getMOTD());
		// The reload builds a new data object with the starting credit of 1, not the 7 set above.
		assertNotSame(before, alexData());
		assertEquals(1, alexData().credits);

		// An argument that is not "true" turns PVP off, and the new value is echoed to the player
		// as chat.
		run("/pvp x");
		assertFalse(server.isPVPEnabled());
		assertTrue(output().contains("[Alex] chat: PVP set to: false"));
		run("/pvp true");
		assertTrue(server.isPVPEnabled());
		assertTrue(output().contains("[Alex] chat: PVP set to: true"));

		// A newly placed command block is not in the lookup yet: until /reloadblocks the spot
		// reads (0,0,0).
		run("setblock 20 3 20 command_block newSpot");
		assertEquals(Arrays.asList(new BlockPos(0, 0, 0)), BlockPlaces.getBlockSpot("newSpot"));
		run("/reloadblocks");
		assertTrue(output().contains("Command block locations updated!"));
		assertEquals(Arrays.asList(new BlockPos(20, 3, 20)), BlockPlaces.getBlockSpot("newSpot"));
	}
}
