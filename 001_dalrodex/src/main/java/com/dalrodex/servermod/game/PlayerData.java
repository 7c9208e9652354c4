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
import net.minecraft.item.Item;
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
public class PlayerData implements IOwnerData {
	/**
	 * Player data methods and info go here. Feel free to change whatever you want but keeps this format for methods like getPlayerObject()
	**/

	public UUID playerUUID; //Used to get the player object but is also synonymous for the data, save this

	private net.minecraft.entity.player.EntityPlayer playerObject; //null means object does not exist, usually an empty, but not nesc.
	/**
	 * Keeps the last non-null player that was set, so it still holds a reference after
	 * playerObject has been dropped.
	 */
	private net.minecraft.entity.player.EntityPlayer playerObjectLastAlive = null;
	public NBTTagCompound nbtData = new NBTTagCompound();
	public int scheduledLobbyTeleportCurCountdown = -1; //if active, then stores number of ticks till teleport and expires at 0
	public boolean inLobby = true;
	public boolean waitingToTeleport = false;
	public HashMap<Enum, Integer> listTimersVal = new HashMap(); //remaining value of each timer, counted down once per tick
	public HashMap<Enum, Integer> listTimersRate = new HashMap(); //timers that are currently active
	public Collection potionEffects = null;
	
	/**
	 * Set to the two teams of the team manager in the constructor
	**/	
	public TeamData blueTeam = null;
	public TeamData redTeam = null;
	public boolean didDisplayInfo = false; //if nothing displayed info during an update, the small info display gets cleared

	/**
	 * curUpdatesForTick restarts at 0 on each new tick, so shouldUpdate allows maxUpdatesForTick +
	 * 1 calls per world tick: 3 with the value 2.
	 */
	public int maxUpdatesForTick = 2;
	public int curUpdatesForTick = 0;
	public long trackingTick = 0;	
	
	/**
	 * When the wrapper yields no player, playerUUID and both team fields stay null.
	 */
	public PlayerData(EntityPlayer parPlayerObject) {
		this.setPlayerObject(parPlayerObject.getPlayer());

		if (playerObject != null) {
			playerUUID = playerObject.func_146103_bH().getId();
			
			this.blueTeam = GameManager.teamManager.getTeam1();
			this.redTeam = GameManager.teamManager.getTeam2();			
		}
		
	}
	
	public void markInLobby(boolean parBoolean) {
		this.inLobby = parBoolean;
	}
	
	/**
	 * Drops the cached player when its flag is set or playerUUID no longer resolves on the server,
	 * then looks it up again by playerUUID. Returns null while the player is not on the server.
	 */
	public EntityPlayerMP getPlayerObject() {		
		if (playerObject != null && (playerObject.field_70128_L || FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(playerUUID) == null) ) {
			this.setPlayerObject(null);
		}

		if (playerObject == null) {
			this.setPlayerObject(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_177451_a(playerUUID));
			
			if (playerObject == null) {
			}
		}

		return (EntityPlayerMP) playerObject;
	}
	
	public net.minecraft.entity.player.EntityPlayer getPlayerObjectLastAlive() {
		return this.playerObjectLastAlive;
	}
	
	public void setPlayerObject(net.minecraft.entity.player.EntityPlayer parPlayer) {
		this.playerObject = parPlayer;
		
		if (parPlayer != null) {
			this.playerObjectLastAlive = parPlayer;
		}
	}
	
	@Override
	public NBTTagCompound getOwnerNBT() {
		return nbtData;
	}
	
	@Override
	public List<net.minecraft.entity.player.EntityPlayer> getPlayerInstanceList() {
		List<net.minecraft.entity.player.EntityPlayer> list = new ArrayList();
		net.minecraft.entity.player.EntityPlayer player = this.getPlayerObject();
		
		if (player != null) {
			list.add(player);
		}
		
		return list;
	}
	
	@Override
	public net.minecraft.world.World getWorld() {
		return this.playerObject.field_70170_p;
	}	
	
	/**
	 * Below are various API methods for getting team info fast
	 * without havent to use convoluted/confusing java syntax
	**/
	
	public TeamData getTeam() {
		return GameManager.getPlayersTeam(this.getPlayerObject() );
	}
	
	public boolean hasTeam() {
		return GameManager.getPlayersTeam( this.getPlayerObject() ) != null;
	}
	
	public String getTeamSpawn() {
		if (this.getTeam() == null) {
			return "noTeamSpawn";
		}
		else {
			return this.getTeam().getTeamSpawn();
		}
	}

