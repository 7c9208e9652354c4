// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.PlayerProfileCache (not the real game): player name to profile, with the offline-mode UUID made from the name.
package net.minecraft.server.management;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

public class PlayerProfileCache
{
	/** No profile for an empty name; otherwise the same UUID every time for the same name. */
	public GameProfile getGameProfileForUsername(String username)
	{
		if (username == null || username.isEmpty())
		{
			return null;
		}
		return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + username).getBytes(StandardCharsets.UTF_8)), username);
	}
}
