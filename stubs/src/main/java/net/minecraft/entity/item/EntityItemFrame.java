// Stand-in for Minecraft 1.11.2's net.minecraft.entity.item.EntityItemFrame (not the real game): an item frame hanging on a wall.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityItemFrame extends Entity
{
	public EntityItemFrame(World worldIn)
	{
		super(worldIn);
		width = 0.5F;
		height = 0.5F;
		noGravity = true;
	}
}
