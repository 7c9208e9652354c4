// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLServerStoppedEvent (not the real Forge): lifecycle event, the server has stopped.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppedEvent
{
}
