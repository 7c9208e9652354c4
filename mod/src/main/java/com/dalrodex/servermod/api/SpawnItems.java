/*
 * Equips a spawned entity: each item becomes a new one-item stack, enchanted when an enchantment
 * was set through the three-argument constructor, and goes to its armor slot or else the main
 * hand.
 */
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
	public List<Item> listItems = new ArrayList<>();
	public Enchantment enchantment = null;
	public int enchantmentLevel = 1;
	
	public SpawnItems(Item ...items){
		for (Item item:items){
			this.listItems.add(item);
		}
	}
	
	public SpawnItems(Enchantment enchantment, int enchantmentLevel, Item item){
		this.listItems.add(item);
		this.enchantment = enchantment;
		this.enchantmentLevel = enchantmentLevel;
	}
	
	@Override
	@SuppressWarnings("deprecation")
	public void applyMods(EntityLiving ent){
		for (Item item:listItems){
			ItemStack stack = new ItemStack(item);
			
			if (enchantment != null){
				stack.addEnchantment(enchantment, enchantmentLevel);
			}
			
			// Slots are overwritten, not merged, so with two non-armor items the later one ends up
			// in the main hand, and two armor pieces for one slot behave the same.
			if (item instanceof ItemArmor){
				ItemArmor armor = (ItemArmor)item;
				ent.setItemStackToSlot(armor.armorType, stack);
			}
			else{
				//Default, put it in the main hand!
				ent.setItemStackToSlot(EntityEquipmentSlot.MAINHAND, stack);
			}
		}
	}
}
