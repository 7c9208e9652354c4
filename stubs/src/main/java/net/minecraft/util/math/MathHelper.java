// Stand-in for Minecraft 1.11.2's net.minecraft.util.math.MathHelper (not the real game): small number helpers.
package net.minecraft.util.math;

public class MathHelper
{
	public static int floor(double value)
	{
		return (int)Math.floor(value);
	}

	public static float sin(float value)
	{
		return (float)Math.sin(value);
	}

	public static float cos(float value)
	{
		return (float)Math.cos(value);
	}

	public static int clamp(int value, int min, int max)
	{
		return value < min ? min : (value > max ? max : value);
	}
}
