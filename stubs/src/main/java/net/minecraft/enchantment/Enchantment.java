// Stand-in for Minecraft 1.11.2's net.minecraft.enchantment.Enchantment (not the real game): an enchantment, known by its numeric id.
package net.minecraft.enchantment;

public class Enchantment
{
	private final int id;

	public Enchantment(int id)
	{
		this.id = id;
	}

	public static int getEnchantmentID(Enchantment enchantmentIn)
	{
		return enchantmentIn == null ? -1 : enchantmentIn.id;
	}
}
