/*
 * Checks that an exception thrown from a player's per-tick update is reported, and that it then
 * triggers a broadcast warning, a world save and a server stop. A second test checks that no save
 * happens when GameManager.lastCrashDetectedTime is recent, or after a crash has already been
 * detected in the same load, and that /ydReload allows a save again. Both tests set the static
 * crash time themselves, because it is shared state that outlives a single test.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.GameManager;

import myservermod.Player;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.Test;

/** Job 14: an exception in an event handler is reported, the world saved and the server shut down. */
public class CrashHandlingTest extends ServerTestBase {

	/**
	 * The tests look for this text twice: as a console line indented by two spaces, and as a chat
	 * line sent to the player.
	 */
	private static final String CRASH = "Crash detected! Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!";

	/** Alex's student Player throws from onUpdate, which every tick runs. */
	private void alexThrows() {
		EntityPlayerMP alex = player("Alex");
		// The data map is keyed by the game profile id, so putting a new entry under that key
		// swaps in the throwing Player without a rejoin.
		GameManager.playerManager.lookupPlayerToData.put(alex.getGameProfile().getId(), new Player(new com.dalrodex.servermod.game.EntityPlayer(alex)) {
			@Override
			public void onUpdate() {
				throw new IllegalStateException("student bug");
			}
		});
	}

	@Test
	public void studentExceptionSavesTheWorldAndShutsDown() throws Exception {
		run("join Alex", "setblock 9 9 9 stone");
		// Zero makes the time since the last crash huge, so the recent-crash check cannot block
		// the save.
		GameManager.lastCrashDetectedTime = 0;
		alexThrows();
		// Drains earlier output so the assertions below see only what the next tick produced.
		output();
		run("wait 1");
		String out = output();
		assertTrue(out, out.contains("Real error detected!"));
		assertTrue(out.contains("  " + CRASH + "\n"));
		assertTrue(out.contains("[Alex] chat: " + CRASH));
		assertTrue(new String(Files.readAllBytes(new File("world.txt").toPath()), StandardCharsets.UTF_8).contains("setblock 9 9 9 stone"));
		assertFalse(server.isServerRunning());
	}

	@Test
	public void onlyOneCrashSavePerLoadAndNoneWithin30Seconds() {
		run("join Alex");
		// A crash time of now makes the new crash count as recent, so it is reported but not
		// saved.
		GameManager.lastCrashDetectedTime = System.currentTimeMillis();
		alexThrows();
		output();
		run("wait 1");
		String out = output();
		assertTrue(out.contains("Real error detected!"));
		assertFalse(out.contains(CRASH));
		// Even with the time cleared, no save follows, because this load has already had its
		// crash.
		GameManager.lastCrashDetectedTime = 0;
		run("wait 1");
		assertFalse(output().contains(CRASH));
		assertTrue(server.isServerRunning());

		// A reload re-arms the crash save.
		run("/ydReload");
		// The reload installs fresh player data, so the throwing override must be put back.
		alexThrows();
		run("wait 1");
		assertTrue(output().contains(CRASH));
		assertFalse(server.isServerRunning());
	}
}
