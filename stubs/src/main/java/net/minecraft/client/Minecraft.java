// Stand-in for Minecraft 1.11.2's net.minecraft.client.Minecraft (not the real game): the one client, here only its texture manager.
package net.minecraft.client;

import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft();

	private final TextureManager textureManager = new TextureManager();

	public static Minecraft getMinecraft()
	{
		return INSTANCE;
	}

	public TextureManager getTextureManager()
	{
		return textureManager;
	}
}
