// Stand-in for Minecraft 1.11.2's net.minecraft.util.IProgressUpdate (not the real game): a listener for save progress (unused by the stand-in).
package net.minecraft.util;

public interface IProgressUpdate
{
}
