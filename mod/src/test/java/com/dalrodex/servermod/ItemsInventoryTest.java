/*
 * Checks how the Actions and Conditions inventory helpers work on the joined player.
 * Actions.giveItems reads one flat argument list in which each item may be followed by a count, a
 * damage value, enchantment and level pairs, an equipment slot, a potion type or a spawn egg, and
 * a bare potion becomes an effect. Each test first makes the player the GameManager owner through
 * joinAlex, because the helpers act on the current owner. The condition checks fire only on an
 * exact total that is new, and a toss check with three arguments also compares the damage.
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
import com.dalrodex.servermod.game.EntityEquipmentSlot;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.Potion;
import com.dalrodex.servermod.game.Potions;
import com.dalrodex.servermod.game.SpawnEggs;
import com.dalrodex.servermod.game.SuperItems;

import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.event.entity.item.ItemTossEvent;

import org.junit.Test;

/** Job 17: items and inventory (S6). */
public class ItemsInventoryTest extends ServerTestBase {

	/**
	 * Sets the joined player as the last owner, so the Actions and Conditions calls below act on
	 * that inventory.
	 */
	private EntityPlayerMP joinAlex() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		return player("Alex");
	}

	@Test
	public void giveItemsReadsCountsMetaEnchantmentsSlotsAndPotions() {
		EntityPlayerMP alex = joinAlex();
		// Worked through: "wool, 3, 14" gives 3 wool with damage 14; the sword gets sharpness 3
		// plus knockback, which is two tag entries; the bow goes to the off hand;
		// "Potion.moveSpeed, 30, 1" becomes an effect lasting 600 ticks with amplifier 1 rather
		// than an item.
		Actions.giveItems(Items.diamond, 5, Blocks.wool, 3, 14, Items.diamond_sword, Enchantment.sharpness, 3, Enchantment.knockback,
				Items.bow, EntityEquipmentSlot.OFFHAND, item("arrow"), 7, item("iron_chestplate"), EntityEquipmentSlot.HEAD,
				item("potion"), Potions.Swiftness_I, SpawnEggs.creeper, Potion.moveSpeed, 30, 1);
		List<ItemStack> main = alex.inventory.mainInventory;
		// Only six main slots are filled, because the bow and the chestplate went to the off hand
		// and the armour slots.
		assertEquals("[5xitem.diamond@0, 3xtile.wool@14, 1xitem.diamond_sword@0, 7xitem.arrow@0, 1xitem.potion@0, 1xitem.spawn_egg@0]",
				main.subList(0, 6).toString());
		assertEquals(2, main.get(2).getEnchantmentTagList().tagCount());
		assertEquals(3, main.get(2).getEnchantmentTagList().getCompoundTagAt(0).getShort("lvl"));
		assertEquals(net.minecraft.init.Items.BOW, alex.inventory.offHandInventory.get(0).getItem());
		// Armour index 2 is where both this chestplate and the later elytra end up.
		assertEquals(item("iron_chestplate").getItem(), alex.inventory.armorInventory.get(2).getItem());
		// The potion item carries its type as the "Potion" tag string, and the spawn egg carries
		// its mob id under EntityTag.
		assertEquals(Potions.Swiftness_I.metaVal.toString(), main.get(4).getTagCompound().getString("Potion"));
		assertEquals("minecraft:creeper", main.get(5).getTagCompound().getCompoundTag("EntityTag").getString("id"));
		PotionEffect speed = alex.getActivePotionEffects().iterator().next();
		assertEquals(600, speed.getDuration());
		assertEquals(1, speed.getAmplifier());

		// With no count, the elytra goes straight into armour index 2.
		Actions.giveItems(item("elytra"));
		assertEquals("item.elytra", alex.inventory.armorInventory.get(2).getItem().getUnlocalizedName());
	}

	@Test
	public void inventoryActionsCountRemoveDropEnchantHoldAndName() {
		EntityPlayerMP alex = joinAlex();
		// The total of 5 adds both wool stacks (3 with damage 14 and 2 with damage 1); with the
		// extra arguments 1 and 14 only the 3 are counted.
		Actions.giveItems(Blocks.wool, 3, 14, Blocks.wool, 2, 1, Items.diamond, 4, Items.iron_sword);
		assertEquals(5, Actions.getItemCount(Blocks.wool));
		assertEquals(3, Actions.getItemCount(Blocks.wool, 1, 14));
		// Afterwards the wool total is 2, so the 3 wool with damage 14 are gone.
		Actions.removeItems(Blocks.wool, 1, 14);
		assertEquals(2, Actions.getItemCount(Blocks.wool));

		// The first call is limited to stacks like the given iron sword, and the second has no
		// limit; the sword in slot 3 still has one enchantment entry.
		Actions.enchantItemsInInventory(Enchantment.sharpness, 2, new ItemStack(Items.iron_sword.getItem()));
		Actions.enchantItemsInInventory(Enchantment.sharpness, 4);
		assertEquals(1, alex.inventory.mainInventory.get(3).getEnchantmentTagList().tagCount());

		// The diamonds are moved into hotbar slot 8, and that slot is selected.
		Actions.forceItemHeld(Items.diamond);
		assertEquals(8, alex.inventory.currentItem);
		assertEquals("4xitem.diamond@0", alex.inventory.getCurrentItem().toString());
		// All 4 diamonds are dropped as one EntityItem, which is the newest entry in the loaded
		// entity list.
		Actions.dropItems(Items.diamond);
		assertEquals(0, Actions.getItemCount(Items.diamond));
		EntityItem dropped = (EntityItem) world().loadedEntityList.get(world().loadedEntityList.size() - 1);
		assertEquals("4xitem.diamond@0", dropped.getEntityItem().toString());

		// setItemName returns the renamed stack, so its display name can be read directly.
		assertEquals("Gem", Actions.setItemName(Items.diamond, "Gem").getDisplayName());
		// Poison_I given as a special item arrives as a splash potion.
		SuperItems.givePlayerSpecialItem(Potions.Poison_I, 0);
		assertEquals(1, Actions.getItemCount(net.minecraft.init.Items.SPLASH_POTION));
		// Called with no arguments, removeItems empties what the next line counts: the wool, the
		// sword and the splash potion.
		Actions.removeItems();
		assertEquals(0, Actions.getItemCount(Blocks.wool, Items.iron_sword, net.minecraft.init.Items.SPLASH_POTION));
	}

	@Test
	public void inventoryConditionsFireOnExactTotalsAndTossesMatchTheirDamage() {
		EntityPlayerMP alex = joinAlex();
		Actions.giveItems(Items.diamond, 3, Blocks.wool, 2);
		// Each count remembers the last total it saw and fires only on an exact, new match: with 3
		// diamonds, 5 is false; with 5 diamonds, 4 is false, 5 is true, and 5 again is false.
		assertFalse(Conditions.itemsInInventory(Items.diamond, 5));
		assertTrue(Conditions.blocksInInventory(Blocks.wool, 2));
		Actions.giveItems(Items.diamond, 2);
		assertFalse(Conditions.itemsInInventory(Items.diamond, 4));
		assertTrue("each count has its own last total", Conditions.itemsInInventory(Items.diamond, 5));
		assertFalse(Conditions.itemsInInventory(Items.diamond, 5));

		// with three arguments the damage must match too
		ItemTossEvent toss = new ItemTossEvent(new EntityItem(world(), 0, 5, 0, new ItemStack(Items.diamond.getItem(), 1, 2)), alex);
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(alex), toss);
		assertFalse(Conditions.didPlayerTossItem(Items.diamond, 1, 0));
		assertTrue(Conditions.didPlayerTossItem(Items.diamond, 1, 2));
	}
}
