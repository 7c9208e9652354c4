// Stand-in for Minecraft 1.11.2's net.minecraft.client.renderer.texture.TextureManager (not the real game): keeps textures under their ResourceLocation.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	private final Map<ResourceLocation, DynamicTexture> textures = new HashMap<ResourceLocation, DynamicTexture>();

	public boolean loadTexture(ResourceLocation location, DynamicTexture texture)
	{
		textures.put(location, texture);
		return true;
	}

	public DynamicTexture getTexture(ResourceLocation location)
	{
		return textures.get(location);
	}
}
