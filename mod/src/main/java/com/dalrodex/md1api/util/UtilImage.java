/*
 * Moves images between files, Base64 text and client textures. encodeImage reads an image from the
 * asset folder and returns it as Base64 PNG text. The two client-only methods take such text back:
 * one uploads it into a texture under a resource location, and the other writes it to a PNG file.
 * Netty buffers carry the bytes between these steps.
 */
package com.dalrodex.md1api.util;

import com.google.common.base.Charsets;
import com.dalrodex.md1api.GlobalSettings;
import com.dalrodex.md1api.YDAPI;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.base64.Base64;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureUtil;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.commons.lang3.Validate;

public class UtilImage {

    public static String encodeImage(String imagePath) {
        // imagePath is taken relative to the asset folder in GlobalSettings. A missing path or a
        // directory fails isFile and yields the empty string.
        File file = new File(GlobalSettings.filePathStudentAssets + File.separator + imagePath);
        String encodedImage = "";
        if (file.isFile()) {
            ByteBuf buffer = Unpooled.buffer();

            try {
                BufferedImage icon = ImageIO.read(file);
                // Re-encoding makes the text PNG whatever format the file held. If ImageIO.read
                // returns null for an unreadable format, write throws and the catch leaves the
                // result empty.
                ImageIO.write(icon, "PNG", new ByteBufOutputStream(buffer));
                ByteBuf base64 = Base64.encode(buffer);
                encodedImage = base64.toString(Charsets.UTF_8);
                base64.release();

            } catch (Exception e) {
                YDAPI.dbg("Couldn't load server icon");
                e.printStackTrace();
            } finally {
                // Releases the source buffer on both the success and failure paths.
                buffer.release();
            }
        }

        return encodedImage;
    }

    @SideOnly(Side.CLIENT)
    public static void updateDynamicImage(String encodedImage, ResourceLocation resource) {
        DynamicTexture icon = null;
        ByteBuf bytebuf = Unpooled.copiedBuffer(encodedImage, Charsets.UTF_8);
        ByteBuf decodedImage =  Base64.decode(bytebuf);
        BufferedImage bufferedimage;

        try {

            bufferedimage = TextureUtil.readBufferedImage(new ByteBufInputStream(decodedImage));
            // Width and height must each equal imageItemDimensions. Any other size throws and is
            // handled like a decode failure, so the existing texture stays as it was.
            Validate.validState(bufferedimage.getWidth() == GlobalSettings.imageItemDimensions, "Must be " + GlobalSettings.imageItemDimensions + " pixels wide");
            Validate.validState(bufferedimage.getHeight() == GlobalSettings.imageItemDimensions, "Must be " + GlobalSettings.imageItemDimensions + " pixels high");
        }

        catch (Exception exception) {

            exception.printStackTrace();
            // finally still releases both buffers before this return.
            return;

        }

        finally {
            bytebuf.release();
            decodedImage.release();
        }

        // icon is always null here, so each call creates a new texture under resource, in place
        // of the one an earlier call registered.
        if (icon == null) {
            icon = new DynamicTexture(bufferedimage.getWidth(), bufferedimage.getHeight());
            // Deleting first frees the texture already bound to resource before the new one is
            // loaded under the same location.
            Minecraft.getMinecraft().getTextureManager().deleteTexture(resource);
            Minecraft.getMinecraft().getTextureManager().loadTexture(resource, icon);
        }

        // Copies the pixels as ARGB ints into the texture's array row by row, using the width as
        // the scan length. The next call then uploads them.
        bufferedimage.getRGB(0, 0, bufferedimage.getWidth(), bufferedimage.getHeight(), icon.getTextureData(), 0, bufferedimage.getWidth());
        icon.updateDynamicTexture();
    }

    /**
     * Decodes a Base64 image and writes it as PNG to filePath, replacing any existing file.
     */
    @SideOnly(Side.CLIENT)
    public static void updateResourcePackImage(String encodedImage, String filePath) {
        try
        {
            ByteBuf bytebuf = Unpooled.copiedBuffer(encodedImage, Charsets.UTF_8);
            // Decoding happens before the existing file is touched, so text that fails to decode
            // leaves any old file at filePath in place.
            ByteBuf decodedImage =  Base64.decode(bytebuf);
            BufferedImage image = TextureUtil.readBufferedImage(new ByteBufInputStream(decodedImage));
            bytebuf.release();
            decodedImage.release();
            File outputfile = new File(filePath);

            if(outputfile.exists())
            {
                outputfile.delete();
            }

            ImageIO.write(image, "png", outputfile);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
