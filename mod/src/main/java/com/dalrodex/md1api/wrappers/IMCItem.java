package com.dalrodex.md1api.wrappers;

import net.minecraft.item.Item;

public interface IMCItem {
	/**
	 * retrieves the item
	 * @return
	 */
	public Item getItem();
	/**
	 * Sets the item
	 * @param item
	 */
	public void setItem(Item item);
}
