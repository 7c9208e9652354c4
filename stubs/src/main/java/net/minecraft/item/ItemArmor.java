// Stand-in for Minecraft 1.11.2's net.minecraft.item.ItemArmor (not the real game): an armour piece and the slot it is worn in.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item
{
	public final EntityEquipmentSlot armorType;

	public ItemArmor(EntityEquipmentSlot equipmentSlotIn)
	{
		this.armorType = equipmentSlotIn;
	}
}
