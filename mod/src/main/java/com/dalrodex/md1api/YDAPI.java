/*
 * Holds API-wide state and helpers. Init computes the student asset path when the API is active,
 * then registers blocks, items and entities. A world-data flag is cleared by tryInitWorldData and
 * set again by resetWorldData when the server stops. The reset hooks are called by ModReloader
 * around each student mod reload, and four logging helpers write each message to stdout and to a
 * log4j logger.
 */
package com.dalrodex.md1api;

import com.google.common.collect.Sets;
import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.servermod.api.YDUtil;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;

import java.util.HashSet;
import java.util.Iterator;

import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class YDAPI {
	
	/**
	 * True means world data has not been marked initialized since startup or the last server stop.
	 */
	public static boolean initWorldData = true;
	public static boolean debugMode = true; //in future get globally from props
	
	public static final Logger log = LogManager.getLogger(YDAPI.class);
	
	public static void init() {

		// When inactive, filePathStudentAssetsForGenerate keeps its empty default, which
		// ModReloader uses as the image destination on a dedicated server.
		if (GlobalSettings.MD1APIActive) {
			// Only update paths when the API is active
			updateGlobalVariables();
		}
		
		Blocks.initBlocks();
		Items.initItems();
		MCEntities.initEntities();

	}
	
	public static void updateGlobalVariables() {
		GlobalSettings.projectName = YDUtil.getSystemEnvironmentVariable("CODENVY_PROJECT_NAME");
		// An empty result is replaced by "unknown" so the generated path keeps a named project
		// folder.
		if (GlobalSettings.projectName.equals("")) {
			GlobalSettings.projectName = "unknown";
		}
		// Example: project "demo" on a Unix path separator gives
		// /home/user/project/demo/src/main/resources.
		GlobalSettings.filePathStudentAssetsForGenerate = GlobalSettings.filePathStudentAssetsForGeneratePrefix + GlobalSettings.projectName + GlobalSettings.filePathStudentAssetsForGenerateStatic;

	}
	 
	/**
	 * Only flips the flag; it is called on server start and on every world load.
	 */
	public static void tryInitWorldData() {
		if (initWorldData) {
			initWorldData = false;
		}
	}
	 
	public static void resetWorldData() {
		initWorldData = true;
	}
	
	public static void resetReloadMod(boolean pFromDedicatedServer) {
		dbg("resetReloadMod: " + pFromDedicatedServer);

	}

	public static void resetReloadModPre(boolean pFromDedicatedServer) {
	}

	public static void resetReloadModPost(boolean pFromDedicatedServer) {
		// Runs after the student classes have been reloaded, and only for reloads that come from a
		// dedicated or LAN server.
		if (pFromDedicatedServer) {
			// run the push-project script
			GameManager.callScript("push-project", false);
		}
	}
	
	@Deprecated
	private static void initCraftableStats() {
		HashSet hashset = Sets.newHashSet();
		Iterator iterator = CraftingManager.getInstance().getRecipeList().iterator();

		while (iterator.hasNext())
		{
			IRecipe irecipe = (IRecipe)iterator.next();

			if (irecipe.getRecipeOutput() != null)
			{
				boolean found = false;
				
				if (found) {
					dbg("matched recipe with YD item, adding to list");
					hashset.add(irecipe.getRecipeOutput().getItem());
				}
				
			}
		}
	}
	
	/**
	 * Always prints to stdout, even when the logger's debug level is off; debugMode does not gate
	 * it. The log copy goes at debug level.
	 */
	public static void dbg(Object obj) {
		System.out.println("MD1R DBG: " + obj); // console output for tracking what the engine is doing
		log.debug("MD1R DBG: " + obj); // log file output
	}

	public static void info(Object obj) {
		System.out.println("MD1R INFO: " + obj);
		log.info("MD1R INFO: " + obj);
	}
	
	/**
	 * Unlike dbg and info, warn and critical pass the raw object to the logger without the prefix.
	 */
	public static void warn(Object obj) {
		System.out.println("MD1R WARNING: " + obj);
		log.warn(obj);
	}
	
	public static void critical(Object obj) {
		System.out.println("MD1R CRITICAL: " + obj);
		log.error(obj);
	}
	
}
