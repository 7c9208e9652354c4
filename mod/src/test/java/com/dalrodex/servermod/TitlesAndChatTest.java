/*
 * Drives Actions on a server with two players and reads their printed lines. Single-target calls
 * reach only the last owner set in GameManager: that player, or a team's members. The ToAll calls
 * reach every joined player. The rainbow colour code must hold within a tick and move one hex
 * digit whenever world time reaches a multiple of 5.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.ExtraFun;
import com.dalrodex.servermod.game.GameManager;

import org.junit.Test;

/** Job 24: titles, chat, action-bar text and rainbow text (S13). */
public class TitlesAndChatTest extends ServerTestBase {

	@Test
	public void ownMessagesReachTheOwnersPlayersAndToAllReachEveryone() {
		run("join Alex", "join Bob", "Bob click right 4 4 4");
		// Drains the join output so later checks see only these calls.
		output();
		// A null event is enough: only the owner decides who receives the text.
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		assertEquals("Alex", Actions.getPlayerName());
		Actions.displayTitle("Hi", "there");
		Actions.displayChatMessage("just you");
		Actions.displaySmallInfo("info");
		String own = output();
		assertTrue(own, own.contains("[Alex] subtitle: there\n[Alex] title: Hi\n[Alex] chat: just you\n[Alex] actionbar: info\n"));
		assertFalse(own, own.contains("[Bob]"));

		// A team owner reaches its members: Bob joined blue.
		GameManager.setLastOwnerAndEvent(GameManager.getPlayersTeam(player("Bob")), null);
		Actions.displayChatMessage("blue only");
		// Exact match: Alex is not in blue, so he gets nothing.
		assertEquals("[Bob] chat: blue only\n", output());

		Actions.displayTitleToAll("All", "of you");
		Actions.displayChatMessageToAll("everyone");
		Actions.displaySmallInfoToAll("note");
		String all = output();
		for (String name : new String[] { "Alex", "Bob" }) {
			assertTrue(all, all.contains("[" + name + "] subtitle: of you\n[" + name + "] title: All\n"));
			assertTrue(all, all.contains("[" + name + "] chat: everyone\n"));
			assertTrue(all, all.contains("[" + name + "] actionbar: note\n"));
		}
	}

	@Test
	public void rainbowTextStepsThroughTheSixteenColoursEveryFiveTicks() {
		StringBuilder codes = new StringBuilder();
		for (int tick = 0; tick < 85; tick++) {
			server.runTicks(1);
			String code = ExtraFun.getRainbowText();
			// A second call in the same tick must return the same code.
			assertEquals(code, ExtraFun.getRainbowText());
			assertEquals('\u00a7', code.charAt(0));
			codes.append(code.charAt(1));
		}
		String hex = "0123456789abcdef";
		// The time of the first sample, which was taken 84 ticks before the last.
		long time = world().getTotalWorldTime() - 84;
		for (int tick = 1; tick < 85; tick++, time++) {
			// The code moves only when the newer sample's time is a multiple of 5: samples at 99
			// and 100 step, for example, a to b, and f wraps to 0.
			int step = (time + 1) % 5 == 0 ? 1 : 0;
			assertEquals(codes.toString(), hex.charAt((hex.indexOf(codes.charAt(tick - 1)) + step) % 16), codes.charAt(tick));
		}
	}
}
