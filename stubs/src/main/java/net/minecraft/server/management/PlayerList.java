// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.PlayerList (not the real game): the players online, chat to all, ops and whitelist.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;

public class PlayerList
{
	private final MinecraftServer server;
	private final List<EntityPlayerMP> players = new ArrayList<EntityPlayerMP>();
	private final UserListOps ops = new UserListOps();
	private final UserListWhitelist whitelist = new UserListWhitelist();
	private boolean whiteListEnforced;

	public PlayerList(MinecraftServer server)
	{
		this.server = server;
	}

	/** A player logs in: gets a connection, enters the world at its spawn point and joins the list. */
	public void initializeConnectionToPlayer(EntityPlayerMP player)
	{
		player.connection = new NetHandlerPlayServer(player);
		players.add(player);
		player.world.spawnEntity(player);
	}

	public void playerLoggedOut(EntityPlayerMP player)
	{
		player.world.removeEntity(player);
		players.remove(player);
	}

	public List<EntityPlayerMP> getPlayers()
	{
		return players;
	}

	public EntityPlayerMP getPlayerByUsername(String username)
	{
		for (EntityPlayerMP player : players)
		{
			if (player.getName().equalsIgnoreCase(username))
			{
				return player;
			}
		}
		return null;
	}

	public EntityPlayerMP getPlayerByUUID(UUID id)
	{
		for (EntityPlayerMP player : players)
		{
			if (player.getGameProfile().getId().equals(id))
			{
				return player;
			}
		}
		return null;
	}

	/** Shows the message in the console and to every player. */
	public void sendMessage(ITextComponent component)
	{
		server.sendMessage(component);
		for (EntityPlayerMP player : players)
		{
			player.sendMessage(component);
		}
	}

	public UserListWhitelist getWhitelistedPlayers()
	{
		return whitelist;
	}

	public UserListOps getOppedPlayers()
	{
		return ops;
	}

	public void setWhiteListEnabled(boolean enabled)
	{
		whiteListEnforced = enabled;
	}

	public boolean isWhiteListEnabled()
	{
		return whiteListEnforced;
	}

	public void addOp(GameProfile profile)
	{
		ops.addEntry(profile);
	}

	public void addWhitelistedPlayer(GameProfile profile)
	{
		whitelist.addEntry(profile);
	}

	public boolean canSendCommands(GameProfile profile)
	{
		return ops.hasEntry(profile);
	}

	/** The client is sent the whole inventory again; here the console notes it. */
	public void syncPlayerInventory(EntityPlayerMP player)
	{
		System.out.println("[" + player.getName() + "] inventory synced");
	}

	/** Player data lives only in memory in this stand-in; nothing is written. */
	public void saveAllPlayerData()
	{
	}
}
