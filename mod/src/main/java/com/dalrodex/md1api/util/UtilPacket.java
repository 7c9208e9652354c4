/*
 * Wraps an NBT compound in an envelope tagged with a type string and turns it into a Forge proxy
 * packet on the mod's event channel.
 */
package com.dalrodex.md1api.util;

import com.dalrodex.md1api.GlobalSettings;

import io.netty.buffer.Unpooled;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class UtilPacket
{
    public static FMLProxyPacket createNBTPacket(String packetType, NBTTagCompound nbtData)
    {
        PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
        NBTTagCompound nbtSendData = new NBTTagCompound();

        try
        {
            // The receiver sees the payload under "data" beside its "type" key. If writing fails,
            // the packet is still returned with whatever bytes were written.
            nbtSendData.setString("type", packetType);
            nbtSendData.setTag("data", nbtData);
            ByteBufUtils.writeTag(buffer, nbtSendData);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return new FMLProxyPacket(buffer, GlobalSettings.eventChannelName);
    }
}
