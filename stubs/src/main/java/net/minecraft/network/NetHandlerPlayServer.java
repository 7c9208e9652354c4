// Stand-in for Minecraft 1.11.2's net.minecraft.network.NetHandlerPlayServer (not the real game): a player's connection; packets print to the console with the player's name.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer
{
	private final EntityPlayerMP player;

	public NetHandlerPlayServer(EntityPlayerMP player)
	{
		this.player = player;
	}

	/** Prints e.g. "[Alex] title: text"; a packet with empty text shows nothing on screen, so nothing is printed. */
	public void sendPacket(Packet<?> packet)
	{
		if (!packet.toString().endsWith(": "))
		{
			System.out.println("[" + player.getName() + "] " + packet);
		}
	}

	public void setPlayerLocation(double x, double y, double z, float yaw, float pitch)
	{
		player.setPosition(x, y, z);
		player.rotationYaw = yaw;
		player.rotationPitch = pitch;
	}
}
