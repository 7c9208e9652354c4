package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;
import com.dalrodex.servermod.game.Potion;

import net.minecraft.potion.PotionEffect;

import org.junit.Test;

/** Job 6: a player dies with potion effects and respawns in the lobby with them; a player leaves and comes back (E1-E3, E28). */
public class PlayerLifecycleTest extends ServerTestBase {

	@Test
	public void deadPlayerRespawnsInTheLobbyWithHisPotionEffects() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		Actions.givePotion(Potion.moveSpeed, 60, 1);
		run("Alex move 20 4 20", "Alex die");
		assertTrue(player("Alex").isDead);

		// the host brings him back at the world spawn without effects; the mod moves him to lobbySpawn and restores them
		run("Alex respawn");
		assertEquals(0.5, player("Alex").posX, 0);
		assertEquals(4.5, player("Alex").posZ, 0);
		List<PotionEffect> effects = new ArrayList<PotionEffect>(player("Alex").getActivePotionEffects());
		assertEquals(1, effects.size());
		assertSame(Potion.moveSpeed.getMC(), effects.get(0).getPotion());
		assertEquals(1, effects.get(0).getAmplifier());
	}

	@Test
	public void aPlayerWhoLeavesAndRejoinsKeepsHisData() {
		run("join Alex", "join Bob", "Bob click right 4 4 4");
		PlayerData bob = GameManager.playerManager.getPlayerData(player("Bob"));
		run("leave Bob");
		assertFalse(GameManager.getGameInstance().getPlayerInstanceList().contains(bob.getPlayerObjectLastAlive()));
		assertNull(bob.getPlayerObject());
		assertSame(world(), bob.getWorld());

		run("join Bob");
		assertTrue(output().contains("[Bob] title: Welcome!"));
		assertSame(bob, GameManager.playerManager.getPlayerData(player("Bob")));
		assertEquals("blue", bob.getTeamName());
	}
}
