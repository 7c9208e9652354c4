// Stand-in for Forge's net.minecraftforge.fml.common.network.internal.FMLProxyPacket (not the real Forge): a custom payload on a named channel; no client is there to receive it, so it keeps nothing.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.network.PacketBuffer;

public class FMLProxyPacket
{
	public FMLProxyPacket(PacketBuffer payload, String channel)
	{
	}
}
