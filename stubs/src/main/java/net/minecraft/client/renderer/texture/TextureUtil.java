// Stand-in for Minecraft 1.11.2's net.minecraft.client.renderer.texture.TextureUtil (not the real game): reads an image from a stream.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class TextureUtil
{
	public static BufferedImage readBufferedImage(InputStream stream) throws IOException
	{
		try
		{
			return ImageIO.read(stream);
		}
		finally
		{
			stream.close();
		}
	}
}
