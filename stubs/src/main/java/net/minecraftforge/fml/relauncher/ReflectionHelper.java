// Stand-in for Forge's net.minecraftforge.fml.relauncher.ReflectionHelper (not the real Forge): reads and writes private fields, trying each name given.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper
{
	public static class UnableToAccessFieldException extends RuntimeException
	{
		public UnableToAccessFieldException(String[] fieldNames, Exception cause)
		{
			super("Unable to access any of the fields " + String.join(", ", fieldNames), cause);
		}
	}

	private static Field findField(Class<?> clazz, String... fieldNames)
	{
		Exception failure = null;
		for (String name : fieldNames)
		{
			try
			{
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			}
			catch (Exception e)
			{
				failure = e;
			}
		}
		// Forge throws UnableToFindFieldException here, which its callers wrap in
		// UnableToAccessFieldException; this stub throws the latter directly.
		throw new UnableToAccessFieldException(fieldNames, failure);
	}

	@SuppressWarnings("unchecked")
	public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames)
	{
		try
		{
			return (T) findField(classToAccess, fieldNames).get(instance);
		}
		catch (IllegalAccessException e)
		{
			throw new UnableToAccessFieldException(fieldNames, e);
		}
	}

	public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames)
	{
		try
		{
			findField(classToAccess, fieldNames).set(instance, value);
		}
		catch (IllegalAccessException e)
		{
			throw new UnableToAccessFieldException(fieldNames, e);
		}
	}
}
