// Stand-in for Minecraft 1.11.2's net.minecraft.nbt.NBTBase (not the real game): a tag that holds other tags (compound or list).
package net.minecraft.nbt;

public abstract class NBTBase
{
	public abstract NBTBase copy();
}
