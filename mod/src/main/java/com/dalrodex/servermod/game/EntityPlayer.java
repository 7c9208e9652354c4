/*
 * Holds the game player object given at construction and returns it unchanged from its getter.
 */
package com.dalrodex.servermod.game;

public class EntityPlayer {

	private net.minecraft.entity.player.EntityPlayer player;

	public EntityPlayer(net.minecraft.entity.player.EntityPlayer player) {
		this.player = player;
	}
	
	public net.minecraft.entity.player.EntityPlayer getPlayer()
	{
		return this.player;
	}
}
