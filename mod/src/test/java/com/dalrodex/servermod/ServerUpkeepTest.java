/*
 * Checks dedicated-server upkeep: idle shutdown, the maximum-runtime warning and shutdown, the
 * shell scripts behind save, backup and update, the daily backup check at start, and commands read
 * from a message file. Before each test it switches GameManager to dedicated mode and resets two
 * static shutdown flags by reflection. After each test it switches back, turns backups off and
 * deletes every file and folder it made, newest first. Scripts written into ../../cli append their
 * name and arguments to calls.txt, and calls polls that file until enough lines appear, since the
 * scripts run on their own.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.dalrodex.ServerTestBase;
import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.servermod.api.Main;
import com.dalrodex.servermod.api.YDUtil;
import com.dalrodex.servermod.game.GameManager;

import net.minecraftforge.fml.common.event.FMLServerStartedEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Job 15: dedicated-server upkeep (M1-M6), live once GameManager.desktopMode is false. */
public class ServerUpkeepTest extends ServerTestBase {

	/**
	 * One minute in milliseconds.
	 */
	private static final long MINUTE = 60 * 1000;
	/**
	 * Files and folders made during a test, in creation order; cleanup reverses the list so files
	 * go before the folders that hold them.
	 */
	private final List<File> created = new ArrayList<File>();
	private final File cli = new File("../../cli");
	private final File calls = new File(cli, "calls.txt");

