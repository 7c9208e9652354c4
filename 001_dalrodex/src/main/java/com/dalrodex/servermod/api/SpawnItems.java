package com.dalrodex.servermod.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLiving;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;

public class SpawnItems implements ISpawnModifier {

	public List<Item> listItems;
	public Enchantment enchantment = null;
	public int enchantmentLevel = 1;

	
	public SpawnItems(Item... items) {
		this.listItems = new ArrayList<Item>();
		for(Item item: items) {
			this.listItems.add(item);
		}
	}
	public SpawnItems(Enchantment enchantment, int enchantmentLevel, Item item) {
		// this() gets no items and starts with an empty list, so the single item is the only
		// entry.
		this();
		this.listItems.add(item);
		this.enchantment = enchantment;
		this.enchantmentLevel = enchantmentLevel;
		
	}
	
	public void applyMods(EntityLiving ent) {
		ItemStack stack;
		for(Item item: listItems) {
			stack = new ItemStack(item);
			// One enchantment and level apply to every item in the list.
			if (enchantment != null) {
				stack.func_77966_a(enchantment, enchantmentLevel);
			}
			// Armour goes to the slot the armour item names. Everything else goes to the main
			// hand, so among several non-armour items only the last one is kept.
			if (item instanceof ItemArmor) {
				ItemArmor armor = (ItemArmor)item;
				ent.func_184201_a(armor.field_77881_a, stack);
			} else {
				//just set it as cur item
				ent.func_184201_a(EntityEquipmentSlot.MAINHAND, stack);
			}
		}
	}
	

}
