// Stand-in for Minecraft 1.11.2's net.minecraft.network.ServerStatusResponse (not the real game): what the server list shows, here its description.
package net.minecraft.network;

import net.minecraft.util.text.ITextComponent;

public class ServerStatusResponse
{
	private ITextComponent description;

	public ITextComponent getServerDescription()
	{
		return description;
	}

	public void setServerDescription(ITextComponent description)
	{
		this.description = description;
	}
}
