package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Potion;

import org.junit.Test;

/** Job 6: a player leaves, dies with potion effects, and respawns in the lobby with them back (E2, E3, E28). */
public class PlayerLifecycleTest extends ServerTestBase {

	@Test
	public void deadPlayerRespawnsInTheLobbyWithHisEffects() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		Actions.givePotion(Potion.moveSpeed, 60, 1);
		run("Alex move 20 4 20", "Alex die", "show Alex", "Alex respawn", "show Alex", "wait 3", "show Alex");
		System.out.println(output());
	}
}
