package com.dalrodex.servermod.game;

/**
 * The equipment slots an item can be put in, for Actions.giveItems and spawned mobs. getMC()
 * gives the vanilla slot of the same name.
 */
public enum EntityEquipmentSlot {
	MAINHAND(net.minecraft.inventory.EntityEquipmentSlot.MAINHAND),
	OFFHAND(net.minecraft.inventory.EntityEquipmentSlot.OFFHAND),
	FEET(net.minecraft.inventory.EntityEquipmentSlot.FEET),
	LEGS(net.minecraft.inventory.EntityEquipmentSlot.LEGS),
	CHEST(net.minecraft.inventory.EntityEquipmentSlot.CHEST),
	HEAD(net.minecraft.inventory.EntityEquipmentSlot.HEAD);

	private final net.minecraft.inventory.EntityEquipmentSlot slot;

	EntityEquipmentSlot(net.minecraft.inventory.EntityEquipmentSlot slot) {
		this.slot = slot;
	}

	public net.minecraft.inventory.EntityEquipmentSlot getMC() {
		return slot;
	}
}
