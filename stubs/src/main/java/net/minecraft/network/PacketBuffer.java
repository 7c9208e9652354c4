// Stand-in for Minecraft 1.11.2's net.minecraft.network.PacketBuffer (not the real game): a byte buffer for packet data, reading and writing through the wrapped buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

public class PacketBuffer extends DuplicatedByteBuf
{
	public PacketBuffer(ByteBuf wrapped)
	{
		super(wrapped);
	}
}
