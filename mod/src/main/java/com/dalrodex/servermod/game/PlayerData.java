package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.IOwnerData;
import com.dalrodex.servermod.api.TSListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Per-player game state handed to the game manager as an IOwnerData. Subclasses override the empty
 * hooks such as onUpdate, and tick and catchEvent call them at most a few times per world tick.
 */
public class PlayerData  implements IOwnerData
{
	/**
	 * Player data methods and info go here. Feel free to change whatever you want but keeps this format for methods like getPlayerObject()
	**/


	public UUID playerUUID; //Used to get the player object but is also synonymous for the data, save this
	//null means object does not exist, usually an empty, but not nesc.
	private net.minecraft.entity.player.EntityPlayer playerObject; //not saved/loaded, acquired through uuid lookup, might be null
	/**
	 * Keeps the last non-null player that was set, so it still holds a reference after
	 * playerObject has been dropped.
	 */
	private net.minecraft.entity.player.EntityPlayer playerObjectLastAlive; //not saved/loaded, last non-null player reference

	public NBTTagCompound nbtData = new NBTTagCompound();


	/**
	 * -1 means no teleport is pending. scheduleLobbyRespawn sets it to 1 and tick lowers it to 0,
	 * where it stays until the respawn runs.
	 */
	public int scheduledLobbyTeleportCurCountdown = -1; //if active, then stores number of ticks till teleport and expires at 0
	public boolean inLobby = true;
	public boolean waitingToTeleport = false;

	/**
	 * Every key in listTimersRate must also be in listTimersVal. Otherwise unboxing the missing
	 * value in tick throws.
	 */
	public HashMap<Enum, Integer> listTimersVal = new HashMap<Enum, Integer>(); //current timer values, counted down each tick
	public HashMap<Enum, Integer> listTimersRate = new HashMap<Enum, Integer>(); //timer start values

	public Collection potionEffects = null; //used to restore the players potions upon respawn. as otherwise they are cleared upon death

	/**
	 * Set to the two teams of the team manager in the constructor
	**/
	public TeamData blueTeam = null;
	public TeamData redTeam = null;

	//set when info text was displayed during this update, otherwise the text is cleared
	public boolean didDisplayInfo = false; //if nothing displayed info during an update, the small info display gets cleared

	//used to restrict how many times updates (aka event handlers) are called per tick
	/**
	 * curUpdatesForTick restarts at 0 on each new tick, so shouldUpdate allows maxUpdatesForTick +
	 * 1 calls per world tick: 3 with the value 2.
	 */
	public int maxUpdatesForTick = 2;
	/**
	 * Counts from 0 on the first call in a tick, so a max of 2 allows three updates per tick:
	 * counts 0, 1 and 2.
	 */
	public int curUpdatesForTick = 0;
	public long trackingTick = 0;

	/**
	 * When the wrapper yields no player, playerUUID and both team fields stay null.
	 */
	public PlayerData(EntityPlayer parPlayerObject)
	{
		setPlayerObject(parPlayerObject.getPlayer());
		if (playerObject != null)
		{
			this.playerUUID = playerObject.getGameProfile().getId();
			blueTeam = GameManager.teamManager.getTeam1();
			redTeam = GameManager.teamManager.getTeam2();
		}
	}
	
	public void markInLobby(boolean parBoolean)
	{
		inLobby = parBoolean;
	}
	
	/**
	 * Drops the cached player when its flag is set or playerUUID no longer resolves on the server,
	 * then looks it up again by playerUUID. Returns null while the player is not on the server.
	 */
	public EntityPlayerMP getPlayerObject()
	{
		//detect respawn/death and the reference object becomes inaccurate
		if (playerObject != null && (playerObject.isDead || FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList()
				.getPlayerByUUID(playerUUID) == null))
			setPlayerObject(null);

		if (playerObject == null)
		{
			setPlayerObject(FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList()
					.getPlayerByUUID(playerUUID));

			if (playerObject == null)
			{

			}
		}

		return (EntityPlayerMP) playerObject;
	}

	public net.minecraft.entity.player.EntityPlayer getPlayerObjectLastAlive()
	{
		return playerObjectLastAlive;
	}

