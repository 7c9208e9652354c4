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
import net.minecraft.util.IProgressUpdate;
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
	private static String erroringFileDetectedDuringReload = "";
	private static boolean isStatePreGameActive = false;
	private static boolean isStateGameActive = false;
	private static boolean isStateLobbyActive = false;
	private static IOwnerData lastOwnerUsed = null;
	/** Note: This may be destroyed before the caller type completes their work!! */
	private static Event lastEventCaught = null;
	private static String lastCheatUsed = "";
	private static IOwnerData lastOwnerUsedBackup = null;
	private static Event lastEventCaughtBackup = null;
	private static boolean placeMissingBedrock = false;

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
	 * 900,000 ms.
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
	public static List<ScheduledFireworks> listScheduledFireworks = new ArrayList<ScheduledFireworks>();

	//Admin save command stuff
	public static long lastCrashDetectedTime = 0;
	public static long lastSaveMapTime = 0;
	/** Amount of time in MS that must pass before running the savemap command again, to avoid spamming it */
	public static long minTimeBetweenSaves = 30 * 1000;
	/** Cached value of the server's user name. */
	public static String username = "";

	//Queue of jobs for use with external bash scripts
	public static List<BashInfo> listBashQueue = new ArrayList<BashInfo>();

	public static boolean manualBackupUsed = false;

	/**
	 * Gson fills name from the "name" key of the JSON file.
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

	/**
	 * Only one level deep. A second backup before a restore overwrites the first.
	 */
	public static void backupLastOwner()
	{
		lastOwnerUsedBackup = lastOwnerUsed;
		lastEventCaughtBackup = lastEventCaught;
	}

	public static void restoreLastOwner()
	{
		setLastOwnerAndEvent(lastOwnerUsedBackup, lastEventCaughtBackup);
	}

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
		try
		{
			//Reinitialize TS as needed
			TSManager.resetTS();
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
			try
			{
				// Game must extend TeamData and have a public (ChatColors, String) constructor.
				// Player needs a public (EntityPlayer) constructor.
				Constructor<?> cons = cl.getConstructor(ChatColors.class, String.class);
				Object obj = cons.newInstance(ChatColors.WHITE, "All Players");
				game = (TeamData)obj;
				Constructor<?> consPl = clPl.getConstructor(EntityPlayer.class);
				// This Player is built around a null player only to read its default credits.
				objPl = consPl.newInstance(new EntityPlayer(null));
			}
			catch (Exception e)
			{
				erroringFileDetectedDuringReload = "Game.java";
				reloadFailed();
				e.printStackTrace();
			}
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

			}
			//Set up the TS if active
			TSManager.reInitTS();
			//Call setup rules in the student code
			Method method = cl.getMethod("setupGameRules");
			method.invoke(game);
		}
		catch (Exception e)
		{
			reloadFailed();
			e.printStackTrace();
		}
		// Runs whether or not the student code loaded.
		setupGameRulesPost();
	}

	public static void reloadFailed()
	{
		dbg("There was an error in " + erroringFileDetectedDuringReload);
		//Reset so we know there was an error so that when the file is fixed, we can try it again
		studentJarSize = 0;
		studentJarModified = 0;
	}

	public static boolean didReloadFail()
	{
		// An empty string means the last reload succeeded.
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
		FMLCommonHandler.instance().getMinecraftServerInstance().setMOTD(GameInfo.getServerDescription());
		FMLCommonHandler.instance().getMinecraftServerInstance().getServerStatusResponse().setServerDescription(new TextComponentString(GameInfo.getServerDescription()));
		FMLCommonHandler.instance().getMinecraftServerInstance().setDifficultyForAllWorlds(EnumDifficulty.getDifficultyEnum(GameInfo.getDifficulty()));
		FMLCommonHandler.instance().getMinecraftServerInstance().setAllowPvp(GameInfo.isUsePVP());
		//Dedicated server setup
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
			UserListWhitelist whitelist = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getWhitelistedPlayers();
			Map listEntriesWhitelist = null;
			try
			{
				//OBF code
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, new String[] {YDUtil.obf_userList_values});
			}
			catch (Throwable e)
			{
				//MCP code
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, new String[] {YDUtil.mcp_userList_values});
			}
			// The whitelist is emptied and rebuilt from the CSV on every reload, so names not in
			// the CSV lose access.
			listEntriesWhitelist.clear();
			// While TS is active, the whitelist is off regardless of the properties file.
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
				FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().setWhiteListEnabled(false);
			}
			try
			{
				String[] whitelistUsers = GameManager.gameInfo.getWhiteListCSV().split(",");
				for (String user : whitelistUsers)
				{
					// Names are trimmed. A name the profile cache cannot resolve is skipped with a
					// warning.
					user = user.trim();
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerProfileCache().getGameProfileForUsername(user);
					if (gameprofile != null)
					{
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
			listEntriesOPs.clear();
			try
			{
				String[] OPUsers = GameManager.gameInfo.getOpListCSV().split(",");
				for (String user : OPUsers)
				{
					user = user.trim();
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerProfileCache().getGameProfileForUsername(user);
					if (gameprofile != null)
					{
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
			if (GameInfo.getDropItemsOnDeath())
			{
				world.getGameRules().setOrCreateGameRule("keepInventory", "false");
			}
			else
			{
				world.getGameRules().setOrCreateGameRule("keepInventory", "true");
			}
		}
		reloadPlayerDataObjects();
		// Order matters here: this runs before firstTimeLoad is cleared, so on the first pass
		// out() is muted and nothing prints. The message shows on the next successful pass, and
		// sentServerReadyMessage only latches from that pass onward.
		if (!didReloadFail() && !sentServerReadyMessage)outputServerReadyMessage();
		if (!firstTimeLoad)sentServerReadyMessage = true;
		firstTimeLoad = false;
		// Re-arms the one crash save after every reload.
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
		if (!msgConsole.equals(""))
		{
			int msgLength = (borderStr.length() - 2);
			String spacing = "  ";
			out(" ");
			out(borderStr);
			out(spacing + msgConsole);
			out(borderStr);
			out(" ");
		}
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
		if ((Object)FMLCommonHandler.instance().getMinecraftServerInstance() instanceof DedicatedServer)
		{
			DedicatedServer minecraftServerInstance = (DedicatedServer)(Object)FMLCommonHandler.instance().getMinecraftServerInstance();
			minecraftServerInstance.setProperty("announce-player-achievements", GameManager.gameInfo.isShowAchievements());
		}
	}

	public static void joinPlayerToTeam(String teamName, net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		//We already checked to make sure the team exists or else it won't be added to listTeams
		TeamData team = teamManager.getTeamByName(teamName);
		// Casting null is allowed in Java, so a null player still reaches addMember.
		team.addMember((EntityPlayerMP)parPlayer);
		//Update scoreboard
		if (parPlayer != null)
		{
			dbg("joining " + parPlayer + " to scoreboard team");
			Scoreboard scoreboard = parPlayer.world.getScoreboard();
			scoreboard.addPlayerToTeam(parPlayer.getGameProfile().getName(), team.getTeamName());
		}
	}

	public static void removePlayerFromTeams(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		for (TeamData team : teamManager.listTeams)
		{
			// The global team is skipped, so players stay in it.
			if (!team.isGlobalTeam())
			{
				team.removeMember((EntityPlayerMP)parPlayer);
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
		if (parPlayer != null && !parPlayer.isDead)
		{
			playerManager.getPlayerData(parPlayer).scheduleLobbyRespawn();
		}
	}

	public static void cleanupWorldForNewGame()
	{
		World world = DimensionManager.getWorld(0);
		try
		{
			int radius = GlobalSettings.genRadius;
			// Chunk coordinates run from -radius to radius-1. For example, genRadius 4 covers 8×8
			// = 64 chunks.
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
		if (!GameInfo.welcomeMessageTitle.equals("") || !GameInfo.welcomeMessageSubtitle.equals(""))
		{
			List<net.minecraft.entity.player.EntityPlayer> list = new ArrayList<net.minecraft.entity.player.EntityPlayer>();
			list.add(parEvent.player);
			Actions.displayTitle(list, GameInfo.welcomeMessageTitle, GameInfo.welcomeMessageSubtitle);
		}
		if (!GameInfo.welcomeSound.equals(""))
		{
			World world = DimensionManager.getWorld(0);
			// A null player makes the sound audible to everyone nearby, including the joining
			// player.
			world.playSound((net.minecraft.entity.player.EntityPlayer)null, parEvent.player.posX, parEvent.player.posY, parEvent.player.posZ, YDSoundMapper.getSoundEventForString(GameInfo.welcomeSound), SoundCategory.NEUTRAL, 1.0f, 1.0f);
		}
	}

	public static void onPlayerInitialize(net.minecraft.entity.player.EntityPlayer player, boolean callInitRules)
	{
		PlayerData data = playerManager.getPlayerData(player);
		// game is null until the student Game class has loaded successfully.
		if (game != null)game.addMember((EntityPlayerMP)player);
		checkInit();
		if (callInitRules)
		{
			// The owner is swapped in so that callbacks reading the last owner see this player,
			// and the previous owner is restored afterward.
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
		if (needInit)
		{
			// Cleared before the work, so the setup runs once per resetInit even if a later step
			// throws.
			needInit = false;
			cleanupWorldForNewGame();
			//Initialize block places if it's been used
			BlockPlaces.initializeGameData();
			ScoreboardHelper.resetScoreboard();
			ScoreboardHelper.setupTeamsForScoreboard();
			ScoreboardHelper.setupScoreboardTitle("Points");//Student can change it when they get a chance
			World world = DimensionManager.getWorld(0);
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
		if (!isCreativeMode(parEvent.getEntityPlayer()) &&
				parEvent.getEntityPlayer().inventory.getCurrentItem() != null &&
				parEvent.getEntityPlayer().inventory.getCurrentItem().getItem() == Items.BANNER &&
				!(parEvent.getWorld().getBlockState(parEvent.getPos()).getBlock() instanceof BlockContainer))
		{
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
		if (world != null)
		{
			// -1 means no time lock, and the daylight cycle runs normally. Otherwise the time is
			// reset on every tick.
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
		if (GameManager.gameInfo.isUseLockRain())
		{
			world.getWorldInfo().setRaining(GameManager.gameInfo.isLockRainOn());
			// Rewritten on every tick, so the weather countdown never reaches a change.
			world.getWorldInfo().setRainTime(1000);
			world.getWorldInfo().setCleanWeatherTime(0);
		}

		replaceChunkProvider();

		//Setup necessary data for first time run
		checkInit();

		//Monitor for idle or force shutdown of server
		tickMonitorForShutdown();

		//Pass through tick to TS manager
		TSManager.hookTick();

		//Check scheduled events to make and make them if it's time
		for (int i = 0; i < listScheduledFireworks.size(); i++)
		{
			ScheduledFireworks firework = listScheduledFireworks.get(i);
			// Fires only on the exact tick, so gameTimeToMake must be a future total world time.
			if (world.getTotalWorldTime() == firework.gameTimeToMake)
			{
				Actions.spawnFireworks(firework.positionName, firework.color);
				// remove(i--) keeps the index pointing at the element that moved into this slot.
				listScheduledFireworks.remove(i--);
			}
		}

		//Check file system for bash job messages
		if (world.getTotalWorldTime() % 10 == 0)
		{
			tickMonitorMessageFile();
		}

		// With nobody online, the map is not marked for saving, the mob count keeps its last
		// value, and the managers do not tick.
		if (FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers().size() > 0)
		{
			//Set map backup if any player is online
			setWorldChangesToSave(true);

			//Manual mob update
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
		if (!FMLCommonHandler.instance().getMinecraftServerInstance().isDedicatedServer())return;
		if (shuttingDown)return;
		//Reset time counter if a player is on the server
		if (FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers().size() > 0)
		{
			// Refreshed on every tick while anyone is online, so the idle timer counts from the
			// last tick that had a player.
			setTimeLastPlayerLeft(System.currentTimeMillis());
		}
		long time = System.currentTimeMillis();
		// Idle shutdown is type 1. A setting of 0 disables it.
		if (YDProperties.getMSToIdleServerShutdown() != 0L && (time - getTimeLastPlayerLeft()) > YDProperties.getMSToIdleServerShutdown())
		{
			shutdownServer(1);
		}
		// shutdownServer sets shuttingDown, so after an idle shutdown the forced-limit checks are
		// skipped.
		if (shuttingDown)return;
		// The warning goes out once, timeToWarnBeforeShutdown (15 minutes) before the forced
		// limit. For example, a 60-minute limit warns after 45 minutes. A limit of 0 disables both
		// the warning and the forced shutdown.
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
		if (!placeMissingBedrock)return;
		if (!parEvent.player.world.isRemote && parEvent.player.world.getTotalWorldTime() % 20 == 0)
		{
			// Every 20 ticks this checks a 601 by 601 square at y=0, which is 361,201 block reads
			// per online player.
			int range = 300;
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

	public static void onBreakBlock(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed parEvent)
	{
		Block block = parEvent.getState().getBlock();
		if (!GameManager.gameInfo.isCanBreakBlocks() && !GameManager.gameInfo.listBreakableBlocks.contains(block))
		{
			// A speed of 0 stops breaking unless breaking is allowed globally or the block is in
			// the breakable list.
			parEvent.setNewSpeed(0);
		}
	}

	public static void onCheckCanSpawn(LivingSpawnEvent.CheckSpawn parEvent)
	{
		for (Class clazz : GameManager.gameInfo.listStopNaturalSpawningFor)
		{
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
		if (isStateGameActive)
		{
			getLastOwnerUsed().onStartGame();
		}
		else
		{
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
		clearNBTCache();
		IOwnerData lastOwnerUsed = getLastOwnerUsed();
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
		resetInit();
		IOwnerData lastOwnerUsed = getLastOwnerUsed();
		backupLastOwner();
		// Reset runs from the top down, game then teams then players. Start runs the other way.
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
					data.getPlayerObject().extinguish();
					data.onResetGameToLobby();

					try
					{
						// Reads a public credits field from the PlayerData subclass. It is
						// silently skipped if absent.
						Class c = data.getClass();
						Field creditsField = c.getField("credits");
						int credits = (int) creditsField.get(data);
						TSListener.peek(81, "second", credits);
					}
					catch (Exception e)
					{

					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				//Remove from all other teams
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
		if (parData instanceof TeamData)
		{
			setLastOwnerAndEvent(parData, null);
			((TeamData)parData).onTeamVictory();
		}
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
		triggerResetToLobby();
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
		if (index < array.length)return array[index];
		return "";
	}

	public static void setUpdateCodePending() {
		ModReloader.updateCodePending = true;
	}

	/** Forces the server to make full map backup for when they use the exit command */
	public static void forceMCSave()
	{
		MinecraftServer minecraftserver = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (minecraftserver.getPlayerList() != null)
        {
            minecraftserver.getPlayerList().saveAllPlayerData();
        }
        try
        {
        	//Overrides all saving calls
	        for (int i = 0; i < minecraftserver.worlds.length; ++i)
	        {
	            if (minecraftserver.worlds[i] != null)
	            {
	                WorldServer worldserver = minecraftserver.worlds[i];
	                // Level saving is switched on just for this save so that chunks are written
	                // even when saving is disabled. The previous setting is then put back.
	                boolean flag = worldserver.disableLevelSaving;
	                worldserver.disableLevelSaving = false;
	                worldserver.saveAllChunks(true, (IProgressUpdate)null);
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
		if (enableServerMapWriteOutOnShutdown && worldChangesToSave)
		{
			//Secondary check in case they spam the admin exit command
			if (lastSaveMapTime + minTimeBetweenSaves < System.currentTimeMillis())
			{
				callScript("savemap", true);
			}
		}
	}

	public static void callScript(String scriptName, boolean lockStep)
	{
		if (desktopMode)return;
		// The timestamp is taken before exec, so a failed launch still counts against the
		// throttle.
		if (scriptName.equals("savemap"))lastSaveMapTime = System.currentTimeMillis();
		try
		{
			// The path is relative to the working directory. Every script gets "inserver" as its
			// argument.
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

	public static void performFullExit(int shutDownTypePar)
	{
		GameManager.forceMCSave();
		// The world is flushed to disk first, and the server waits for the savemap script before
		// shutting down, so the script sees current files.
		GameManager.callScript("savemap", true);
		shutdownServer(shutDownTypePar);
	}

	/** Decides whether an interact type event changed the world */
	public static void trackWorldChanges(Event parEvent)
	{
		World world = DimensionManager.getWorld(0);
		boolean didChange = false;
		if (parEvent instanceof BlockEvent.PlaceEvent)
		{
			didChange = true;
		}
		else if (parEvent instanceof BlockEvent.BreakEvent)
		{
			didChange = true;
		}
		else if (parEvent instanceof AttackEntityEvent)
		{
			AttackEntityEvent event = (AttackEntityEvent) parEvent;
			if (event.getTarget() instanceof EntityArmorStand)didChange = true;
		}
		else if (parEvent instanceof PlayerInteractEvent.EntityInteractSpecific)
		{
			PlayerInteractEvent.EntityInteractSpecific event = (PlayerInteractEvent.EntityInteractSpecific) parEvent;
			if (event.getTarget() instanceof EntityArmorStand)didChange = true;
		}
		else if (parEvent instanceof PlayerInteractEvent)
		{
			PlayerInteractEvent event = (PlayerInteractEvent) parEvent;
			didChange = true;
		}
	}

	/** Reports an exception and, once, saves the map and shuts the server down */
	public static void logException(Exception ex)
	{
		//Make sure to always print stuff to the console
		System.out.println("SIMPLE ERROR REPORTING TEMP FORCED OFF");
		try
		{
			boolean suppressError = false;//We'll short out this logic for now and fix errors on the fly
			//Take the class and line of the last stack entry
			StackTraceElement[] e = ex.getStackTrace();
			String className = "";
			int lineNumber = 0;
			for (StackTraceElement entry : e)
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
		if (saveIfCrashDetected)
		{
			// Cleared before the time check, so only one crash per reload can trigger a save.
			// setupGameRulesPost re-arms it.
			saveIfCrashDetected = false;
			//Prevent a save if less than x minutes has passed since a crash was detected last
			if (System.currentTimeMillis() > lastCrashDetectedTime + minTimeBetweenSaves)
			{
				lastCrashDetectedTime = System.currentTimeMillis();
				//Tell the user what will happen now
				msgAll("Crash detected! Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
				shuttingDownDueToCrash = true;
				// Type 3 makes msgFinalShutdownMsg report a crash shutdown.
				performFullExit(3);
			}
		}
	}



	/** Runs queued bash jobs and reads new job messages passed through the file system by the scripting layer */
	public static void tickMonitorMessageFile()
	{
		if (devMode)return;
		if (desktopMode)return;
		// Each queued job is performed and then removed. The i-- keeps the index on the next
		// element. size() is re-read on every pass, so jobs added during perform() also run in
		// this same loop.
		for (int i = 0; i < listBashQueue.size(); i++)
		{
			BashInfo info = listBashQueue.get(i);
			info.perform();
			listBashQueue.remove(i--);
		}
		// Handshake with the scripting layer through a lock file. If the lock exists, this pass
		// reads nothing. createNewFile returns false when the file already exists, so only one
		// side holds the lock. The lock is deleted in the finally block even if reading fails.
		String filePath = "/home/user/cli/".replace("/", File.separator);
		File fileLock = new File(filePath + ".server-messages-locked");
		BufferedReader br;
		List<String> listJobs = new ArrayList<String>();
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
		for (String jobName : listJobs)
		{
			// Each line must hold at least two space-separated tokens, a type and then a name.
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
			if (new File(filePath).exists())
			{
				BufferedReader bReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				data = gson.fromJson(bReader, BackupData.class);
				// The first 13 characters and the last 4 characters are dropped. What remains must
				// parse with the yyyyMMdd-hhmmss pattern. A name shorter than 17 characters, or a
				// null name, throws and is caught, and then no backup is made.
				String dateText = data.name.substring(13, data.name.length() - 4);
	            DateFormat df = new SimpleDateFormat("yyyyMMdd-hhmmss");
	            Date date = df.parse(dateText);
	            Date now = new Date();
	            //Get delta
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
        	callScript("backupmap", false);
        }
	}

	/**
	 * The message follows shutDownType: 0 normal, 1 idle, 2 time limit, 3 crash.
	 */
	public static void msgFinalShutdownMsg()
	{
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
