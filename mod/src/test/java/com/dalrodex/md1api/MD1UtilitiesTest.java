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
import com.dalrodex.md1api.util.UtilPacket;
import com.dalrodex.md1api.wrappers.MCEntity;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.EntityCow;
import com.dalrodex.servermod.game.EntityLargeFireball;
import com.dalrodex.servermod.game.EntityPig;
import com.dalrodex.servermod.game.EntityPlayer;
import com.dalrodex.servermod.game.Items;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.imageio.ImageIO;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

import org.junit.Test;

/** Job 28: the md1api utilities: images, NBT packet, entity factory and table, wrappers, logging (R4-R8). */
public class MD1UtilitiesTest extends ServerTestBase {

	@Test
	public void imagesRoundTripThroughBase64() throws Exception {
		int[] pixels = writeImage("icon.png", 16);
		writeImage("big.png", 32);
		try {
			String encoded = UtilImage.encodeImage("icon.png");
			assertEquals(16, ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(encoded))).getWidth());
			assertEquals("", UtilImage.encodeImage("missing.png"));

			UtilImage.updateResourcePackImage(encoded, "copy.png");
			assertArrayEquals(pixels, ImageIO.read(new File("copy.png")).getRGB(0, 0, 16, 16, null, 0, 16));

			ResourceLocation icon = new ResourceLocation("md1api:icon");
			UtilImage.updateDynamicImage(encoded, icon);
			assertArrayEquals(pixels, Minecraft.getMinecraft().getTextureManager().getTexture(icon).getTextureData());
			ResourceLocation big = new ResourceLocation("md1api:big");
			UtilImage.updateDynamicImage(UtilImage.encodeImage("big.png"), big);
			assertNull("only 16x16 images become textures", Minecraft.getMinecraft().getTextureManager().getTexture(big));
		} finally {
			new File("icon.png").delete();
			new File("big.png").delete();
			new File("copy.png").delete();
		}
	}

	@Test
	public void nbtPacketCarriesTypeAndDataOnTheMd1apiChannel() {
		NBTTagCompound data = new NBTTagCompound();
		data.setInteger("n", 5);
		FMLProxyPacket packet = UtilPacket.createNBTPacket("spawn", data);
		assertEquals("md1api", packet.channel());
		PacketBuffer payload = packet.payload();
		String tag = payload.readCharSequence(payload.readInt(), StandardCharsets.UTF_8).toString();
		assertTrue(tag, tag.contains("type:\"spawn\""));
		assertTrue(tag, tag.contains("data:{n:5}"));
	}

	@Test
	public void entityFactoryBuildsMappedEntitiesThatTheWrappersDrive() {
		EntityLivingBase cow = EntityFactory.createEntity(MCEntities.convert(EntityCow.class), world());
		assertTrue(cow instanceof net.minecraft.entity.passive.EntityCow);
		assertNull("not living", EntityFactory.createEntity(MCEntities.convert(EntityLargeFireball.class), world()));
		assertNull("abstract, no (World) constructor", EntityFactory.createEntity(MCEntities.convert(EntityPlayer.class), world()));
		assertSame(String.class, MCEntities.convert(String.class));
		assertSame(Block.REGISTRY.getObject(new ResourceLocation("stone")), Blocks.stone.getBlock());
		assertSame(net.minecraft.item.Item.REGISTRY.getObject(new ResourceLocation("diamond")), Items.diamond.getItem());

		MCEntity wrapped = new MCEntity(cow);
		MCEntity pig = new MCEntity(EntityFactory.createEntity(MCEntities.convert(EntityPig.class), world()));
		assertSame(world(), wrapped.getWorld());
		world().spawnEntity(cow);
		world().spawnEntity(pig.getEntity());
		wrapped.setPosition(10, 150, 10);
		wrapped.setMotion(1, 0.5f, 0);
		assertEquals(0.5f, wrapped.getMotion().y, 0);
		pig.setPosition(20, 150, 20);
		server.runTicks(1);
		assertEquals(11, wrapped.getPosition().x, 0.001);
		assertTrue("rose by its motion", wrapped.getPosition().y > 150);
		wrapped.setMotion(0, 0, 0);

		wrapped.setHealth(4);
		wrapped.heal(2);
		assertEquals(6, wrapped.getHealth(), 0);
		assertEquals(10, wrapped.getMaxHealth(), 0);
		wrapped.setFire(5);
		server.runTicks(1);
		assertEquals("burning hurts", 5, wrapped.getHealth(), 0);
		wrapped.setFire(0);
		server.runTicks(40);
		assertEquals("put out", 5, wrapped.getHealth(), 0);

		wrapped.mountEntity(pig);
		server.runTicks(1);
		assertEquals(20, wrapped.getPosition().x, 0.001);
		wrapped.mountEntity(null);
		pig.setPosition(30, 150, 30);
		server.runTicks(1);
		assertEquals(20, wrapped.getPosition().x, 0.001);

		MCEntity fireball = new MCEntity(new net.minecraft.entity.projectile.EntityLargeFireball(world()));
		fireball.setMotion(0.1f, 0, 0);
		assertEquals("a fireball accelerates along its motion", 0.1f, ((EntityFireball)fireball.getEntity()).accelerationX, 0.0001);
		assertEquals(1, fireball.getHealth(), 0);
	}

	@Test
	public void loggingPrintsWithItsLevelPrefix() {
		output();
		YDAPI.dbg("a");
		YDAPI.info("b");
		YDAPI.warn("c");
		YDAPI.critical("d");
		assertEquals("MD1R DBG: a\nMD1R INFO: b\nMD1R WARNING: c\nMD1R CRITICAL: d\n", output().replace("\r", ""));
	}

	/** Writes a size x size PNG under the working directory and returns its pixels. */
	private static int[] writeImage(String name, int size) throws Exception {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < size * size; i++) {
			image.setRGB(i % size, i / size, 0xFF000000 | (i * 997));
		}
		ImageIO.write(image, "png", new File(name));
		return image.getRGB(0, 0, size, size, null, 0, size);
	}
}
