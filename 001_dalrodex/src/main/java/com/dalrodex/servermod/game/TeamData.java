package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.MCBlock;
import com.dalrodex.servermod.api.BlockPlaces;
import com.dalrodex.servermod.api.IOwnerData;
import com.dalrodex.servermod.api.TSListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Per-team game state: members, points, flag position and carrier, named countdown timers, and a
 * per-tick cap on onUpdate runs.
 */
public class TeamData implements IOwnerData
{
	public int teamID = 0;
	public String teamNameDisplay = "";
	public String teamName = ""; //internal name, ie for TeamBase 
	public int points = 0;
	
	public ChatColors teamColor;
	public NBTTagCompound nbtData = new NBTTagCompound();
	public List<PlayerData> listMembers = new ArrayList<PlayerData>();
	public String flagPositionName = "";
	public UUID flagCarrier;
	public int secondsCurrentCountdownForPregame = 0;
	/**
	 * Needs an entry for every key in listTimersRate, because tick() unboxes the value for each
	 * rate key.
	 */
	public HashMap<Enum, Integer> listTimersVal = new HashMap<Enum, Integer>(); // timer is removed once it reaches -1
	public HashMap<Enum, Integer> listTimersRate = new HashMap<Enum, Integer>();
	/**
	 * shouldUpdate tests with <=, so 1 allows two updates in the same world tick (counter values 0
	 * and 1).
	 */
	public int maxUpdatesForTick = 1;
	public int curUpdatesForTick = 0;
	public long trackingTick = 0;
	

	
	public TeamData(String teamName, ChatColors aColor, String teamNameDisplay)
	{
		this.teamNameDisplay = teamNameDisplay;
		this.teamColor = aColor;
		this.teamName = teamName;
	}
	
	/**
	 * Same as the other constructor with the color and display name swapped in the argument order;
	 * teamID stays 0 unless set.
	 */
	public TeamData(String teamName, String teamNameDisplay, ChatColors aColor)
	{
		this.teamNameDisplay = teamNameDisplay;
		this.teamColor = aColor;
		this.teamName = teamName;
	}

	/**
	 * Banner color number for Actions.setBlockBannerAtPos; colors not listed fall back to 0, the
	 * same as BLACK.
	 */
	public int getBannerColor()
	{
		if (this.teamColor == ChatColors.BLACK) return 0;
		if (this.teamColor == ChatColors.RED) return 1;
		if (this.teamColor == ChatColors.DARK_GREEN) return 2;
		if (this.teamColor == ChatColors.DARK_BLUE) return 4;
		if (this.teamColor == ChatColors.DARK_PURPLE) return 5;
		if (this.teamColor == ChatColors.DARK_AQUA) return 6;
		if (this.teamColor == ChatColors.GRAY) return 7;
		if (this.teamColor == ChatColors.GRAY) return 8;
		if (this.teamColor == ChatColors.GREEN) return 10;
		if (this.teamColor == ChatColors.YELLOW) return 11;
		if (this.teamColor == ChatColors.BLUE) return 4;
		if (this.teamColor == ChatColors.LIGHT_PURPLE) return 13;
		if (this.teamColor == ChatColors.WHITE) return 15;
		
		return 0;
	}
	
	/**
	 * Uses the raw internal name, so an empty teamName gives "Base", while getTeamBase gives "team
	 * 0Base".
	 */
	public String getTeamSpawn() //meant to be overriden
	{
		return teamName + "Base";
	}
	
	public String getTeamNameInternal() // untranslated, main team name, used as spawnpoint prefix for team base
	{
		return teamName;
	}
	
	public void setTeamNameInternal(String parInt)
	{
		teamName = parInt;
	}
	
	/**
	 * Returns the first non-global team that isn't this one, so it assumes two playing teams.
	 * Callers below use the result without a null check.
	 */
	public TeamData getOtherTeam()
	{
		for (TeamData team : GameManager.teamManager.listTeams)
		{
			if (this instanceof TeamData && !team.isGlobalTeam()) 
			{
				if (this == team)
					continue;
				
				return team;
			}
		}
		
		return null;
	}
	
