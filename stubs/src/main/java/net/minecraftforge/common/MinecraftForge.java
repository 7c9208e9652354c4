// Stand-in for Forge's net.minecraftforge.common.MinecraftForge (not the real Forge): holds the event bus (the host makes a fresh one for each server it starts).
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge
{
	public static EventBus EVENT_BUS = new EventBus();
}
