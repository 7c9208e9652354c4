// Stand-in for Minecraft 1.11.2's net.minecraft.util.math.Vec3i (not the real game): three whole-number coordinates.
package net.minecraft.util.math;

public class Vec3i
{
	private final int x;
	private final int y;
	private final int z;

	public Vec3i(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getZ()
	{
		return z;
	}

	@Override
	public boolean equals(Object other)
	{
		if (!(other instanceof Vec3i))
		{
			return false;
		}
		Vec3i v = (Vec3i)other;
		return x == v.x && y == v.y && z == v.z;
	}

	@Override
	public int hashCode()
	{
		return (y + z * 31) * 31 + x;
	}

	@Override
	public String toString()
	{
		// Gives plain "x y z", unlike the game, whose text names the class and each field.
		return x + " " + y + " " + z;
	}
}
