// Stand-in for Minecraft 1.11.2's net.minecraft.network.ServerStatusResponse (not the real game): what the server list shows; no client lists this server, so nothing is kept.
package net.minecraft.network;

import net.minecraft.util.text.ITextComponent;

public class ServerStatusResponse
{
	public void setServerDescription(ITextComponent description)
	{
	}
}
