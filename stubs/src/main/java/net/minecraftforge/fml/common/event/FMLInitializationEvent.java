// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLInitializationEvent (not the real Forge): lifecycle event, mods set themselves up.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent
{
}
