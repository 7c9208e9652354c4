// Stand-in for Minecraft 1.11.2's net.minecraft.nbt.NBTTagList (not the real game): an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> tags = new ArrayList<NBTBase>();

	public void appendTag(NBTBase tag)
	{
		tags.add(tag);
	}

	public int tagCount()
	{
		return tags.size();
	}

	/** An index out of range, or a tag that is not a compound, gives a new empty compound. */
	public NBTTagCompound getCompoundTagAt(int index)
	{
		if (index >= 0 && index < tags.size() && tags.get(index) instanceof NBTTagCompound)
		{
			return (NBTTagCompound)tags.get(index);
		}
		return new NBTTagCompound();
	}

	@Override
	public NBTTagList copy()
	{
		NBTTagList copy = new NBTTagList();
		for (NBTBase tag : tags)
		{
			copy.tags.add(tag.copy());
		}
		return copy;
	}

	@Override
	public String toString()
	{
		return tags.toString();
	}
}
