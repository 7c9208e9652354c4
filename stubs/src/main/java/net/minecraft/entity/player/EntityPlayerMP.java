// Stand-in for Minecraft 1.11.2's net.minecraft.entity.player.EntityPlayerMP (not the real game): a player on the server with a connection and a game mode.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer
{
	public NetHandlerPlayServer connection;
	public final PlayerInteractionManager interactionManager;

	public EntityPlayerMP(WorldServer worldIn, GameProfile profile)
	{
		super(worldIn, profile);
		this.interactionManager = new PlayerInteractionManager(this);
	}

	@Override
	public void setGameType(GameType gameType)
	{
		interactionManager.setGameType(gameType);
	}

	/** Chat goes to the player's connection, once the player has logged in. */
	@Override
	public void sendMessage(ITextComponent component)
	{
		if (connection != null)
		{
			connection.sendPacket(new SPacketChat(component));
		}
	}
}
