/*
 * Checks teleporting to named spots and the conditions that compare players with spots and block
 * positions. own makes a player's data the last owner, so the argument-free Actions and Conditions
 * calls act on that player, and at formats a position for exact string comparison. The first test
 * follows where teleports land, which ones are refused and how the lobby flag changes. The second
 * checks standing, jumping, sneaking, nearness and right-click conditions for one player and for a
 * team.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

import org.junit.Test;

/** Job 21: positions, teleporting players, presence and standing checks (S10). Spots: base (40 3 0), redBase (40 3 -10), redJoin (4 3 -4). */
public class PositionsTest extends ServerTestBase {

	/**
	 * Sets the player's data as last owner with no event, and returns it so its lobby flag can be
	 * checked.
	 */
	private PlayerData own(String name) {
		PlayerData data = GameManager.playerManager.getPlayerData(player(name));
		GameManager.setLastOwnerAndEvent(data, null);
		return data;
	}

	/**
	 * Joins the coordinates with spaces; doubles print with a decimal part, as in 40.5 6.5 0.5.
	 */
	private String at(EntityPlayerMP player) {
		return player.posX + " " + player.posY + " " + player.posZ;
	}

	@Test
	public void teleportPlayersFindsAirAndKeepsTheRules() {
		// The stone at 40 5 0 sits above the base spot 40 3 0, so the teleport cannot keep the
		// spot's height.
		run("join Alex", "setblock 40 5 0 stone");
		PlayerData alex = own("Alex");
		assertTrue(alex.inLobby);
		player("Alex").rotationYaw = 90;
		Actions.teleportPlayers("base");
		// The player lands at y 6.5, centred at x 40.5 and z 0.5, and keeps the yaw of 90.
		assertEquals("40.5 6.5 0.5", at(player("Alex")));
		assertEquals(90, player("Alex").rotationYaw, 0);
		assertFalse(alex.inLobby);
		output();
		// An unknown spot name leaves the player in place and prints a warning.
		Actions.teleportPlayers("nowhere");
		assertEquals("40.5 6.5 0.5", at(player("Alex")));
		assertTrue(output().contains("WARNING!!! couldnt find position nowhere"));

		Actions.setPlayerGamemode(1);
		// In creative mode the teleport to redBase does not move the player.
		Actions.teleportPlayers("redBase");
		assertEquals("40.5 6.5 0.5", at(player("Alex")));
		// The lobby teleport still moves a creative player.
		Actions.teleportPlayers("lobby");
		assertEquals("0.5 5.5 0.5", at(player("Alex")));
		Actions.setPlayerGamemode(0);
		// Back in survival, lobbySpawn sets the lobby flag again.
		Actions.teleportPlayers("lobbySpawn");
		assertTrue(alex.inLobby);
		// The teleports leave the stored spot unchanged.
		assertEquals(new BlockPos(40, 3, 0), BlockPlaces.getBlockSpot("base").get(0));
	}

	@Test
	public void standingNearAndClickChecks() {
		// Alex stands over base at 40.5 4 0.5, and Bob is 10 blocks from it along x at 30 4 0,
		// which the team distance checks below rely on.
		run("join Alex", "join Bob", "Alex click right 4 4 -4", "Bob click right 4 5 -4", "Alex move 40.5 4 0.5", "Bob move 30 4 0");
		own("Alex");
		assertTrue(Conditions.isStandingOnBlock("base"));
		assertFalse(Conditions.isJumpingOnBlock("base"));
		assertFalse(Conditions.isSneakingOnBlock("base"));
		run("Alex jump", "Alex sneak");
		own("Alex");
		assertTrue(Conditions.isJumpingOnBlock("base"));
		assertTrue(Conditions.isSneakingOnBlock("base"));
		// A command block named roof goes above Alex, and the blocks are reloaded so the roof spot
		// exists for the under-block check.
		run("setblock 40 12 0 command_block roof", "/reloadblocks");
		own("Alex");
		assertTrue(Conditions.isStandingUnderBlock("roof"));
		assertFalse(Conditions.isStandingUnderBlock("base"));

		assertTrue(Conditions.isPlayerNear("base", 1));
		assertTrue(Conditions.isPlayerNearBlockPos(new BlockPos(43, 4, 4), 5));
		assertFalse(Conditions.isPlayerNearBlockPos(new BlockPos(43, 4, 5), 5));
		GameManager.setLastOwnerAndEvent(GameManager.getPlayersTeam(player("Bob")), null);
		assertTrue(Conditions.isPlayerNear("base", 2));
		// Bob at x 30 is 10 from base at x 40, so the team check fails at 9 and passes at 10.
		assertFalse(Conditions.isTeamNear("base", 9));
		assertTrue(Conditions.isTeamNear("base", 10));
		assertFalse(Conditions.isTeamNearBlockPos(new BlockPos(40, 4, 0), 9));

		// The owner is kept and only the event is replaced, here with Bob's right-click at 4 6 -4.
		GameManager.setLastOwnerAndEvent(GameManager.getLastOwnerUsed(), new PlayerInteractEvent.RightClickBlock(player("Bob"), EnumHand.MAIN_HAND, new BlockPos(4, 6, -4)));
		assertTrue(Conditions.didRightClickBlock("redJoin"));
		assertFalse(Conditions.didRightClickBlock("blueJoin"));
		// A click on 4 3 -4, the redJoin spot itself, does not count, while the click at 4 6 -4
		// above did.
		GameManager.setLastOwnerAndEvent(GameManager.getLastOwnerUsed(), new PlayerInteractEvent.RightClickBlock(player("Bob"), EnumHand.MAIN_HAND, new BlockPos(4, 3, -4)));
		assertFalse(Conditions.didRightClickBlock("redJoin"));
	}
}
