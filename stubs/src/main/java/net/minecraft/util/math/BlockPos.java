// Stand-in for Minecraft 1.11.2's net.minecraft.util.math.BlockPos (not the real game): the position of a block.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class BlockPos extends Vec3i
{
	public BlockPos(int x, int y, int z)
	{
		super(x, y, z);
	}

	public BlockPos(double x, double y, double z)
	{
		super(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
	}

	public BlockPos(Vec3i source)
	{
		this(source.getX(), source.getY(), source.getZ());
	}

	public BlockPos(Entity entity)
	{
		this(entity.posX, entity.posY, entity.posZ);
	}

	public BlockPos add(int x, int y, int z)
	{
		// A zero offset still gives a new position here; Minecraft returns the same one.
		return new BlockPos(getX() + x, getY() + y, getZ() + z);
	}

	public BlockPos add(Vec3i offset)
	{
		return add(offset.getX(), offset.getY(), offset.getZ());
	}

	public BlockPos up()
	{
		return add(0, 1, 0);
	}
}
