package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.api.YDProperties;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.TSManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** Job 13: troubleshooting set TS1 (E23, S18). */
public class TroubleshootingTest extends ServerTestBase {

	private static final String FIXED = " - \u00a7aFIXED!";

	/**
	 * The TS1 exercise as a student hands it in: its Game constructor activates TS1 (setupGameRules resets the
	 * sets before the constructor and fills the goals right after it, G-B5), and its setupGameRules makes the
	 * student an operator; then the settings reach the server.
	 */
	private void loadTS1ExerciseFixedBy(String student) {
		TSManager.activateTS1();
		TSManager.reInitTS();
		GameInfo.addToOPs(student);
		GameManager.setupGameRulesPost();
	}

	private static int count(String text, String part) {
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void ts1GoalsAreAnnouncedOnceThenTheSecretCodeOnce() {
		loadTS1ExerciseFixedBy("Alex");
		output();
		run("join Alex", "wait 5");
		String joined = output();
		assertTrue(joined.contains("[Alex] title: Troubleshooting 1"));
		assertEquals(1, count(joined, "[Alex] chat: There should be no errors in Game.java" + FIXED));
		assertEquals(1, count(joined, "[Alex] chat: Add yourself to the whitelist" + FIXED));
		assertFalse(joined.contains("Add yourself to the OPs list" + FIXED));
		assertFalse(joined.contains("The Secret Code is: "));

		run("Alex: /gamemode 1", "wait 5", "Alex: /gamemode 0", "wait 5");
		String fixed = output();
		assertEquals(1, count(fixed, "[Alex] chat: Add yourself to the OPs list" + FIXED));
		assertEquals(1, count(fixed, "[Alex] chat: " + TSManager.tsCode + "\n"));
		assertTrue(TSManager.tsCode.startsWith("The Secret Code is: \u00a76") && TSManager.tsCode.length() > 22);
		assertEquals(1, count(fixed, "[Alex] chat: The Secret Code is: "));
	}

	@Test
	public void teacherModeShowsAPlaceholderAndAReloadEndsTheSet() throws Exception {
		File properties = new File("yd.properties");
		Files.write(properties.toPath(), "teacherMode=true\n".getBytes(StandardCharsets.UTF_8));
		try {
			loadTS1ExerciseFixedBy("Alex");
			run("join Alex", "Alex: /gamemode 1", "wait 2");
			String out = output();
			assertTrue(out.contains("[Alex] chat: The Secret Code is: \u00a76SECRET\n"));
			assertEquals(1, count(out, "[Alex] chat: The Secret Code is: "));
		} finally {
			properties.delete();
			YDProperties.setTeacherMode(false);
		}

		// A reload resets the sets before the example's Game is built, and that Game activates none.
		run("/ydReload", "leave Alex", "join Alex");
		assertEquals(0, TSManager.getTSNumber());
		assertFalse(output().contains("Troubleshooting"));
	}
}
