/*
 * Drives the game's Actions and Conditions calls against joined players and checks potion effects,
 * health, food level and game mode on the server entities. These calls take no player argument.
 * Each block therefore begins with GameManager.setLastOwnerAndEvent, first with one player's data
 * and then with that player's team, and that choice decides which players change.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Potion;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.GameType;

import org.junit.Test;

/** Job 23: potions, health, hunger, game mode (S12), for a player and for a whole team. */
public class PlayerStateApiTest extends ServerTestBase {

	@Test
	public void potionsHealthHungerAndGameModeActOnTheLastPlayers() {
		// Both players right-click the same block, which puts them in the team used later; the
		// team-wide potion and game mode then reach Bob as well.
		run("join Alex", "join Bob", "Alex click right 4 4 -4", "Bob click right 4 4 -4");
		EntityPlayerMP alex = player("Alex");
		EntityPlayerMP bob = player("Bob");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(alex), null);
		Actions.givePotion(Potion.regeneration, 10, 2);
		PotionEffect effect = alex.getActivePotionEffects().iterator().next();
		// The duration is in ticks: 10 seconds at 20 ticks per second gives 200.
		assertEquals(200, effect.getDuration());
		assertEquals(2, effect.getAmplifier());
		// Bob is untouched while only Alex's data is the owner.
		assertTrue(bob.getActivePotionEffects().isEmpty());
		alex.setHealth(5);
		Actions.restoreHealth(4);
		assertEquals(9, alex.getHealth(), 0);
		alex.getFoodStats().setFoodLevel(10);
		Actions.restoreHunger(5);
		assertEquals(15, alex.getFoodStats().getFoodLevel());
		assertFalse(Conditions.inCreativeMode());
		Actions.setPlayerGamemode(1);
		assertEquals(GameType.CREATIVE, alex.interactionManager.getGameType());
		assertTrue(Conditions.inCreativeMode());

		GameManager.setLastOwnerAndEvent(GameManager.getPlayersTeam(alex), null);
		Actions.givePotion(Potion.moveSpeed, 5, 0);
		// Bob has exactly one effect, the team speed potion, because the earlier regeneration went
		// to Alex alone.
		assertEquals(1, bob.getActivePotionEffects().size());
		Actions.setPlayerGamemode(2);
		assertEquals(GameType.ADVENTURE, bob.interactionManager.getGameType());
		Actions.clearPotions();
		// clearPotions with the team as owner empties both players' effects, including Alex's
		// regeneration.
		assertTrue(alex.getActivePotionEffects().isEmpty());
		assertTrue(bob.getActivePotionEffects().isEmpty());
	}
}
