/*
 * Checks the mod's protection rules by driving joined players through scripted lines and reading
 * the world back: block breaking, item frames and armour stands, PvP, held-item limits, the
 * mob-spawn blacklist and the chat mute. Each test changes the rules through GameInfo setters
 * between runs, so the order of steps within a test matters. The private helpers count loaded
 * entities, find the single entity of a kind, count held arrows and items on the ground, and read
 * a block's name from the show command's output.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Enchantment;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityBat;
import net.minecraft.inventory.EntityEquipmentSlot;

import org.junit.Test;

/** Job 10: block, banner, frame and stand protection, PvP rules, held-item limits, invulnerable drops, spawn blacklist, chat mute (E6-E10, E13, E14, E16, E27). */
public class ProtectionsTest extends ServerTestBase {

	@Test
	public void blocksBreakOnlyWhenAllowedAndBannersOnlyWorkOnContainers() {
		// the example disables block breaking
		run("join Alex", "Alex break 4 4 -4");
		// Wool is not yet on the allowed list, so the block survives the break.
		assertEquals("minecraft:wool", block("4 4 -4"));
		GameInfo.addAllowedBreakableBlock(Blocks.wool);
		run("Alex break 4 4 -4");
		assertEquals("minecraft:air", block("4 4 -4"));

		// Holding a banner, Alex still cannot break the wool at 4 4 4.
		run("Alex hold banner", "Alex break 4 4 4");
		assertEquals("minecraft:wool", block("4 4 4"));
		GameInfo.addAllowedBreakableBlock(Blocks.chest);
		// The block at 40 4 20 breaks once chests are allowed.
		run("Alex break 40 4 20");
		assertEquals("minecraft:air", block("40 4 20"));

		// creative players break anything, banner in hand or not
		run("gamemode 1 Alex", "Alex break 4 4 4");
		assertEquals("minecraft:air", block("4 4 4"));
	}

	@Test
	public void itemFramesAndArmourStandsResistAllButCreativePlayers() {
		run("join Alex", "spawn armor_stand 2 4 2", "spawn item_frame 3 4 2", "Alex hold diamond");
		EntityArmorStand stand = only(EntityArmorStand.class);
		EntityItemFrame frame = only(EntityItemFrame.class);
		run("Alex attack " + stand.getEntityId(), "Alex attack " + frame.getEntityId(), "Alex click right " + stand.getEntityId());
		// Full health shows the attack did no damage, and the empty hand shows the right-click
		// passed no diamond to the stand.
		assertEquals(stand.getMaxHealth(), stand.getHealth(), 0);
		assertFalse(frame.isDead);
		assertTrue(stand.getItemStackFromSlot(EntityEquipmentSlot.MAINHAND).isEmpty());
		// In creative mode the frame breaks and the stand takes the held diamond.
		run("gamemode 1 Alex", "Alex attack " + frame.getEntityId(), "Alex click right " + stand.getEntityId());
		assertTrue(frame.isDead);
		assertEquals(Items.diamond.getItem(), stand.getItemStackFromSlot(EntityEquipmentSlot.MAINHAND).getItem());
	}

	@Test
	public void pvpFollowsTheLobbyAndTeamRules() {
		run("join Alex", "join Bob");
		// The attack line is built once from Bob's entity id and reused for every hit.
		String hitBob = "Alex attack " + player("Bob").getEntityId();
		GameInfo.setLobbyPVP(false);
		run(hitBob);
		// Bob keeps his full health of 20.
		assertEquals(20, player("Bob").getHealth(), 0);

		// with team PvP off, two players without a team count as one team
		GameInfo.setLobbyPVP(true);
		// Lobby PvP is turned back on so that only the team rule decides the next hits.
		GameInfo.setTeamPVP(false);
		run(hitBob);
		assertEquals(20, player("Bob").getHealth(), 0);
		// After Bob clicks 4 4 4 the two no longer count as one team, and the hit takes Bob from
		// 20 to 19.
		run("Bob click right 4 4 4", hitBob);
		assertEquals(19, player("Bob").getHealth(), 0);
		// Once Alex clicks the same block they share a team, and the hit does nothing.
		run("Alex click right 4 4 4", hitBob);
		assertEquals(19, player("Bob").getHealth(), 0);
	}

