// Stand-in for Minecraft 1.11.2's net.minecraft.entity.item.EntityFireworkRocket (not the real game): a rocket that climbs and bursts (printed as particles) when its lifetime is up.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

public class EntityFireworkRocket extends Entity
{
	private final ItemStack stack;
	/** Ticks until the burst: 10 per flight level plus a little chance. */
	private int lifetime;

	public EntityFireworkRocket(World worldIn, double x, double y, double z, ItemStack givenItem)
	{
		super(worldIn);
		width = 0.25F;
		height = 0.25F;
		noGravity = true;
		setPosition(x, y, z);
		this.stack = givenItem;
		int flight = givenItem.hasTagCompound() ? givenItem.getTagCompound().getCompoundTag("Fireworks").getInteger("Flight") : 0;
		this.lifetime = 10 * (1 + flight) + worldIn.rand.nextInt(6) + worldIn.rand.nextInt(7);
		this.motionY = 0.05D;
	}

	/** Climbs faster each tick; at the end of its lifetime it bursts with the explosions of its stack. */
	@Override
	public void onUpdate()
	{
		motionY += 0.04D;
		super.onUpdate();
		if (ticksExisted > lifetime)
		{
			if (world instanceof WorldServer)
			{
				int bursts = stack.hasTagCompound() ? stack.getTagCompound().getCompoundTag("Fireworks").getTagList("Explosions", 10).tagCount() : 0;
				((WorldServer)world).spawnParticle(EnumParticleTypes.FIREWORKS_SPARK, true, posX, posY, posZ, bursts, 0, 0, 0, 0);
			}
			setDead();
		}
	}
}
