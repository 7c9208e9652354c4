/*
 * Keeps one PlayerData per player UUID and creates it lazily on first lookup, by loading the class
 * myservermod.Player through reflection and calling its EntityPlayer constructor. tick and
 * catchEvent pass the call on to every stored entry whose player is currently online.
 * cleanupPlayers calls cleanup on each entry before emptying the map.
 */
package com.dalrodex.servermod.game;

import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.md1api.ModReloader;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerManager
{
	public HashMap<UUID, PlayerData> lookupPlayerToData = new HashMap<UUID, PlayerData>();
	
	static public PlayerData newPlayerData(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		PlayerData data = null;
		try
		{
			
			Class<?> cl = null;
			// Outside dev mode, with mod reloading on, the class comes from the reloader's class
			// loader, so a reloaded Player class is picked up; otherwise the default loader is
			// used.
			if (!GameManager.devMode && GlobalSettings.modReloadingActive)
				cl = Class.forName("myservermod.Player", true, ModReloader.getStudentModClassloader());
			else
				cl = Class.forName("myservermod.Player");
			
			Constructor<?> cons =       
					               cl.getConstructor(
								EntityPlayer.class);
			
			Object obj = cons.newInstance(new EntityPlayer(parPlayer));
			data = (PlayerData)obj;
			
			
		}catch (Exception e)
		{
			/* throws NoSuchMethod if the constructor doesn't get found */
			/* throws Exception for other weird errors */
			GameManager.setErrorDetectedDuringReload("Player.java");
			GameManager.reloadFailed();
			e.printStackTrace();
		}
		// This is null when loading or construction failed; getPlayerData stores that null, so
		// later lookups for the same UUID return null without retrying.
		return data;
		
	}
	
	public PlayerData getPlayerData(UUID parPlayer)
	{
		// Only resolves players currently in the server's player list; any other UUID gives null.
		EntityPlayerMP player = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList()
				.getPlayerByUUID(parPlayer);
		return player == null ? null : getPlayerData(player);
	}
	
	public PlayerData getPlayerData(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		if (!lookupPlayerToData.containsKey(parPlayer.getGameProfile().getId()))
		{
			//dynamically load player from student mod
			PlayerData data = newPlayerData(parPlayer);
			lookupPlayerToData.put(parPlayer.getGameProfile().getId(), data);
		}
		
		return lookupPlayerToData.get(parPlayer.getGameProfile().getId());
	}
	
	public void tick()
	{


		for (PlayerData entry : listPlayers())
		{
			// Skips null entries left by failed loads, and players who are not currently online.
			if (entry != null && entry.getPlayerObject() != null)
				entry.tick();
		}
		
		
	}
	
	public void catchEvent(Event parEvent)
	{
		for (PlayerData entry : listPlayers())
		{
			if (entry != null && entry.getPlayerObject() != null)
				entry.catchEvent(parEvent);
		}
	}
	
	public Collection<PlayerData> listPlayers()
	{
		return lookupPlayerToData.values();
	}

	public void cleanupPlayers()
	{
		for (PlayerData entry : listPlayers())
		{
			if (entry != null)
				entry.cleanup();
		}

		// Cleared after cleanup, so each player's next lookup builds a fresh PlayerData.
		lookupPlayerToData.clear();
	}

}
