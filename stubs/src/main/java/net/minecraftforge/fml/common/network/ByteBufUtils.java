// Stand-in for Forge's net.minecraftforge.fml.common.network.ByteBufUtils (not the real Forge): writes an NBT compound into a buffer (as its text form).
package net.minecraftforge.fml.common.network;

import java.nio.charset.StandardCharsets;

import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils
{
	/** Writes the tag's text as a length-prefixed UTF-8 string. */
	public static void writeTag(ByteBuf to, NBTTagCompound tag)
	{
		byte[] bytes = tag.toString().getBytes(StandardCharsets.UTF_8);
		to.writeInt(bytes.length);
		to.writeBytes(bytes);
	}
}
