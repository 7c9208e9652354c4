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
public class GameInfo {

	private static boolean canBreakBlocks = true;

	private static boolean useLockRain = false;
	private static boolean lockRainOn = false;

	/**
	 * The reset value is -1. setTime stores whatever int it gets, negatives included.
	 */
	private static long lockTimeTo = -1;

	private static boolean disableChat = false;
	private static boolean dropItemsOnDeath = false;

	private static boolean useTeamPVP = true;
	private static boolean useLobbyPVP = true;
	private static String serverMOTD = "Your Own YD Server!";
	private static boolean usePVP = true; // not lobby pvp

	private static int difficulty = 2;

	private static boolean showAchievements = true;

	public static List<Class> listStopNaturalSpawningFor = new ArrayList<Class>();
	public static List<Block> listBreakableBlocks = new ArrayList<Block>();

	//Pregame
	public static int secondsToCountdownForPregame = 10;
	public static String messageForPregameCountdown = "Game starting in [time] seconds"; // use
																							// [time]

	//"item" and "Integer" max number of items
	private static HashMap<net.minecraft.item.Item, Integer> lookupItemToLimit = new HashMap<net.minecraft.item.Item, Integer>();

	private static String whiteListCSV = "";
	private static String opListCSV = "";

	/**
	 * Resets every setting. The lists and the item limit map are replaced with new objects, not
	 * cleared, so references taken earlier keep their old contents.
	 */
	public static void initDefaultValues() {
		GameInfo.canBreakBlocks = true;

		GameInfo.useLockRain = false;
		GameInfo.lockRainOn = false;

		GameInfo.lockTimeTo = -1;

		GameInfo.disableChat = false;
		GameInfo.dropItemsOnDeath = false;

		GameInfo.useTeamPVP = true;
		GameInfo.useLobbyPVP = true;
		GameInfo.serverMOTD = "Your Own YD Server!";
		GameInfo.usePVP = true;

		GameInfo.difficulty = 2;

		GameInfo.showAchievements = true;

		GameInfo.listStopNaturalSpawningFor = new ArrayList<Class>();
		GameInfo.listBreakableBlocks = new ArrayList<Block>();

		//Pregame
		GameInfo.secondsToCountdownForPregame = 10;
		GameInfo.messageForPregameCountdown = "Game starting in [time] seconds"; // use
																				// [time]

		//"item" and "Integer" max number of items
		GameInfo.lookupItemToLimit = new HashMap<net.minecraft.item.Item, Integer>();

		GameInfo.whiteListCSV = "";
		GameInfo.opListCSV = "";

		GameInfo.maxMobsToSpawn = 100;

		GameInfo.welcomeMessageTitle = "";
		GameInfo.welcomeMessageSubtitle = "";
		GameInfo.welcomeSound = "";
	}

	/**
	 * This has no initializer, so it reads 0 until initDefaultValues sets 100.
	 */
	private static int maxMobsToSpawn;

	public static int getMaxMobsToSpawn() {
		return GameInfo.maxMobsToSpawn;
	}

	/**
	 * Sets the mob limit, clamped to 0-100
	 */
	public static void setMaxMobs(int arg) {
		// Clamped to 0 to 100. For example, 250 stores 100 and -5 stores 0.
		// For example, 150 becomes 100 and -5 becomes 0.
		GameInfo.maxMobsToSpawn = MathHelper.clamp(arg, 0, 100);
	}

	// Teams
	public static void addTeam(TeamData parTeam) {
		//Add the TeamData obj
		GameManager.teamManager.addTeam(parTeam);
	}

	// End Teams

	public static String getOpListCSV() {
		return GameInfo.opListCSV;
	}

	public static void addToOPs(String arg) {
		// Replaces the whole stored CSV with arg; it does not append.
		TSListener.peek(10);
		// Replaces the stored CSV rather than appending to it.
		GameInfo.opListCSV = arg;
	}

	public static String getWhiteListCSV() {
		return GameInfo.whiteListCSV;
	}

	/**
	 * Uses a CSV list "x,x,x,x" (without quotes) to define the whitelist
	 */
	public static void addToWhitelist(String arg) {
		// Replaces the whole stored CSV with arg; it does not append.
		TSListener.peek(20, arg);
		// Replaces rather than appends: the whole CSV is overwritten on each call.
		GameInfo.whiteListCSV = arg;
	}

	public static String getServerDescription() {
		return GameInfo.serverMOTD;
	}

	public static void setServerDescription(String arg) {
		GameInfo.serverMOTD = arg;
	}

	/**
	 * @return the usePVP
	 */
	public static boolean isUsePVP() {
		return GameInfo.usePVP;
	}

	/**
	 * Turn PVP on or off for the entire game
	 */
	public static void setPVP(boolean arg) {
		GameInfo.usePVP = arg;
		TSListener.peek(21);
	}

