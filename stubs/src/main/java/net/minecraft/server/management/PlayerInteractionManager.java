// Stand-in for Minecraft 1.11.2's net.minecraft.server.management.PlayerInteractionManager (not the real game): a player's game mode, which sets the player's capabilities.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.GameType;

public class PlayerInteractionManager
{
	public EntityPlayerMP player;
	private GameType gameType;

	public PlayerInteractionManager(EntityPlayerMP player)
	{
		this.player = player;
		setGameType(GameType.SURVIVAL);
	}

	public void setGameType(GameType type)
	{
		this.gameType = type;
		player.capabilities.isCreativeMode = type == GameType.CREATIVE;
		player.capabilities.disableDamage = type == GameType.CREATIVE || type == GameType.SPECTATOR;
	}

	public GameType getGameType()
	{
		return gameType;
	}
}
