// Stand-in for Minecraft 1.11.2's net.minecraft.client.renderer.texture.DynamicTexture (not the real game): a width x height block of ARGB pixels.
package net.minecraft.client.renderer.texture;

public class DynamicTexture
{
	private final int[] textureData;

	public DynamicTexture(int width, int height)
	{
		this.textureData = new int[width * height];
	}

	public int[] getTextureData()
	{
		return textureData;
	}

	/** The real one uploads the pixels to the graphics card; the stand-in has none, so the pixels just stay in getTextureData. */
	public void updateDynamicTexture()
	{
	}
}
