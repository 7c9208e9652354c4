// Stand-in for Forge's net.minecraftforge.fml.common.ObfuscationReflectionHelper (not the real Forge): sets a private field, trying each name.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class ObfuscationReflectionHelper
{
	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames)
	{
		ReflectionHelper.setPrivateValue(classToAccess, instance, value, fieldNames);
	}
}
