// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLServerStoppingEvent (not the real Forge): lifecycle event, the server begins to stop.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent
{
}