	public void setPlayerObject(net.minecraft.entity.player.EntityPlayer parPlayer)
	{
		playerObject = parPlayer;
		if (parPlayer != null)
			playerObjectLastAlive = parPlayer;
	}
	
	@Override
	public NBTTagCompound getOwnerNBT() {
		return nbtData;
	}
	
	@Override
	public List<net.minecraft.entity.player.EntityPlayer> getPlayerInstanceList()
	{
		List<net.minecraft.entity.player.EntityPlayer> list = new ArrayList();

		net.minecraft.entity.player.EntityPlayer player = getPlayerObject();
		if (player != null)
		{
			list.add(player);
		}

		return list;	
	}
	
	@Override
	public World getWorld()
	{
		// The player's world, or the main world while the player is offline.
		EntityPlayerMP player = getPlayerObject();
		return player != null ? player.world : DimensionManager.getWorld(0);
	}
	
	/**
	 * Below are various API methods for getting team info fast
	 * without havent to use convoluted/confusing java syntax
	**/
	public TeamData getTeam()
	{
		return GameManager.getPlayersTeam(getPlayerObject());
	}

	public boolean hasTeam()
	{
		return GameManager.getPlayersTeam(getPlayerObject()) != null;
	}

	public String getTeamSpawn()
	{
		if (getTeam() == null)
			return "noTeamSpawn";

		return getTeam().getTeamSpawn();
	}
	
	/**
	* Main code goes here.
	**/
	@Override
	public void tick()
	{
		//update the variables used to track the event caught
		// Cleared so an update run from a tick does not see the event left by an earlier
		// catchEvent.
		GameManager.setLastEventCaught(null);
		GameManager.setLastOwnerUsed(this);

		// Reset before onUpdate so that only a display made during this update keeps the small
		// info shown.
		didDisplayInfo = false;


		//only update when not throttled
		if (shouldUpdate())
		{
			this.onUpdate();
		}

		
		//detect TS on credits:
		//passes the public "credits" field of a subclass, if it has one, to TSListener
		try {
			
			Class c = this.getClass();
			// getField only finds public fields. A subclass without a public credits field throws,
			// and the empty catch ignores it.
			// getField finds only public fields, inherited ones included. A missing field, or a
			// value that does not unbox to int, is caught and skipped.
			Field creditsField = c.getField("credits");
			int credits = (Integer)creditsField.get(this);
			TSListener.peek(64, credits);
			
					
		} catch(Exception e)
		{
			
		}

		//player interface ensure empty lines in case not otherwise set, prevents lingering text
		if (didDisplayInfo == false)
			Actions.displaySmallInfo("");


		// scheduleLobbyRespawn sets this to 1, so it reaches 0 on the next tick and the respawn
		// below runs in that same tick. While the player is missing or a check fails,
		// waitingToTeleport stays true and the check repeats every tick.
		if (scheduledLobbyTeleportCurCountdown > 0)
			scheduledLobbyTeleportCurCountdown -=1;
		
		// Runs one tick after scheduling. If the player is dead or missing, the countdown stays at
		// 0 and the check repeats every tick.
		if (waitingToTeleport && scheduledLobbyTeleportCurCountdown == 0 && getPlayerObject() != null && !getPlayerObject().isDead && getPlayerObject().getHealth() != 0)
		{
			restorePotionEffects();
			GameManager.onPlayerRespawnAct(this);
			waitingToTeleport = false;
		}
		
		//count down the timers and remove them once finished
		// Only the keys of listTimersRate drive this loop; each timer's value lives in
		// listTimersVal. A timer set to n is removed on tick n+1, when it reaches -1, e.g. 2, 1,
		// 0, removed. Removing through the iterator avoids a ConcurrentModificationException.
		for (Iterator<Map.Entry<Enum, Integer>> it = listTimersRate.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry<Enum, Integer> entry = it.next();
			// Iterating listTimersRate allows safe removal through the iterator. A timer at 3 goes
			// 3, 2, 1, 0, -1 and is removed on the fourth tick. Values below -1 are never counted
			// down or removed.
			int curVal = listTimersVal.get(entry.getKey());
			
			//timers below 0 are not counted down
			if (curVal >= 0)
			{
				curVal-=1;
				listTimersVal.put(entry.getKey(), curVal);
			}
			
			//remove the timer once finished
			if (curVal == -1)
			{
				listTimersVal.remove(entry.getKey());
				it.remove();
			}
		}

			
			restrictItems();
			
		
	}
	
