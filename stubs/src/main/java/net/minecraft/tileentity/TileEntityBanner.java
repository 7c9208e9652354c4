// Stand-in for Minecraft 1.11.2's net.minecraft.tileentity.TileEntityBanner (not the real game): a banner; its base colour comes from the banner item's damage value.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityBanner extends TileEntity
{
	private int baseColor;

	public void setItemValues(ItemStack stack, boolean fromItem)
	{
		this.baseColor = stack.getItemDamage();
	}

	public int getBaseColor()
	{
		return baseColor;
	}
}
