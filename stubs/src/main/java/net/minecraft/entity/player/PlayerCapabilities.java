// Stand-in for Minecraft 1.11.2's net.minecraft.entity.player.PlayerCapabilities (not the real game): what the player's game mode allows.
package net.minecraft.entity.player;

public class PlayerCapabilities
{
	public boolean disableDamage;
	public boolean isCreativeMode;
}
