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
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.monster.IMob;
import net.minecraft.entity.player.EntityPlayerMP;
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
import net.minecraft.world.storage.WorldInfo;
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

	@Deprecated 
	public static GameInfo						gameInfo					= new GameInfo();

	private static TeamData						game;
	public static 	PlayerManager				playerManager				= new PlayerManager();
	public static 	TeamManager					teamManager					= new TeamManager();
	private static boolean						needInit					= true;
	private static boolean						firstTimeLoad				= true;
	private static boolean						sentServerReadyMessage		= false;
	private static boolean						firstServerUpdateRan		= false;

	/** Used to track which file likely had the error that caused the reload to fail. Blank means no error. */
	private static String						erroringFileDetectedDuringReload = "";

	/** Indicates the game is in pre-game state. */
	private static boolean						isStatePreGameActive		= false;

	/** Indicates the game is in game state. */
	private static boolean						isStateGameActive			= false;

	/** Indicates the game is in lobby state. */
	private static boolean						isStateLobbyActive			= false;

	private static IOwnerData					lastOwnerUsed;

	private static Event						lastEventCaught;

	private static String						lastCheatUsed 				= "";
	
	private static IOwnerData					lastOwnerUsedBackup;

	private static Event						lastEventCaughtBackup;
	
	private static boolean						placeMissingBedrock			= false;
	
	/**
	 * Filled by addStoreItem.
	 */
	public static ArrayList<StoreItem>			listStoreItems				= new ArrayList();

	private static boolean 						updateCodePending;
	private static long 						studentJarSize;
	private static long 						studentJarModified;

	public static boolean 						devMode						= false;
	public static boolean 						simpleErrorMode				= true;

	public static boolean						desktopMode					= true;
	
	private static long							timeServerStarted;

	private static long 						timeLastPlayerLeft 			= 0;
	/**
	 * 15 * 60 * 1000 = 900,000 ms, which is fifteen minutes.
	 */
	private static long 						timeToWarnBeforeShutdown	= 15 * 60 * 1000;
	private static boolean 						shuttingDown				= false;
	private static int 							shutDownType				= 0;
	private static boolean 						shutDownWarningSent			= false;
	
	private static int 							cacheLastMobCount			= 0;
	private static boolean 						enableServerMapWriteOutOnShutdown = false;

	private static boolean 						worldChangesToSave			= false;
	private static boolean 						saveIfCrashDetected			= true;
	private static boolean 						shuttingDownDueToCrash		= false;
	
	public static int 							startingCredits				= 0;
	
	
	/**
	 * Entries are fired and removed by onTickServer when the world time matches exactly.
	 */
	public static List<ScheduledFireworks> 		listScheduledFireworks 		= new ArrayList<ScheduledFireworks>();
	
	public static long 							lastCrashDetectedTime		= 0;
	public static long 							lastSaveMapTime				= 0;
	/**
	 * 30 * 1000 = 30,000 ms. This spacing applies both to map saves and to crash saves.
	 */
	public static long 							minTimeBetweenSaves			= 30 * 1000L;
	public static String 						username					= "";
	
	/**
	 * Filled by tickMonitorMessageFile and drained on its next pass.
	 */
	public static List<BashInfo> 				listBashQueue 				= new ArrayList();
	public static boolean 						manualBackupUsed			= false;
	
	public static String borderStr 				= "===========================================================================";

	
	/**
	 * Shape of the backup record JSON. Only name is read.
	 */
	public static class BackupData {

		String name;
		
	}
	
	
	
	public static boolean isFirstServerUpdateRan() {
		return firstServerUpdateRan;
	}

	public static void setFirstServerUpdateRan(boolean firstServerUpdateRan) {
		GameManager.firstServerUpdateRan = firstServerUpdateRan;
	}

	public static String getErroringFileDetectedDuringReload() {
		return erroringFileDetectedDuringReload;
	}

	public static void setErrorDetectedDuringReload(String errorDetectedDuringReload) {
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

	public static TeamData getGameInstance() {
		return game;
	}

	public static String getLastCheatUsed() {
		return lastCheatUsed;
	}

	public static void setLastCheatUsed(String lastCheatUsed) {
		GameManager.lastCheatUsed = lastCheatUsed;
	}

	public static List<net.minecraft.entity.player.EntityPlayer> getLastPlayersUsed() {
		// Throws if no owner has been set yet.
		return lastOwnerUsed.getPlayerInstanceList();
	}

	public static Event getLastEventCaught() {
		return lastEventCaught;
	}

	public static void setLastEventCaught(Event lastEventCaught) {
		GameManager.lastEventCaught = lastEventCaught;
	}

	public static IOwnerData getLastOwnerUsed() {
		return lastOwnerUsed;
	}

	public static void setLastOwnerUsed(IOwnerData lastOwnerUsed) {
		GameManager.lastOwnerUsed = lastOwnerUsed;
	}

	
	//restoreLastOwner must be called
	public static void backupLastOwner() {
		// There is only one backup slot. A second backupLastOwner before restoreLastOwner
		// overwrites the saved owner and event, so these calls cannot nest.
		lastOwnerUsedBackup = lastOwnerUsed;
		lastEventCaughtBackup = lastEventCaught;
	}

	public static void restoreLastOwner() {
		setLastOwnerAndEvent(lastOwnerUsedBackup, lastEventCaughtBackup);
	}

	/** Backup lastOwner and replace it with the specified IOwnerData.
	  * Call restoreLastOwner when you are done with the replacement. */
	public static void backupAndSetLastOwnerAndEvent(IOwnerData parData, Event event) {
		backupLastOwner();
		setLastEventCaught(event);
		setLastOwnerUsed(parData);
	}

	public static void setLastOwnerAndEvent(IOwnerData parData, Event event) {
		setLastEventCaught(event);
		setLastOwnerUsed(parData);
	}

	public static void setupGameRules() {

		setupGameRulesPre();

erroringFileDetectedDuringReload = "";

//Wrap new PlayerInstance Data objects					
try {
	TSManager.resetTS();
	// Each connected player's data is replaced with a fresh PlayerData. The map keeps its keys
	// while the data objects are rebuilt for the newly loaded rules.
	for (Map.Entry<UUID, PlayerData> entry : playerManager.lookupPlayerToData.entrySet()) {
		PlayerData pd = playerManager.newPlayerData(entry.getValue().getPlayerObject());
		entry.setValue(pd);
	}
	
	Class cl = null;
	Class clPl = null;
	
	// With reloading active and dev mode off, the classes come from the student mod loader, so
	// newly built code is picked up. Otherwise they come from the normal classpath.
	if (! devMode && GlobalSettings.modReloadingActive == true) {		
		try {
			cl = Class.forName("myservermod.Game", true, ModReloader.getStudentModClassloader());
		} catch (Exception e) {
erroringFileDetectedDuringReload = "Game.java";
reloadFailed();
			e.printStackTrace();
		}

		try {
			clPl = Class.forName("myservermod.Player", true, ModReloader.getStudentModClassloader());
		} catch (Exception e) {
erroringFileDetectedDuringReload = "Player.java";
reloadFailed();
			e.printStackTrace();
		}		
		
	} else {
		cl = Class.forName("myservermod.Game");
		clPl = Class.forName("myservermod.Player");				
	}
	
	Object objPl = null;
	
	try {
		//Start new game
		Constructor cons = cl.getConstructor(ChatColors.class, String.class);
		// The loaded Game class must offer a public (ChatColors, String) constructor and be a
		// TeamData. Otherwise the call or the cast throws and the reload is marked as failed.
		Object obj = cons.newInstance(ChatColors.WHITE, "All Players");
		game = (TeamData) obj;

		//the real player doesn't exist yet, so build one around a placeholder
		Constructor consPl = clPl.getConstructor(EntityPlayer.class);
		// This placeholder instance exists only so that the default value of its public credits
		// field can be read below.
		objPl =  consPl.newInstance(new EntityPlayer(null));					

	} catch (Exception e) {
erroringFileDetectedDuringReload = "Game.java";
reloadFailed();
		e.printStackTrace();
	}

	// If the Player class has no public int credits field, startingCredits keeps its previous
	// value.
	try {
		Class c = objPl.getClass();
		Field creditsField = c.getField("credits");
		startingCredits = (int)creditsField.get(objPl);
	} catch (Exception e) {
		//fail silent
	}
	
	TSManager.reInitTS();
		
	// The game's setupGameRules runs only after TS is reinitialised and the starting credits are
	// known.
	Method method = cl.getMethod("setupGameRules");
	method.invoke(game);
	
} catch (Exception e) {
	reloadFailed();
	e.printStackTrace();
}

		setupGameRulesPost();
	}

	/**
	 * Logs the file blamed in erroringFileDetectedDuringReload and clears the cached jar size and
	 * modification time.
	 */
	public static void reloadFailed() {
		dbg("There was an error in " + erroringFileDetectedDuringReload);

		//reset cached student jar info
		studentJarSize = 0L;
		studentJarModified = 0L;
	}

	public static boolean didReloadFail() {
		// An empty name means the last setupGameRules pass finished without error. Every pass
		// clears it at the start.
		return !erroringFileDetectedDuringReload.equals("");
	}

	public static void setupGameRulesPre() {

 		System.setOut(new Main.MyPrintStream("", System.out));
		
		teamManager.cleanupTeams();
		playerManager.cleanupPlayers();
		
		GameInfo.initDefaultValues();
	}

	public static void setupGameRulesPost() {

		YDProperties.loadFile();
		
	 	World world = DimensionManager.getWorld(0);

		//update key server settings

 		FMLCommonHandler.instance().getMinecraftServerInstance().func_71205_p(gameInfo.getServerDescription());
 		FMLCommonHandler.instance().getMinecraftServerInstance().func_147134_at().func_151315_a(new TextComponentString(gameInfo.getServerDescription()));

 		FMLCommonHandler.instance().getMinecraftServerInstance().func_147139_a(EnumDifficulty.func_151523_a(gameInfo.getDifficulty()));
 		FMLCommonHandler.instance().getMinecraftServerInstance().func_71188_g(gameInfo.isUsePVP());

		//Handles setupGameRules items that require a dedicated server
		if (FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S() == true)  {

			try {	 			
				initDedicated();
			} catch (Exception ex) {
				dbg("Unable to set announce achivements setting, must be running from client, continuing");
			}

			//set whitelist
			UserListWhitelist whitelist = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152599_k();
			
			Map listEntriesWhitelist = null;

			try {
				// The backing map is read by reflection under the first field name, falling back
				// to the second name if that lookup throws. Clearing it drops every existing
				// entry, so afterwards the list holds only the CSV users.
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, YDUtil.obf_userList_values);
			} catch (Throwable e) {
				listEntriesWhitelist = (Map)ReflectionHelper.getPrivateValue(UserList.class, whitelist, YDUtil.mcp_userList_values);
			}

			//delete all existing whitelist entries
			listEntriesWhitelist.clear();

			//set default if none
			if (! TSManager.activateTS) {				
				if (YDProperties.isTurnOffWhitelist()) {
					System.out.println("NOTICE: Disabling whitelist!");
					FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72371_a(false);
				} else {
					FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72371_a(true);
				}
			} else {
				//TS is on, disable the whitelist
				FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_72371_a(false);
			}

			//add objects/users to whitelist based on settings
			try {				
				// Names are trimmed, so "a, b" works. An empty CSV still yields one blank name.
				// Names without a profile are logged and skipped.
				for (String user : gameInfo.getWhiteListCSV().split(",")) {
					
					user = user.trim();

					//get gameprofile
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152655_a(user);
					if (gameprofile != null) {

						//add to array
						dbg("adding user " + user + " to whitelist");
						FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152601_d(gameprofile);						
					} else {
						dbg("Warning: Cannot make gameprofile for " + user + " to add to whitelist");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			//set op list
			UserListOps opsList = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152603_m();

			Map listEntriesOPs = null;
			try {
				listEntriesOPs = (Map)ReflectionHelper.getPrivateValue(UserList.class, opsList, YDUtil.obf_userList_values);
			} catch (Throwable e) {
				listEntriesOPs = (Map)ReflectionHelper.getPrivateValue(UserList.class, opsList, YDUtil.mcp_userList_values);
			}
			
			//delete all existing entries
			listEntriesOPs.clear();
			
			//add objects/users to oplist based on settings
			try {				
				for (String user : gameInfo.getOpListCSV().split(",")) {
					
					user = user.trim();

					//get gameprofile
					GameProfile gameprofile = FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152655_a(user);
					if (gameprofile != null) {

						//add to array
						dbg("adding user " + user + " to OP list");
						FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152605_a(gameprofile);						
					} else {
						dbg("Warning: Cannot make gameprofile for " + user + " to add to OP list");
					}					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}		
			
			//setup items on death
			if (gameInfo.getDropItemsOnDeath()) {
				world.func_82736_K().func_82764_b("keepInventory", "false");
			} else {
				world.func_82736_K().func_82764_b("keepInventory", "true");
			}			
		}

		//loop through all connected players
		//	1. give them new data instances
		//	2. put them in the lobby
		reloadPlayerDataObjects();

		//show message user knows it's ready/active to connect
		if (! didReloadFail() && ! sentServerReadyMessage) {			
			outputServerReadyMessage();
		}
		
		// outputServerReadyMessage also runs on the first pass, but out() drops everything while
		// firstTimeLoad is true. The banner therefore first shows on the second pass. The flag is
		// set only from that pass, so the banner never prints again after that.
		if (! firstTimeLoad) { 
			sentServerReadyMessage = true;
		}
		firstTimeLoad = false;

		//reinforce in case changes made it temporarily false
		saveIfCrashDetected = true;
	}

	
	public static void msgAll( String msg) {
		msgConsoleAndChat(msg, msg);
	}
	
	public static void msgConsoleAndChat( String msgConsole, String msgChat) {

		//send message to console, if meant for console
		if (! msgConsole.equals("")) {
			int border = borderStr.length();
			String spacing = "  ";
			
			out(" ");
			out(borderStr);
			out(spacing + msgConsole);
			out(borderStr);
			out(" ");
		}

		//send message to chat, if meant for chat
		if (! msgChat.equals("")) {
			Actions.displayChatMessageToAll(msgChat);
		}
	}
	
	public static void outputServerUpdatedMessage() {
		out(" ");
		out(borderStr);
		out("  Your server has been updated at " + GameManager.getServerName());
		if (! GameManager.desktopMode) {
			out("  or you can use " + GameManager.getRunnerServerName());
		}
		out(borderStr);
		out(" ");
	}

	public static void outputServerReadyMessage() {
		out(" ");
		out(borderStr);
		out("  Your server is ready to join at " + GameManager.getServerName());
		if (! GameManager.desktopMode) {
			out("  or you can use " + GameManager.getRunnerServerName());
		}
		out(" ");
		out("  Refresh your Minecraft Server List until it's available.");
		out("  May take up to a minute.");
		out(borderStr);
		out(" ");		
	}

	public static String getRunnerServerName() {
		return YDUtil.getSystemEnvironmentVariable("CODENVY_HOSTNAME") + ":" + YDUtil.getSystemEnvironmentVariable("CODENVY_PORT_8080");
	}

	public static String getServerName() {

		if (desktopMode) {
			return "localhost";
		} else {
			// The looked-up name is cached in username. If both the environment variable and the
			// file are blank, the lookup repeats on every call.
			if (username.equals("")) {
				String findUser = YDUtil.getSystemEnvironmentVariable("YD_SERVER_NAME");
				if (findUser.equals("")) {
					findUser = YDUtil.getFileContents(".." + File.separator + ".minecraftusername");		
				}
				username = findUser;
			}
			
			return username + ".servers.example";
		}
	}
	
	public static void reloadPlayerDataObjects() {
		try {
			for (EntityPlayerMP player  : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
				onPlayerInitialize(player, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void initDedicated() {
		if (FMLCommonHandler.instance().getMinecraftServerInstance() instanceof DedicatedServer)
		{
			DedicatedServer minecraftServerInstance = (DedicatedServer) FMLCommonHandler.instance().getMinecraftServerInstance();
			//show boasting message when people get achivements
			minecraftServerInstance.func_71328_a("announce-player-achievements", gameInfo.isShowAchievements());
		}
	}

	//add a player to team
	public static void joinPlayerToTeam(String teamName, net.minecraft.entity.player.EntityPlayer parPlayer) {
		TeamData team = teamManager.getTeamByName(teamName);

		//add to list in game
		team.addMember((EntityPlayerMP) parPlayer);

		//add to actual server object for proper name tag colormap
		if (parPlayer != null) {
			dbg("joining " + parPlayer + " to scoreboard team");
			Scoreboard scoreboard = parPlayer.field_70170_p.func_96441_U();
			// The server's scoreboard team sets the name tag colour, so it is updated alongside
			// the game's own member list.
			scoreboard.func_151392_a(parPlayer.func_146103_bH().getName(), team.getTeamName());
		}
	}

	public static void removePlayerFromTeams(net.minecraft.entity.player.EntityPlayer parPlayer) {
		//remove from overarching game instance (actual server lookup)
		for (TeamData team : teamManager.listTeams) {

			//skip the global team
			if (team.isGlobalTeam() == false) {
				team.removeMember((EntityPlayerMP) parPlayer);

				//remove from actual server object for proper name tag colormap
				if (parPlayer != null) {
					Scoreboard scoreboard = parPlayer.field_70170_p.func_96441_U();
					ScorePlayerTeam teamScore = scoreboard.func_96509_i(team.getTeamName());
					// Players are only removed from scoreboard teams that exist.
					if (teamScore != null)
						scoreboard.func_96512_b(parPlayer.func_146103_bH().getName(), teamScore);
				}
			}
		}
	}

	public static void gameOverEventTriggered(net.minecraft.entity.player.EntityPlayer parPlayer) {
		gameOverReset(parPlayer);
	}

	public static void gameOverReset(net.minecraft.entity.player.EntityPlayer parPlayer) {
		resetInit();

		// A dead player is not scheduled here. onPlayerRespawn schedules the lobby respawn when
		// that player comes back.
		if (parPlayer != null && ! parPlayer.field_70128_L) {
			playerManager.getPlayerData(parPlayer).scheduleLobbyRespawn();
		}
	}

	public static void cleanupWorldForNewGame() {

		World world = DimensionManager.getWorld(0);
		
		// Kill all natural spawned items minecraft doesn't clean up
		try {
			int radius = GlobalSettings.genRadius;
			// Covers chunk columns from -radius to radius - 1 on each axis. For example, radius 8
			// gives 16 × 16 = 256 chunks.
			for (int x = -radius; x < radius; x++) {
				for (int z = -radius; z < radius; z++) {

					Chunk chunk = world.func_72964_e(x, z);
					for (int k = 0; k < chunk.func_177429_s().length; ++k)
					{
						for (Iterator iterator = chunk.func_177429_s()[k].iterator(); iterator.hasNext();)
						{
							Entity ent = (Entity)iterator.next();

							if ((ent instanceof EntityItem) || (ent instanceof EntityXPOrb)) {
								ent.func_70106_y();
							}
						
							//Entity in blacklist, kill it
							for (Class entry : gameInfo.listStopNaturalSpawningFor) {
								if (entry.isAssignableFrom(ent.getClass()))
								{
									ent.func_70106_y();
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	
	public static void onPlayerJoined(PlayerEvent.PlayerLoggedInEvent parEvent) {
		onPlayerInitialize(parEvent.player, true);
		
		//Handle welcome message
		if (! gameInfo.welcomeMessageTitle.equals("") || ! gameInfo.welcomeMessageSubtitle.equals("")) {
			List<net.minecraft.entity.player.EntityPlayer> list = new ArrayList<net.minecraft.entity.player.EntityPlayer>();
			list.add(parEvent.player);
			Actions.displayTitle(list, gameInfo.welcomeMessageTitle, gameInfo.welcomeMessageSubtitle);
		}
		
		//play welcome sound
		if (! gameInfo.welcomeSound.equals("")) {
			World world = DimensionManager.getWorld(0);				
			world.func_184148_a(null, parEvent.player.field_70165_t, parEvent.player.field_70163_u, parEvent.player.field_70161_v, YDSoundMapper.getSoundEventForString(gameInfo.welcomeSound), SoundCategory.NEUTRAL, 1.0f, 1.0f);
		}
		
		
	}

	public static void onPlayerInitialize(net.minecraft.entity.player.EntityPlayer player, boolean callInitRules) {
		
		PlayerData data = playerManager.getPlayerData(player);

		if (game != null) {
			game.addMember((EntityPlayerMP) player);
		}

		// checkInit runs before the join hooks, so a new game's world cleanup and scoreboard setup
		// happen before the player is handled.
		checkInit();

		// The reload path passes false so triggerPlayerJoinedServer does not fire again for
		// players already on the server.
		if (callInitRules) {
			// lastOwnerUsed points at the joining player for the duration of the hook, so code
			// reading it acts on this player.
			backupAndSetLastOwnerAndEvent(data, null);
			triggerPlayerJoinedServer((EntityPlayerMP) player);
			restoreLastOwner();
		}
		
		TSManager.hookIntroMessage((EntityPlayerMP) player);
	}

	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent parEvent) {
		playerManager.getPlayerData(parEvent.player).scheduleLobbyRespawn();
	}

	public static void checkInit() {

		// This runs once per game. resetInit, called on game over or reset to lobby, arms it
		// again, and the next server tick performs it.
		if (needInit) {
			needInit = false;

			cleanupWorldForNewGame();
			BlockPlaces.initializeGameData();

// Start all teams clean with fresh scores
 			ScoreboardHelper.resetScoreboard();
 			ScoreboardHelper.setupTeamsForScoreboard();
 			ScoreboardHelper.setupScoreboardTitle("Points");

			World world = DimensionManager.getWorld(0);
	 	}
	}

	public static void resetInit() {
		needInit = true;
	}
	
	public static void onPlayerRespawnAct(PlayerData parData) {
		checkInit();

		backupAndSetLastOwnerAndEvent(parData, null);
		triggerPlayerRespawned(parData.getPlayerObject());
		restoreLastOwner();
	}

	public static void onPickupItemEvent(EntityItemPickupEvent parEvent) {
	}

	public static void onPlayerUseItemEvent(PlayerInteractEvent parEvent) {

		//If in competitive mode handle
		if (! isCreativeMode(parEvent.getEntityPlayer())) {

			//if player is holding the restricted item
			if (parEvent.getEntityPlayer().field_71071_by.func_70448_g() != null &&
					parEvent.getEntityPlayer().field_71071_by.func_70448_g().func_77973_b() == net.minecraft.init.Items.field_179564_cE) {

				//cancel if not used on a container block
				if (parEvent.getWorld().func_180495_p(parEvent.getPos()).func_177230_c() instanceof BlockContainer == false) {
					// Outside creative mode, the restricted item only works on container blocks.
					parEvent.setCanceled(true);
				}
			}
		}
	}

	public static void onTickServer( TickEvent.ServerTickEvent event) {

		World world = DimensionManager.getWorld(0);
		
		if (isGameActive()) {
			ScoreboardHelper.showScoreboardTitle();
			for (TeamData teamD : teamManager.listTeams) {
				ScoreboardHelper.updateAndShowTeamScore(teamD, teamD.points);
			}
		}
		
		//Freeze time if necessary
		if (world != null) {
			// A value of -1 means time is not locked. Any other value is written into the world
			// every tick with the daylight cycle off.
			if (gameInfo.getLockTimeTo() != -1) {
				FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82736_K().func_82764_b("doDaylightCycle", "false");
				WorldInfo info = world.func_72912_H();
				info.func_76068_b(gameInfo.getLockTimeTo());
			} else {
				FMLCommonHandler.instance().getMinecraftServerInstance().func_71218_a(0).func_82736_K().func_82764_b("doDaylightCycle", "true");
			}
		}

		//Force clear rain
		if (gameInfo.isUseLockRain()) {
			// These are re-applied every tick so the weather cannot drift from the locked setting.
			WorldInfo info = world.func_72912_H();
			info.func_76084_b(gameInfo.isLockRainOn());
			world.func_72912_H().func_76080_g(1000);
			world.func_72912_H().func_176142_i(0);
		}
			
		replaceChunkProvider();
		
		//Handle initialization of game otherwise call tick of teams and players
		checkInit();
		
		tickMonitorForShutdown();
		
		TSManager.hookTick();
		
		//Loop through all scheduled fireworks
		for (int i = 0; i < listScheduledFireworks.size(); i++) {
			
			ScheduledFireworks firework = listScheduledFireworks.get(i);

			//see if it's time to display firework, if so spawn it and remove it from the list
			if (world.func_82737_E() == firework.gameTimeToMake) {
				
				Actions.spawnFireworks(firework.positionName, firework.color);

				// go back one index so nothing is skipped on the list
				listScheduledFireworks.remove(i);
				i--;  
			}
		}
		
		//tick the message file
		if (world.func_82737_E() % 10 == 0) {
			tickMonitorMessageFile();
		}
		
//No point to tick if nobody is around
		if (FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v().size() > 0) {
			setWorldChangesToSave(true);
			
			//Count the amount of hostile mobs
			cacheLastMobCount = 0;
			for (Object obj : world.field_72996_f) {
				if (obj instanceof IMob) {
					cacheLastMobCount++;
				}
			}
			
			playerManager.tick();
			teamManager.tick();
			if (game != null) {
				game.tick();
			}
		}
	}
	
	private static void tickMonitorForShutdown() {

		if (desktopMode) {
			return;
		}
		
		//If not dedicated server ignore
		if (! FMLCommonHandler.instance().getMinecraftServerInstance().func_71262_S()) {
			return;
		}
		
		//Don't bother doing checks if actively shutting down
		if (shuttingDown) {
			return;
		}
		
		// This is refreshed on every tick while anyone is online. It holds the last moment a
		// player was seen, so the idle timer only counts from when the server emptied.
		if (FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v().size() > 0) {
			setTimeLastPlayerLeft(System.currentTimeMillis());
		}
		
		long time = System.currentTimeMillis();
		// A configured value of 0 turns the idle shutdown off. The same rule holds for the forced
		// limit below.
		if (YDProperties.getMSToIdleServerShutdown() != 0 && time - getTimeLastPlayerLeft() > YDProperties.getMSToIdleServerShutdown()) {
			shutdownServer(1);
		}

		//Handle configurable server max time, if set
		if (shuttingDown) {
			return;
		}

		//Handle shutdown warning if max time is set
		if (! shutDownWarningSent && YDProperties.getMSToForceShutdown() != 0 && time - getTimeServerStarted() > YDProperties.getMSToForceShutdown() - timeToWarnBeforeShutdown) {
			shutDownWarningSent = true;

			if (! YDProperties.getForceShutdownWarningMessage().equals("")) {
				FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_148539_a(new TextComponentString(YDProperties.getForceShutdownWarningMessage()));				
			}
		}

		if (YDProperties.getMSToForceShutdown() != 0 && time - getTimeServerStarted() > YDProperties.getMSToForceShutdown()) {
			shutdownServer(2);
		}
	}
	
	public static void shutdownServer(int shutDownTypePar) {
		// The flag and type are set before the stop call. This stops further checks in
		// tickMonitorForShutdown and lets msgFinalShutdownMsg report the reason: 0 manual, 1 idle,
		// 2 time limit, 3 crash.
		shuttingDown = true;
		shutDownType = shutDownTypePar;
	
		FMLCommonHandler.instance().getMinecraftServerInstance().func_71263_m();
	}
	
	public static void replaceChunkProvider() {

	   try {
			World world = DimensionManager.getWorld(0);
			IChunkProvider provider = world.func_72863_F();
			if (provider instanceof ChunkProviderServer) {
				ChunkProviderServer server = (ChunkProviderServer)provider;
			}

	   } catch (Exception ex) {
		   ex.printStackTrace();
	   }
	}

	public static void catchEvent(Event parEvent) {

		try {
			if (playerManager != null) {
				playerManager.catchEvent(parEvent);
			}

			if (teamManager != null) {
				teamManager.catchEvent(parEvent);
			}

			if (game != null) {
				game.catchEvent(parEvent);
			}
		} catch (Exception e) {
			logException(e);
		}
	}

	public static void onPlayerTick(TickEvent.PlayerTickEvent parEvent) {

		//Fix generation error with missing bedrock
		if (placeMissingBedrock) {

			if (! parEvent.player.field_70170_p.field_72995_K
					&& parEvent.player.field_70170_p.func_82737_E() % 20 == 0)
			{
				// Every 20 ticks (once a second at the normal rate), this scans y = 0 in a square
				// around each player. Range 300 gives about 601 × 601 = 361,201 positions per
				// player.
				int range = 300;
	
				//get all positions, x and z, and set block at y=0 to bedrock if aren't already
				for (int xx = (int)MathHelper.func_76128_c(parEvent.player.field_70165_t - (double)range); xx <= parEvent.player.field_70165_t + (double)range; xx++) {
					for (int zz = (int)MathHelper.func_76128_c(parEvent.player.field_70161_v - (double)range); zz <= parEvent.player.field_70161_v + (double)range; zz++) {
	
						BlockPos pos = new BlockPos(xx, 0, zz);
						if (parEvent.player.field_70170_p.func_180495_p(pos) != net.minecraft.init.Blocks.field_150357_h.func_176223_P()) {
							dbg("update: "  + xx + " - " + zz);
							parEvent.player.field_70170_p.func_175656_a(pos, net.minecraft.init.Blocks.field_150357_h.func_176223_P());
						}
					}
				}
			}
		}
	}

	/**
	 * prevent breaking blocks that aren't allowed
	 */
	public static void onBreakBlock(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed parEvent) {
		//If can't break blocks, only specific blocks can be broken
		Block block = parEvent.getState().func_177230_c();
		// A speed of 0 stops breaking unless the block is in listBreakableBlocks. With
		// isCanBreakBlocks on, every block breaks normally.
		if (! gameInfo.isCanBreakBlocks() && ((! gameInfo.listBreakableBlocks.contains(block)))) {
			parEvent.setNewSpeed(0);
		}
	}

	public static void onCheckCanSpawn(LivingSpawnEvent.CheckSpawn parEvent) {
		//Don't support certain entities from spawning
		
		for (Class clazz : gameInfo.listStopNaturalSpawningFor) {
			// Matches subclasses too, and the first match denies the spawn.
			if (clazz.isAssignableFrom(parEvent.getEntityLiving().getClass())) {
				parEvent.setResult(Event.Result.DENY);
				break;
			}
		}
	}

	public static void dbg(Object parMsg) {
		//Don't print any debug messages from the mod if it's the first time it's being loaded
		if (firstTimeLoad == true) {
			return;
		}

		System.out.println(parMsg);
	}

	public static void out(Object parMsg) {
		if (firstTimeLoad == true) {
			return;
		}
		
		System.out.println(parMsg);
	}

	public static boolean isCreativeMode(net.minecraft.entity.player.EntityPlayer parPlayer) {
		return parPlayer.field_71075_bZ.field_75098_d;
	}

	public static TeamData getPlayersTeam(net.minecraft.entity.player.EntityPlayer parPlayer) {

		PlayerData data = playerManager.getPlayerData(parPlayer);

		for (TeamData team : teamManager.listTeams) {
			// The global team is skipped. Null means the player is in no other team.
			if (! team.isGlobalTeam() && team.listMembers.contains(data)) {
				return team;
			}
		}

		return null;
	}

	 public static boolean isGameActive() {
		 return isStateGameActive;
	 }

	 public static boolean isPreGameActive() {
		 return isStatePreGameActive;
	 }

	 public static boolean isLobbyActive() {
		 return isStateLobbyActive;
	 }

	public static void triggerStartPreGame() {
		if (isStatePreGameActive) {
			return;
		}

		backupLastOwner();
		
		// When a game is already running, only the current owner's onStartGame is called and the
		// state flags are left as they are.
		if (isStateGameActive) {
			getLastOwnerUsed().onStartGame();
		} else {
			//go to pre-game
			//join with all players who have joined before right now, any new players are expected to join.
			for (PlayerData data : playerManager.listPlayers()) {
				setLastOwnerAndEvent(data, null);
				if (data.getPlayerObject() != null) {
					data.onStartPreGame();
				}
			}

			for (TeamData data : teamManager.listTeams) {
				setLastOwnerAndEvent(data, null);
				data.onStartPreGame();
			}

			setLastOwnerAndEvent(game, null);
			if (game != null) {
				game.onStartPreGame();
			}

			// After each trigger exactly one state flag is true. All three are false until the
			// first trigger runs.
			isStatePreGameActive = true;
			isStateGameActive = false;
			isStateLobbyActive = false;
		}

		restoreLastOwner();
	}

	public static void triggerStartGame() {

		if (isStateGameActive) {
			return;
		}

		// Caches are cleared before any onStartGame so the start hooks see fresh data.
		clearNBTCache();

		IOwnerData saveOwner =  getLastOwnerUsed();

		backupLastOwner();

		for (PlayerData data : playerManager.listPlayers()) {
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null) {
				data.onStartGame();
			}
		}

		for (TeamData data : teamManager.listTeams) {
			setLastOwnerAndEvent(data, null);
			data.onStartGame();
		}

		setLastOwnerAndEvent(game, null);
		if (game != null) {
			game.onStartGame();
		}

		isStatePreGameActive = false;
		isStateGameActive = true;
		isStateLobbyActive = false;

		restoreLastOwner();

		TSListener.peek(90, "start"); 
	}

	public static void triggerResetToLobby() {

		// Arms checkInit so the next game starts with a cleaned world and a reset scoreboard.
		resetInit();
		
		 IOwnerData lastOwnerUsed = getLastOwnerUsed();
		 
		 backupLastOwner();

		// Teardown runs the game, then teams, then players, the reverse of the start order.
		setLastOwnerAndEvent(game, null);
		if (game != null) {
			game.onResetGameToLobby();
		}

		for (TeamData data : teamManager.listTeams) {
			setLastOwnerAndEvent(data, null);
			data.onResetGameToLobby();
		}

		for (PlayerData data : playerManager.listPlayers()) {
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null) {		    				

				try {
					//Extinguish the player
					data.getPlayerObject().func_70066_B();

					data.onResetGameToLobby();
					
					//report credits
					try {
						Class c = data.getClass();
						Field creditsField = c.getField("credits");
						// Credits are read through a public credits field on the data object's
						// class. If the field is absent, nothing is reported.
						int credits = (int)creditsField.get(data);
						TSListener.peek(81, "second", credits);
					} catch (Exception e) {
						//do nothing
					}					
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				// Team membership is dropped last so onResetGameToLobby still sees the player's
				// team.
				removePlayerFromTeams(data.getPlayerObject());
			}
		}

		isStatePreGameActive = false;
		isStateGameActive = false;
		isStateLobbyActive = true;

		restoreLastOwner();

		clearNBTCache();

		TSListener.peek(90, "end"); 
	}

	public static void triggerGameOver() {
		
		TSListener.peek(81, "first"); 

		// The winner is whoever is the last owner when this is called. Players whose team is that
		// owner win, and every other live player loses.
		IOwnerData parData = getLastOwnerUsed();

		backupLastOwner();
		
		for (PlayerData data : playerManager.listPlayers()) {
			setLastOwnerAndEvent(data, null);
			if (data.getPlayerObject() != null) {
				if (data.getTeam() == parData) {
					TSListener.peek(80, "first", data.getTeam().points); 
					data.onTeamVictory();
				} else {
					data.onTeamLose();
				}
			}
		}

		//single-player team victory code, for instance
		if (parData instanceof TeamData) {
			setLastOwnerAndEvent(parData, null);
			((TeamData)(parData)).onTeamVictory();
		}

		// The winning team is skipped here so it does not also receive onTeamLose.
		for (TeamData data : teamManager.listTeams) {
			if (data != parData) {
				setLastOwnerAndEvent(data, null);
				data.onTeamLose();
			}
		}

		restoreLastOwner();
		
		//Purge players/teams/game info itself back to lobby state
		triggerResetToLobby();
		// This runs after the reset to lobby, once all outcome hooks are done.
		clearAllChests();
	}

	public static void clearAllChests() {
		try {			
			List tileEntities = DimensionManager.getWorld(0).field_147482_g;
			for(Iterator<Object> iterTileEnts = tileEntities.iterator(); iterTileEnts.hasNext(); )
			{
				TileEntity tEnt = (TileEntity)iterTileEnts.next();
				if (tEnt instanceof TileEntityCommandBlock) {
					TileEntityCommandBlock tCmd = (TileEntityCommandBlock)tEnt;
					String name = tCmd.func_145993_a().func_70005_c_();
					// The name read from each command block is used as the position name of the
					// chest to clear.
					Actions.clearChest(name);
				}								
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void triggerPlayerJoinedServer(EntityPlayerMP parPlayer) {

		for (PlayerData data : playerManager.listPlayers()) {
			if (data != null && data.getPlayerObject() != null && data.getPlayerObject() == parPlayer) {
				data.onJoinedServer();
			}
		}
	}

	public static void triggerPlayerRespawned(EntityPlayerMP parPlayer) {
		for (PlayerData data : playerManager.listPlayers()) {
			if (data.getPlayerObject() != null && data.getPlayerObject() == parPlayer)
				data.onRespawned();
		}
	}

	/** Clear the NBT cache for every player, team and also game object itself. */
	public static void clearNBTCache() {
		for (PlayerData data : playerManager.listPlayers()) {
			data.clearCache();
		}

		for (TeamData data : teamManager.listTeams) {
			data.clearCache();
		}

		if (game != null) {
			game.clearCache();
		}
	}

	private static boolean joinTeam( String teamName, net.minecraft.entity.player.EntityPlayer player) {

		if (player == null) {
			return false;
		}

		// Removing the player from every non-global team first keeps a player in at most one team.
		removePlayerFromTeams(player);
		joinPlayerToTeam(teamName, player);

		PlayerData data = playerManager.getPlayerData(player);
		
		data.onPlayerJoinedTeam(teamName);
		
		return true;
	}

	public static void joinTeam( String teamName) {
		// Acts on every player of the current last owner, so lastOwnerUsed must already be set.
		List<net.minecraft.entity.player.EntityPlayer> players = getLastPlayersUsed();

		for (net.minecraft.entity.player.EntityPlayer player : players) {
			joinTeam(teamName, player);
		}

		if (isGameActive()) {				
			Actions.teleportPlayers(teamName + "Base");
		}
	}

	public static void joinTeam( TeamData team) {
		List<net.minecraft.entity.player.EntityPlayer> players = getLastPlayersUsed();

		for (net.minecraft.entity.player.EntityPlayer player : players) {
			joinTeam(team.teamName, player);
		}

		if (isGameActive()) {				
			Actions.teleportPlayers(team.teamName + "Base");
		}
	}

	public static void addStoreItem(String position, int cost, Object... itemsAndAmounts) {
		listStoreItems.add( new StoreItem(position, cost, itemsAndAmounts));
	}
	
	public static int getValueFromCheat(int index) {  	
		try {
			String str = getLastCheatUsed();
			String[] array = str.split(" ");
			// Index 0 is the first word. For "give 5", index 1 gives 5. A missing or non-numeric
			// word gives 0.
			if (index >= array.length) {
				return 0;
			}
			return Integer.valueOf(array[index]);
			
		} catch (Exception e) {
			return 0;
		}
	}
		
		
	public static String getStringFromCheat(int index) {  	
    	String str = getLastCheatUsed();
    	String[] array = str.split(" ");
    	// Returns "" when there is no word at index.
    	if (index < array.length) {
    		return array[index];
    	}
    	return "";
	}
	
	/** Flags that a code update is pending. */
	public static void setUpdateCodePending() {
		updateCodePending = true;
	}

	public static void forceMCSave()
	{
		MinecraftServer minecraftserver = FMLCommonHandler.instance().getMinecraftServerInstance();

		if (minecraftserver.func_184103_al() != null)
		{
			// Player data is saved before the worlds.
			minecraftserver.func_184103_al().func_72389_g();
		}

		try {
			// Each loaded world is saved with the flag cleared, and the previous value is put back
			// afterwards, so the world's own setting survives the forced save.
			for (int i = 0; i < minecraftserver.field_71305_c.length; i++)
			{
				if (minecraftserver.field_71305_c[i] != null)
				{
					WorldServer worldserver = minecraftserver.field_71305_c[i];
					boolean flag = worldserver.field_73058_d;
					worldserver.field_73058_d = false;
					worldserver.func_73044_a(true, (IProgressUpdate)null);
					worldserver.field_73058_d = flag;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public static void writeOutServerWorld() {		
		//Can only save once per 30 seconds
		if (enableServerMapWriteOutOnShutdown && worldChangesToSave && lastSaveMapTime + minTimeBetweenSaves < System.currentTimeMillis()) {

			// Runs only when map write-out is enabled, something has changed, and more than 30,000
			// ms have passed since the last save.
			callScript("savemap", true);	
		}
	}
	
	public static void callScript(String scriptName, boolean lockStep) {

		//can't do this in desktop mode of course
		if (desktopMode) {
			return;
		}
		
		if (scriptName.equals("savemap")){
			// The time is recorded before the script starts, so the 30-second spacing counts from
			// the call, not from completion.
			lastSaveMapTime = System.currentTimeMillis();				
		}
				
//call the cli script, waiting for it if lockStep is set
		try {
			// The path is relative to the working directory. With lockStep false, the script runs
			// in the background and this method does not wait for it.
			Process p = Runtime.getRuntime().exec("../../cli/" + scriptName + " inserver");
			if (lockStep) {
				p.waitFor();				 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/** WARNING: Do not perform this without knowing the server is about to be shut down. */
	public static void performFullExit(int shutDownTypePar) {
		//Attempts to force save world
		//Save world call
		//then finally shutdown server
		forceMCSave();
		// This runs after the in-process save and waits for the script, so the map is written
		// before shutdownServer stops the server.
		callScript("savemap", true);	
		shutdownServer(shutDownTypePar);
	}
	
	public static void trackWorldChanges(Event parEvent) {
		World world = DimensionManager.getWorld(0);
		boolean didChange = false;
		
		//Track world changes on certain events
		if (parEvent instanceof BlockEvent.PlaceEvent) {
			didChange = true;
			return;
		}
		
		//Break Event
		if (parEvent instanceof BlockEvent.BreakEvent) {
			didChange = true;
			return;
		}
		
		//Attack Event
		if (parEvent instanceof AttackEntityEvent) {
			AttackEntityEvent event = (AttackEntityEvent)parEvent;
			if (event.getTarget() instanceof EntityArmorStand) {
				didChange = true;
				return;
			}
		}
		
		//right click on an entity
		if (parEvent instanceof PlayerInteractEvent.EntityInteractSpecific) {
			PlayerInteractEvent.EntityInteractSpecific event = (PlayerInteractEvent.EntityInteractSpecific)parEvent;
			if (event.getTarget() instanceof EntityArmorStand) {
				didChange = true;
				return;
			}
		}
		
		if (parEvent instanceof PlayerInteractEvent) {
			PlayerInteractEvent event = (PlayerInteractEvent)parEvent;
			didChange = true;
			return;
		}
	}

	/** Logs an exception to console and saves the map if a crash is detected. */
	public static void logException(Exception ex) {

		System.out.println("SIMPLE ERROR REPORTING TEMP FORCED OFF");
		
		try {
			
		StackTraceElement[] e = ex.getStackTrace();

		boolean suppressError = false;
		
		
		String className = "";
		int lineNumber = 0;
		
		// After the loop, className and lineNumber hold the last frame of the trace, which is the
		// outermost caller, with its package stripped.
		for (StackTraceElement entry : e) {
			className = entry.getClassName().substring(entry.getClassName().lastIndexOf(".") + 1);
			lineNumber = entry.getLineNumber();
		}

		
		if (suppressError && ! devMode && simpleErrorMode) {

			String s = "Error in " + className + ".java on line " + lineNumber + ": " + ex.toString();


			msgAll(s);
		} else {
			System.out.println("Real error detected!");
			ex.printStackTrace();
		}
				
		} catch (Exception e) {
			System.out.println("Error handling error!");
			e.printStackTrace();
		}

		//Save world if crash detected
		if (saveIfCrashDetected) {
			// This is cleared at the first handled exception, so one crash triggers at most one
			// save-and-exit. setupGameRulesPost sets it back to true. The time check also keeps
			// crash saves at least minTimeBetweenSaves apart.
			saveIfCrashDetected = false;

			if ((System.currentTimeMillis() > lastCrashDetectedTime + minTimeBetweenSaves)) {
				lastCrashDetectedTime = System.currentTimeMillis();
				
				msgAll("Crash detected! Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
				shuttingDownDueToCrash = true;
			
				//Save world data if applicable
				GameManager.performFullExit(3);
			}
		}
	}
	
	
	public static void tickMonitorMessageFile()
	{
		// Dev and desktop modes skip the whole pass, including running queued jobs and reading the
		// message file.
		if (devMode || desktopMode) {
			//to avoid trying to break it on dev
			return;
		}

		// Jobs queued by the previous pass run here, before the file is read again. A message is
		// therefore acted on one pass, or ten ticks, after it was read. Removing at i and stepping
		// back reaches every entry and leaves the list empty.
		for (int i = 0; i < listBashQueue.size(); i++) {
			
			BashInfo info = listBashQueue.get(i);
			info.perform();
			
			// go back one index so nothing is skipped on the list
			listBashQueue.remove(i);
			i--;  
		}
		
		
		String filePath = "/home/user/cli/"
			  .replace("/", File.separator);

		File fileLock = new File(filePath + ".server-messages-locked");
		List<String> listJobs = new ArrayList<String>();

		// The lock file is the handshake with outside scripts. If it already exists, another
		// writer holds it and this pass reads nothing. If createNewFile returns false, the file
		// appeared in between, and nothing is read either.
		if (! fileLock.exists()) {

			try {
	        	boolean madeFile = fileLock.createNewFile();
	        	if (madeFile) {
					try {					
						FileWriter lockFileWriter = new FileWriter(fileLock);		
						lockFileWriter.append("minecraft-readMessages");
						lockFileWriter.flush();
				        lockFileWriter.close();
			
				        //Read all lines and then delete them, must be in same try block so it does not get deleted without being read
						File fileMessages = new File(filePath + ".server-messages");

						if (fileMessages.exists()) {
							BufferedReader br = null;
							 
							try {
					 
								String line = "";
					 
								br = new BufferedReader(new FileReader(fileMessages));
					 
								while ((line = br.readLine()) != null) {

									//collect the messages, the file is cleared after reading while the lock file is held
									if (! line.equals("")) {
										listJobs.add(line);
									}									
								}
					 
							} catch (Exception e) {
								e.printStackTrace();
							} finally {
								if (br != null) {
									br.close();
								}
							}
							try {								
								// The messages file is recreated empty after reading so the same
								// lines are not queued twice.
								fileMessages.delete();
								fileMessages.createNewFile();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();				
					} finally {
						// The lock is removed whatever happened while reading, so a failed read
						// never leaves outside scripts locked out.
						fileLock.delete();
					}
				} else {
					System.out.println("CRITICAL: unable to create lock file");
				}
			    
			} catch (Exception ex) {
				System.out.println("Folders for lockfile path do not exist or access denied when creating lock file!");
			}
		}

		//loop through messages and queue the matching jobs
		for (String jobName : listJobs) {
			
			// Lines take the form "event <name>-<phase>" or "command <name>". Only the last
			// dash-separated piece is the phase: "event pull-project-start" gives name
			// "pull-project" and phase "start". Unrecognised types or names queue nothing.
			String[] typeAndNamePhase = jobName.split(" ");
			String scriptType = typeAndNamePhase[0];

			if (scriptType.equals("event")) {

				String[] nameAndPhase = typeAndNamePhase[1].split("-");
				String name = "";
				String phase = "";
				
				if (nameAndPhase.length == 2) {					
					name = nameAndPhase[0];
					phase = nameAndPhase[1];
				} else {					
					for (int i = 0; i < nameAndPhase.length - 1; i++) {
						name = name + nameAndPhase[i] + "-";
					}
					name = name.substring(0, name.length() - 1);
					phase = nameAndPhase[nameAndPhase.length - 1];
				}
				
				if (name.equals("update")) {
					BashInfo event = new BashEventUpdate(scriptType, phase);
					listBashQueue.add(event);
					continue;
				}

				if (name.equals("savemap")) {
					BashInfo event = new BashEventSaveMap(scriptType, phase);
					listBashQueue.add(event);
					continue;
				}
				
				if (name.equals("backupmap")) {
					BashInfo event = new BashEventBackupMap(scriptType, phase);
					listBashQueue.add(event);
					continue;
				}
				
				if (name.equals("pull-project")) {
					BashInfo event = new BashEventPullProject(scriptType, phase);
					listBashQueue.add(event);
					continue;
				}
				
				if (name.equals("push-project")) {
					BashInfo event = new BashEventPushProject(scriptType, phase);
					listBashQueue.add(event);
					continue;
				}
				
			}  else if (scriptType.equals("command")) {
				
				String name = typeAndNamePhase[1];
				
				if (name.equals("exit")) {
					BashCommandExit cmdExit = new BashCommandExit(scriptType);
					listBashQueue.add(cmdExit);
					continue;
				}

			}
		}
	}
	
	public static void checkNeedForBackup() {
		//skip the check while TS is active
		if (TSManager.activateTS) {
			// While TS is active no backup check is made at all.
			return;
		}
		
		String projectName = YDUtil.getSystemEnvironmentVariable("CODENVY_PROJECT_NAME");
		String filePath = "/home/user/project/" + projectName + "/.codenvy/lastbackup.json".replace("/", File.separator);
		if (devMode) {
			filePath = "./lastbackup.json";
		}
		boolean needBackup = false;

		BackupData data = null;
		
		try {
			Gson gson = new Gson();
			
			// A missing record file means a backup is due. A record that fails to read or parse is
			// caught and leaves needBackup false, so no backup is made on that pass.
			if (new File(filePath).exists()) {
				BufferedReader bReader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
				data = gson.fromJson(bReader, BackupData.class);
			
				// The stored name must hold the date after a 13-character prefix and before a
				// 4-character suffix, in yyyyMMdd-hhmmss form (15 characters). A matching name is
				// therefore 32 characters long.
				String dateText = data.name.substring(13, data.name.length() - 4);
	
				DateFormat df = new SimpleDateFormat("yyyyMMdd-hhmmss");
				Date date = df.parse(dateText);
				Date now = new Date();
	
				// A backup is due once the recorded time plus the configured interval lies in the
				// past.
				if (date.getTime() + YDProperties.getMSBetweenAutoBackups() < now.getTime()) {
					needBackup = true;
				}
			} else {
				needBackup = true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (needBackup)	{
			//make back up
			callScript("backupmap", false);
		}
	}
	
	public static void msgFinalShutdownMsg() {
		
		// Maps shutDownType to the final message. Any other value sends nothing.
		if (shutDownType == 0) {
			msgAll("You have successfully shut down your server.");
		} else if (shutDownType == 1) {
			msgAll("Server has been shut down due to inactivity.");
		} else if (shutDownType == 2) {
			msgAll("Your server reached the maximum time limit. It has been saved and closed.");
		} else if (shutDownType == 3) {
			msgAll("Your server has been shut down because of the crash.");
		}
	}
}
