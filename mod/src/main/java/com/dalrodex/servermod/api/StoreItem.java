package com.dalrodex.servermod.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class StoreItem {
	private List<Object> items = new ArrayList<Object>(); // Contains ItemStack or other objects
	private int cost;
	private String position;
	
	
	/**
	 * Arguments are read left to right. An Item or Block becomes an ItemStack, using the Integer
	 * right after it as its count, or 1 if there is none. Example: (item, 3) builds a stack of 3.
	 */
	public StoreItem(String position, int cost, Object ...itemsAndAmounts) {
		super();
		this.cost = cost;
		this.position = position;
		
		for(int i = 0; i < itemsAndAmounts.length; i++){
			Object obj = itemsAndAmounts[i];
			if (obj instanceof Item || obj instanceof Block){
				//It's an ItemStack (stack of items), but as a plain Item! See if they only have one, or if they specify the amount?
				int count = 1;
				
				if (i+1 < itemsAndAmounts.length){
					Object objNext = itemsAndAmounts[i+1];
					if (objNext instanceof Integer){
						count = (Integer)objNext;
						i++;
					}
				}
				
				if (obj instanceof Item){
					items.add(new ItemStack((Item)obj, count));
				}
				else if (obj instanceof Block){
					items.add(new ItemStack((Block)obj, count));
				}
			}
			else{
				//It's some other type of object for special 'powers', etc.
				items.add(obj);
			}
		}
	}
	
	
	/**
	 * Returns the list itself, so changes made by the caller show up in this StoreItem.
	 */
	public List<Object> getItems() {
		return items;
	}

	public void setItems(List<Object> items) {
		this.items = items;
	}



	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}


	public String getPosition() {
		return position;
	}


	public void setPosition(String position) {
		this.position = position;
	}

}
