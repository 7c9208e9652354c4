// Stand-in for Forge's net.minecraftforge.fml.common.network.internal.FMLProxyPacket (not the real Forge): a custom payload on a named channel.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.network.PacketBuffer;

public class FMLProxyPacket
{
	private final PacketBuffer payload;
	private final String channel;

	public FMLProxyPacket(PacketBuffer payload, String channel)
	{
		this.payload = payload;
		this.channel = channel;
	}

	public String channel()
	{
		return channel;
	}

	public PacketBuffer payload()
	{
		return payload;
	}
}
