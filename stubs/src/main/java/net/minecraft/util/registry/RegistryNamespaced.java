// Stand-in for Minecraft 1.11.2's net.minecraft.util.registry.RegistryNamespaced (not the real game): objects by name and by numeric id.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V>
{
	private final Map<K, V> byName = new LinkedHashMap<K, V>();
	private final Map<V, K> names = new HashMap<V, K>();
	private final Map<Integer, V> byId = new HashMap<Integer, V>();
	private final Map<V, Integer> ids = new HashMap<V, Integer>();

	public void register(int id, K name, V value)
	{
		byName.put(name, value);
		names.put(value, name);
		byId.put(id, value);
		ids.put(value, id);
	}

	public V getObject(K name)
	{
		return byName.get(name);
	}

	public K getNameForObject(V value)
	{
		return names.get(value);
	}

	public V getObjectById(int id)
	{
		return byId.get(id);
	}

	public int getIDForObject(V value)
	{
		Integer id = ids.get(value);
		return id == null ? -1 : id;
	}

	@Override
	public Iterator<V> iterator()
	{
		// Goes in the order names were first registered, where the game's registry iterates by id.
		return byName.values().iterator();
	}
}
