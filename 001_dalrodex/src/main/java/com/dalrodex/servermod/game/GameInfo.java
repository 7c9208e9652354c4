package com.dalrodex.servermod.game;

import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.md1api.wrappers.MCBlock;
import com.dalrodex.servermod.api.TSListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.passive.EntityAnimal;
import net.minecraft.util.math.MathHelper;

/**
 * Information & settings that are related or important to how the game is setup
 *
 */
public class GameInfo
{
	
	private static boolean canBreakBlocks = true;
	private static boolean useLockRain = false;
	private static boolean lockRainOn = false;
	private static long lockTimeTo = -1;
	private static boolean disableChat = false;
	private static boolean dropItemsOnDeath = false;
	
	private static boolean useTeamPVP = true;
	
	private static boolean useLobbyPVP = true;	
	private static String serverMOTD = "Your Own YD Server!";
	private static boolean usePVP = true;
	private static int difficulty = 2;
	private static boolean showAchievements = true;
	
	public static List<Class> listStopNaturalSpawningFor = new ArrayList<Class>();
	
	public static List<Block> listBreakableBlocks = new ArrayList<>();
	
	//Pregame
	public static int secondsToCountdownForPregame = 10;
	public static String messageForPregameCountdown = "Game starting in [time] seconds";
	
	//"item" and "Integer" max number of items
	private static HashMap<net.minecraft.item.Item, Integer> lookupItemToLimit = new HashMap<>();
	
	private static String whiteListCSV = "";
	private static String opListCSV = "";
	/**
	 * This has no initializer, so it reads 0 until initDefaultValues sets 100.
	 */
	private static int maxMobsToSpawn;
	/**
	 * These welcome strings are null until initDefaultValues sets them to "".
	 */
	public static String welcomeMessageTitle;
	public static String welcomeMessageSubtitle;
	public static String welcomeSound;
	
	/**
	 * Resets every setting. The lists and the item limit map are replaced with new objects, not
	 * cleared, so references taken earlier keep their old contents.
	 */
	public static void initDefaultValues() {
		canBreakBlocks = true;
		useLockRain = false;
		lockRainOn = false;
		lockTimeTo = -1;
		disableChat = false;
		dropItemsOnDeath = false;
		
		useTeamPVP = true;
		
		useLobbyPVP = true;	
		serverMOTD = "Your Own YD Server!";
		usePVP = true;
		difficulty = 2;
		showAchievements = false;
		
		listStopNaturalSpawningFor = new ArrayList<Class>();
		
		listBreakableBlocks = new ArrayList<>();
		
		//Pregame
		secondsToCountdownForPregame = 10;
		messageForPregameCountdown = "Game starting in [time] seconds";
		
		//"item" and "Integer" max number of items
		lookupItemToLimit = new HashMap<>();
		
		whiteListCSV = "";
		opListCSV = "";
		maxMobsToSpawn = 100;
		
		welcomeMessageTitle = "";
		welcomeMessageSubtitle = "";
		welcomeSound = "";
	}
	
	public static int getMaxMobsToSpawn()
	{		
		return maxMobsToSpawn;
	}

	/**
	 * Sets the mob limit, clamped to 0-100
	 */
	public static void setMaxMobs(int maxMobsToSpawn)
	{
		GameInfo.maxMobsToSpawn = maxMobsToSpawn;
		// For example, 150 becomes 100 and -5 becomes 0.
		GameInfo.maxMobsToSpawn = MathHelper.func_76125_a(maxMobsToSpawn, 0, 100);		
	}
	

	
	public static void addTeam(TeamData parTeam) {
		//Add the TeamData obj
		GameManager.teamManager.addTeam(parTeam);		
	}

	public static String getOpListCSV()
	{
		return opListCSV;
	}

	
	public static void addToOPs(String opListCSV) {
		TSListener.peek(10);
		// Replaces the stored CSV rather than appending to it.
		GameInfo.opListCSV = opListCSV;
	}	
	
	public static String getWhiteListCSV()
	{
		return whiteListCSV;
	}
	/**
	 * Uses a CSV list "x,x,x,x" (without quotes) to define the whitelist
	 */
	public static void addToWhitelist(String whiteListCSV) {
		TSListener.peek(20, whiteListCSV);
		// Replaces rather than appends: the whole CSV is overwritten on each call.
		GameInfo.whiteListCSV = whiteListCSV;
	}

	
	public static String getServerDescription() {
		return serverMOTD;
	}

	public static void setServerDescription(String serverWorldName) {
		GameInfo.serverMOTD = serverWorldName;
	}
	
	/**
	 * @return the usePVP
	 */
	public static boolean isUsePVP()
	{
		return usePVP;
	}

	/**
	 * Turn PVP on or off for the entire game
	 * @param setting 
	 */
	public static void setPVP(boolean setting)
	{
		usePVP = setting;
		TSListener.peek(21);
	}

