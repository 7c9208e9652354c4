// Stand-in for Minecraft 1.11.2's net.minecraft.util.math.Vec3d (not the real game): three decimal coordinates.
package net.minecraft.util.math;

public class Vec3d
{
	public final double xCoord;
	public final double yCoord;
	public final double zCoord;

	public Vec3d(double x, double y, double z)
	{
		this.xCoord = x;
		this.yCoord = y;
		this.zCoord = z;
	}
}
