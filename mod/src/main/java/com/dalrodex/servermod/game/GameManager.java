package com.dalrodex.servermod.game;

import com.google.gson.Gson;
import com.mojang.authlib.GameProfile;
import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.md1api.ModReloader;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.IOwnerData;
import com.dalrodex.servermod.api.Main;
import com.dalrodex.servermod.api.ScheduledFireworks;
import com.dalrodex.servermod.api.ScoreboardHelper;
import com.dalrodex.servermod.api.StoreItem;
import com.dalrodex.servermod.api.TSListener;
import com.dalrodex.servermod.api.YDProperties;
import com.dalrodex.servermod.api.YDSoundMapper;
import com.dalrodex.servermod.api.YDUtil;
import com.dalrodex.servermod.game.bash.BashCommandExit;
import com.dalrodex.servermod.game.bash.BashEventBackupMap;
import com.dalrodex.servermod.game.bash.BashEventPullProject;
import com.dalrodex.servermod.game.bash.BashEventPushProject;
import com.dalrodex.servermod.game.bash.BashEventSaveMap;
import com.dalrodex.servermod.game.bash.BashEventUpdate;
import com.dalrodex.servermod.game.bash.BashInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.scoreboard.Scoreboard;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.management.UserList;
import net.minecraft.server.management.UserListOps;
import net.minecraft.server.management.UserListWhitelist;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.IChunkProvider;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class GameManager {

	//Don't use this anymore
	@Deprecated
	public static GameInfo gameInfo = new GameInfo();


	private static TeamData game;
	public static PlayerManager playerManager = new PlayerManager();
	public static TeamManager teamManager = new TeamManager();
	private static boolean needInit = true;
	private static boolean firstTimeLoad = true;
	private static boolean sentServerReadyMessage = false;
	private static boolean firstServerUpdateRan = false;
	/** Used to track which file likely had the error that caused the reload to fail. Blank means no error. */
	private static String erroringFileDetectedDuringReload = "";
	/** Indicates the game is in pre-game state. */
	private static boolean isStatePreGameActive = false;
	/** Indicates the game is in game state. */
	private static boolean isStateGameActive = false;
	/** Indicates the game is in lobby state. */
	private static boolean isStateLobbyActive = false;
	private static IOwnerData lastOwnerUsed = null;
	/** Note: This may be destroyed before the caller type completes their work!! */
	private static Event lastEventCaught = null;
	private static String lastCheatUsed = "";
	private static IOwnerData lastOwnerUsedBackup = null;
	private static Event lastEventCaughtBackup = null;
	private static boolean placeMissingBedrock = false;

	/**
	 * Filled by addStoreItem.
	 */
	public static ArrayList<StoreItem> listStoreItems = new ArrayList<>();

	//Update code vars
	private static long studentJarSize = 0;
	private static long studentJarModified = 0;

	//Simple error message stuff
	public static boolean devMode = false;
	public static boolean simpleErrorMode = true;

	//Auto shutdown stuff
	public static boolean desktopMode = true;
	private static long timeServerStarted = 0;
	private static long timeLastPlayerLeft = 0;
	/**
	 * 15 * 60 * 1000 = 900,000 ms, which is fifteen minutes.
	 */
	private static long timeToWarnBeforeShutdown = (1000 * 60) * 15;//ms * sec * 15 minutes
	private static boolean shuttingDown = false;
	private static int shutDownType = 0; //0 = normal, 1 = idle, 2 = limit time, 3 = crash shutdown
	private static boolean shutDownWarningSent = false;
	private static int cacheLastMobCount = 0;

	//Map writing
	/** Should this server write its map out? If false, no map save is done. */
	private static boolean enableServerMapWriteOutOnShutdown = false;
	/** Set while players are online, since they may change the map so a save should be done */
	private static boolean worldChangesToSave = false;
	/** Flag to be set if you need to trigger a save of the map when a crash occurs */
	private static boolean saveIfCrashDetected = true;
	private static boolean shuttingDownDueToCrash = false;

	//Starting credit amount
	public static int startingCredits = 0;

	//Scheduled events
	/**
	 * Entries are fired and removed by onTickServer when the world time matches exactly.
	 */
	public static List<ScheduledFireworks> listScheduledFireworks = new ArrayList<ScheduledFireworks>();

	//Admin save command stuff
	public static long lastCrashDetectedTime = 0;
	public static long lastSaveMapTime = 0;
	/**
	 * 30 * 1000 = 30,000 ms. This spacing applies both to map saves and to crash saves.
	 */
	public static long minTimeBetweenSaves = 30 * 1000;
	/** Cached value of the server's user name. */
	public static String username = "";

	//Queue of jobs for use with external bash scripts
	/**
	 * Filled by tickMonitorMessageFile and drained on its next pass.
	 */
	public static List<BashInfo> listBashQueue = new ArrayList<BashInfo>();

	public static boolean manualBackupUsed = false;

	/**
	 * Shape of the backup record JSON. Only name is read.
	 */
	public static class BackupData
	{
		String name;
	}

	public static boolean isFirstServerUpdateRan() {
		return firstServerUpdateRan;
	}

	public static void setFirstServerUpdateRan(boolean firstServerUpdateRan) {
		GameManager.firstServerUpdateRan = firstServerUpdateRan;
	}

	public static String getErroringFileDetectedDuringReload()
	{
		return erroringFileDetectedDuringReload;
	}

	public static void setErrorDetectedDuringReload(String errorDetectedDuringReload)
	{
		GameManager.erroringFileDetectedDuringReload = errorDetectedDuringReload;
	}

	public static boolean isWorldChangesToSave() {
		return worldChangesToSave;
	}

	public static void setWorldChangesToSave(boolean worldChangesToSave) {
		GameManager.worldChangesToSave = worldChangesToSave;
	}

	public static int getCacheLastMobCount() {
		return cacheLastMobCount;
	}

	public static void setCacheLastMobCount(int cacheLastMobCount) {
		GameManager.cacheLastMobCount = cacheLastMobCount;
	}

	public static long getTimeServerStarted() {
		return timeServerStarted;
	}

	public static void setTimeServerStarted(long timeServerStarted) {
		GameManager.timeServerStarted = timeServerStarted;
	}

	public static long getTimeLastPlayerLeft() {
		return timeLastPlayerLeft;
	}

	public static void setTimeLastPlayerLeft(long timeLastPlayerLeft) {
		GameManager.timeLastPlayerLeft = timeLastPlayerLeft;
	}

	public static TeamData getGameInstance()
	{
		return game;
	}

	public static String getLastCheatUsed()
	{
		return lastCheatUsed;
	}

	public static void setLastCheatUsed(String lastCheatUsed)
	{
		GameManager.lastCheatUsed = lastCheatUsed;
	}

	/**
	 * Requires a last owner to have been set.
	 */
	public static List<net.minecraft.entity.player.EntityPlayer> getLastPlayersUsed()
	{
		// Throws if no owner has been set yet.
		return lastOwnerUsed.getPlayerInstanceList();
	}

	public static Event getLastEventCaught()
	{
		return lastEventCaught;
	}

	public static void setLastEventCaught(Event parLastEventCaught)
	{
		lastEventCaught = parLastEventCaught;
	}

	public static IOwnerData getLastOwnerUsed()
	{
		return lastOwnerUsed;
	}

	public static void setLastOwnerUsed(IOwnerData lastOwnerUsed) {
		GameManager.lastOwnerUsed = lastOwnerUsed;
	}

	//restoreLastOwner must be called
	/**
	 * Only one level deep. A second backup before a restore overwrites the first.
	 */
	public static void backupLastOwner()
	{
		// There is only one backup slot. A second backupLastOwner before restoreLastOwner
		// overwrites the saved owner and event, so these calls cannot nest.
		lastOwnerUsedBackup = lastOwnerUsed;
		lastEventCaughtBackup = lastEventCaught;
	}

	public static void restoreLastOwner()
	{
		setLastOwnerAndEvent(lastOwnerUsedBackup, lastEventCaughtBackup);
	}

	/** Backup lastOwner and replace it with the specified IOwnerData.
	  * Call restoreLastOwner when you are done with the replacement. */
	public static void backupAndSetLastOwnerAndEvent(IOwnerData parData, Event event)
	{
		backupLastOwner();
		setLastEventCaught(event);
		setLastOwnerUsed(parData);
	}

	public static void setLastOwnerAndEvent(IOwnerData parData, Event event)
	{
		setLastEventCaught(event);
		setLastOwnerUsed(parData);
	}

	public static void setupGameRules()
	{
		setupGameRulesPre();
		// Cleared before loading so an error from an earlier reload does not linger.
		erroringFileDetectedDuringReload = "";
		//Wrap new PlayerInstance Data objects
		try
		{
			//Reinitialize TS as needed
			TSManager.resetTS();
			// Each connected player's data is replaced with a fresh PlayerData. The map keeps its keys
			// while the data objects are rebuilt for the newly loaded rules.
			for (Map.Entry<UUID, PlayerData> entry : playerManager.lookupPlayerToData.entrySet())
			{
				// Every tracked player gets a fresh PlayerData built for the same player object,
				// so reloaded classes take effect for players already online.
				PlayerData pd = PlayerManager.newPlayerData(entry.getValue().getPlayerObject());
				entry.setValue(pd);
			}
			//Setup teams from the student's classes
			Class<?> cl = null;
			Class<?> clPl = null;
			// With reloading, the classes come from the student class loader so a rebuilt jar is
			// picked up. Otherwise they come from the normal classpath, and any failure falls to
			// the outer catch.
			// With reloading active and dev mode off, the classes come from the student mod loader, so
			// newly built code is picked up. Otherwise they come from the normal classpath.
			if (!devMode && GlobalSettings.modReloadingActive)
			{
				try
				{
					cl = Class.forName("myservermod.Game", true, ModReloader.getStudentModClassloader());
				}
				catch (Exception e)
				{
					erroringFileDetectedDuringReload = "Game.java";
					reloadFailed();
					e.printStackTrace();
				}
				try
				{
					clPl = Class.forName("myservermod.Player", true, ModReloader.getStudentModClassloader());
				}
				catch (Exception e)
				{
					erroringFileDetectedDuringReload = "Player.java";
					reloadFailed();
					e.printStackTrace();
				}
			}
			else
			{
				cl = Class.forName("myservermod.Game");
				clPl = Class.forName("myservermod.Player");
			}
			//Loosely typed in case those classes don't exist
			Object objPl = null;
			String failingFile = "Game.java";
			try
			{
				// Game must extend TeamData and have a public (ChatColors, String) constructor.
				// Player needs a public (EntityPlayer) constructor.
				//Start new game
				Constructor<?> cons = cl.getConstructor(ChatColors.class, String.class);
				// The loaded Game class must offer a public (ChatColors, String) constructor and be a
				// TeamData. Otherwise the call or the cast throws and the reload is marked as failed.
				Object obj = cons.newInstance(ChatColors.WHITE, "All Players");
				game = (TeamData)obj;
				failingFile = "Player.java";
				//the real player doesn't exist yet, so build one around a placeholder
				Constructor<?> consPl = clPl.getConstructor(EntityPlayer.class);
				// This Player is built around a null player only to read its default credits.
				// This placeholder instance exists only so that the default value of its public credits
				// field can be read below.
				objPl = consPl.newInstance(new EntityPlayer(null));
			}
			catch (Exception e)
			{
				erroringFileDetectedDuringReload = failingFile;
				reloadFailed();
				e.printStackTrace();
			}
			// If the Player class has no public int credits field, startingCredits keeps its previous
			// value.
			try
			{
				// Reads a public int field named credits. If it is missing or of another type,
				// startingCredits keeps its previous value.
				Class c = objPl.getClass();
				Field creditsField = c.getField("credits");
				startingCredits = (int) creditsField.get(objPl);
			}
			catch (Exception e)
			{
				//fail silent

			}
			//Set up the TS if active
			TSManager.reInitTS();
			//Call setup rules in the student code
			// The game's setupGameRules runs only after TS is reinitialised and the starting credits are
			// known.
			Method method = cl.getMethod("setupGameRules");
			method.invoke(game);
		}
		catch (Exception e)
		{
			// Anything not blamed yet, such as an exception from the student's setupGameRules.
			if (erroringFileDetectedDuringReload.equals("")) erroringFileDetectedDuringReload = "Game.java";
			reloadFailed();
			e.printStackTrace();
		}
		// Runs whether or not the student code loaded.
		setupGameRulesPost();
	}

	/**
	 * Logs the file blamed in erroringFileDetectedDuringReload and clears the cached jar size and
	 * modification time.
	 */
	public static void reloadFailed()
	{
		dbg("There was an error in " + erroringFileDetectedDuringReload);
		//Reset so we know there was an error so that when the file is fixed, we can try it again
		//reset cached student jar info
		studentJarSize = 0;
		studentJarModified = 0;
	}

	public static boolean didReloadFail()
	{
		// An empty string means the last reload succeeded.
		// An empty name means the last setupGameRules pass finished without error. Every pass
		// clears it at the start.
		return !erroringFileDetectedDuringReload.equals("");
	}

	public static void setupGameRulesPre()
	{
		System.setOut(new Main.MyPrintStream("", System.out));
		// Existing teams and players are dropped so that the student setupGameRules can register
		// them again.
		teamManager.cleanupTeams();
		playerManager.cleanupPlayers();
		GameInfo.initDefaultValues();
	}

	public static void setupGameRulesPost()
	{
		YDProperties.loadFile();
		//Reset the game rules that shouldn't change with the reloads
		World world = DimensionManager.getWorld(0);
		//update key server settings
		FMLCommonHandler.instance().getMinecraftServerInstance().setMOTD(GameInfo.getServerDescription());
		FMLCommonHandler.instance().getMinecraftServerInstance().getServerStatusResponse().setServerDescription(new TextComponentString(GameInfo.getServerDescription()));
		FMLCommonHandler.instance().getMinecraftServerInstance().setDifficultyForAllWorlds(EnumDifficulty.getDifficultyEnum(GameInfo.getDifficulty()));
		FMLCommonHandler.instance().getMinecraftServerInstance().setAllowPvp(GameInfo.isUsePVP());
		//Dedicated server setup
		//Handles setupGameRules items that require a dedicated server
		if (FMLCommonHandler.instance().getMinecraftServerInstance().isDedicatedServer())
		{
			try
			{
				initDedicated();
			}
			catch (Exception ex)
			{
				dbg("Unable to set announce achivements setting, must be running from client, continuing");
			}
			//Remove from whitelist
			//set whitelist
			UserListWhitelist whitelist = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getWhitelistedPlayers();
			Map listEntriesWhitelist = null;
			try
			{
				//OBF code
				// The backing map is read by reflection under the first field name, falling back
				// to the second name if that lookup throws. Clearing it drops every existing
				// entry, so afterwards the list holds only the CSV users.
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, new String[] {YDUtil.obf_userList_values});
			}
			catch (Throwable e)
			{
				//MCP code
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, new String[] {YDUtil.mcp_userList_values});
			}
			// The whitelist is emptied and rebuilt from the CSV on every reload, so names not in
			// the CSV lose access.
			//delete all existing whitelist entries
			listEntriesWhitelist.clear();
			// While TS is active, the whitelist is off regardless of the properties file.
			//set default if none
			if (!TSManager.activateTS)
			{
				if (YDProperties.isTurnOffWhitelist())
				{
					System.out.println("NOTICE: Disabling whitelist!");
					FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().setWhiteListEnabled(false);
				}
				else
				{
					FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().setWhiteListEnabled(true);
				}
			}
			else
			{
				//TS is on, disable the whitelist
				FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().setWhiteListEnabled(false);
			}
			//add objects/users to whitelist based on settings
			try
			{
				// Names are trimmed, so "a, b" works. An empty CSV still yields one blank name.
				// Names without a profile are logged and skipped.
				String[] whitelistUsers = GameManager.gameInfo.getWhiteListCSV().split(",");
				for (String user : whitelistUsers)
				{
					// Names are trimmed. A name the profile cache cannot resolve is skipped with a
					// warning.
					user = user.trim();
					//get gameprofile
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerProfileCache().getGameProfileForUsername(user);
					if (gameprofile != null)
					{
						//add to array
						dbg("adding user " + user + " to whitelist");
						FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().addWhitelistedPlayer(gameprofile);
					}
					else
					{
						dbg("Warning: Cannot make gameprofile for " + user + " to add to whitelist");
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			//Remove operator status
			//set op list
			UserListOps opsList = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getOppedPlayers();
			Map listEntriesOPs = null;
			try
			{
				//OBF code
				listEntriesOPs = (Map)ReflectionHelper.getPrivateValue(UserList.class, opsList, new String[] {YDUtil.obf_userList_values});
			}
			catch (Throwable e)
			{
				//MCP code
				listEntriesOPs = (Map)ReflectionHelper.getPrivateValue(UserList.class, opsList, new String[] {YDUtil.mcp_userList_values});
			}
			// The same happens for operators: anyone not in the CSV loses operator status on
			// reload.
			//delete all existing entries
			listEntriesOPs.clear();
			//add objects/users to oplist based on settings
			try
			{
				String[] OPUsers = GameManager.gameInfo.getOpListCSV().split(",");
				for (String user : OPUsers)
				{
					user = user.trim();
					//get gameprofile
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerProfileCache().getGameProfileForUsername(user);
					if (gameprofile != null)
					{
						//add to array
						dbg("adding user " + user + " to OP list");
						FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().addOp(gameprofile);
					}
					else
					{
						dbg("Warning: Cannot make gameprofile for " + user + " to add to OP list");
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			// keepInventory is the inverse of the drop-items setting.
			//setup items on death
			if (GameInfo.getDropItemsOnDeath())
			{
				world.getGameRules().setOrCreateGameRule("keepInventory", "false");
			}
			else
			{
				world.getGameRules().setOrCreateGameRule("keepInventory", "true");
			}
		}
		//loop through all connected players
		//	1. give them new data instances
		//	2. put them in the lobby
		reloadPlayerDataObjects();
		// Order matters here: this runs before firstTimeLoad is cleared, so on the first pass
		// out() is muted and nothing prints. The message shows on the next successful pass, and
		// sentServerReadyMessage only latches from that pass onward.
		//show message user knows it's ready/active to connect
		if (!didReloadFail() && !sentServerReadyMessage)outputServerReadyMessage();
		// outputServerReadyMessage also runs on the first pass, but out() drops everything while
		// firstTimeLoad is true. The banner therefore first shows on the second pass. The flag is
		// set only from that pass, so the banner never prints again after that.
		if (!firstTimeLoad)sentServerReadyMessage = true;
		firstTimeLoad = false;
		// Re-arms the one crash save after every reload.
		//reinforce in case changes made it temporarily false
		saveIfCrashDetected = true;
	}

	public static void msgAll(String msg)
	{
		msgConsoleAndChat(msg, msg);
	}

	public static void msgConsoleAndChat(String msgConsole, String msgChat)
	{
		// An empty string suppresses that channel. For example, msgConsoleAndChat("", "x") posts
		// only to chat.
		//send message to console, if meant for console
		if (!msgConsole.equals(""))
		{
			String spacing = "  ";
			out(" ");
			out(borderStr);
			out(spacing + msgConsole);
			out(borderStr);
			out(" ");
		}
		//send message to chat, if meant for chat
		if (!msgChat.equals(""))Actions.displayChatMessageToAll(msgChat);
	}

	public static void outputServerUpdatedMessage()
	{
		out(" ");
		out(borderStr);
		out("  Your server has been updated at " + getServerName());
		if (!desktopMode)out("  or you can use " + getRunnerServerName());
		out(borderStr);
		out(" ");
	}

	public static void outputServerReadyMessage()
	{
		out(" ");
		out(borderStr);
		out("  Your server is ready to join at " + getServerName());
		if (!desktopMode)out("  or you can use " + getRunnerServerName());
		out(" ");
		out("  Refresh your Minecraft Server List until it's available.");
		out("  May take up to a minute.");
		out(borderStr);
		out(" ");
	}

	public static String getRunnerServerName()
	{
		return YDUtil.getSystemEnvironmentVariable("CODENVY_HOSTNAME") + ":" + YDUtil.getSystemEnvironmentVariable("CODENVY_PORT_8080");
	}

	public static String getServerName()
	{
		if (desktopMode)return "localhost";
		// Cached after the first lookup. The environment variable is read first, then the file one
		// directory up. If both are empty, the lookup repeats on every call.
		// The looked-up name is cached in username. If both the environment variable and the
		// file are blank, the lookup repeats on every call.
		if (username.equals(""))
		{
			//Use env variable first
			String findUser = YDUtil.getSystemEnvironmentVariable("YD_SERVER_NAME");
			//If that fails, read from a file on the java side
			if (findUser.equals(""))findUser = YDUtil.getFileContents(".." + File.separator + ".minecraftusername");
			username = findUser;
		}
		return username + ".gameservers.example";
	}

	/** Runs the onPlayerInitialize() context so that the player has a reference to a PlayerData object from a reload */
	public static void reloadPlayerDataObjects()
	{
		try
		{
			for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers())
			{
				onPlayerInitialize(player, false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void initDedicated()
	{
		// Only a dedicated server has the property to set.
		if (FMLCommonHandler.instance().getMinecraftServerInstance() instanceof DedicatedServer)
		{
			DedicatedServer minecraftServerInstance = (DedicatedServer)FMLCommonHandler.instance().getMinecraftServerInstance();
			//show boasting message when people get achivements
			minecraftServerInstance.setProperty("announce-player-achievements", GameManager.gameInfo.isShowAchievements());
		}
	}

	//add a player to team
	public static void joinPlayerToTeam(String teamName, net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		//We already checked to make sure the team exists or else it won't be added to listTeams
		TeamData team = teamManager.getTeamByName(teamName);
		// Casting null is allowed in Java, so a null player still reaches addMember.
		//add to list in game
		team.addMember((EntityPlayerMP)parPlayer);
		//Update scoreboard
		//add to actual server object for proper name tag colormap
		if (parPlayer != null)
		{
			dbg("joining " + parPlayer + " to scoreboard team");
			Scoreboard scoreboard = parPlayer.world.getScoreboard();
			// The server's scoreboard team sets the name tag colour, so it is updated alongside
			// the game's own member list.
			scoreboard.addPlayerToTeam(parPlayer.getGameProfile().getName(), team.getTeamName());
		}
	}

	public static void removePlayerFromTeams(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		//remove from overarching game instance (actual server lookup)
		for (TeamData team : teamManager.listTeams)
		{
			// The global team is skipped, so players stay in it.
			//skip the global team
			if (!team.isGlobalTeam())
			{
				team.removeMember((EntityPlayerMP)parPlayer);
				//remove from actual server object for proper name tag colormap
				if (parPlayer != null)
				{
					//Remove from other teams
					Scoreboard scoreboard = parPlayer.world.getScoreboard();
					ScorePlayerTeam teamScore = scoreboard.getPlayersTeam(parPlayer.getGameProfile().getName());
					if (teamScore != null)
					{
						scoreboard.removePlayerFromTeam(parPlayer.getGameProfile().getName(), teamScore);
					}
				}
			}
		}
	}

	/**
	 * Call this once only if you successfully reached the end of the game, loser or winner.
	 */
	public static void gameOverEventTriggered(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		gameOverReset(parPlayer);
	}

	public static void gameOverReset(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		// Forces world cleanup and scoreboard setup on the next checkInit.
		resetInit();
		//Ensure the player is in fact actually alive
		// A dead player is not scheduled here. onPlayerRespawn schedules the lobby respawn when
		// that player comes back.
		if (parPlayer != null && !parPlayer.isDead)
		{
			playerManager.getPlayerData(parPlayer).scheduleLobbyRespawn();
		}
	}

	public static void cleanupWorldForNewGame()
	{
		World world = DimensionManager.getWorld(0);
		// Kill all natural spawned items minecraft doesn't clean up
		try
		{
			int radius = GlobalSettings.genRadius;
			// Chunk coordinates run from -radius to radius-1. For example, genRadius 4 covers 8×8
			// = 64 chunks.
			// Covers chunk columns from -radius to radius - 1 on each axis. For example, radius 8
			// gives 16 × 16 = 256 chunks.
			for (int x = -radius; x < radius; x++)
			{
				for (int z = -radius; z < radius; z++)
				{
					Chunk chunk = world.getChunkFromChunkCoords(x, z);
					for (int k = 0; k < chunk.getEntityLists().length; k++)
					{
						Iterator iterator = chunk.getEntityLists()[k].iterator();
						while (iterator.hasNext())
						{
							Entity ent = (Entity)iterator.next();
							// Dropped items, XP orbs and entities of any class listed in
							// listStopNaturalSpawningFor are removed.
							if (ent instanceof EntityItem || ent instanceof EntityXPOrb)
							{
								ent.setDead();
							}
							//Entity in blacklist, kill it
							for (Class entry : GameManager.gameInfo.listStopNaturalSpawningFor)
							{
								if (entry.isAssignableFrom(ent.getClass()))
								{
									ent.setDead();
								}
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void onPlayerJoined(PlayerEvent.PlayerLoggedInEvent parEvent)
	{
		onPlayerInitialize(parEvent.player, true);
		// The title is shown if either the title or the subtitle is set.
		//Handle welcome message
		if (!GameInfo.welcomeMessageTitle.equals("") || !GameInfo.welcomeMessageSubtitle.equals(""))
		{
			List<net.minecraft.entity.player.EntityPlayer> list = new ArrayList<net.minecraft.entity.player.EntityPlayer>();
			list.add(parEvent.player);
			Actions.displayTitle(list, GameInfo.welcomeMessageTitle, GameInfo.welcomeMessageSubtitle);
		}
		//play welcome sound
		if (!GameInfo.welcomeSound.equals(""))
		{
			World world = DimensionManager.getWorld(0);
			// A null player makes the sound audible to everyone nearby, including the joining
			// player.
			world.playSound(null, parEvent.player.posX, parEvent.player.posY, parEvent.player.posZ, YDSoundMapper.getSoundEventForString(GameInfo.welcomeSound), SoundCategory.NEUTRAL, 1.0f, 1.0f);
		}
	}

	public static void onPlayerInitialize(net.minecraft.entity.player.EntityPlayer player, boolean callInitRules)
	{
		PlayerData data = playerManager.getPlayerData(player);
		// game is null until the student Game class has loaded successfully.
		if (game != null)game.addMember((EntityPlayerMP)player);
		// checkInit runs before the join hooks, so a new game's world cleanup and scoreboard setup
		// happen before the player is handled.
		checkInit();
		// The reload path passes false so triggerPlayerJoinedServer does not fire again for
		// players already on the server.
		if (callInitRules)
		{
			// The owner is swapped in so that callbacks reading the last owner see this player,
			// and the previous owner is restored afterward.
			// lastOwnerUsed points at the joining player for the duration of the hook, so code
			// reading it acts on this player.
			backupAndSetLastOwnerAndEvent(data, null);
			triggerPlayerJoinedServer((EntityPlayerMP)player);
			restoreLastOwner();
		}
		//Pass through the player to the TS manager
		TSManager.hookIntroMessage((EntityPlayerMP)player);
	}

	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent parEvent)
	{
		//Mark that they're queued for a lobby respawn
		playerManager.getPlayerData(parEvent.player).scheduleLobbyRespawn();
	}

	public static void checkInit()
	{
		// This runs once per game. resetInit, called on game over or reset to lobby, arms it
		// again, and the next server tick performs it.
		if (needInit)
		{
			// Cleared before the work, so the setup runs once per resetInit even if a later step
			// throws.
			needInit = false;
			cleanupWorldForNewGame();
			//Initialize block places if it's been used
			BlockPlaces.initializeGameData();
			// Start all teams clean with fresh scores
			ScoreboardHelper.resetScoreboard();
			ScoreboardHelper.setupTeamsForScoreboard();
			ScoreboardHelper.setupScoreboardTitle("Points");//Student can change it when they get a chance
		}
	}

	public static void resetInit()
	{
		needInit = true;
	}

	/**
	 * Called after a player has died in the game or they intentionally hit the button and will respawn in the lobby
	 */
	public static void onPlayerRespawnAct(PlayerData parData)
	{
		checkInit();
		backupAndSetLastOwnerAndEvent(parData, null);
		triggerPlayerRespawned(parData.getPlayerObject());
		restoreLastOwner();
	}

	public static void onPickupItemEvent(EntityItemPickupEvent parEvent)
	{
	}

	public static void onPlayerUseItemEvent(PlayerInteractEvent parEvent)
	{
		// A non-creative player holding a banner cannot use it, except on a container block.
		//If in competitive mode handle
		//if player is holding the restricted item
		//cancel if not used on a container block
		if (!isCreativeMode(parEvent.getEntityPlayer()) &&
				parEvent.getEntityPlayer().inventory.getCurrentItem() != null &&
				parEvent.getEntityPlayer().inventory.getCurrentItem().getItem() == Items.BANNER &&
				!(parEvent.getWorld().getBlockState(parEvent.getPos()).getBlock() instanceof BlockContainer))
		{
			// Outside creative mode, the restricted item only works on container blocks.
			parEvent.setCanceled(true);
		}
	}

	public static void onTickServer(TickEvent.ServerTickEvent event)
	{
		World world = DimensionManager.getWorld(0);

		//Scoreboard update
		if (isGameActive())
		{
			ScoreboardHelper.showScoreboardTitle();
			for (TeamData teamD : teamManager.listTeams)
			{
				ScoreboardHelper.updateAndShowTeamScore(teamD, teamD.points);
			}
		}

		//Daytime Lock
		//Freeze time if necessary
		if (world != null)
		{
			// -1 means no time lock, and the daylight cycle runs normally. Otherwise the time is
			// reset on every tick.
			// A value of -1 means time is not locked. Any other value is written into the world
			// every tick with the daylight cycle off.
			if (GameManager.gameInfo.getLockTimeTo() != -1L)
			{
				FMLCommonHandler.instance().getMinecraftServerInstance().worldServerForDimension(0).getGameRules().setOrCreateGameRule("doDaylightCycle", "false");
				world.getWorldInfo().setWorldTime(GameManager.gameInfo.getLockTimeTo());
			}
			else
			{
				FMLCommonHandler.instance().getMinecraftServerInstance().worldServerForDimension(0).getGameRules().setOrCreateGameRule("doDaylightCycle", "true");
			}
		}

		//Rain lock
		//Force clear rain
		if (GameManager.gameInfo.isUseLockRain())
		{
			// These are re-applied every tick so the weather cannot drift from the locked setting.
			world.getWorldInfo().setRaining(GameManager.gameInfo.isLockRainOn());
			// Rewritten on every tick, so the weather countdown never reaches a change.
			world.getWorldInfo().setRainTime(1000);
			world.getWorldInfo().setCleanWeatherTime(0);
		}

		replaceChunkProvider();

		//Setup necessary data for first time run
		//Handle initialization of game otherwise call tick of teams and players
		checkInit();

		//Monitor for idle or force shutdown of server
		tickMonitorForShutdown();

		//Pass through tick to TS manager
		TSManager.hookTick();

		//Check scheduled events to make and make them if it's time
		//Loop through all scheduled fireworks
		for (int i = 0; i < listScheduledFireworks.size(); i++)
		{
			ScheduledFireworks firework = listScheduledFireworks.get(i);
			// Fires only on the exact tick, so gameTimeToMake must be a future total world time.
			//see if it's time to display firework, if so spawn it and remove it from the list
			if (world.getTotalWorldTime() == firework.gameTimeToMake)
			{
				Actions.spawnFireworks(firework.positionName, firework.color);
				// remove(i--) keeps the index pointing at the element that moved into this slot.
				// go back one index so nothing is skipped on the list
				listScheduledFireworks.remove(i--);
			}
		}

		//Check file system for bash job messages
		//tick the message file
		if (world.getTotalWorldTime() % 10 == 0)
		{
			tickMonitorMessageFile();
		}

		// With nobody online, the map is not marked for saving, the mob count keeps its last
		// value, and the managers do not tick.
		//No point to tick if nobody is around
		if (FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers().size() > 0)
		{
			//Set map backup if any player is online
			setWorldChangesToSave(true);

			//Manual mob update
			//Count the amount of hostile mobs
			cacheLastMobCount = 0;
			for (Object obj : world.loadedEntityList)
			{
				if (obj instanceof IMob)
				{
					//got a mob
					cacheLastMobCount++;
				}
			}

			playerManager.tick();
			teamManager.tick();
			if (game != null)game.tick();
		}
	}

	/** Monitors for idle to trigger dev server shutdown */
	private static void tickMonitorForShutdown()
	{
		// Only non-desktop dedicated servers are ever shut down automatically.
		if (desktopMode)return;
		//If not dedicated server ignore
		if (!FMLCommonHandler.instance().getMinecraftServerInstance().isDedicatedServer())return;
		//Don't bother doing checks if actively shutting down
		if (shuttingDown)return;
		//Reset time counter if a player is on the server
		// This is refreshed on every tick while anyone is online. It holds the last moment a
		// player was seen, so the idle timer only counts from when the server emptied.
		if (FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers().size() > 0)
		{
			// Refreshed on every tick while anyone is online, so the idle timer counts from the
			// last tick that had a player.
			setTimeLastPlayerLeft(System.currentTimeMillis());
		}
		long time = System.currentTimeMillis();
		// Idle shutdown is type 1. A setting of 0 disables it.
		// A configured value of 0 turns the idle shutdown off. The same rule holds for the forced
		// limit below.
		if (YDProperties.getMSToIdleServerShutdown() != 0L && (time - getTimeLastPlayerLeft()) > YDProperties.getMSToIdleServerShutdown())
		{
			shutdownServer(1);
		}
		// shutdownServer sets shuttingDown, so after an idle shutdown the forced-limit checks are
		// skipped.
		//Handle configurable server max time, if set
		if (shuttingDown)return;
		// The warning goes out once, timeToWarnBeforeShutdown (15 minutes) before the forced
		// limit. For example, a 60-minute limit warns after 45 minutes. A limit of 0 disables both
		// the warning and the forced shutdown.
		//Handle shutdown warning if max time is set
		if (!shutDownWarningSent && YDProperties.getMSToForceShutdown() != 0L && (time - getTimeServerStarted()) > YDProperties.getMSToForceShutdown() - timeToWarnBeforeShutdown)
		{
			shutDownWarningSent = true;
			//Send message to chat
			if (!YDProperties.getForceShutdownWarningMessage().equals(""))
			{
				FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().sendMessage(new TextComponentString(YDProperties.getForceShutdownWarningMessage()));
			}
		}
		if (YDProperties.getMSToForceShutdown() != 0L && (time - getTimeServerStarted()) > YDProperties.getMSToForceShutdown())
		{
			shutdownServer(2);
		}
	}



	public static void shutdownServer(int shutDownTypePar)
	{
		// The flag and type are set before the stop call. This stops further checks in
		// tickMonitorForShutdown and lets msgFinalShutdownMsg report the reason: 0 manual, 1 idle,
		// 2 time limit, 3 crash.
		shuttingDown = true;
		shutDownType = shutDownTypePar;
		FMLCommonHandler.instance().getMinecraftServerInstance().initiateShutdown();
	}

	public static void replaceChunkProvider()
	{
		try
		{
			World world = DimensionManager.getWorld(0);
			IChunkProvider provider = world.getChunkProvider();
			if (provider instanceof ChunkProviderServer)
			{
				ChunkProviderServer server = (ChunkProviderServer)provider;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void catchEvent(Event parEvent)
	{
		try
		{
			// Any exception from a handler goes to logException, which may save the map and shut
			// the server down.
			if (playerManager != null)playerManager.catchEvent(parEvent);
			if (teamManager != null)teamManager.catchEvent(parEvent);
			if (game != null)game.catchEvent(parEvent);
		}
		catch (Exception e)
		{
			logException(e);
		}
	}

	public static void onPlayerTick(TickEvent.PlayerTickEvent parEvent)
	{
		//Fix generation error with missing bedrock
		if (!placeMissingBedrock)return;
		if (!parEvent.player.world.isRemote && parEvent.player.world.getTotalWorldTime() % 20 == 0)
		{
			// Every 20 ticks this checks a 601 by 601 square at y=0, which is 361,201 block reads
			// per online player.
			// Every 20 ticks (once a second at the normal rate), this scans y = 0 in a square
			// around each player. Range 300 gives about 601 × 601 = 361,201 positions per
			// player.
			int range = 300;
			//get all positions, x and z, and set block at y=0 to bedrock if aren't already
			for (int xx = MathHelper.floor(parEvent.player.posX - range); xx <= parEvent.player.posX + range; xx++)
			{
				for (int zz = MathHelper.floor(parEvent.player.posZ - range); zz <= parEvent.player.posZ + range; zz++)
				{
					BlockPos pos = new BlockPos(xx, 0, zz);
					IBlockState state = parEvent.player.world.getBlockState(pos);
					if (state != Blocks.BEDROCK.getDefaultState())
					{
						GameManager.dbg("update: " + xx + " - " + zz);
						parEvent.player.world.setBlockState(pos, Blocks.BEDROCK.getDefaultState());
					}
				}
			}
		}
	}

	/**
	 * prevent breaking blocks that aren't allowed
	 */
	public static void onBreakBlock(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed parEvent)
	{
		//If can't break blocks, only specific blocks can be broken
		Block block = parEvent.getState().getBlock();
		// A speed of 0 stops breaking unless the block is in listBreakableBlocks. With
		// isCanBreakBlocks on, every block breaks normally.
		if (!GameManager.gameInfo.isCanBreakBlocks() && !GameManager.gameInfo.listBreakableBlocks.contains(block))
		{
			// A speed of 0 stops breaking unless breaking is allowed globally or the block is in
			// the breakable list.
			parEvent.setNewSpeed(0);
		}
	}

	public static void onCheckCanSpawn(LivingSpawnEvent.CheckSpawn parEvent)
	{
		//Don't support certain entities from spawning
		for (Class clazz : GameManager.gameInfo.listStopNaturalSpawningFor)
		{
			// Matches subclasses too, and the first match denies the spawn.
			if (clazz.isAssignableFrom(parEvent.getEntityLiving().getClass()))
			{
				// DENY blocks the natural spawn. The first matching class is enough.
				parEvent.setResult(Event.Result.DENY);
				break;
			}
		}
	}

	public static void dbg(Object parMsg)
	{
		// All debug output is dropped until the first setupGameRulesPost has finished, because
		// firstTimeLoad is cleared only at its end.
		//Don't print any debug messages from the mod if it's the first time it's being loaded
		if (firstTimeLoad)return;
		System.out.println(parMsg);
	}

	public static void out(Object parMsg)
	{
		if (firstTimeLoad)return;
		System.out.println(parMsg);
	}

	public static boolean isCreativeMode(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		if (parPlayer.capabilities.isCreativeMode)
		{
			return true;
		}
		return false;
	}

	public static TeamData getPlayersTeam(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		PlayerData data = GameManager.playerManager.getPlayerData(parPlayer);
		for (TeamData team : teamManager.listTeams)
		{
			// Global teams are ignored. Returns null when the player is in no other team.
			// The global team is skipped. Null means the player is in no other team.
			if (!team.isGlobalTeam() && team.listMembers.contains(data))
			{
				return team;
			}
		}
		return null;
	}

	public static boolean isGameActive()
	{
		return isStateGameActive;
	}

	public static boolean isPreGameActive()
	{
		return isStatePreGameActive;
	}

	public static boolean isLobbyActive()
	{
		return isStateLobbyActive;
	}

	public static void triggerStartPreGame()
	{
		// Does nothing if pre-game is already active. If the game is already active, only the last
		// owner's onStartGame runs and the state flags are left unchanged.
		if (isStatePreGameActive)return;
		backupLastOwner();
		// When a game is already running, only the current owner's onStartGame is called and the
		// state flags are left as they are.
		if (isStateGameActive)
		{
			getLastOwnerUsed().onStartGame();
		}
		else
		{
			//go to pre-game
			//join with all players who have joined before right now, any new players are expected to join.
			for (PlayerData data : playerManager.listPlayers())
			{
				setLastOwnerAndEvent(data, null);
				if (data.getPlayerObject() != null)data.onStartPreGame();
			}
			for (TeamData data : teamManager.listTeams)
			{
				setLastOwnerAndEvent(data, null);
				data.onStartPreGame();
			}
			setLastOwnerAndEvent(game, null);
			if (game != null)game.onStartPreGame();
			// After each trigger exactly one state flag is true. All three are false until the
			// first trigger runs.
			isStatePreGameActive = true;
			isStateGameActive = false;
			isStateLobbyActive = false;
		}
		restoreLastOwner();
	}

	public static void triggerStartGame()
	{
		if (isStateGameActive)return;
		// The cache is cleared before the callbacks so that game start reads fresh data.
		// Caches are cleared before any onStartGame so the start hooks see fresh data.
		clearNBTCache();
		backupLastOwner();
		for (PlayerData data : playerManager.listPlayers())
		{
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null)data.onStartGame();
		}
		for (TeamData data : teamManager.listTeams)
		{
			setLastOwnerAndEvent(data, null);
			data.onStartGame();
		}
		setLastOwnerAndEvent(game, null);
		if (game != null)game.onStartGame();
		isStatePreGameActive = false;
		isStateGameActive = true;
		isStateLobbyActive = false;
		restoreLastOwner();
		TSListener.peek(90, "start");
	}

	public static void triggerResetToLobby()
	{
		// Arms checkInit so the next game starts with a cleaned world and a reset scoreboard.
		resetInit();
		backupLastOwner();
		// Reset runs from the top down, game then teams then players. Start runs the other way.
		// Teardown runs the game, then teams, then players, the reverse of the start order.
		setLastOwnerAndEvent(game, null);
		if (game != null)game.onResetGameToLobby();
		for (TeamData data : teamManager.listTeams)
		{
			setLastOwnerAndEvent(data, null);
			data.onResetGameToLobby();
		}
		for (PlayerData data : playerManager.listPlayers())
		{
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null)
			{
				try
				{
					//Extinguish the player
					data.getPlayerObject().extinguish();
					data.onResetGameToLobby();

					//report credits
					try
					{
						// Reads a public credits field from the PlayerData subclass. It is
						// silently skipped if absent.
						Class c = data.getClass();
						Field creditsField = c.getField("credits");
						// Credits are read through a public credits field on the data object's
						// class. If the field is absent, nothing is reported.
						int credits = (int) creditsField.get(data);
						TSListener.peek(81, "second", credits);
					}
					catch (Exception e)
					{
						//do nothing

					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				//Remove from all other teams
				// Team membership is dropped last so onResetGameToLobby still sees the player's
				// team.
				removePlayerFromTeams(data.getPlayerObject());
			}
		}
		isStatePreGameActive = false;
		isStateGameActive = false;
		isStateLobbyActive = true;
		restoreLastOwner();
		// Cleared after the callbacks, so the lobby starts without cached data.
		clearNBTCache();
		TSListener.peek(90, "end");
	}

	public static void triggerGameOver()
	{
		TSListener.peek(81, "first");
		// The last owner at the time of the call is the winner. A player's team is compared by
		// identity. If the owner is not a team, every player and every team loses.
		// The winner is whoever is the last owner when this is called. Players whose team is that
		// owner win, and every other live player loses.
		IOwnerData parData = getLastOwnerUsed();
		backupLastOwner();
		for (PlayerData data : playerManager.listPlayers())
		{
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null)
			{
				if (data.getTeam() == parData)
				{
					TSListener.peek(80, "first", data.getTeam().points);
					data.onTeamVictory();
				}
				else
				{
					data.onTeamLose();
				}
			}
		}
		//single-player team victory code, for instance
		if (parData instanceof TeamData)
		{
			setLastOwnerAndEvent(parData, null);
			((TeamData)parData).onTeamVictory();
		}
		// The winning team is skipped here so it does not also receive onTeamLose.
		for (TeamData data : teamManager.listTeams)
		{
			if (data != parData)
			{
				setLastOwnerAndEvent(data, null);
				data.onTeamLose();
			}
		}
		restoreLastOwner();
		// The owner is restored before the reset, and chests are cleared only after the lobby
		// reset.
		//Purge players/teams/game info itself back to lobby state
		triggerResetToLobby();
		// This runs after the reset to lobby, once all outcome hooks are done.
		clearAllChests();
	}

	/** Clears all chests */
	public static void clearAllChests()
	{
		try
		{
			//Clear the chest named by each loaded command block
			List tileEntities = DimensionManager.getWorld(0).loadedTileEntityList;
			Iterator<Object> iterTileEnts = tileEntities.iterator();
			while (iterTileEnts.hasNext())
			{
				TileEntity tEnt = (TileEntity)iterTileEnts.next();
				if (tEnt instanceof TileEntityCommandBlock)
				{
					TileEntityCommandBlock tCmd = (TileEntityCommandBlock)tEnt;
					// The command block's command text is the position name of the chest to clear.
					String name = tCmd.getCommandBlockLogic().getCommand();
					Actions.clearChest(name);
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static void triggerPlayerJoinedServer(EntityPlayerMP parPlayer)
	{
		for (PlayerData data : playerManager.listPlayers())
		{
			// Matches by object identity with the live player.
			if (data != null && data.getPlayerObject() != null && data.getPlayerObject() == parPlayer)
			{
				data.onJoinedServer();
			}
		}
	}

	public static void triggerPlayerRespawned(EntityPlayerMP parPlayer)
	{
		for (PlayerData data : playerManager.listPlayers())
		{
			if (data.getPlayerObject() != null && data.getPlayerObject() == parPlayer)
			{
				data.onRespawned();
			}
		}
	}

	/** Clear the NBT cache for every player, team and also game object itself. */
	public static void clearNBTCache()
	{
		for (PlayerData data : playerManager.listPlayers())
		{
			data.clearCache();
		}
		for (TeamData data : teamManager.listTeams)
		{
			data.clearCache();
		}
		if (game != null)game.clearCache();
	}

	private static boolean joinTeam(String teamName, net.minecraft.entity.player.EntityPlayer player)
	{
		//Simple case, player is null
		if (player == null)return false;
		// The player is removed from every non-global team before joining the new one.
		// Removing the player from every non-global team first keeps a player in at most one team.
		removePlayerFromTeams(player);
		joinPlayerToTeam(teamName, player);
		//Call triggers for if we made a change
		PlayerData data = playerManager.getPlayerData(player);
		data.onPlayerJoinedTeam(teamName);
		return true;
	}

	public static void joinTeam(String teamName)
	{
		//Modify player
		// Acts on every player of the current last owner, so lastOwnerUsed must already be set.
		List<net.minecraft.entity.player.EntityPlayer> players = getLastPlayersUsed();
		for (net.minecraft.entity.player.EntityPlayer player : players)
		{
			joinTeam(teamName, player);
		}
		// Teleports only while the game is active, to a position named teamName + "Base", for
		// example "Red" gives "RedBase".
		if (isGameActive())Actions.teleportPlayers(teamName + "Base");
	}

	/** Joins the team by group member instance, not by name */
	public static void joinTeam(TeamData team)
	{
		List<net.minecraft.entity.player.EntityPlayer> players = getLastPlayersUsed();
		for (net.minecraft.entity.player.EntityPlayer player : players)
		{
			joinTeam(team.teamName, player);
		}
		if (isGameActive())Actions.teleportPlayers(team.teamName + "Base");
	}

	public static void addStoreItem(String position, int cost, Object ...itemsAndAmounts)
	{
		listStoreItems.add(new StoreItem(position, cost, itemsAndAmounts));
	}

	public static int getValueFromCheat(int index)
	{
		try
		{
			String str = GameManager.getLastCheatUsed();
			String[] array = str.split(" ");
			// The cheat text is split on single spaces. An index out of range or a non-numeric
			// token gives 0. For example, with "give 5", index 1 gives 5 and index 0 gives 0.
			// Index 0 is the first word. For "give 5", index 1 gives 5. A missing or non-numeric
			// word gives 0.
			if (index >= array.length)return 0;
			return Integer.valueOf(array[index]);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public static String getStringFromCheat(int index)
	{
		String str = GameManager.getLastCheatUsed();
		String[] array = str.split(" ");
		// An index out of range gives "".
		// Returns "" when there is no word at index.
		if (index < array.length)return array[index];
		return "";
	}

	/** Flags that a code update is pending. */
	public static void setUpdateCodePending() {
		ModReloader.updateCodePending = true;
	}

	/** Forces the server to make full map backup for when they use the exit command */
	public static void forceMCSave()
	{
		MinecraftServer minecraftserver = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (minecraftserver.getPlayerList() != null)
        {
            // Player data is saved before the worlds.
            minecraftserver.getPlayerList().saveAllPlayerData();
        }
        try
        {
        	//Overrides all saving calls
	        // Each loaded world is saved with the flag cleared, and the previous value is put back
	        // afterwards, so the world's own setting survives the forced save.
	        for (int i = 0; i < minecraftserver.worlds.length; ++i)
	        {
	            if (minecraftserver.worlds[i] != null)
	            {
	                WorldServer worldserver = minecraftserver.worlds[i];
	                // Level saving is switched on just for this save so that chunks are written
	                // even when saving is disabled. The previous setting is then put back.
	                boolean flag = worldserver.disableLevelSaving;
	                worldserver.disableLevelSaving = false;
	                worldserver.saveAllChunks(true, null);
	                worldserver.disableLevelSaving = flag;
	            }
	        }
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
	}

	/** Makes the call to save the map */
	public static void writeOutServerWorld()
	{
		//Can only save once per 30 seconds
		if (enableServerMapWriteOutOnShutdown && worldChangesToSave)
		{
			//Secondary check in case they spam the admin exit command
			if (lastSaveMapTime + minTimeBetweenSaves < System.currentTimeMillis())
			{
				// Runs only when map write-out is enabled, something has changed, and more than 30,000
				// ms have passed since the last save.
				callScript("savemap", true);
			}
		}
	}

	public static void callScript(String scriptName, boolean lockStep)
	{
		//can't do this in desktop mode of course
		if (desktopMode)return;
		// The timestamp is taken before exec, so a failed launch still counts against the
		// throttle.
		// The time is recorded before the script starts, so the 30-second spacing counts from
		// the call, not from completion.
		if (scriptName.equals("savemap"))lastSaveMapTime = System.currentTimeMillis();
		//call the cli script, waiting for it if lockStep is set
		try
		{
			// The path is relative to the working directory. Every script gets "inserver" as its
			// argument.
			// The path is relative to the working directory. With lockStep false, the script runs
			// in the background and this method does not wait for it.
			Process p = Runtime.getRuntime().exec("../../cli/" + scriptName + " inserver");
			if (lockStep)
			{
				p.waitFor();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** WARNING: Do not perform this without knowing the server is about to be shut down. */
	public static void performFullExit(int shutDownTypePar)
	{
		//Attempts to force save world
		//Save world call
		//then finally shutdown server
		GameManager.forceMCSave();
		// The world is flushed to disk first, and the server waits for the savemap script before
		// shutting down, so the script sees current files.
		// This runs after the in-process save and waits for the script, so the map is written
		// before shutdownServer stops the server.
		GameManager.callScript("savemap", true);
		shutdownServer(shutDownTypePar);
	}

	/** Decides whether an interact type event changed the world */
	public static void trackWorldChanges(Event parEvent)
	{
		boolean didChange = false;
		//Track world changes on certain events
		if (parEvent instanceof BlockEvent.PlaceEvent)
		{
			didChange = true;
		}
		//Break Event
		else if (parEvent instanceof BlockEvent.BreakEvent)
		{
			didChange = true;
		}
		//Attack Event
		else if (parEvent instanceof AttackEntityEvent)
		{
			AttackEntityEvent event = (AttackEntityEvent) parEvent;
			if (event.getTarget() instanceof EntityArmorStand)didChange = true;
		}
		//right click on an entity
		else if (parEvent instanceof PlayerInteractEvent.EntityInteractSpecific)
		{
			PlayerInteractEvent.EntityInteractSpecific event = (PlayerInteractEvent.EntityInteractSpecific) parEvent;
			if (event.getTarget() instanceof EntityArmorStand)didChange = true;
		}
		else if (parEvent instanceof PlayerInteractEvent)
		{
			didChange = true;
		}
	}

	/** Logs an exception to console and saves the map if a crash is detected. */
	public static void logException(Exception ex)
	{
		//Make sure to always print stuff to the console
		System.out.println("SIMPLE ERROR REPORTING TEMP FORCED OFF");
		try
		{
			boolean suppressError = false;//We'll short out this logic for now and fix errors on the fly
			//Take the class and line of the last stack entry
			StackTraceElement[] stackTrace = ex.getStackTrace();
			String className = "";
			int lineNumber = 0;
			// After the loop, className and lineNumber hold the last frame of the trace, which is the
			// outermost caller, with its package stripped.
			for (StackTraceElement entry : stackTrace)
			{
				//Write only the last className!
				className = entry.getClassName().substring(entry.getClassName().lastIndexOf(".") + 1);
				lineNumber = entry.getLineNumber();
				//Every time we get the className, it's written over. We want to keep the last className for a report
			}
			// While suppressError is false, the full stack trace is always printed instead of the
			// short message.
			if (suppressError && !devMode && simpleErrorMode)
			{
				//give custom error with className and lineNumber, print message instead of stack trace
				String s = "Error in " + className + ".java on line " + lineNumber + ": " + ex.toString();
				msgAll(s);
			}
			else
			{
				//System errors outside student code or student errors if true user error mode
				System.out.println("Real error detected!");
				ex.printStackTrace();
			}
		}
		catch (Exception e)
		{
			//print exception and simple stack trace
			System.out.println("Error handling error!");
			e.printStackTrace();
		}
		//Save world if crash detected
		if (saveIfCrashDetected)
		{
			// Cleared before the time check, so only one crash per reload can trigger a save.
			// setupGameRulesPost re-arms it.
			// This is cleared at the first handled exception, so one crash triggers at most one
			// save-and-exit. setupGameRulesPost sets it back to true. The time check also keeps
			// crash saves at least minTimeBetweenSaves apart.
			saveIfCrashDetected = false;
			//Prevent a save if less than x minutes has passed since a crash was detected last
			if (System.currentTimeMillis() > lastCrashDetectedTime + minTimeBetweenSaves)
			{
				lastCrashDetectedTime = System.currentTimeMillis();
				//Tell the user what will happen now
				msgAll("Crash detected! Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
				shuttingDownDueToCrash = true;
				// Type 3 makes msgFinalShutdownMsg report a crash shutdown.
				//Save world data if applicable
				performFullExit(3);
			}
		}
	}



	/** Runs queued bash jobs and reads new job messages passed through the file system by the scripting layer */
	public static void tickMonitorMessageFile()
	{
		// Dev and desktop modes skip the whole pass, including running queued jobs and reading the
		// message file.
		//to avoid trying to break it on dev
		if (devMode)return;
		if (desktopMode)return;
		// Each queued job is performed and then removed. The i-- keeps the index on the next
		// element. size() is re-read on every pass, so jobs added during perform() also run in
		// this same loop.
		// Jobs queued by the previous pass run here, before the file is read again. A message is
		// therefore acted on one pass, or ten ticks, after it was read. Removing at i and stepping
		// back reaches every entry and leaves the list empty.
		for (int i = 0; i < listBashQueue.size(); i++)
		{
			BashInfo info = listBashQueue.get(i);
			info.perform();
			// go back one index so nothing is skipped on the list
			listBashQueue.remove(i--);
		}
		// Handshake with the scripting layer through a lock file. If the lock exists, this pass
		// reads nothing. createNewFile returns false when the file already exists, so only one
		// side holds the lock. The lock is deleted in the finally block even if reading fails.
		String filePath = "/home/user/cli/".replace("/", File.separator);
		File fileLock = new File(filePath + ".server-messages-locked");
		BufferedReader br;
		List<String> listJobs = new ArrayList<String>();
		// The lock file is the handshake with outside scripts. If it already exists, another
		// writer holds it and this pass reads nothing. If createNewFile returns false, the file
		// appeared in between, and nothing is read either.
		if (!fileLock.exists())
		{
			try
			{
				//Note the final dot, directly after the /cli/ dir
				boolean madeFile = fileLock.createNewFile();
				if (madeFile)
				{
					//everything is OK
					try
					{
						FileWriter lockFileWriter = new FileWriter(fileLock);
						lockFileWriter.append("minecraft-readMessages");
						lockFileWriter.flush();
						lockFileWriter.close();
						//Read all lines and then delete them, must be in same try block so it does not get deleted without being read
						File fileMessages = new File(filePath + ".server-messages");
						if (fileMessages.exists())
						{
							br = null;
							try
							{
								br = new BufferedReader(new FileReader(fileMessages));
								String line = "";
								while ((line = br.readLine()) != null)
								{
									//Double check this line is valid
									//collect the messages, the file is cleared after reading while the lock file is held
									if (!line.equals(""))
									{
										//Write out job if not blank
										listJobs.add(line);
									}
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							finally
							{
								if (br != null)
								{
									br.close();
								}
							}
							// The messages file is emptied by deleting and recreating it, so each
							// line is read once.
							try
							{
								// The messages file is recreated empty after reading so the same
								// lines are not queued twice.
								fileMessages.delete();
								fileMessages.createNewFile();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					finally
					{
						// The lock is removed whatever happened while reading, so a failed read
						// never leaves outside scripts locked out.
						fileLock.delete();
					}
				}
				else
				{
					System.out.println("CRITICAL: unable to create lock file");
				}
			}
			catch (Exception e)
			{
				System.out.println("Folders for lockfile path do not exist or access denied when creating lock file!");
			}
		}
		//Run this outside of file lock
		//loop through messages and queue the matching jobs
		for (String jobName : listJobs)
		{
			// Each line must hold at least two space-separated tokens, a type and then a name.
			// Lines take the form "event <name>-<phase>" or "command <name>". Only the last
			// dash-separated piece is the phase: "event pull-project-start" gives name
			// "pull-project" and phase "start". Unrecognised types or names queue nothing.
			String[] typeAndNamePhase = jobName.split(" ");
			String scriptType = typeAndNamePhase[0];
			if (scriptType.equals("event"))
			{
				String[] nameAndPhase = typeAndNamePhase[1].split("-");
				String name = "";
				String phase = "";
				// The last dash splits name from phase, so names may contain dashes. For example,
				// "pull-project-start" gives name "pull-project" and phase "start". The token
				// needs at least one dash for the substring below to work.
				if (nameAndPhase.length == 2)
				{
				    name = nameAndPhase[0];
				    phase = nameAndPhase[1];
				}
				//Handle more than one dash
				else
				{
					for (int i = 0; i < nameAndPhase.length - 1; i++)
					{
						name += nameAndPhase[i] + "-";
					}
					name = name.substring(0,name.length() - 1);
					phase = nameAndPhase[nameAndPhase.length - 1];
				}
				//Queue up an event to tell the scripting layer about and start waiting for commands back: update
				if (name.equals("update"))
				{
					BashInfo event = new BashEventUpdate(scriptType, phase);
					listBashQueue.add(event);
				}
				else if (name.equals("savemap"))
				{
					BashInfo event = new BashEventSaveMap(scriptType, phase);
					listBashQueue.add(event);
				}
				else if (name.equals("backupmap"))
				{
					BashInfo event = new BashEventBackupMap(scriptType, phase);
					listBashQueue.add(event);
				}
				else if (name.equals("pull-project"))
				{
					BashInfo event = new BashEventPullProject(scriptType, phase);
					listBashQueue.add(event);
				}
				else if (name.equals("push-project"))
				{
					BashInfo event = new BashEventPushProject(scriptType, phase);
					listBashQueue.add(event);
				}
			}
			else if (scriptType.equals("command"))
			{
				String name = typeAndNamePhase[1];
				if (name.equals("exit"))
				{
					BashInfo cmdExit = new BashCommandExit(scriptType);
					listBashQueue.add(cmdExit);
				}
			}
		}
	}

	public static void checkNeedForBackup()
	{
		//Do not backup TS configs
		//skip the check while TS is active
		// While TS is active no backup check is made at all.
		if(TSManager.activateTS)return;
		String projectName = YDUtil.getSystemEnvironmentVariable("CODENVY_PROJECT_NAME");
		String filePath = "/home/user/project/" + projectName + "/.codenvy/lastbackup.json".replace("/", File.separator);
		if (devMode)filePath = "./lastbackup.json";
		boolean needBackup = false;
		BackupData data = null;
		Gson gson = new Gson();
		try
		{
			// A missing file forces a backup. Any read or parse failure leaves needBackup false.
			// A missing record file means a backup is due. A record that fails to read or parse is
			// caught and leaves needBackup false, so no backup is made on that pass.
			if (new File(filePath).exists())
			{
				BufferedReader bReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				data = gson.fromJson(bReader, BackupData.class);
				bReader.close();
				// The first 13 characters and the last 4 characters are dropped. What remains must
				// parse with the yyyyMMdd-HHmmss pattern. A name shorter than 17 characters, or a
				// null name, throws and is caught, and then no backup is made.
				// The stored name must hold the date after a 13-character prefix and before a
				// 4-character suffix, in yyyyMMdd-HHmmss form (15 characters). A matching name is
				// therefore 32 characters long.
				String dateText = data.name.substring(13, data.name.length() - 4);
	            DateFormat df = new SimpleDateFormat("yyyyMMdd-HHmmss");
	            Date date = df.parse(dateText);
	            Date now = new Date();
	            //Get delta
	            // A backup is due once the recorded time plus the configured interval lies in the
	            // past.
	            if ((date.getTime() + YDProperties.getMSBetweenAutoBackups()) < now.getTime())
	            {
	            	needBackup = true;
	            }
	        }
	        else //New file doesn't exist
	        {
	        	needBackup = true;
	        }
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
        if (needBackup)
        {
        	// Not lock-step, so the server tick is not blocked while the backup runs.
        	//make back up
        	callScript("backupmap", false);
        }
	}

	/**
	 * The message follows shutDownType: 0 normal, 1 idle, 2 time limit, 3 crash.
	 */
	public static void msgFinalShutdownMsg()
	{
		// Maps shutDownType to the final message. Any other value sends nothing.
		if (shutDownType == 0)
		{
			GameManager.msgAll("You have successfully shut down your server.");
		}
		else if (shutDownType == 1)
		{
			GameManager.msgAll("Server has been shut down due to inactivity.");
		}
		else if (shutDownType == 2)
		{
			GameManager.msgAll("Your server reached the maximum time limit. It has been saved and closed.");
		}
		else if (shutDownType == 3)
		{
			GameManager.msgAll("Your server has been shut down because of the crash.");
		}
	}


	public static String borderStr = "===========================================================================";

}
