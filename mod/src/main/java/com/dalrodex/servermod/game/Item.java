/*
 * Holds a single Minecraft item reference for the IMCItem interface, returned by getItem and
 * replaced by setItem.
 */
package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.IMCItem;

public class Item implements IMCItem
{
	private net.minecraft.item.Item itemRef;
	
	public Item(net.minecraft.item.Item ref)
	{
		this.itemRef = ref;
	}
	
	@Override
	public net.minecraft.item.Item getItem()
	{
		return itemRef;
	}
	
	@Override
	public void setItem(net.minecraft.item.Item itemRef)
	{
		this.itemRef = itemRef;
	}
}
