// Stand-in for Minecraft 1.11.2's net.minecraft.client.renderer.texture.TextureManager (not the real game): keeps textures under their ResourceLocation; with no screen to show them, the console notes each.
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
		System.out.println("texture " + location + " loaded");
		return true;
	}

	public void deleteTexture(ResourceLocation location)
	{
		textures.remove(location);
	}
}
