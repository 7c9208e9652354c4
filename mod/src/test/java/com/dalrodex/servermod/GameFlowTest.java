/*
 * Runs a game from the lobby through the countdown, play, game over and back to the lobby,
 * checking what the example game does and what is cleaned up in the world. The second test uses
 * HookTeam, which records each team hook in a shared list. From that list it checks that a
 * countdown during a running game only starts the owner that asked for it, and that game over
 * gives victory to the last owner and a loss to every other team. GameManager's last owner is set
 * by hand before each direct Actions call, because those calls act for whichever owner is current.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.ChatColors;
import com.dalrodex.servermod.game.EntityZombie;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.TeamData;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Job 8: lobby, countdown, game, game over and back to the lobby; new-game cleanup; chest wipe (E17, E18, E20). */
public class GameFlowTest extends ServerTestBase {

	@Test
	public void joinBlockStartsCountdownAndGameOverWipesTheWorldBackToTheLobby() {
		// Right-clicking the join block puts the player on a team and enters pre-game.
		run("join Alex", "Alex click right 4 4 -4");
		assertTrue(GameManager.isPreGameActive());
		output();
		// After this wait the subtitles have counted down to 1 second, but the start title has not
		// appeared; the 30 more below reach it.
		run("wait 90");
		String countdown = output();
		assertTrue(countdown, countdown.contains("[Alex] subtitle: Game starting in 4 seconds"));
		assertTrue(countdown, countdown.contains("[Alex] subtitle: Game starting in 1 seconds"));
		assertFalse(countdown, countdown.contains("Game started!"));
		run("wait 30");
		assertTrue(output().contains("[Alex] title: Game started!"));
		assertTrue(GameManager.isGameActive());
		// the example's onStartGame: to the team base with a sword
		assertEquals(40.5, player("Alex").posX, 0);
		assertEquals(-9.5, player("Alex").posZ, 0);
		assertEquals(Items.iron_sword.getItem(), player("Alex").inventory.getCurrentItem().getItem());

		// leftovers of the game: a chest with loot, drops, a blacklisted mob, a pig, and a drop far away
		GameManager.setLastOwnerAndEvent(GameManager.getGameInstance(), null);
		Actions.fillChest("chest", Items.diamond, 5);
		// Blacklisting zombies is what gets the zombie removed at game over while the pig
		// survives; the nearby drop is removed, but the drop at x 300 is not.
		GameInfo.addToNaturalSpawnBlacklist(EntityZombie.class);
		Entity item = spawn(new EntityItem(world(), 10, 4, 10, new ItemStack(item("arrow").getItem())));
		Entity zombie = spawn(new net.minecraft.entity.monster.EntityZombie(world()));
		Entity pig = spawn(new EntityPig(world()));
		Entity farItem = spawn(new EntityItem(world(), 300, 4, 0, new ItemStack(item("arrow").getItem())));
		assertEquals(5, chestCount());

		// the example ends the game at 5 points: everyone is back in the lobby without a team
		GameManager.teamManager.getTeamByName("red").points = 5;
		// Setting red to 5 points ends the game within one wait.
		run("wait 1");
		assertTrue(GameManager.isLobbyActive());
		assertFalse(GameManager.isGameActive());
		assertNull(GameManager.getPlayersTeam(player("Alex")));
		assertEquals(0, chestCount());
		// The entities are checked one wait after the world wipe, when they are marked dead.
		run("wait 1");
		assertTrue(item.isDead && zombie.isDead);
		assertFalse(pig.isDead || farItem.isDead);
	}

	@Test
	public void gameOverNamesTheLastOwnerTheWinnerAndALateStartOnlyStartsThatOwner() {
		final List<String> hooks = new ArrayList<String>();
		TeamData green = new HookTeam("green", hooks);
		TeamData yellow = new HookTeam("yellow", hooks);
		GameInfo.addTeam(green);
		GameInfo.addTeam(yellow);
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		GameManager.joinTeam(green);
		Actions.startGame();
		assertTrue(GameManager.isGameActive());
		// Clears the start hooks that startGame recorded, so only the countdown's hook is seen
		// next.
		hooks.clear();

		// a countdown asked for while the game runs only starts the asking owner
		GameManager.setLastOwnerAndEvent(yellow, null);
		Actions.startCountdown(3);
		assertEquals("[yellow start]", hooks.toString());
		assertTrue(GameManager.isGameActive());
		assertFalse(GameManager.isPreGameActive());

		hooks.clear();
		// Green is the last owner at game over, so green gets victory and yellow gets lose; both
		// reset to the lobby, and green's player list is emptied.
		GameManager.setLastOwnerAndEvent(green, null);
		GameManager.triggerGameOver();
		assertTrue(hooks.toString(), hooks.contains("green victory") && hooks.contains("yellow lose"));
		assertFalse(hooks.toString(), hooks.contains("green lose") || hooks.contains("yellow victory"));
		assertTrue(hooks.contains("green lobby") && hooks.contains("yellow lobby"));
		assertTrue(green.getPlayerList().isEmpty());
	}

	private Entity spawn(Entity entity) {
		world().spawnEntity(entity);
		return entity;
	}

	/**
	 * Sums the stack counts over every slot; empty slots add 0. The cast relies on a chest
	 * standing at 40 4 20.
	 */
	private int chestCount() {
		TileEntityChest chest = (TileEntityChest) world().getTileEntity(new BlockPos(40, 4, 20));
		int count = 0;
		for (int i = 0; i < chest.getSizeInventory(); i++) {
			count += chest.getStackInSlot(i).getCount();
		}
		return count;
	}

	/** A student team that reports its hooks. */
	public static class HookTeam extends TeamData {
		/**
		 * The list is shared by the test and both teams, so all hook calls land in one place.
		 */
		private final List<String> hooks;

		public HookTeam(String name, List<String> hooks) {
			// The name is used both as the team name and the last argument, and the colour is
			// always green.
			super(name, ChatColors.GREEN, name);
			this.hooks = hooks;
		}

		/**
		 * Each hook appends "<teamName> <hook>", which is the text the assertions search for.
		 */
		public void onStartGame() { hooks.add(teamName + " start"); }
		public void onTeamVictory() { hooks.add(teamName + " victory"); }
		public void onTeamLose() { hooks.add(teamName + " lose"); }
		public void onResetGameToLobby() { hooks.add(teamName + " lobby"); }
	}
}
