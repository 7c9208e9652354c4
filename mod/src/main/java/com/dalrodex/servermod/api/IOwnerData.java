/*
 * Contract for per-owner game state: it exposes saved NBT data, its players and world, takes
 * lifecycle callbacks from lobby through game start, respawn and join, reports win or loss, and
 * ticks.
 */
package com.dalrodex.servermod.api;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public interface IOwnerData {

    public NBTTagCompound getOwnerNBT();
    public List<EntityPlayer> getPlayerInstanceList();
    public World getWorld();
    
    public void onStartGame();
    public void onStartPreGame();
    public void onResetGameToLobby();
    public void onRespawned();
    public void onJoinedServer();
    
    public boolean isVictory();
    public boolean isGameOverLose();
    
    public void tick();
}