	//called for caught events, runs the throttled update
	/**
	 * Runs the update for a caught event, then passes the credits to TSListener.
	*/
	public void catchEvent(Event parEvent)
	{

		//update the variables used to track the event caught
		GameManager.setLastEventCaught(parEvent);
		GameManager.setLastOwnerUsed(this);

		didDisplayInfo = false;


		//only update when not throttled
		if (shouldUpdate())
		{
			this.onUpdate();
		}

		//player interface ensure empty lines in case not otherwise set, prevents lingering text
		if (didDisplayInfo == false)
			Actions.displaySmallInfo("");
		
		//detect TS on credits:
		//passes the public "credits" field of a subclass, if it has one, to TSListener
		try {
			
			Class c = this.getClass();
			Field creditsField = c.getField("credits");
			int credits = (Integer)creditsField.get(this);
			TSListener.peek(64, credits);
			
					
		} catch(Exception e)
		{
			
		}
	}
	
	//throttles updates when too many happen in one tick
	/**
	 * Counts calls per world tick using the total time of dimension 0's world. The first call in a
	 * new tick resets the count and always returns true. tick and catchEvent share this budget.
	 */
	public boolean shouldUpdate()
	{
		//only update a few times per single tick
		World world = DimensionManager.getWorld(0);
		// Uses overworld time as the tick clock for every player.
		if (world.getTotalWorldTime() == trackingTick)
		{
			curUpdatesForTick += 1;
		}else{
			curUpdatesForTick = 0;
			trackingTick = world.getTotalWorldTime();

		}

		//throttled?
		if (curUpdatesForTick <= maxUpdatesForTick)
			return true;
		
		return false;
	}
	
