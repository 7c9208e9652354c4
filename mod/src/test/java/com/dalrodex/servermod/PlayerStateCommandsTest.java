/*
 * Runs player commands as chat lines from an operator and checks what they do to that player's
 * health, food, inventory and potion effects, and to creatures nearby. opAlex joins a player and
 * grants operator rights before any command runs. spawn places entities at chosen spots so the
 * clear-mobs test can tell near from far and one kind from another. The same commands typed at the
 * console are checked to fail without stopping the server or touching anyone.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Potion;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.entity.passive.EntitySquid;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.junit.Test;

/** Job 3: /hurt, /hunger, /cb, /clearpotions and /clearmobs act on the player who runs them. */
public class PlayerStateCommandsTest extends ServerTestBase {

	/**
	 * Joins the player, adds its profile as an operator, and returns the entity looked up after
	 * both steps.
	 */
	private EntityPlayerMP opAlex() {
		run("join Alex");
		server.getPlayerList().addOp(player("Alex").getGameProfile());
		return player("Alex");
	}

	/**
	 * Sets the position before spawning so the entity enters the world at that spot; it is
	 * returned so the test can read isDead later.
	 */
	private <T extends Entity> T spawn(T entity, double x, double y, double z) {
		entity.setPosition(x, y, z);
		world().spawnEntity(entity);
		return entity;
	}

	@Test
	public void commandsChangeTheSendersHealthFoodItemsAndEffects() {
		EntityPlayerMP alex = opAlex();
		run("Alex: /hurt", "Alex: /hunger", "Alex: /cb");
		assertEquals(4.0F, alex.getHealth(), 0.0F);
		assertEquals(4, alex.getFoodStats().getFoodLevel());
		// Sums command blocks over every main inventory stack, so the total of 64 holds whether
		// the command gave one stack or several.
		int commandBlocks = 0;
		for (ItemStack stack : alex.inventory.mainInventory) {
			if (stack.getItem() == Item.getItemFromBlock(Blocks.COMMAND_BLOCK)) {
				commandBlocks += stack.getCount();
			}
		}
		assertEquals(64, commandBlocks);

		// givePotion takes no player, so Alex's data is made the last owner first.
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(alex), null);
		Actions.givePotion(Potion.moveSpeed, 30, 1);
		assertFalse(alex.getActivePotionEffects().isEmpty());
		run("Alex: /clearpotions");
		assertTrue(alex.getActivePotionEffects().isEmpty());

		// The console is no player: an error, nothing else.
		output();
		// The console runs a command meant for the player who sends it.
		run("/hurt");
		assertTrue(output().contains("An unknown error occurred while attempting to perform this command"));
		// The failed command must leave the server running.
		assertTrue(server.isServerRunning());
	}

	@Test
	public void clearmobsKillsCreaturesAroundTheSenderOnly() {
		opAlex();
		EntityZombie zombie = spawn(new EntityZombie(world()), 10, 4, -5);
		EntityBat bat = spawn(new EntityBat(world()), -20, 10, 30);
		EntityZombie farZombie = spawn(new EntityZombie(world()), 300, 4, 0);
		EntitySquid squid = spawn(new EntitySquid(world()), 5, 4, 5);
		EntityItem item = spawn(new EntityItem(world(), 3, 4, 3, new ItemStack(Items.BOW, 1)), 3, 4, 3);
		// Run from the console, clearmobs leaves even the nearby zombie and bat alive.
		run("/clearmobs");
		assertFalse(zombie.isDead || bat.isDead);

		run("Alex: /clearmobs");
		// Run by Alex, it kills the nearby zombie and bat, and the zombie also leaves the loaded
		// entity list.
		assertTrue(zombie.isDead && bat.isDead);
		assertFalse(world().loadedEntityList.contains(zombie));
		// The zombie at x 300 is out of range, while the squid, the dropped bow and the player are
		// close but survive because of their kind.
		assertFalse(farZombie.isDead); assertFalse(squid.isDead); assertFalse(item.isDead); assertFalse(player("Alex").isDead);
	}
}