	/**
	* Main code goes here.
	**/
	
		
	@Override
	public void tick() {
		// Cleared so an update run from a tick does not see the event left by an earlier
		// catchEvent.
		GameManager.setLastEventCaught(null);
		GameManager.setLastOwnerUsed(this);
		// Reset before onUpdate so that only a display made during this update keeps the small
		// info shown.
		this.didDisplayInfo = false;
		
		if (this.shouldUpdate() ) {
			this.onUpdate();
		}
		
		//passes the public "credits" field of a subclass, if it has one, to TSListener
		try {
			Class clazz = this.getClass();
			// getField finds only public fields, inherited ones included. A missing field, or a
			// value that does not unbox to int, is caught and skipped.
			Field creditsField = clazz.getField("credits");
			int credits = (int)creditsField.get(this);
			
			TSListener.peek(64, credits);
		}
		catch (NoSuchFieldException ex) {
		}
		catch (Exception ex) {
		}
		
		if (this.didDisplayInfo == false) {
			Actions.displaySmallInfo("");		
		}
		
		// scheduleLobbyRespawn sets this to 1, so it reaches 0 on the next tick and the respawn
		// below runs in that same tick. While the player is missing or a check fails,
		// waitingToTeleport stays true and the check repeats every tick.
		if (this.scheduledLobbyTeleportCurCountdown > 0) {
			scheduledLobbyTeleportCurCountdown--;
		}
		
		if (this.waitingToTeleport == true && scheduledLobbyTeleportCurCountdown == 0 && this.getPlayerObject() != null &&   this.getPlayerObject().field_70128_L == false && this.getPlayerObject().func_110143_aJ() != 0.0F) {
			this.restorePotionEffects();
			GameManager.onPlayerRespawnAct(this);
			this.waitingToTeleport = false;
		}
		
		// Only the keys of listTimersRate drive this loop; each timer's value lives in
		// listTimersVal. A timer set to n is removed on tick n+1, when it reaches -1, e.g. 2, 1,
		// 0, removed. Removing through the iterator avoids a ConcurrentModificationException.
		Iterator<Map.Entry<Enum, Integer>> timerIterator = listTimersRate.entrySet().iterator();
		
		while (timerIterator.hasNext() ) {
			Map.Entry<Enum, Integer> entry = timerIterator.next();
			int curVal = listTimersVal.get(entry.getKey() );
			
			if (curVal >= 0) {
				curVal--;
				listTimersVal.put(entry.getKey(), curVal);
			}
			
			if (curVal == -1) {
				listTimersVal.remove(entry.getKey() );
				timerIterator.remove();
			}
		}
		
		this.restrictItems();
	}
	
	/**
	 * Runs the update for a caught event, then passes the credits to TSListener.
	*/
	
	public void catchEvent(Event parEvent) {
		GameManager.setLastEventCaught(parEvent);
		GameManager.setLastOwnerUsed(this);
		this.didDisplayInfo = false;
		
		if (this.shouldUpdate() ) {
			this.onUpdate();
		}		
		
		if (this.didDisplayInfo == false) {
			Actions.displaySmallInfo("");		
		}
		
		//passes the public "credits" field of a subclass, if it has one, to TSListener
		try {
			Class clazz = this.getClass();
			Field creditsField = clazz.getField("credits");
			int credits = (int)creditsField.get(this);
			
			TSListener.peek(64, credits);
		}
		catch (NoSuchFieldException ex) {
		}
		catch (Exception ex) {
		}
	}
	
	/**
	 * Counts calls per world tick using the total time of dimension 0's world. The first call in a
	 * new tick resets the count and always returns true. tick and catchEvent share this budget.
	 */
	public boolean shouldUpdate() {
		World world = DimensionManager.getWorld(0);
		
		if (world.func_82737_E() == trackingTick) {
			curUpdatesForTick++;
		} 
		else {
			curUpdatesForTick = 0;
			trackingTick = world.func_82737_E();			
		}
		
		if (curUpdatesForTick > this.maxUpdatesForTick) {
			return false;
		}
		else {
			return true;
		}
	}
	
