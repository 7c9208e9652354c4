/*
 * Checks three parts of the game API against the vanilla objects they wrap. A store entry must
 * turn each item into a stack and keep the potion pair at its end as given. Each catalog constant
 * must give back the registry object itself. Each Entity marker class in the game package must
 * convert to a vanilla Entity class.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.servermod.api.StoreItem;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.EnumParticleTypes;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.Potion;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

/** Job 26: store registration (S15) and the constant catalogs (S17). */
public class StoreAndCatalogsTest extends ServerTestBase {

	@Test
	public void addStoreItemBuildsStacksWithTheirCountsAndKeepsPowers() {
		// The bow has no int after it, so it becomes a stack of one; the arrow takes 16 and the
		// wool 3.
		GameManager.addStoreItem("archerStore", 1, Items.bow.getItem(), item("arrow").getItem(), 16, Blocks.wool.getBlock(), 3, Potion.moveSpeed, 30);
		StoreItem store = GameManager.listStoreItems.get(GameManager.listStoreItems.size() - 1);
		assertEquals("archerStore 1", store.getPosition() + " " + store.getCost());
		List<Object> items = store.getItems();
		// An ItemStack prints as count x name @ damage, so the first three entries must be real
		// stacks; the potion and 30 stay unchanged after them.
		assertEquals("[1xitem.bow@0, 16xitem.arrow@0, 3xtile.wool@0]", items.subList(0, 3).toString());
		assertEquals(Arrays.asList(Potion.moveSpeed, 30), items.subList(3, items.size()));
	}

	@Test
	public void catalogConstantsAreTheVanillaObjects() {
		// assertSame demands the very registry instances, not equal copies.
		assertSame(Block.REGISTRY.getObject(new ResourceLocation("stone")), Blocks.stone.getBlock());
		assertSame(net.minecraft.item.Item.REGISTRY.getObject(new ResourceLocation("diamond")), Items.diamond.getItem());
		assertSame(net.minecraft.util.EnumParticleTypes.HEART, EnumParticleTypes.HEART.getEnum());
		assertSame(EnumParticleTypes.HEART, EnumParticleTypes.get(EnumParticleTypes.HEART.ordinal()));
	}

	@Test
	public void everyEntityMarkerMapsToItsVanillaClass() throws Exception {
		// Lists the compiled files in GameManager's package; a File can only be made from a file
		// URI, so this needs the classes on disk, not in a jar.
		String[] files = new File(GameManager.class.getResource("").toURI()).list();
		int markers = 0;
		for (String file : files) {
			// \w does not match $, so inner classes are skipped; the two named files are left out
			// of the check.
			if (!file.matches("Entity\\w+\\.class") || file.equals("EntityActions.class") || file.equals("EntityEquipmentSlot.class")) {
				continue;
			}
			Class<?> marker = Class.forName("com.dalrodex.servermod.game." + file.replace(".class", ""));
			Class<?> vanilla = MCEntities.convert(marker);
			assertTrue(vanilla.getName(), Entity.class.isAssignableFrom(vanilla));
			// Every marker whose name starts with EntityArrow must map to EntityTippedArrow; any
			// other must keep its name, so EntityZombie.class expects EntityZombie.
			assertEquals(file.startsWith("EntityArrow") ? "EntityTippedArrow.class" : file, vanilla.getSimpleName() + ".class");
			markers++;
		}
		// A fixed total, so adding or removing a marker fails here until this is changed.
		assertEquals(52, markers);
	}
}
