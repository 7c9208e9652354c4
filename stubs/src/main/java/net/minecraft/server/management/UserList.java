// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.UserList (not the real game): a list of player profiles (ops, whitelist) keyed by UUID.
package net.minecraft.server.management;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

public class UserList
{
	private final Map<String, GameProfile> values = new HashMap<String, GameProfile>();

	public void addEntry(GameProfile profile)
	{
		values.put(profile.getId().toString(), profile);
	}

	public boolean hasEntry(GameProfile profile)
	{
		return values.containsKey(profile.getId().toString());
	}
}
