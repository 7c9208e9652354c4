// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLPreInitializationEvent (not the real Forge): lifecycle event, before anything registers.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent
{
}
