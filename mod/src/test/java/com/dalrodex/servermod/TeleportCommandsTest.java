package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;

import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** Job 2: /lobby, /arena and /tpcb move players to the first air block above a named command block. */
public class TeleportCommandsTest extends ServerTestBase {

	private void op(String name) {
		server.getPlayerList().addOp(player(name).getGameProfile());
	}

	private static void assertAt(EntityPlayerMP player, double x, double y, double z) {
		assertEquals(x + " " + y + " " + z, player.posX + " " + player.posY + " " + player.posZ);
	}

	@Test
	public void lobbyAndArenaTakeTheSenderToTheirCommandBlocks() {
		run("join Alex");
		op("Alex");
		run("Alex: /lobby");
		assertAt(player("Alex"), 0.5, 5.5, 0.5);
		// Blocks over the spot: the player climbs to the first air above them.
		run("setblock 40 5 0 stone", "setblock 40 6 0 stone", "Alex: /arena");
		assertAt(player("Alex"), 40.5, 7.5, 0.5);
		// The console is no player: ignored.
		run("/lobby");
		assertAt(player("Alex"), 40.5, 7.5, 0.5);
	}

	@Test
	public void tpcbMovesTheLastOwnerToANamedSpotAndRefusesUnknownNames() {
		run("join Alex", "join Bob");
		op("Alex");
		output();
		// Only the sender moves.
		run("Alex: /tpcb redJoin");
		assertAt(player("Alex"), 4.5, 5.5, -3.5);
		assertAt(player("Bob"), 0.5, 5.5, 4.5);

		run("Alex: /tpcb nowhere");
		assertTrue(output().contains("WARNING!!! couldnt find position nowhere, not teleporting player"));
		assertAt(player("Alex"), 4.5, 5.5, -3.5);

		// Creative players only follow to "base" or "lobby".
		run("/gamemode creative Alex", "Alex: /tpcb blueJoin");
		assertAt(player("Alex"), 4.5, 5.5, -3.5);
		run("Alex: /tpcb lobby");
		assertAt(player("Alex"), 0.5, 5.5, 0.5);

		// The console cannot be cast to a player.
		run("/tpcb lobby");
		assertTrue(output().contains("An unknown error occurred while attempting to perform this command"));
	}
}
