// Stand-in for Minecraft 1.11.2's net.minecraft.network.Packet (not the real game): something the server sends to a client.
package net.minecraft.network;

public interface Packet<T>
{
}
