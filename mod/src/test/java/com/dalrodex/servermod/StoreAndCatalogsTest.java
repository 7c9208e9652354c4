package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.md1api.wrappers.MCBlock;
import com.dalrodex.servermod.api.StoreItem;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Enchantment;
import com.dalrodex.servermod.game.EnumParticleTypes;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Item;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.LingeringPotions;
import com.dalrodex.servermod.game.Potion;
import com.dalrodex.servermod.game.Potions;
import com.dalrodex.servermod.game.SpawnEggs;
import com.dalrodex.servermod.game.TippedArrowPotions;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

/** Job 26: store registration (S15) and the constant catalogs (S17). */
public class StoreAndCatalogsTest extends ServerTestBase {

	@Test
	public void addStoreItemBuildsStacksWithTheirCountsAndKeepsPowers() {
		GameManager.addStoreItem("archerStore", 1, Items.bow.getItem(), Items.arrow.getItem(), 16, Blocks.wool.getBlock(), 3, Potion.moveSpeed, 30);
		StoreItem store = GameManager.listStoreItems.get(GameManager.listStoreItems.size() - 1);
		assertEquals("archerStore 1", store.getPosition() + " " + store.getCost());
		List<Object> items = store.getItems();
		assertEquals("[1xitem.bow@0, 16xitem.arrow@0, 3xtile.wool@0]", items.subList(0, 3).toString());
		assertEquals(Arrays.asList(Potion.moveSpeed, 30), items.subList(3, items.size()));
	}

	@Test
	public void everyCatalogConstantResolvesToItsVanillaObject() throws Exception {
		int fields = 0;
		for (Field field : Blocks.class.getFields()) {
			if (field.getType() == MCBlock.class) {
				// A few fields (oak_door for wooden_door, ...) carry another name than the registry's.
				Block block = ((MCBlock) field.get(null)).getBlock();
				assertNotNull(field.getName(), block);
				assertTrue(field.getName(), Block.getBlockFromName(field.getName()) == null || Block.getBlockFromName(field.getName()) == block);
				fields++;
			}
		}
		assertEquals(236, fields);
		for (Field field : Items.class.getFields()) {
			assertSame(field.getName(), net.minecraft.item.Item.REGISTRY.getObject(new ResourceLocation(field.getName())), ((Item) field.get(null)).getItem());
		}
		assertEquals(30, constants(Enchantment.class));
		assertEquals(27, constants(Potion.class));
		for (Enum<?>[] potions : new Enum<?>[][] { Potions.values(), LingeringPotions.values(), TippedArrowPotions.values() }) {
			for (Enum<?> potion : potions) {
				assertNotNull(potion.name(), potion.getClass().getField("metaVal").get(potion));
			}
		}
		assertEquals(42, EnumParticleTypes.values().length);
		for (EnumParticleTypes particle : EnumParticleTypes.values()) {
			assertSame(net.minecraft.util.EnumParticleTypes.valueOf(particle.name()), particle.getEnum());
			assertSame(particle, EnumParticleTypes.get(particle.ordinal()));
		}

		// A spawn egg given to a player names its entity.
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		assertEquals(43, SpawnEggs.values().length);
		for (SpawnEggs egg : SpawnEggs.values()) {
			Actions.removeItems();
			Actions.giveItems(egg);
			ItemStack stack = player("Alex").inventory.getStackInSlot(0);
			assertEquals("1xitem.spawn_egg@0 minecraft:" + egg.id, stack + " " + stack.getTagCompound().getCompoundTag("EntityTag").getString("id"));
		}
	}

	/** The constants of a wrapper class, each with its vanilla counterpart. */
	private static int constants(Class<?> catalog) throws Exception {
		int count = 0;
		for (Field field : catalog.getFields()) {
			if (field.getType() == catalog) {
				assertNotNull(field.getName(), catalog.getMethod("getMC").invoke(field.get(null)));
				count++;
			}
		}
		return count;
	}

	@Test
	public void everyEntityMarkerMapsToItsVanillaClass() throws Exception {
		String[] files = new File(GameManager.class.getResource("").toURI()).list();
		int markers = 0;
		for (String file : files) {
			if (!file.matches("Entity\\w+\\.class") || file.equals("EntityActions.class") || file.equals("EntityEquipmentSlot.class")) {
				continue;
			}
			Class<?> marker = Class.forName("com.dalrodex.servermod.game." + file.replace(".class", ""));
			Class<?> vanilla = MCEntities.convert(marker);
			assertTrue(vanilla.getName(), Entity.class.isAssignableFrom(vanilla));
			assertEquals(file.startsWith("EntityArrow") ? "EntityTippedArrow.class" : file, vanilla.getSimpleName() + ".class");
			markers++;
		}
		assertEquals(52, markers);
	}
}
