// Stand-in for Minecraft 1.11.2's net.minecraft.potion.PotionType (not the real game): a kind of brewed potion, known by its registry name.
package net.minecraft.potion;

public class PotionType
{
	private final String name;

	public PotionType(String name)
	{
		this.name = name;
	}

	@Override
	public String toString()
	{
		return "minecraft:" + name;
	}
}