	@Before
	public void dedicatedMode() throws Exception {
		GameManager.desktopMode = false;
		// A real server starts these one-shot flags once per JVM; here several servers share one.
		for (String name : new String[] {"shuttingDown", "shutDownWarningSent"}) {
			// The fields are private statics, so reflection sets them back to false with no
			// instance.
			Field field = GameManager.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, false);
		}
	}

	@After
	public void desktopModeAndCleanup() {
		GameManager.desktopMode = true;
		// The backup test turns backups on, so they are switched off again here.
		GlobalSettings.mapBackupsActive = false;
		Collections.reverse(created);
		for (File file : created) {
			file.delete();
		}
	}

	/** Writes a file, making the missing folders; all are removed after the test. */
	private void write(File file, String text) throws Exception {
		List<File> dirs = new ArrayList<File>();
		// Walks up from the parent to the first existing folder, adding each missing one at the
		// front so the list runs from the top down.
		for (File dir = file.getAbsoluteFile().getParentFile(); !dir.exists(); dir = dir.getParentFile()) {
			dirs.add(0, dir);
		}
		for (File dir : dirs) {
			// Folders are made one level at a time in that order and noted for removal.
			dir.mkdir();
			created.add(dir);
		}
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		created.add(file);
	}

	/** A script ../../cli/NAME that records how it was called. */
	private void script(String name) throws Exception {
		// The script appends its own file name and arguments to calls.txt in its folder.
		write(new File(cli, name), "#!/bin/sh\necho \"$(basename \"$0\") $*\" >> \"$(dirname \"$0\")/calls.txt\"\n");
		new File(cli, name).setExecutable(true);
		// The scripts make calls.txt, not write, so it is noted for removal here, once.
		if (!created.contains(calls)) {
			created.add(calls);
		}
	}

	/** The script calls, sorted, once at least n are recorded (scripts run on their own), or after 5 s. */
	private List<String> calls(int n) throws Exception {
		// Up to 50 checks 100 ms apart, about 5 seconds.
		for (int i = 0; i < 50; i++) {
			if (calls.exists() && Files.readAllLines(calls.toPath()).size() >= n) {
				break;
			}
			Thread.sleep(100);
		}
		// A further 200 ms lets calls past the n-th finish writing.
		Thread.sleep(200);
		List<String> lines = calls.exists() ? Files.readAllLines(calls.toPath()) : new ArrayList<String>();
		// Sorted because the scripts may finish in any order.
		Collections.sort(lines);
		return lines;
	}

	@Test
	public void idleServerShutsDownWhenNobodyIsOnline() {
		run("join Alex");
		// With Alex online, 20 minutes since the last leave does not stop the server.
		GameManager.setTimeLastPlayerLeft(System.currentTimeMillis() - 20 * MINUTE);
		run("wait 1");
		assertTrue(server.isServerRunning());

		run("leave Alex");
		// With nobody online, 16 minutes since the last leave stops it on the next tick.
		GameManager.setTimeLastPlayerLeft(System.currentTimeMillis() - 16 * MINUTE);
		output();
		run("wait 1");
		assertFalse(server.isServerRunning());
		assertTrue(output().contains("  Server has been shut down due to inactivity.\n"));
	}

	@Test
	public void maximumRuntimeWarnsOnceThenShutsDown() {
		run("join Alex");
		output();
		// At 466 minutes of runtime the warning is sent, and equal first and last indexes below
		// show it came once over two ticks.
		GameManager.setTimeServerStarted(System.currentTimeMillis() - 466 * MINUTE);
		run("wait 1", "wait 1");
		String warned = output();
		String warning = "[Alex] chat: Server shutting down in 15 minutes. Hey, go do some homework or something\n";
		assertEquals(warned.indexOf(warning), warned.lastIndexOf(warning));
		assertTrue(warned.contains(warning));
		assertTrue(server.isServerRunning());

		// At 481 minutes of runtime the server saves and stops.
		GameManager.setTimeServerStarted(System.currentTimeMillis() - 481 * MINUTE);
		run("wait 1");
		assertFalse(server.isServerRunning());
		assertTrue(output().contains("  Your server reached the maximum time limit. It has been saved and closed.\n"));
	}

	@Test
	public void commandsAndTheDailyBackupCheckCallTheScripts() throws Exception {
		for (String name : new String[] {"savemap", "backupmap", "update"}) {
			script(name);
		}
		run("/savemap", "/backupmap", "/update");
		// Each command called its script with the argument inserver.
		assertEquals(Arrays.asList("backupmap inserver", "savemap inserver", "update inserver"), calls(3));

		// Daily backup at server start: a missing or day-old stamp backs up, a recent one does not.
		GlobalSettings.mapBackupsActive = true;
		// The stamp path includes the value of an environment variable.
		File stamp = new File("/home/user/project/" + YDUtil.getSystemEnvironmentVariable("CODENVY_PROJECT_NAME") + "/.codenvy/lastbackup.json");
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-hhmmss");
		// With no stamp file the start runs a backup, the fourth call.
		new Main().serverStarted(new FMLServerStartedEvent());
		assertEquals(4, calls(4).size());
		// A stamp one hour old leads to no backup.
		write(stamp, "{\"name\":\"backup-world-" + format.format(new Date(System.currentTimeMillis() - 60 * MINUTE)) + ".zip\"}");
		new Main().serverStarted(new FMLServerStartedEvent());
		// A stamp 25 hours old backs up again, making three backupmap calls in all.
		write(stamp, "{\"name\":\"backup-world-" + format.format(new Date(System.currentTimeMillis() - 25 * 60 * MINUTE)) + ".zip\"}");
		new Main().serverStarted(new FMLServerStartedEvent());
		assertEquals(Arrays.asList("backupmap inserver", "backupmap inserver", "backupmap inserver", "savemap inserver", "update inserver"), calls(5));
	}

	@Test
	public void messageFileLinesBecomeConsoleAndChatMessages() throws Exception {
		script("savemap");
		// The server reads event and command lines from this file.
		File messages = new File("/home/user/cli/.server-messages");
		run("join Alex");
		// Two events, a blank line and an exit command.
		write(messages, "event savemap-start\nevent savemap-end\n\ncommand exit\n");
		output();
		run("wait 30");
		String out = output();
		assertTrue(out, out.contains("  Saving your map\n"));
		assertTrue(out.contains("[Alex] chat: Saving the map\n"));
		assertTrue(out.contains("  Map Saved!\n"));
		assertTrue(out.contains("[Alex] chat: Map Saved!\n"));
		assertTrue(out.contains("[Alex] chat: Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!\n"));
		assertTrue(out.contains("  You have successfully shut down your server.\n"));
		// The exit command runs the savemap script once.
		assertEquals(Arrays.asList("savemap inserver"), calls(1));
		assertFalse(server.isServerRunning());
		// The file is emptied after reading, and no lock file is left behind.
		assertEquals(0, messages.length());
		assertFalse(new File("/home/user/cli/.server-messages-locked").exists());
	}
}