	//drops items held above their configured limit
	/**
	 * Runs server side only. For each limited item, stacks are counted in slot order and anything
	 * beyond the limit is dropped from the player. With limit 5 and stacks of 3 then 4, the second
	 * stack drops 2 and keeps 2, and any later stack is dropped whole.
	 */
	public void restrictItems()
	{
		net.minecraft.entity.player.EntityPlayer player = getPlayerObject();
		if (player == null || player.capabilities.isCreativeMode)
			return;

		try
		{
			if (!player.world.isRemote) {
				//iterate main inventory
				//drop whatever the player holds beyond the limit of each restricted item
				for (Map.Entry<net.minecraft.item.Item, Integer> entry : GameInfo.getLookupItemToLimit().entrySet())
				{
					int heldCount = 0;
					int maxAllowed = entry.getValue();
					
					// Stacks fill the limit in slot order and the surplus is dropped. With a limit
					// of 10 and stacks of 8 then 5, the second stack drops 3 and keeps 2. Any
					// later stack drops whole. Only the main inventory is checked.
					for (int i=0; i < player.inventory.mainInventory.size(); i++)
					{
						ItemStack playerSlotStack = player.inventory.mainInventory.get(i);
						if (playerSlotStack != null && playerSlotStack.getItem() == entry.getKey())
						{
							int diff = heldCount+playerSlotStack.getCount()-maxAllowed;
							if (diff > 0)
							{
								// The surplus keeps the stack's tag, such as its enchantments.
								ItemStack surplus = playerSlotStack.copy();
								surplus.setCount(diff);
								player.dropItem(
										surplus,
										true,
										false);
								
								playerSlotStack.shrink(diff);
								
								// Replaces emptied stacks with ItemStack.EMPTY, so the slot holds
								// no zero-count stack.
								// An emptied slot is set to the shared ItemStack constant
								// rather than left holding a zero-count stack.
								if (playerSlotStack.getCount() <= 0)
									player.inventory.mainInventory.set(i, ItemStack.EMPTY);
									
								//the limit is reached, so any further stacks of this item get dropped
								heldCount = maxAllowed;
							}else{
								heldCount += playerSlotStack.getCount();
							}

						}
					}
				}
			}} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	
	@Override
	public void onStartGame()
	{
		
	}
	
	@Override
	public void onStartPreGame()
	{
		
	}
	
	
	@Override
	public void onResetGameToLobby() {
		
	}

	//this player was on the winning team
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

	//feel free to override
	public void onUpdate()
	{
		
	}

	@Override
	public void onRespawned()
	{
		
	}

	@Override
	public void onJoinedServer()
	{
		
	}

	public void onPlayerJoinedTeam(String teamName)
	{
		
	}

	public void onTeamVictory()
	{

	}


	public void onTeamLose()
	{
		
	}

	//resets the cached data stored on the player
	/**
	 * Replaces "cache" with a fresh empty compound, dropping everything stored under it.
	 */
	public void clearCache()
	{
		NBTTagCompound nbtOwner = getOwnerNBT();
		nbtOwner.setTag("cache", new NBTTagCompound());
	}


	public void scheduleLobbyRespawn() {
		// The countdown starts at 1 so the respawn happens on a later tick, not in the caller's
		// tick.
		scheduledLobbyTeleportCurCountdown = 1;
		waitingToTeleport = true;
	}

	//called on lobby respawn
	/**
	 * Does nothing until potionEffects has been saved and the player is present. Elements that are
	 * not PotionEffect are ignored. The collection is set to null afterward, so the same effects
	 * are applied only once.
	 */
	public void restorePotionEffects()
	{
		try
		{
		if (getPlayerObject() != null && potionEffects != null)
		{
			net.minecraft.entity.player.EntityPlayer player = getPlayerObject();
			// Clears any current effects first, so only the saved set remains.
			player.clearActivePotions();

			for (Object iterable_element : potionEffects) {
				if (iterable_element instanceof PotionEffect)
				{
					PotionEffect effect = (PotionEffect)iterable_element;
					player.addPotionEffect(effect);
				}
			}
			


			// Cleared so the same effects are not applied again on a later respawn.
			potionEffects = null;
		}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * more used to reduce code to directly getting different properties in the Player Data
	**/
	public String getTeamBase()
	{
		if (getTeam() == null)
			return "lobbySpawn";
		
		return getTeam().getTeamBase();
	}
	
	public String getTeamChatColor()
	{
		if (getTeam() == null)
			return ChatColors.WHITE.toString();
		
		return getTeam().getTeamChatColor();
	}
	
	public Color getTeamRGBColor()
	{
		if (getTeam() == null)
			return Color.WHITE;
		
		return getTeam().getTeamRGBColor();
	}
	
	public String getTeamName()
	{
		if (getTeam() == null)
			return "noTeam";
		
		return getTeam().getTeamName();
	}

	public String getTeamDisplayName()
	{
		if (getTeam() == null)
			return "no team";
		
		return getTeam().getTeamDisplayName();
	}
	
	public TeamData getOtherTeam()
	{
		// Requires a team. The getOtherTeam* helpers below check getTeam first.
		return getTeam().getOtherTeam();
	}
	
	/**
	 * Falls back to the same defaults as the own-team getters when either team is missing.
	 */
	public String getOtherTeamBase()
	{
		if (getTeam() == null || getOtherTeam() == null)
			return "lobbySpawn";
		
		return getOtherTeam().getTeamBase();
	}
	
	public String getOtherTeamChatColor()
	{
		if (getTeam() == null || getOtherTeam() == null)
			return ChatColors.WHITE.toString();
		
		return getOtherTeam().getTeamChatColor();
	}
	
	public Color getOtherTeamRGBColor()
	{
		if (getTeam() == null || getOtherTeam() == null)
			return Color.WHITE;
		
		return getOtherTeam().getTeamRGBColor();
	}
	
	public String getOtherTeamName()
	{
		if (getTeam() == null || getOtherTeam() == null)
			return "noTeam";
		
		return getOtherTeam().getTeamName();
	}

	public String getOtherTeamDisplayName()
	{
		if (getTeam() == null || getOtherTeam() == null)
			return "no team";
		
		return getOtherTeam().getTeamDisplayName();
	}


	public void cleanup()
	{

	}

	

}
