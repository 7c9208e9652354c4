/*
 * Tests filling, counting, clearing and scoring on the chest at (40 4 20). Fill arguments are a
 * flat list of item or block, then a count, then an optional enchantment with its level or a
 * metadata value. Counts are totals across stacks. The world random generator is reseeded before
 * some fills so that stacks aim at the same slot, which checks that equal stacks merge and
 * different ones stay apart. Scoring calls give points only for items added since the previous
 * call.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.Enchantment;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.Potions;
import com.dalrodex.servermod.game.SpawnEggs;
import com.dalrodex.servermod.game.SuperItems;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Job 18: chests and scores from chest contents (S7, S4); example/world.txt has a chest above the "chest" command block. */
public class ChestsTest extends ServerTestBase {

	private void joinAlex() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
	}

	@Test
	public void fillCountClearAndSpecialItems() {
		joinAlex();
		// The count of 9 is 5 diamonds, one sword (the 2 after sharpness is its level, not a
		// count) and 3 wool with metadata 14.
		Actions.fillChest("chest", Items.diamond, 5, Items.iron_sword, Enchantment.sharpness, 2, Blocks.wool, 3, 14);
		assertEquals(9, Conditions.getChestCount("chest"));
		assertTrue(Conditions.doesChestContain("chest", Items.iron_sword));
		assertFalse(Conditions.doesChestContain("chest", Items.bow));

		// Going from 9 to 4 means only the 5 diamonds are removed. The meta-14 wool stays until
		// the next call names metadata 14, which leaves only the sword.
		Actions.removeChestItems("chest", Blocks.wool, Items.diamond);
		assertEquals(4, Conditions.getChestCount("chest"));
		Actions.removeChestItems("chest", Blocks.wool, 1, 14);
		assertEquals(1, Conditions.getChestCount("chest"));
		Actions.clearChest("chest");
		assertEquals(0, Conditions.getChestCount("chest"));

		// A special item counts like any other stack, so three regeneration potions give 3.
		SuperItems.fillChestWithSpecialItem("chest", Potions.Regeneration_I, 3);
		assertEquals(3, Conditions.getChestCount("chest"));
		Actions.clearAllChests(new String[] {"chest"});
		assertEquals(0, Conditions.getChestCount("chest"));

		// the same seed sends both to the same first slot
		world().rand.setSeed(7);
		SuperItems.fillChestWithSpecialItem("chest", SpawnEggs.zombie, 2);
		world().rand.setSeed(7);
		SuperItems.fillChestWithSpecialItem("chest", SpawnEggs.pig, 1);
		assertEquals(3, Conditions.getChestCount("chest"));
		// The chest's position in the example world, read directly to count its stacks.
		TileEntityChest chest = (TileEntityChest) world().getTileEntity(new BlockPos(40, 4, 20));
		int stacks = 0;
		// Counts non-empty slots rather than items, to see whether the two egg kinds merged.
		for (int slot = 0; slot < chest.getSizeInventory(); slot++) {
			stacks += chest.getStackInSlot(slot).isEmpty() ? 0 : 1;
		}
		assertEquals("a pig egg does not join the zombie eggs", 2, stacks);

		Actions.clearChest("chest");
		// Reseeding before each entry aims all four fills at the same slot. The two diamond fills
		// merge into one stack of 10, while the plain wool and the meta-14 wool stay apart.
		for (Object[] entry : new Object[][] {{Blocks.wool, 3}, {Blocks.wool, 3, 14}, {Items.diamond, 5}, {Items.diamond, 5}}) {
			world().rand.setSeed(7);
			Actions.fillChest("chest", entry);
		}
		// The score is count times multiplier, 10 × 1, so the merged stack must count all 10
		// diamonds.
		assertEquals("a merge takes the whole count", 10, Actions.updateScoreFromChestItemCount("chest", Items.diamond, 1));
		assertEquals("red wool keeps its colour", 3, Actions.updateScoreFromChestBlockWithMetaCount("chest", Blocks.wool, 14, 1));
	}

	@Test
	public void chestScoresCountOnlyNewlyAddedItems() {
		joinAlex();
		// The slots are set directly rather than through the actions, and the scoring below still
		// counts these stacks as new.
		TileEntityChest chest = (TileEntityChest) world().getTileEntity(new BlockPos(40, 4, 20));
		chest.setInventorySlotContents(0, new ItemStack(net.minecraft.item.Item.getItemFromBlock(Blocks.wool.getBlock()), 3, 14));
		chest.setInventorySlotContents(1, new ItemStack(net.minecraft.item.Item.getItemFromBlock(Blocks.wool.getBlock()), 2, 11));
		Actions.fillChest("chest", Items.diamond, 5);
		// 5 diamonds × 10 points gives 50. The next call gives 0 because nothing new was added.
		assertEquals(50, Actions.updateScoreFromChestItemCount("chest", Items.diamond, 10));
		assertEquals(0, Actions.updateScoreFromChestItemCount("chest", Items.diamond, 10));
		// Meta-specific scoring counts each colour on its own: 3 for meta 14, then 2 for meta 11,
		// then 0 for meta 14 once it has been scored.
		assertEquals(3, Actions.updateScoreFromChestBlockWithMetaCount("chest", Blocks.wool, 14, 1));
		assertEquals(2, Actions.updateScoreFromChestBlockWithMetaCount("chest", Blocks.wool, 11, 1));
		assertEquals(0, Actions.updateScoreFromChestBlockWithMetaCount("chest", Blocks.wool, 14, 1));
		// The any-metadata block count still sees all 5 wool, 5 × 2 = 10, so it is tracked apart
		// from the meta-specific calls.
		assertEquals(10, Actions.updateScoreFromChestBlockCount("chest", Blocks.wool, 2));

		Actions.removeChestItems("chest", Items.diamond);
		// With the diamonds removed there is nothing new to score. Refilling 2 then gives 2 × 10 =
		// 20.
		assertEquals(0, Actions.updateScoreFromChestItemCount("chest", Items.diamond, 10));
		Actions.fillChest("chest", Items.diamond, 2);
		assertEquals(20, Actions.updateScoreFromChestItemCount("chest", Items.diamond, 10));
		// The diamonds were added without metadata 1, so the meta-1 count scores nothing.
		assertEquals(0, Actions.updateScoreFromChestItemWithMetaCount("chest", Items.diamond, 1, 10));
	}
}
