// Stand-in for Minecraft 1.11.2's net.minecraft.entity.item.EntityItem (not the real game): an item stack lying in the world; it despawns after five minutes.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity
{
	private ItemStack stack = ItemStack.EMPTY;

	public EntityItem(World worldIn)
	{
		super(worldIn);
		width = 0.25F;
		height = 0.25F;
	}

	public EntityItem(World worldIn, double x, double y, double z, ItemStack stack)
	{
		this(worldIn);
		setPosition(x, y, z);
		this.stack = stack;
	}

	public ItemStack getEntityItem()
	{
		return stack;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		if (ticksExisted >= 6000 || stack.isEmpty())
		{
			setDead();
		}
	}
}