	@Test
	public void heldItemLimitsDropTheSurplusAsInvulnerableItems() {
		// The limit is set before Alex joins: at most 3 arrows held.
		GameInfo.addMaxItemsHeldLimit(item("arrow"), 3);
		run("join Alex", "Alex move 20 4 20", "Alex pickup arrow 2", "Alex pickup arrow 5");
		// Picking up 2 and then 5 arrows gives 7, of which 3 are kept.
		assertEquals(3, arrowsHeld());
		// The last live item entity in the list is taken as the surplus stack: 7 minus 3 leaves 4.
		EntityItem surplus = null;
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof EntityItem && !entity.isDead) {
				surplus = (EntityItem) entity;
			}
		}
		assertEquals(4, surplus.getEntityItem().getCount());

		// at the limit a pickup is refused and the item stays on the ground
		run("Alex pickup arrow 1");
		// The refused arrow stays beside the stack of 4, making two items on the ground.
		assertEquals(3, arrowsHeld());
		assertEquals(2, itemsOnGround());

		// creative players keep what they hold, until they are back in survival
		run("gamemode 1 Alex", "Alex hold arrow 10", "wait 2");
		// Creative mode keeps all 10 arrows through two ticks of waiting, and switching back to
		// survival cuts them to 3.
		assertEquals(10, arrowsHeld());
		run("gamemode 0 Alex");
		assertEquals(3, arrowsHeld());

		// an explosion kills the frame beside the dropped items but not them
		run("spawn item_frame 20 4 20");
		EntityItemFrame frame = only(EntityItemFrame.class);
		// Alex moves away first, so only the frame and the dropped items are near the blast.
		run("Alex move 40 4 40", "explode 20 4 20");
		assertTrue(frame.isDead);
		// The count of live items is the same 3 after the blast, so the dropped items survive it.
		assertEquals(3, itemsOnGround());

		// the surplus keeps its enchantment
		GameInfo.addMaxItemsHeldLimit(Items.diamond_sword, 1);
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		// Two sharpness 3 swords are given against a limit of 1, so one is dropped after a tick.
		Actions.giveItems(Items.diamond_sword, Enchantment.sharpness, 3, Items.diamond_sword, Enchantment.sharpness, 3);
		run("wait 1");
		int swords = 0;
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof EntityItem && ((EntityItem) entity).getEntityItem().getItem() == Items.diamond_sword.getItem()) {
				// Each dropped sword still carries one enchantment tag.
				assertEquals(1, ((EntityItem) entity).getEntityItem().getEnchantmentTagList().tagCount());
				swords++;
			}
		}
		assertEquals(1, swords);
	}

	@Test
	public void blacklistedMobsAreDeniedNaturalSpawns() {
		// This zombie is spawned before natural spawning is turned off and stays.
		run("spawn zombie 2 4 2");
		GameInfo.disableMobSpawning();
		// After disableMobSpawning the second zombie is refused but the bat is not.
		run("spawn zombie 2 4 2", "spawn bat 2 4 2");
		// student code names the mod's wrapper class
		GameInfo.addToNaturalSpawnBlacklist(com.dalrodex.servermod.game.EntityBat.class);
		// With bats blacklisted this bat is refused, leaving one zombie and one bat.
		run("spawn bat 2 4 2");
		assertEquals(1, count(EntityZombie.class));
		assertEquals(1, count(EntityBat.class));
	}

	@Test
	public void chatMuteSilencesChatSayTellAndTellraw() {
		// Four ways to reach Bob: plain chat, a whisper, the console say and a tellraw.
		String[] talk = { "Alex: hello", "Alex: /tell Bob psst", "say hi", "tellraw Bob {\"text\":\"raw\"}" };
		run("join Alex", "join Bob");
		output();
		run(talk);
		String open = output();
		// While chat is open, Bob receives each of the four.
		assertTrue(open, open.contains("[Bob] chat: <Alex> hello") && open.contains("[Bob] chat: Alex whispers to you: psst")
				&& open.contains("[Bob] chat: [Server] hi") && open.contains("[Bob] chat: raw"));

		GameInfo.setDisableChat(true);
		run(talk);
		String muted = output();
		// With chat disabled, none of the four reaches Bob's chat.
		assertFalse(muted, muted.contains("[Bob] chat:"));
		run("gamemode 1 Bob");
		// The game mode notice still reaches Bob, so the mute leaves such server messages through.
		assertTrue(output().contains("[Bob] chat: Your game mode has been updated to creative"));
	}

	/**
	 * Counts loaded entities that are instances of the class, subclasses included.
	 */
	private int count(Class<? extends Entity> kind) {
		int count = 0;
		for (Entity entity : world().loadedEntityList) {
			count += kind.isInstance(entity) ? 1 : 0;
		}
		return count;
	}

	/** The one loaded entity of the kind. */
	private <T extends Entity> T only(Class<T> kind) {
		// Fails unless exactly one such entity is loaded, so the loop below returns that one and
		// the null is never reached.
		assertEquals(1, count(kind));
		for (Entity entity : world().loadedEntityList) {
			if (kind.isInstance(entity)) {
				return kind.cast(entity);
			}
		}
		return null;
	}

	/**
	 * Sums arrow counts over every main inventory slot, looking the player up again at each use.
	 */
	private int arrowsHeld() {
		int count = 0;
		for (int i = 0; i < player("Alex").inventory.mainInventory.size(); i++) {
			if (player("Alex").inventory.mainInventory.get(i).getItem() == item("arrow").getItem()) {
				count += player("Alex").inventory.mainInventory.get(i).getCount();
			}
		}
		return count;
	}

	/**
	 * Counts live item entities of every item kind.
	 */
	private int itemsOnGround() {
		int count = 0;
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof EntityItem && !entity.isDead) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Drains the output, runs show and cuts the text between ": " and " meta", which gives a name
	 * such as minecraft:wool; it expects show to print a single line with both markers.
	 */
	private String block(String pos) {
		output();
		run("show " + pos);
		String shown = output().trim();
		return shown.substring(shown.indexOf(": ") + 2, shown.indexOf(" meta"));
	}
}
