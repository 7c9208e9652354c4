// Stand-in for Forge's net.minecraftforge.fml.common.event.FMLPostInitializationEvent (not the real Forge): lifecycle event, after every mod's init.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent
{
}
