// Stand-in for Minecraft 1.11.2's net.minecraft.util.SoundCategory (not the real game): the category a sound plays in.
package net.minecraft.util;

public enum SoundCategory
{
	NEUTRAL;
}