	public boolean isOtherTeamsFlagTaken()
	{
		return getOtherTeam().isFlagTaken();
	}
	
	public boolean isOtherTeamsFlagCaptured()
	{
		return getOtherTeam().isFlagCaptured();
	}
	
	/**
	 * True only on the call that swaps the flag block. Later calls find the block changed and
	 * return false, so the carrier is recorded once per theft.
	 */
	public boolean isFlagTaken()
	{
		EntityPlayer flagTaker = replaceBlockIfNearby(flagPositionName, 2, Blocks.field_180393_cK, Blocks.field_150350_a);
		
		if (flagTaker != null) //if flag is currently being carried by enemy
		{
			NBTTagCompound nbtCache = getOwnerNBT().func_74775_l("cache");
			
			nbtCache.func_74757_a("flag_taken", true);
			flagCarrier = flagTaker.func_146103_bH().getId();
			return true;
		}
		
		return false;
	}
	
	/**
	 * The flag counts as captured when the carrier comes within 2 blocks of the other team's flag
	 * position. This team's banner is then put back. A carrier who can't be found is cleared
	 * without putting the banner back.
	 */
	public boolean isFlagCaptured()
	{
		if (flagCarrier != null)
		{
			EntityPlayer player = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(flagCarrier);
			
			if (player != null)
			{
				if (isInArea(player, this.getOtherTeam().flagPositionName, 2))
				{
					Actions.setBlockBannerAtPos(flagPositionName, this.getBannerColor());
					flagCarrier = null;
					return true;
				}
			}
			else
			{
				flagCarrier = null; //thief logged out
			}

		}

		return false;		
	}
	
	/**
	 * The first enemy player in range decides the result. With targetBlock set, a mismatch at the
	 * spot returns null at once, even if later spots would match. When the new block has a banner
	 * tile entity, extraParams[0] must be given; it becomes the banner item's metadata.
	 */
	public EntityPlayer replaceBlockIfNearby(String positionName, int range, Block targetBlock, Block replacementBlock, int... extraParams)
	{
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);
		
