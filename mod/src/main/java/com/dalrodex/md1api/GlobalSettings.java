package com.dalrodex.md1api;

import java.io.File;

public class GlobalSettings {
	
	public static String modID = "md1api";
	public static String resourcePackFolder = modID; // the folder name inside of resourcepacks folder
	public static String modAPIFileName = "md1API"; // the name in paths of this mod (this is the main mod jar)
	public static String eventChannelName = modID;
	public static String filePathStudentAssets = ".";
	public static String projectName = "unknown";
	/**
	 * filePathStudentAssetsForGenerate is built as prefix + projectName + static part, e.g.
	 * project "demo" gives /home/user/project/demo/src/main/resources on Unix.
	 */
	public static String filePathStudentAssetsForGeneratePrefix = "/home/user/project/".replace("/", File.separator);
	public static String filePathStudentAssetsForGenerateStatic = "/src/main/resources".replace("/", File.separator);
	/**
	 * Stays empty unless MD1APIActive, because YDAPI.init only calls updateGlobalVariables then.
	 */
	public static String filePathStudentAssetsForGenerate = ""; // gets updated at runtime
	/**
	 * Built once when the class loads, so later changes to filePathStudentAssets or
	 * resourcePackFolder do not reach it; on Unix it is ./resourcepacks/md1api/tmp/.
	 */
	public static String filePathTmpResources = filePathStudentAssets + File.separator + "resourcepacks" + File.separator + resourcePackFolder + File.separator + "tmp" + File.separator;
	
	public static int imageItemDimensions = 16;
	
	public static int bufferSizeBlocks = 5;
	public static int bufferSizeBlocksPortal = 10;
	public static int bufferSizeItems = 5;
	public static int bufferSizeEntities = 5;
	
	public static String serverModJarName = "studentservermod.jar";
	/**
	 * SubModManager scans this folder, and ModReloader polls pathToJarDev for changes, not
	 * pathToJar.
	 */
	public static String pathToModsDev = "./APImods/";
	public static String pathToJarDev = pathToModsDev + serverModJarName;
	
	public static String pathToMods = "./mods/";
	public static String pathToJar = pathToMods + serverModJarName;
	
	public static String fileNBTDimensions = "dimensions.dat";
	public static int providerID = 5722896;
	
	public static String resourcePackVersion = "1.0";
	public static String resourcePackName = "md1api";
	public static String resourcePackURL = "http://acme-public.example/repo/com/acme/ydmcAPI/resourcepack/";
	
	public static int entityNetworkSyncDistance = 64;
	public static int entityNetworkSyncRate = 1;
	
	public static boolean entityMakeBufferEggs = true;

	public static int genRadius = 15;
	
	/**
	 * When false, no tick or world handlers are registered and postInit, serverStarted and
	 * serverStopped return early.
	 */
	public static boolean MD1APIActive = false; // Whether to enable the entire MD1API mod, or other main API functions. Disabled by default
	public static boolean modReloadingActive = false; // Whether to enable the MD mod reloading engine. Disabled by default
	
	public static boolean mapBackupsActive = false;

}
