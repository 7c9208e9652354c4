// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLServerStartedEvent (not the real Forge): lifecycle event, the server has started.
package net.minecraftforge.fml.common.event;

public class FMLServerStartedEvent
{
}
