// Stand-in for Forge's net.minecraftforge.event.entity.player.ArrowLooseEvent (not the real Forge): a player lets go of a drawn bow; cancelling stops the arrow.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ArrowLooseEvent extends PlayerEvent
{
	private final ItemStack bow;

	public ArrowLooseEvent(EntityPlayer player, ItemStack bow)
	{
		super(player);
		this.bow = bow;
	}

	public ItemStack getBow()
	{
		return bow;
	}
}
