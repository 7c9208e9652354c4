// Stand-in for Minecraft 1.11.2's net.minecraft.init.SoundEvents (not the real game): the sound events the mod names, read from SoundEvent.REGISTRY.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents
{
	public static final SoundEvent ENTITY_ARROW_HIT = SoundEvent.REGISTRY.getObject(new ResourceLocation("entity.arrow.hit"));
}
