/*
 * Tests the block actions and conditions against the example world's named spots. The actions
 * cover placing single blocks, spawners and banners, building walls and stacked ranges, and saving
 * blocks and restoring them later. Actions act for the last owner, so own() sets Alex again after
 * console commands. block() reports a position as registry path plus metadata, so several
 * positions can be compared in one string.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.GameManager;

import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Job 20: blocks, walls, saving and loading blocks (S9). Spots: base (40 3 0), redBase (40 3 -10), blueBase (40 3 10), lobby (0 3 0). */
public class BlocksApiTest extends ServerTestBase {

	private void own() {
		// Makes Alex's player data the last owner with no event, which the actions below act for.
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
	}

	private String block(int x, int y, int z) {
		// Blocks are placed one above each spot; for example, base at (40 3 0) is checked at (40 4
		// 0).
		return world().getBlockState(new BlockPos(x, y, z)).getBlock().getRegistryName().getResourcePath() + "@" + world().getBlockState(new BlockPos(x, y, z)).getMeta();
	}

	@Test
	public void setWallRangeSaveAndLoad() {
		run("join Alex");
		own();
		Actions.setBlockAtPos("base", Blocks.gold_block);
		// The IfMissing variant leaves the gold block at base and fills only the empty blueBase.
		Actions.setBlockAtPosIfMissing("base", Blocks.stone);
		Actions.setBlockAtPosIfMissing("blueBase", Blocks.stone);
		Actions.setBlockWithMetaAtPos("redBase", Blocks.wool, 14);
		assertEquals("gold_block@0 stone@0 wool@14", block(40, 4, 0) + " " + block(40, 4, 10) + " " + block(40, 4, -10));
		assertTrue(Conditions.isBlockAtPos("redBase", Blocks.wool));
		assertFalse(Conditions.isBlockAtPos("redBase", Blocks.stone));
		Actions.setMobSpawnerAtPos("lobby", "zombie");
		assertEquals("mob_spawner@0", block(0, 4, 0));
		// The banner lands one above lobbySpawn, at (0 4 4), and keeps base colour 4.
		Actions.setBlockBannerAtPos("lobbySpawn", 4);
		assertEquals(4, ((TileEntityBanner) world().getTileEntity(new BlockPos(0, 4, 4))).getBaseColor());

		// These snapshots are what the loadBlocks calls restore at the end, and the redBase one
		// holds only wool.
		Actions.saveAllBlocks("base", 2);
		Actions.saveBlocks("redBase", 1, Blocks.wool);
		// The command block sits in the wall's line at height 5 and must survive both the wall and
		// the obsidian range.
		run("setblock 40 5 -5 command_block keep");
		own();
		Actions.createWall(Blocks.glass, "redBase", "blueBase", 2);
		// Cobblestone reaching (39 4 -1), one block off base, shows that the range spreads around
		// the spot.
		Actions.setBlockRangeAbovePos("base", Blocks.cobblestone, 3, 1, 3);
		assertEquals("glass@0 glass@0 cobblestone@0 command_block@0",
				block(40, 4, -10) + " " + block(40, 5, 7) + " " + block(39, 4, -1) + " " + block(40, 5, -5));
		Actions.setBlockRangeAbovePos("redBase", Blocks.obsidian, 1, 2, 11);
		assertEquals("obsidian@0 command_block@0", block(40, 5, -10) + " " + block(40, 5, -5));

		// Restoring base brings back the gold block and clears the cobblestone at (39 4 -1) to
		// air. Restoring redBase puts the saved wool back at (40 4 -10) under the glass, while the
		// obsidian above stays.
		Actions.loadBlocks("base");
		Actions.loadBlocks("redBase");
		assertEquals("gold_block@0 air@0 wool@14", block(40, 4, 0) + " " + block(39, 4, -1) + " " + block(40, 4, -10));
		assertEquals("obsidian@0", block(40, 5, -10));
		// After a load, loading base again leaves the stone just set, so the gold block does not
		// come back a second time.
		Actions.setBlockAtPos("base", Blocks.stone);
		Actions.loadBlocks("base");
		assertEquals("stone@0", block(40, 4, 0));
	}

	@Test
	public void placeConditions() {
		run("join Alex");
		own();
		// Nothing has been placed yet, so no placement condition holds.
		assertFalse(Conditions.didPlaceBlockOn("lobby"));
		run("Alex place dirt 0 4 0");
		own();
		// After Alex's placement only the dirt-specific check is true, and didPlaceBlockOn still
		// reports false for it.
		assertFalse(Conditions.didPlaceSpecificBlockOn("lobby", Blocks.stone));
		assertTrue(Conditions.didPlaceSpecificBlockOn("lobby", Blocks.dirt));
		assertFalse(Conditions.didPlaceBlockOn("lobby"));
	}
}
