// Stand-in for Minecraft 1.11.2's net.minecraft.nbt.NBTTagCompound (not the real game): named values; numbers, strings and arrays are kept as Java values, nested tags as NBTBase.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class NBTTagCompound extends NBTBase
{
	/**
	 * Keys come back in insertion order here; the game's compound keeps them in a hash map with no
	 * set order.
	 */
	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void setTag(String key, NBTBase value)
	{
		values.put(key, value);
	}

	public void setInteger(String key, int value)
	{
		values.put(key, value);
	}

	public void setShort(String key, short value)
	{
		values.put(key, value);
	}

	public void setByte(String key, byte value)
	{
		values.put(key, value);
	}

	public void setBoolean(String key, boolean value)
	{
		setByte(key, (byte)(value ? 1 : 0));
	}

	public void setString(String key, String value)
	{
		values.put(key, value);
	}

	public void setIntArray(String key, int[] value)
	{
		values.put(key, value);
	}

	public boolean hasKey(String key)
	{
		return values.containsKey(key);
	}

	public Set<String> getKeySet()
	{
		return values.keySet();
	}

	private Number number(String key)
	{
		Object value = values.get(key);
		return value instanceof Number ? (Number)value : 0;
	}

	public int getInteger(String key)
	{
		return number(key).intValue();
	}

	public short getShort(String key)
	{
		return number(key).shortValue();
	}

	public boolean getBoolean(String key)
	{
		return number(key).byteValue() != 0;
	}

	public String getString(String key)
	{
		Object value = values.get(key);
		return value instanceof String ? (String)value : "";
	}

	/** A missing key gives a new empty compound that is not attached to this one. */
	public NBTTagCompound getCompoundTag(String key)
	{
		Object value = values.get(key);
		return value instanceof NBTTagCompound ? (NBTTagCompound)value : new NBTTagCompound();
	}

	/**
	 * The type is ignored here; the game gives an empty list when a non-empty list holds tags of
	 * another type.
	 */
	public NBTTagList getTagList(String key, int type)
	{
		Object value = values.get(key);
		return value instanceof NBTTagList ? (NBTTagList)value : new NBTTagList();
	}

	@Override
	public NBTTagCompound copy()
	{
		NBTTagCompound copy = new NBTTagCompound();
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof NBTBase)
			{
				value = ((NBTBase)value).copy();
			}
			else if (value instanceof int[])
			{
				value = ((int[])value).clone();
			}
			copy.values.put(entry.getKey(), value);
		}
		return copy;
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder("{");
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object value = entry.getValue();
			text.append(text.length() > 1 ? "," : "").append(entry.getKey()).append(':');
			text.append(value instanceof int[] ? java.util.Arrays.toString((int[])value) : value instanceof String ? "\"" + value + "\"" : value);
		}
		return text.append('}').toString();
	}
}