	/**
	 * @return the useLobbyPVP
	 */
	public static boolean isUseLobbyPVP() {
		return GameInfo.useLobbyPVP;
	}

	public static void setLobbyPVP(boolean arg) {
		GameInfo.useLobbyPVP = arg;
	}

	/**
	 * @return the difficulty
	 */
	public static int getDifficulty() {
		return GameInfo.difficulty;
	}

	public static void setDifficulty(int arg) {
		GameInfo.difficulty = arg;
		// The stored value is clamped to 0 to 3, but peek receives the raw arg. For example, 7
		// stores 3 and passes 7.
		// For example, 5 becomes 3 (Hard) and -1 becomes 0 (Peaceful).
		GameInfo.difficulty = MathHelper.clamp(arg, 0, 3);
		TSListener.peek(24, arg);
	}

	/**
	 * @return the showAchievements
	 */
	public static boolean isShowAchievements() {
		return GameInfo.showAchievements;
	}

	/**
	 * Turns achievements off
	 */
	public static void disableAchievements() {
		GameInfo.showAchievements = false;
	}

	/**
	 * Turns achievements on
	 */
	public static void enableAchievements() {
		GameInfo.showAchievements = true;
	}

	/**
	 * @return the useTeamPVP
	 */
	public static boolean isTeamPVPOn() {
		// Returns the same value as isTeamPVP.
		return isTeamPVP();
	}

	public static void setTeamPVP(boolean arg) {
		GameInfo.useTeamPVP = arg;
	}

	//Used to whitelist blocks that a player is allowed to break
	public static void addAllowedBreakableBlock(MCBlock breakableBlock) {
		// Duplicates are kept, and the list only grows until initDefaultValues replaces it.
		GameInfo.listBreakableBlocks.add(breakableBlock.getBlock());
	}

	public static boolean isDisableChat() {
		return disableChat;
	}

	public static void setDisableChat(boolean arg) {
		GameInfo.disableChat = arg;
	}

	/**
	 * Nothing here sets it back to true except initDefaultValues.
	 */
	public static void disableBlockBreaking() {
		// Nothing in this class sets this back to true except initDefaultValues.
		GameInfo.canBreakBlocks = false;
		TSListener.peek(22);
	}

	public static void setTime(int arg) {
		GameInfo.lockTimeTo = arg;
		TSListener.peek(23, arg);
	}

	/**
	 * This sets the state rather than querying it. Once called, rain locking stays on until
	 * initDefaultValues.
	 */
	public static void isRaining(boolean arg) {
		// Once called, useLockRain stays true; only initDefaultValues turns the lock off again.
		GameInfo.useLockRain = true;
		GameInfo.lockRainOn = arg;
		TSListener.peek(25, arg);
	}

	/**
	 * Adds only IMob and EntityAnimal, each passed through MCEntities.convert.
	 */
	public static void disableMobSpawning() {

		// Calling this twice adds both classes to the blacklist twice.
		addToNaturalSpawnBlacklist(IMob.class);
		addToNaturalSpawnBlacklist(EntityAnimal.class);
	}

	public static void addToNaturalSpawnBlacklist(Class classToAdd) {
		// The list stores the converted class, not the argument. Adding the same class twice gives
		// duplicate entries.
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

	public static void setDropItemsOnDeath(boolean arg) {
		GameInfo.dropItemsOnDeath = arg;
	}

	public static boolean getDropItemsOnDeath() {
		return GameInfo.dropItemsOnDeath;
	}

	public static long getLockTimeTo() {
		return GameInfo.lockTimeTo;
	}

	public static boolean isLockRainOn() {
		return GameInfo.lockRainOn;
	}

	public static boolean isUseLockRain() {
		return GameInfo.useLockRain;
	}

	public static boolean isTeamPVP() {
		return GameInfo.useTeamPVP;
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

	/**
	 * Accepts an Item wrapper or an MCBlock; any other type, or null, is silently ignored. Calling
	 * again for the same item overwrites its earlier limit.
	 */
	public static void addMaxItemsHeldLimit(Object item, int limit) {
		// item must be this package's Item wrapper or an MCBlock. Anything else, or a conversion
		// that yields null, is skipped silently. Setting the same item again overwrites its limit.
		net.minecraft.item.Item itemToLimit = null;

		if (item instanceof Item) {
			itemToLimit = ((Item) item).getItem();
		} else if (item instanceof MCBlock) {
			itemToLimit = net.minecraft.item.Item.getItemFromBlock(((MCBlock) item).getBlock());
		}

		if (itemToLimit != null) {
			GameInfo.lookupItemToLimit.put(itemToLimit, limit);
		}
	}

	/**
	 * These welcome strings are null until initDefaultValues sets them to "".
	 */
	public static String welcomeMessageTitle;
	public static String welcomeMessageSubtitle;
	public static String welcomeSound;
}
