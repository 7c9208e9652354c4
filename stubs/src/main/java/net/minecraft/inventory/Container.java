// Stand-in for Minecraft 1.11.2's net.minecraft.inventory.Container (not the real game): an open inventory screen.
package net.minecraft.inventory;

public abstract class Container
{
	/** Stand-in clients see the server's inventory directly, so there are no slot changes to send. */
	public void detectAndSendChanges()
	{
	}
}
