/*
 * Tests hot reloading of a student jar that the test compiles and packs itself. A JUnit rule sets
 * the MD1API and reloading switches, writes a first jar, and afterwards resets the switches and
 * deletes the folders created. The main test follows the jar from its first load, through a change
 * detected on ticks with image entries extracted, to a forced reload. The dormant test checks that
 * nothing loads while the switches are off.
 */
package com.dalrodex.md1api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.GameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;

/** Job 27: hot reload of the student jar ./APImods/studentservermod.jar (R1-R3). */
public class StudentModReloadTest extends ServerTestBase {

	/**
	 * The same fixed bytes are written for every image entry, so an extracted file can be compared
	 * exactly; they need not form a real PNG.
	 */
	private static final byte[] IMAGE = "png bytes".getBytes(StandardCharsets.UTF_8);

	/** Runs around the harness's start: the switches are on (except for the dormant test) and the jar is in place before the server starts. */
	@Rule
	public TestRule switchesAndJar = (base, description) -> new Statement() {
		@Override
		public void evaluate() throws Throwable {
			// The method name prefix picks the mode: dormantWhileTheSwitchesAreOff runs with both
			// switches false.
			boolean active = !description.getMethodName().startsWith("dormant");
			GlobalSettings.MD1APIActive = active;
			GlobalSettings.modReloadingActive = active;
			try {
				writeJar("student mod 1 loaded");
				base.evaluate();
			} finally {
				GlobalSettings.MD1APIActive = false;
				GlobalSettings.modReloadingActive = false;
				FileUtils.deleteDirectory(new File("APImods"));
				FileUtils.deleteDirectory(new File("studentassets"));
				FileUtils.deleteDirectory(new File("outside"));
			}
		}
	};

	@Test
	public void studentJarLoadsOnWorldLoadAndReloadsWhenChangedOrOnReloadCode() throws Exception {
		// Startup output must show that the jar's main class was found, that it was treated as new
		// code, and that its loadMod() ran.
		String start = output();
		assertTrue(start, start.contains("MD1R DBG: adding main mod file: mymod/MD1Mod.class"));
		assertTrue(start, start.contains("MD1R DBG: NEW CODE DETECTED!"));
		assertTrue(start, start.contains("student mod 1 loaded"));

		// Forty ticks with the jar untouched must not load it again, so detection depends on the
		// jar changing.
		server.runTicks(40);
		assertFalse("an unchanged jar is not reloaded", output().contains("NEW CODE DETECTED"));

		// Sets where image entries are extracted, and the logo is expected there under its jar
		// path.
		GlobalSettings.filePathStudentAssetsForGenerate = new File("studentassets").getAbsolutePath();
		// Kept so its identity can be compared after the reload, which must produce a new game
		// instance.
		Object game = GameManager.getGameInstance();
		// The second jar has a new trace, one normal image entry, and one entry whose relative
		// path climbs out of the extraction folder.
		writeJar("student mod 2 loaded", "mymod/images/logo.png", "../outside/images/evil.png");
		server.runTicks(20);
		String changed = output();
		assertTrue(changed, changed.contains("student mod 2 loaded"));
		assertNotSame("setupGameRules ran again", game, GameManager.getGameInstance());
		assertArrayEquals(IMAGE, Files.readAllBytes(new File("studentassets/mymod/images/logo.png").toPath()));
		assertTrue(changed, changed.contains("MD1R WARNING: skipping jar entry outside of resource folder: ../outside/images/evil.png"));
		assertFalse(new File("outside").exists());

		// /reload-code forces a reload even though the jar has not changed since the last load.
		run("/reload-code");
		server.runTicks(20);
		String forced = output();
		assertTrue(forced, forced.contains("MD1R DBG: NEW CODE DETECTED!"));
		assertTrue(forced, forced.contains("student mod 2 loaded"));

		ModReloader.loadClassesTest();
		assertTrue("the renamed copy of the class bytes is defined", output().contains("class mymod.old.My2tem"));
	}

	@Test
	public void dormantWhileTheSwitchesAreOff() {
		// Even the forced command followed by forty ticks loads nothing while both switches are
		// off.
		run("/reload-code");
		server.runTicks(40);
		String out = output();
		assertFalse(out, out.contains("NEW CODE DETECTED"));
		assertFalse(out, out.contains("student mod 1 loaded"));
	}

	/** Builds APImods/studentservermod.jar: a mymod.MD1Mod compiled now whose loadMod() prints the trace, a mymod.old.MyItem, plus image entries. */
	private static void writeJar(String trace, String... images) throws Exception {
		// Sources go under md1modsrc and are compiled without an output folder, so each class file
		// sits next to its source at the path read below.
		File src = new File("md1modsrc/mymod/MD1Mod.java");
		File item = new File("md1modsrc/mymod/old/MyItem.java");
		item.getParentFile().mkdirs();
		// The trace is spliced into a string literal, so it must not contain quotes or
		// backslashes.
		Files.write(src.toPath(), ("package mymod; public class MD1Mod { public void loadMod() { System.out.println(\"" + trace + "\"); } }").getBytes(StandardCharsets.UTF_8));
		Files.write(item.toPath(), "package mymod.old; public class MyItem {}".getBytes(StandardCharsets.UTF_8));
		// --release 8 makes the class files target Java 8, and the null arguments leave the
		// compiler on the standard streams.
		ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", src.getPath(), item.getPath());
		new File("APImods").mkdirs();
		// Overwrites the jar in place, which is the change that detection sees on the next ticks.
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream("APImods/studentservermod.jar"))) {
			jar.putNextEntry(new JarEntry("mymod/MD1Mod.class"));
			jar.write(Files.readAllBytes(new File("md1modsrc/mymod/MD1Mod.class").toPath()));
			jar.putNextEntry(new JarEntry("mymod/old/MyItem.class"));
			jar.write(Files.readAllBytes(new File("md1modsrc/mymod/old/MyItem.class").toPath()));
			// Each image name becomes an entry holding IMAGE, with its path kept exactly as given,
			// relative segments included.
			for (String image : images) {
				jar.putNextEntry(new JarEntry(image));
				jar.write(IMAGE);
			}
		}
		// Sources and class files are removed once packed, so only the jar remains.
		FileUtils.deleteDirectory(new File("md1modsrc"));
	}
}