	/**
	 * Runs server side only. For each limited item, stacks are counted in slot order and anything
	 * beyond the limit is dropped from the player. With limit 5 and stacks of 3 then 4, the second
	 * stack drops 2 and keeps 2, and any later stack is dropped whole.
	 */
	public void restrictItems() {
		net.minecraft.entity.player.EntityPlayer player = this.getPlayerObject();
		
		if (player == null || player.field_71075_bZ.field_75098_d == true) {
			return;
		}

		try {
			if (!player.field_70170_p.field_72995_K) {
				//drop whatever the player holds beyond the limit of each restricted item
				Map<Item, Integer> lookupRules = GameInfo.getLookupItemToLimit();

				for (Map.Entry<Item, Integer> entry : lookupRules.entrySet() ) {
					int postProcessingHeldCount = 0;
					int postProcessingMaxCount = entry.getValue();

					for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
						ItemStack playerSlotStack = player.field_71071_by.field_70462_a.get(i);

						if (playerSlotStack == null) {
							continue;
						}

						if (playerSlotStack.func_77973_b() == entry.getKey() ) {
							postProcessingHeldCount += playerSlotStack.func_190916_E();

							int postProcessingRemoveCount = postProcessingHeldCount - postProcessingMaxCount;

							if (postProcessingRemoveCount > 0) {
								player.func_146097_a(new ItemStack(playerSlotStack.func_77973_b(), postProcessingRemoveCount, playerSlotStack.func_77952_i() ), true, false);
								playerSlotStack.func_190918_g(postProcessingRemoveCount);

								if (playerSlotStack.func_190916_E() <= 0) {
									// An emptied slot is set to the shared ItemStack constant
									// rather than left holding a zero-count stack.
									player.field_71071_by.field_70462_a.set(i, ItemStack.field_190927_a);
								}

								//the limit is reached, so any further stacks of this item get dropped
								postProcessingHeldCount = postProcessingMaxCount;
							}
						}
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void scheduleLobbyRespawn() {
		this.scheduledLobbyTeleportCurCountdown = 1;
		this.waitingToTeleport = true;
	}
	
	/**
	 * Does nothing until potionEffects has been saved and the player is present. Elements that are
	 * not PotionEffect are ignored. The collection is set to null afterward, so the same effects
	 * are applied only once.
	 */
	public void restorePotionEffects() {
		try {
			if (this.getPlayerObject() != null && this.potionEffects != null) {
				
				net.minecraft.entity.player.EntityPlayer player = this.getPlayerObject();
				player.func_70674_bp();
				
				for (Object element : potionEffects) {
					if (element instanceof PotionEffect ) {
						PotionEffect effect = (PotionEffect)element;
						player.func_70690_d(effect);
					}			
				}
				
				potionEffects = null;
			}				
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStartGame() {

	}
	
	@Override
	public void onResetGameToLobby() {

	}
	
	@Override
	public boolean isVictory() {
		return false;
	}
	
	@Override
	public boolean isGameOverLose() {
		return false;
	}
	
	public void onUpdate() {
		
	}
	
	@Override
	public void onStartPreGame() {

	} 
	
	@Override
	public void onRespawned() {

	}
	
	@Override
	public void onJoinedServer() {

	}
	
	public void onPlayerJoinedTeam(String teamName) {

	}
	
	public void onTeamVictory() {

	}
	
	public void onTeamLose() {

	}	
	
	/**
	 * Replaces "cache" with a fresh empty compound, dropping everything stored under it.
	 */
	public void clearCache() {
		NBTTagCompound nbtOwner = this.getOwnerNBT();
		nbtOwner.func_74782_a("cache", new NBTTagCompound() );
	}
	
	/**
	 * more used to reduce code to directly getting different properties in the Player Data
	**/
	
	public String getTeamBase() {
		if (this.getTeam() == null) {
			return "lobbySpawn";
		}
		else {
			return this.getTeam().getTeamBase();
		} 		
	}	
	

	
	public String getTeamChatColor() {
		if (this.getTeam() == null) {
			return ChatColors.WHITE.toString();
		}
		else {
			return this.getTeam().getTeamChatColor();
		}
	}
	
	public Color getTeamRGBColor() {
		if (this.getTeam() == null) {
			return Color.WHITE;
		}
		else {
			return this.getTeam().getTeamRGBColor();
		}
	}
	
	public String getTeamName() {
		if (this.getTeam() == null) {
			return "noTeam";
		}
		else {
			return this.getTeam().getTeamName();
		}
	}
	
	public String getTeamDisplayName() {
		if (this.getTeam() == null) {
			return "no team";
		}
		else {
			return this.getTeam().getTeamDisplayName();
		}
	}

	public TeamData getOtherTeam() {
		return this.getTeam().getOtherTeam();
	}
	
	/**
	 * Falls back to the same defaults as the own-team getters when either team is missing.
	 */
	public String getOtherTeamBase() {
		if (this.getTeam() == null || this.getOtherTeam() == null) {
			return "lobbySpawn";
		}
		else {
			return this.getOtherTeam().getTeamBase();
		} 		
	}	
	
	public String getOtherTeamChatColor() {
		if (this.getTeam() == null || this.getOtherTeam() == null) {
			return ChatColors.WHITE.toString();
		}
		else {
			return this.getOtherTeam().getTeamChatColor();
		}
	}
	
	public Color getOtherTeamRGBColor() {
		if (this.getTeam() == null || this.getOtherTeam() == null) {
			return Color.WHITE;
		}
		else {
			return this.getOtherTeam().getTeamRGBColor();
		}
	}
	
	public String getOtherTeamName() {
		if (this.getTeam() == null || this.getOtherTeam() == null) {
			return "noTeam";
		}
		else {
			return this.getOtherTeam().getTeamName();
		}
	}
	
	public String getOtherTeamDisplayName() {
		if (this.getTeam() == null || this.getOtherTeam() == null) {
			return "no team";
		}
		else {
			return this.getOtherTeam().getTeamDisplayName();
		}
	}
	
	public void cleanup() {
		
	}
}
