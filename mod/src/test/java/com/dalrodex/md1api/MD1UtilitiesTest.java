/*
 * Checks md1api helpers on a live server. Image files are encoded to Base64 and decoded again,
 * then either written into a resource pack file or registered as dynamic textures. The entity
 * factory builds living entities from classes mapped through MCEntities, and the YDAPI log calls
 * print prefixed lines. The texture and log checks read the captured console through output(),
 * which is cleared first so that only the calls under test are matched.
 */
package com.dalrodex.md1api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.md1api.entity.EntityFactory;
import com.dalrodex.md1api.registry.MCEntities;
import com.dalrodex.md1api.util.UtilImage;
import com.dalrodex.servermod.game.EntityCow;
import com.dalrodex.servermod.game.EntityLargeFireball;
import com.dalrodex.servermod.game.EntityPlayer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Base64;

import javax.imageio.ImageIO;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.ResourceLocation;

import org.junit.Test;

/** Job 28: the md1api utilities: images, entity factory and table, logging (R4-R8). */
public class MD1UtilitiesTest extends ServerTestBase {

	@Test
	public void imagesRoundTripThroughBase64() throws Exception {
		// Two sizes are written, because the 16-pixel icon is expected to become a texture and the
		// 32-pixel one to be skipped.
		int[] pixels = writeImage("icon.png", 16);
		writeImage("big.png", 32);
		try {
			String encoded = UtilImage.encodeImage("icon.png");
			// The MIME decoder accepts line breaks in the encoded text, and reading the decoded
			// bytes as a PNG must give back the 16-pixel width.
			assertEquals(16, ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(encoded))).getWidth());
			// A file that does not exist encodes to an empty string rather than throwing.
			assertEquals("", UtilImage.encodeImage("missing.png"));

			UtilImage.updateResourcePackImage(encoded, "copy.png");
			// Pixel-for-pixel equality with the source shows the resource pack copy keeps every
			// ARGB value.
			assertArrayEquals(pixels, ImageIO.read(new File("copy.png")).getRGB(0, 0, 16, 16, null, 0, 16));

			// Discards earlier output so the check below sees only the texture messages.
			output();
			UtilImage.updateDynamicImage(encoded, new ResourceLocation("md1api:icon"));
			UtilImage.updateDynamicImage(UtilImage.encodeImage("big.png"), new ResourceLocation("md1api:big"));
			String loaded = output();
			assertTrue(loaded, loaded.contains("texture md1api:icon loaded"));
			assertFalse("only 16x16 images become textures", loaded.contains("md1api:big"));
		} finally {
			// The images go into the working directory, so they are removed even when an assertion
			// fails.
			new File("icon.png").delete();
			new File("big.png").delete();
			new File("copy.png").delete();
		}
	}

	@Test
	public void entityFactoryBuildsTheEntitiesTheTableMaps() {
		// The factory must turn the mapped class into the game's own cow.
		EntityLivingBase cow = EntityFactory.createEntity(MCEntities.convert(EntityCow.class), world());
		assertTrue(cow instanceof net.minecraft.entity.passive.EntityCow);
		assertNull("not living", EntityFactory.createEntity(MCEntities.convert(EntityLargeFireball.class), world()));
		assertNull("abstract, no (World) constructor", EntityFactory.createEntity(MCEntities.convert(EntityPlayer.class), world()));
		// A class the table does not map comes back as the same Class object.
		assertSame(String.class, MCEntities.convert(String.class));
	}

	@Test
	public void loggingPrintsWithItsLevelPrefix() {
		// Clears what was printed so far, so the exact string below can match.
		output();
		YDAPI.dbg("a");
		YDAPI.info("b");
		YDAPI.warn("c");
		YDAPI.critical("d");
		// Carriage returns are stripped so the expected text also holds where the line separator
		// is CRLF.
		assertEquals("MD1R DBG: a\nMD1R INFO: b\nMD1R WARNING: c\nMD1R CRITICAL: d\n", output().replace("\r", ""));
	}

	/** Writes a size x size PNG under the working directory and returns its pixels. */
	private static int[] writeImage(String name, int size) throws Exception {
		// TYPE_INT_ARGB keeps alpha, so getRGB returns exactly the values set.
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < size * size; i++) {
			// Pixels are filled in row-major order, so index i is column i % size and row i /
			// size. For example, i = 17 with size 16 is (1, 1), with the opaque value 0xFF000000 |
			// 16949.
			image.setRGB(i % size, i / size, 0xFF000000 | (i * 997));
		}
		ImageIO.write(image, "png", new File(name));
		// Returns the pixels in the same row-major order, for comparison with the copy read back
		// later.
		return image.getRGB(0, 0, size, size, null, 0, size);
	}
}
