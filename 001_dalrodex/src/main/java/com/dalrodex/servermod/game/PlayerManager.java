package com.dalrodex.servermod.game;

import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.md1api.ModReloader;

import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Holds one PlayerData per player UUID, each built from the class myservermod.Player.
 */
public class PlayerManager {
	public HashMap<UUID, PlayerData> lookupPlayerToData = new HashMap();
	public static PlayerData newPlayerData(net.minecraft.entity.player.EntityPlayer parPlayer) {

		PlayerData data = null;

		try {
			Class<?> cl = null;

			// Outside dev mode with reloading active, the class comes from the reload class
			// loader, so a reloaded Player class is picked up. The class needs a public
			// constructor taking the wrapper EntityPlayer.
			if (GameManager.devMode == false && GlobalSettings.modReloadingActive == true) {
				cl = Class.forName("myservermod.Player", true, ModReloader.getStudentModClassloader() );
			}
			else {
				cl = Class.forName("myservermod.Player");
			}

			Constructor <?> cons = cl.getConstructor(EntityPlayer.class);
			Object obj = cons.newInstance(new EntityPlayer(parPlayer));
			data = (PlayerData)obj;
		}
		/* throws NoSuchMethod if the constructor doesn't get found */
		/* throws Exception for other weird errors */
		catch (Exception e) {
			GameManager.setErrorDetectedDuringReload("Player.java");
			GameManager.reloadFailed();
			e.printStackTrace(); }

		return data;		
	}
	
	public PlayerData getPlayerData(UUID parPlayer) {
		return getPlayerData(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(parPlayer) );
	}
	
	public PlayerData getPlayerData(net.minecraft.entity.player.EntityPlayer parPlayer) {
		// A null from newPlayerData is stored too, so later calls for that UUID return null
		// without retrying until cleanupPlayers clears the map.
		if (lookupPlayerToData.containsKey( parPlayer.func_146103_bH().getId() ) == false ) {
			PlayerData data = newPlayerData(parPlayer);
			lookupPlayerToData.put(parPlayer.func_146103_bH().getId(), data);
		}

		return lookupPlayerToData.get(parPlayer.func_146103_bH().getId() );
	}
	
	public void tick() {
		for (PlayerData entry : listPlayers() ) {
			if (entry == null || entry.getPlayerObject() == null) {
				continue;
			}
			
			entry.tick();
		}
	}
	
	public void catchEvent(Event parEvent) {
		for (PlayerData entry : listPlayers() ) {
			if (entry == null || entry.getPlayerObject() == null) {
				continue;
			}
			
			entry.catchEvent(parEvent);
		}
	}	
	
	public Collection<PlayerData> listPlayers() {
		return lookupPlayerToData.values();
	}
	
	/**
	 * After the clear, getPlayerData builds fresh instances and loads the Player class again.
	 */
	public void cleanupPlayers() {
		for (PlayerData entry : listPlayers() ) {
			if (entry == null) {
				continue;
			}
			
			entry.cleanup();
		}
		
		lookupPlayerToData.clear();
	}
}
