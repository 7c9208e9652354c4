package com.dalrodex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Item;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

import org.apache.commons.io.output.TeeOutputStream;
import org.junit.After;
import org.junit.Before;

/**
 * Starts the server as the README does (both mods, the example student game and its world, in a copy),
 * records what it prints, and stops it after each test. Each test class runs in its own JVM.
 */
public abstract class ServerTestBase {

	protected DedicatedServer server;
	private PrintStream realOut;
	private ByteArrayOutputStream out;

	@Before
	public void startServer() throws Exception {
		realOut = System.out;
		out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(new TeeOutputStream(realOut, out), true));
		File world = new File("world.txt");
		Files.copy(new File(System.getProperty("basedir"), "../example/world.txt").toPath(), world.toPath(), StandardCopyOption.REPLACE_EXISTING);
		server = DedicatedServer.start("com.dalrodex.md1api.Main", "com.dalrodex.servermod.api.Main", world.getPath());
	}

	@After
	public void stopServer() {
		// The game state lives in statics that outlast this server: the next test starts in the lobby.
		GameManager.triggerResetToLobby();
		server.stop();
		System.setOut(realOut);
	}

	/** Feeds console lines (host.md), each followed by one tick. */
	protected void run(String... lines) {
		for (String line : lines) {
			server.handleLine(line);
			server.runTicks(1);
		}
	}

	/** What the server printed since the last call. */
	protected String output() {
		String text = out.toString();
		out.reset();
		return text;
	}

	protected EntityPlayerMP player(String name) {
		return server.getPlayerList().getPlayerByUsername(name);
	}

	protected WorldServer world() {
		return DimensionManager.getWorld(0);
	}

	/** An item the catalog Items does not name. */
	protected static Item item(String name) {
		return new Item(net.minecraft.item.Item.REGISTRY.getObject(new ResourceLocation(name)));
	}
}
