/*
 * Checks operator-only server commands by running them as players and from the console, then
 * reading their effects: the world.txt save file, GameManager flags, chat output, whether the
 * server still runs and which dimensions are loaded. savedWorld rereads world.txt on each call, so
 * every check sees the latest save. One test swaps the FML server instance for a plain
 * MinecraftServer to reach the non-dedicated case and restores it in finally.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.GameManager;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.junit.Test;

/** Job 5: /savemap, /backupmap, /update, /exit, /reset-map, /serverip and /lag, for operators only; /reload-code is tested in StudentModReloadTest. */
public class ServerCommandsTest extends ServerTestBase {

	/**
	 * Reads world.txt from the working directory as UTF-8 text.
	 */
	private static String savedWorld() throws Exception {
		return new String(Files.readAllBytes(new File("world.txt").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void savemapBackupmapAndExitSaveTheWorldForOperatorsOnly() throws Exception {
		run("join Alex", "join Bob");
		server.getPlayerList().addOp(player("Alex").getGameProfile());
		// Bob is no operator, so his savemap must leave the new block out of world.txt.
		run("setblock 7 7 7 stone", "Bob: /savemap");
		assertTrue(output().contains("[Bob] chat: You do not have permission to use this command."));
		assertFalse(savedWorld().contains("setblock 7 7 7 stone"));
		run("Alex: /savemap");
		assertTrue(savedWorld().contains("setblock 7 7 7 stone"));

		// The block at 8 8 8 showing up in the file proves that backupmap and update also save.
		run("setblock 8 8 8 stone", "Alex: /backupmap", "Alex: /update");
		assertTrue(savedWorld().contains("setblock 8 8 8 stone"));
		assertTrue(GameManager.manualBackupUsed);

		run("setblock 9 9 9 stone");
		output();
		run("Alex: /exit");
		String exit = output();
		// The console line carries two leading spaces, while Bob's chat gets a shorter message.
		assertTrue(exit, exit.contains("  Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!"));
		assertTrue(exit.contains("[Bob] chat: Map will be saved in 15 seconds."));
		assertTrue(savedWorld().contains("setblock 9 9 9 stone"));
		// exit saves the block at 9 9 9 and stops the server.
		assertFalse(server.isServerRunning());
	}

	@Test
	public void exitIsRefusedOffADedicatedServer() {
		output();
		// With this instance exit sees no dedicated server; finally puts the test server back even
		// if handleLine throws, so later checks and tests still reach it.
		FMLCommonHandler.instance().setMinecraftServerInstance(new MinecraftServer());
		try {
			server.handleLine("/exit");
		} finally {
			FMLCommonHandler.instance().setMinecraftServerInstance(server);
		}
		assertTrue(output().contains("This command only works for dedicated servers!"));
		assertTrue(server.isServerRunning());
	}

	@Test
	public void lagServeripAndResetMap() {
		run("join Alex");
		server.getPlayerList().addOp(player("Alex").getGameProfile());
		output();
		run("Alex: /lag", "Alex: /lag 6.5", "Alex: /lag 6");
		// Bare /lag prints the usage, 6.5 is rejected as an invalid number, and 6 is logged to the
		// console.
		assertTrue(output().contains("[Alex] chat: Type /lag followed by the number to tell us how much lag there is, choose a range between 0 and 10, eg: /lag 6\n"
				+ "[Alex] chat: invalid number\nLag value: 6\n"));

		run("Alex: /serverip");
		// (?s) lets the pattern cover the whole output, and the address part allows hex digits,
		// dots, colons, percent signs and word characters, so both IPv4 and IPv6 forms match.
		assertTrue(output().matches("(?s)\\[Alex\\] chat: Your server IP is: [0-9A-Fa-f.:%\\w]+\n"));

		WorldServer end = new WorldServer(server, 1);
		DimensionManager.setWorld(1, end);
		// reset-map unloads dimension 1 and leaves dimension 0 loaded.
		run("Alex: /reset-map");
		assertNull(DimensionManager.getWorld(1));
		assertNotNull(DimensionManager.getWorld(0));
	}
}
