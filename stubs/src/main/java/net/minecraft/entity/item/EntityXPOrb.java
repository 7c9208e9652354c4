// Stand-in for Minecraft 1.11.2's net.minecraft.entity.item.EntityXPOrb (not the real game): an experience orb; it despawns after five minutes.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityXPOrb extends Entity
{
	public EntityXPOrb(World worldIn)
	{
		super(worldIn);
		width = 0.5F;
		height = 0.5F;
	}

	@Override
	public void onUpdate()
	{
		super.onUpdate();
		if (ticksExisted >= 6000)
		{
			setDead();
		}
	}
}