	/**
	 * @return the useLobbyPVP
	 */
	public static boolean isUseLobbyPVP()
	{
		return useLobbyPVP;
	}

	/**
	 * @param setting the useLobbyPVP to set
	 */
	public static void setLobbyPVP(boolean setting)
	{
		GameInfo.useLobbyPVP = setting;
	}

	/**
	 * @return the difficulty
	 */
	public static int getDifficulty()
	{
		return difficulty;
	}

	
	/**
	 * @param difficulty - 0=Peaceful, 1=Easy, 2=Normal, 3=Hard
	 */
	public static void setDifficulty(int difficulty)
	{
		GameInfo.difficulty = difficulty;
		// For example, 5 becomes 3 (Hard) and -1 becomes 0 (Peaceful).
		GameInfo.difficulty = MathHelper.func_76125_a(difficulty, 0, 3);
		
		TSListener.peek(24, difficulty);
	}

	/**
	 * @return the showAchievements
	 */
	public static boolean isShowAchievements()
	{
		return showAchievements;
	}

	/**
	 * Turns achievements off
	 */
	public static void disableAchievements()
	{
		GameInfo.showAchievements = false;
	}
	
	/**
	 * Turns achievements on
	 */
	public static void enableAchievements()
	{
		GameInfo.showAchievements = true;
	}

	/**
	 * @return the useTeamPVP
	 */
	public static boolean isTeamPVPOn()
	{
		return isTeamPVP();
	}

	public static void setTeamPVP(boolean teamPVP) {
		GameInfo.useTeamPVP = teamPVP;
	}

	//Used to whitelist blocks that a player is allowed to break
	public static void addAllowedBreakableBlock(MCBlock breakableBlock) {
		// Duplicates are kept, and the list only grows until initDefaultValues replaces it.
		listBreakableBlocks.add(breakableBlock.getBlock());
	}

	public static boolean isDisableChat() {
		return disableChat;
	}

	public static void setDisableChat(boolean disableChat) {
		GameInfo.disableChat = disableChat;
	}

	public static void disableBlockBreaking() {
		// Nothing in this class sets this back to true except initDefaultValues.
		GameInfo.canBreakBlocks = false;
		TSListener.peek(22);
	}

	public static void setTime(int time) {
		GameInfo.lockTimeTo = time;
		TSListener.peek(23, time);
	}

	public static void isRaining(boolean setting)
	{
		// Once called, useLockRain stays true; only initDefaultValues turns the lock off again.
		GameInfo.useLockRain = true;
		GameInfo.lockRainOn = setting;
		TSListener.peek(25, setting);
	}

	public static void disableMobSpawning()
	{
		// Calling this twice adds both classes to the blacklist twice.
		GameInfo.addToNaturalSpawnBlacklist(IMob.class);
		GameInfo.addToNaturalSpawnBlacklist(EntityAnimal.class);
	}
	
	public static void addToNaturalSpawnBlacklist(Class classToAdd) {
		//Make sure it's the MINECRAFT type of class we are using
		classToAdd = MCEntities.convert(classToAdd);
		GameInfo.listStopNaturalSpawningFor.add(classToAdd);
	}

	public static void setPreGameCountdownLength(int seconds) {
		GameInfo.secondsToCountdownForPregame = seconds;
	}

	public static void setPreGameMessage(String message) {
		GameInfo.messageForPregameCountdown = message;
	}

	
	public static void setDropItemsOnDeath(boolean setting) {
		GameInfo.dropItemsOnDeath = setting;
	}
	
	public static boolean getDropItemsOnDeath()
	{
		return dropItemsOnDeath;
	}

	public static long getLockTimeTo()
	{
		return lockTimeTo;
	}

	public static boolean isLockRainOn()
	{
		return lockRainOn;
	}

	public static boolean isUseLockRain()
	{
		return useLockRain;
	}

	public static boolean isTeamPVP() {
		return useTeamPVP;
	}
	
	public static boolean isCanBreakBlocks() {
		return canBreakBlocks;
	}

	/**
	 * Returns the live map, so changes made by callers alter the stored limits until
	 * initDefaultValues replaces it.
	 */
	public static HashMap<net.minecraft.item.Item, Integer> getLookupItemToLimit() {
		return lookupItemToLimit;
	}

	public static void addMaxItemsHeldLimit(Object item, int limit) {
		// item must be this package's Item wrapper or an MCBlock. Anything else, or a conversion
		// that yields null, is skipped silently. Setting the same item again overwrites its limit.
		net.minecraft.item.Item itemToLimit = null;
		if (item instanceof Item) {
			itemToLimit = ((Item)item).getItem();
		} else if (item instanceof MCBlock) {
			itemToLimit = net.minecraft.item.Item.func_150898_a(((MCBlock)item).getBlock());
		}
		if (itemToLimit != null) {
			lookupItemToLimit.put(itemToLimit, limit);
		}
	}
	
}
