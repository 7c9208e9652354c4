package com.dalrodex.servermod.api;

import java.io.File;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import org.apache.commons.io.FileUtils;

/**
 * Small helpers: environment variables, file text, UserList field names and spawn egg NBT.
 */
public class YDUtil {

	/** The two names of UserList's private values map (obfuscated, then MCP), for ReflectionHelper. */
	public static String obf_userList_values = "field_152696_d";
	public static String mcp_userList_values = "values";

	/** Returns "" when the variable is unset. */
	public static String getSystemEnvironmentVariable(String name) {
		String value = System.getenv(name);
		if (value == null) return "";
		return value;
	}

	/** Returns the file's text without surrounding whitespace, or "" when it can't be read. */
	public static String getFileContents(String path) {
		try {
			return FileUtils.readFileToString(new File(path), "UTF-8").trim();
		} catch (Exception e) {
			return "";
		}
	}

	/** Sets the entity a spawn egg makes: the "id" string in the stack's "EntityTag" compound. */
	public static void applyEntityIdToItemStack(ItemStack stack, ResourceLocation entityId) {
		NBTTagCompound tag = stack.hasTagCompound() ? stack.getTagCompound() : new NBTTagCompound();
		NBTTagCompound entityTag = new NBTTagCompound();
		entityTag.setString("id", entityId.toString());
		tag.setTag("EntityTag", entityTag);
		stack.setTagCompound(tag);
	}
}
