/*
 * Forge mod entry point that drives the API through the load stages and server lifecycle. Pre-init
 * caches the instance. Init registers the Forge event handler only when MD1APIActive is set, but
 * always runs YDAPI.init and, in debug mode, YDDebug.test. Post-init, server start and server stop
 * each return early unless the API is active; together they prepare the student class loader, mark
 * world data as initialized, and on stop clear that mark and force a student mod reload.
 */
package com.dalrodex.md1api;

import java.util.Map;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.network.NetworkCheckHandler;
import net.minecraftforge.fml.relauncher.Side;

/**
 * YD MD1 API Mod.
 */

@Mod(modid="md1api", name="MD1API", version="1.0", acceptedMinecraftVersions = "[1.11.2]")
public class Main  {
	
	/**
	 * Stays null until preInit runs, so instance() returns null before pre-init.
	 */
	private static Main instance = null;
	
	/*
	 Cached reference to the main mod instance, set during pre-init.
	 */
	public static Main instance() {
		return instance;
	}
	
	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event) {
		instance = this;
	}
	
	@NetworkCheckHandler
	public boolean checkAcceptableSides(Map<String, String> parSides, Side parSide) {
		// Accept any remote side and version
		return true;
	}


	@Mod.EventHandler
	public void init(FMLInitializationEvent event) {

		if (GlobalSettings.MD1APIActive) {

			ForgeEventHandler eventHandler = new ForgeEventHandler();
			MinecraftForge.EVENT_BUS.register(eventHandler);
		}

		// Runs whether or not the API is active, so blocks, items and entities are always
		// registered.
		YDAPI.init();

		if (YDAPI.debugMode) {
			YDDebug.test();
		}

	}

	@Mod.EventHandler
	public void postInit(FMLPostInitializationEvent event) {
		if (!GlobalSettings.MD1APIActive) {
			return;
		}
		ModReloader.getStudentModClassloader(); // ensure the URLClassLoader is setup before we start looking up classes!
	}

	@Mod.EventHandler
	public void serverStarted(FMLServerStartedEvent event) {
		if (!GlobalSettings.MD1APIActive) {
			return;
		}

		YDAPI.tryInitWorldData();
	}

	@Mod.EventHandler
	public void serverStopped(FMLServerStoppedEvent event) {
		if (!GlobalSettings.MD1APIActive) {
			return;
		}

		System.out.println("SERVER STOPPED!");
		YDAPI.resetWorldData();
		// Sets the stored jar size to -1, so the next change check sees a difference for any
		// existing jar and reloads the student mods.
		ModReloader.forceNeedReload();
	}
}