		for (BlockPos pos : listPos)
		{
			List<EntityPlayer> players = this.getOtherTeam().getPlayerInstanceList();
			
			for (EntityPlayer player : players)
			{
				if (isInArea(player, positionName, range))
				{
					World world = DimensionManager.getWorld(0);

					if (targetBlock != null) //test for if its right block type 
					{
						if (world.func_180495_p(pos).func_177230_c() != targetBlock)
						{
							return null; //only behaves if you actually took the flag
						}
					}
					
					if (replacementBlock != null)					{
						Actions.setBlockAtPos(positionName, new MCBlock(replacementBlock));

						TileEntity tEnt = world.func_175625_s(pos);
				        if(tEnt instanceof TileEntityBanner) 
				        {
				            TileEntityBanner tBan = (TileEntityBanner)tEnt;
				            tBan.func_175112_a(new ItemStack(Items.field_179564_cE, 1, extraParams[0]), false);
				        }
					}
					
					return player;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Straight-line distance to any spot under positionName. Returns false when the name has no
	 * spots.
	 */
	private static boolean isInArea(EntityPlayer player, String positionName, int parRadius)
	{
		boolean atLeastOneIn = false;
		List<BlockPos> listPos = BlockPlaces.getBlockSpotAbove(positionName);

		for (BlockPos pos : listPos)
		{	
			if (Math.sqrt(player.func_174818_b(pos)) <= parRadius)
			{
				atLeastOneIn = true;
			}
		}
		
		return atLeastOneIn;
	}
		
	@Override
	public NBTTagCompound getOwnerNBT() 
	{
		return nbtData;
	}

	@Override
	public List<EntityPlayer> getPlayerInstanceList() 
	{
		List<EntityPlayer> list = new ArrayList();
		
		for (PlayerData data : listMembers)
		{
			EntityPlayer player = data.getPlayerObject();
			
			if (player != null)
			{
				list.add(player);
			}
		}
		
		return list;
	}
	
	public List<PlayerData> getPlayerList()
	{
		return listMembers;
	}
	
	@Override
	public World getWorld() 
	{
		return DimensionManager.getWorld(0);
	}
	
	public void setTeamName(String parName)
	{
		teamNameDisplay = parName;
	}
	
	public String getOtherTeamName()
	{
		return this.getOtherTeam().getTeamName();
	}
	
	/**
	 * Falls back to "team " + teamID when the internal name is empty, e.g. "team 3".
	 */
	public String getTeamName() // oh god why did i name it this :(
	{
		if (!teamName.equals(""))
		{
			return teamName;
		}
		else
		{
			return "team " + teamID;
		}
	}
	
	public String getTeamDisplayName() // oh god why did i name it this :(
	{
		if (!teamNameDisplay.equals(""))
		{
			return teamNameDisplay;
		}
		else
		{
			return "team " + teamID;
		}
	}
	

	/**
	 * Duplicates are skipped through contains, which depends on PlayerData equality.
	 */
	public void addMember(EntityPlayerMP parPlayer)
	{
		PlayerData data = GameManager.playerManager.getPlayerData(parPlayer);
		
		if (!listMembers.contains(data))
			listMembers.add(data);
	}
	
	public void removeMember(EntityPlayerMP parPlayer)
	{
		listMembers.remove(GameManager.playerManager.getPlayerData(parPlayer));
	}
	
	/**
	 * Any call during a tick that is a multiple of 20 returns true, so two calls in that tick both
	 * return true.
	 */
	public boolean ifASecondHasGoneBy()
	{
		return getWorld().func_82737_E() % 20 == 0; // every 20 ticks
	}
	
	@Override
	public void tick() //one of 2, either triggers on tick or on event, depending on trigger
	{
		// Clears the event so onUpdate can tell a tick run from an event run (catchEvent sets it).
		GameManager.setLastEventCaught(null);
		GameManager.setLastOwnerUsed(this);
		
		if (isGlobalTeam() && GameManager.isPreGameActive())
		{
			if (secondsCurrentCountdownForPregame > 0)
			{
				if (Conditions.secondsGoneBy(1))
				{
					secondsCurrentCountdownForPregame--;
					Actions.displayTitleToAll("", GameInfo.messageForPregameCountdown.replace("[time]", String.valueOf(secondsCurrentCountdownForPregame)));
				}
			}
			else
			{
				Actions.displayTitleToAll("Game started!", "");
				displayTeamInfo();
				GameManager.triggerStartGame();
			}
		}	
		
		if (shouldUpdate())
		{
			TSListener.peek(101, "first", points); //timing
			onUpdate();
			TSListener.peek(101, "third", points);
		}
		
		TSListener.peek(71, "second", points); //timing
		
		TSListener.peek(73, "second", points); //timing
		
		//timer tick
		Iterator<Map.Entry<Enum, Integer>> timerIterator = listTimersRate.entrySet().iterator();
		// A timer at 0 drops to -1 and is removed in the same tick, e.g. a value of 3 is gone on
		// the fourth tick. Values already below -1 are never changed or removed.
		while (timerIterator.hasNext())
		{
			Map.Entry<Enum, Integer> entry = timerIterator.next();
		    int curVal = listTimersVal.get(entry.getKey());

			if (curVal >= 0)
		    {
				curVal--;

				listTimersVal.put(entry.getKey(), curVal); //replaces value in memory
		    }
			
			if (curVal == -1)
			{
				listTimersVal.remove(entry.getKey());
				timerIterator.remove();
			}
		}
	}
	
	public void catchEvent(Event parEvent)
	{
		GameManager.setLastEventCaught(parEvent);
		GameManager.setLastOwnerUsed(this);
		
		//limit the number of updates per tick
		if (shouldUpdate())
		{
			TSListener.peek(101, "first", points); //timing
			onUpdate();
			TSListener.peek(101, "third", points);
		}
		
		TSListener.peek(71, "second", points); //timing
		
		TSListener.peek(73, "second", points); //timing
	}
	
	/**
	 * The count is shared by tick() and catchEvent, so events use up the same per-tick budget. It
	 * resets to 0 on the first call of a new world tick.
	 */
	public boolean shouldUpdate()
	{
		World world = DimensionManager.getWorld(0);
		
		if (world.func_82737_E() == trackingTick)
		{
			curUpdatesForTick++;
		}
		else
		{
			curUpdatesForTick = 0;
			trackingTick = world.func_82737_E();
		}
		
		if (curUpdatesForTick <= maxUpdatesForTick)
			return true;
		else
			return false;
	}
	
	/**
	 * Prints nothing unless both teams exist. Offline members are skipped, and a team with no
	 * names shown prints "<empty>".
	 */
	public void displayTeamInfo()
	{
		String team1Str = "";
		String team2Str = "";
		
		TeamData team1 = GameManager.teamManager.getTeam1();
		TeamData team2 = GameManager.teamManager.getTeam2();
		
		if (team1 == null || team2 == null)
		{
			return;
		}
		
		ChatColors team1Color = ChatColors.WHITE, team2Color = ChatColors.WHITE;
		
		if (team1 != null)
		{
			team1Color = team1.teamColor;
			
			for (int i = 0; i < team1.listMembers.size(); i++)  
			{
				PlayerData member = team1.listMembers.get(i);
				
				if (member.getPlayerObject() != null)
				{
					team1Str += member.getPlayerObject().func_146103_bH().getName();
					
					if (i < team1.listMembers.size()-1)
					{
						team1Str += ", ";
					}
				}
			}
		}
		
		if (team2 != null)
		{
			team2Color = team2.teamColor;
			
			for (int i = 0; i < team2.listMembers.size(); i++)  
			{
				PlayerData member = team2.listMembers.get(i);
				
				if (member.getPlayerObject() != null)
				{
					team2Str += member.getPlayerObject().func_146103_bH().getName();
					if (i < team2.listMembers.size()-1)
					{
						team2Str += ", ";
					}
				}
			}
		}
		
		//deal with no members case
		if (team1Str.equals(""))
		{
			team1Str = "<empty>";
		}
		
		if (team2Str.equals(""))
		{
			team2Str = "<empty>";
		}
		
		Actions.displayChatMessageToAll("Teams:");
		Actions.displayChatMessageToAll("-----");
		Actions.displayChatMessageToAll(team1Color.toString()+team1Str + ChatColors.WHITE.toString() + " vs " + team2Color.toString()+team2Str);
	}

	@Override
	public void onStartGame() 
	{
		
	}

	@Override
	public void onStartPreGame() 
	{
		this.secondsCurrentCountdownForPregame = GameInfo.secondsToCountdownForPregame;
	}

	@Override
	public boolean isVictory() 
	{
		return false;
	}

	@Override
	public boolean isGameOverLose() 
	{
		return false;
	}
	
	@Override
	public void onResetGameToLobby() 
	{
		
	}
	
	public void onUpdate() //override me
	{

	}
	
	@Override
	public void onRespawned() 
	{

	}

	@Override
	public void onJoinedServer() //override me
	{
		
	}
	
	public void onTeamVictory() 
	{

	}
	
	public void onTeamLose() 
	{

	}
	
	/**
	 * Swaps in an empty cache compound, dropping flag_taken along with anything else in it.
	 */
	public void clearCache()
	{
		NBTTagCompound nbtOwner = getOwnerNBT();
		nbtOwner.func_74782_a("cache", new NBTTagCompound());
	}
	
	public int getTeamCount()
	{
		return listMembers.size();
	}
	
	public String getTeamBase()
	{
		return getTeamName() + "Base";
	}
	
	public String getTeamChatColor()
	{
		return teamColor.toString();
	}
	
	public String getTeamJoinBlock()
	{
		return teamName + "Join";
	}

	public Color getTeamRGBColor()
	{
		return teamColor.convertToRGB();
	}
	
	/**
	 * The global team is identified only by this internal name. It runs the pregame countdown and
	 * getOtherTeam skips it.
	 */
	public boolean isGlobalTeam()
	{
		return teamName.equals("All Players");
	}
	
	/**
	 * nbtData becomes null, so getOwnerNBT, clearCache and isFlagTaken can't be used on this
	 * object afterwards.
	 */
	public void cleanup()
	{
		nbtData = null;
		listMembers.clear();
	
		listTimersRate.clear();
		listTimersVal.clear();	
	}
}
