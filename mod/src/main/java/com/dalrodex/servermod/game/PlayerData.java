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
 * Per-player state and game hooks. PlayerManager loads a Player subclass by reflection and casts
 * it to this type, then ticks it and forwards events to it.
 */
public class PlayerData  implements IOwnerData
{


	public UUID playerUUID;
	private net.minecraft.entity.player.EntityPlayer playerObject; //not saved/loaded, acquired through uuid lookup, might be null
	private net.minecraft.entity.player.EntityPlayer playerObjectLastAlive; //not saved/loaded, last non-null player reference

	public NBTTagCompound nbtData = new NBTTagCompound();


	/**
	 * -1 means no teleport is pending. scheduleLobbyRespawn sets it to 1 and tick lowers it to 0,
	 * where it stays until the respawn runs.
	 */
	public int scheduledLobbyTeleportCurCountdown = -1;
	public boolean inLobby = true;
	public boolean waitingToTeleport = false;

	/**
	 * Every key in listTimersRate must also be in listTimersVal. Otherwise unboxing the missing
	 * value in tick throws.
	 */
	public HashMap<Enum, Integer> listTimersVal = new HashMap<Enum, Integer>(); //current timer values, counted down each tick
	public HashMap<Enum, Integer> listTimersRate = new HashMap<Enum, Integer>(); //timer start values

	public Collection potionEffects = null; //used to restore the players potions upon respawn. as otherwise they are cleared upon death

	public TeamData blueTeam = null;
	public TeamData redTeam = null;

	//set when info text was displayed during this update, otherwise the text is cleared
	public boolean didDisplayInfo = false;

	//used to restrict how many times updates (aka event handlers) are called per tick
	public int maxUpdatesForTick = 2;
	/**
	 * Counts from 0 on the first call in a tick, so a max of 2 allows three updates per tick:
	 * counts 0, 1 and 2.
	 */
	public int curUpdatesForTick = 0;
	public long trackingTick = 0;

	/**
	 * If getPlayer returns null, the UUID and both teams stay null.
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
	 * Drops the cached reference once the player is dead or gone from the server list, then looks
	 * it up again by UUID. May return null.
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
		// Reads the cached field directly, without the refresh done by getPlayerObject.
		return playerObject.world;
	}
	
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
	
	@Override
	public void tick()
	{
		//update the variables used to track the event caught
		GameManager.setLastEventCaught(null);
		GameManager.setLastOwnerUsed(this);

		didDisplayInfo = false;


		//only update when not throttled
		if (shouldUpdate())
		{
			this.onUpdate();
		}

		
		//detect TS on credits:
		try {
			
			Class c = this.getClass();
			// getField only finds public fields. A subclass without a public credits field throws,
			// and the empty catch ignores it.
			Field creditsField = c.getField("credits");
			int credits = (Integer)creditsField.get(this);
			TSListener.peek(64, credits);
			
					
		} catch(Exception e)
		{
			
		}

		//player interface ensure empty lines in case not otherwise set, prevents lingering text
		if (didDisplayInfo == false)
			Actions.displaySmallInfo("");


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
	public void restrictItems()
	{
		net.minecraft.entity.player.EntityPlayer player = getPlayerObject();
		if (player == null || player.capabilities.isCreativeMode)
			return;

		try
		{
			if (!player.world.isRemote) {
				//iterate main inventory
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
								player.dropItem(
										new ItemStack(playerSlotStack.getItem(), diff, playerSlotStack.getItemDamage()),
										true,
										false);
								
								playerSlotStack.shrink(diff);
								
								// Replaces emptied stacks with ItemStack.EMPTY, so the slot holds
								// no zero-count stack.
								if (playerSlotStack.getCount() <= 0)
									player.inventory.mainInventory.set(i, ItemStack.EMPTY);
									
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
