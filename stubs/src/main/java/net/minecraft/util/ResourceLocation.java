// Stand-in for Minecraft 1.11.2's net.minecraft.util.ResourceLocation (not the real game): a "domain:path" name, domain "minecraft" by default.
package net.minecraft.util;

public class ResourceLocation
{
	private final String domain;
	private final String path;

	public ResourceLocation(String name)
	{
		int colon = name.indexOf(':');
		// A name starting with ":" keeps an empty domain here, where Minecraft uses "minecraft".
		this.domain = colon < 0 ? "minecraft" : name.substring(0, colon).toLowerCase();
		this.path = (colon < 0 ? name : name.substring(colon + 1)).toLowerCase();
	}

	public ResourceLocation(String domain, String path)
	{
		this.domain = domain.toLowerCase();
		this.path = path.toLowerCase();
	}

	public String getResourcePath()
	{
		return path;
	}

	@Override
	public String toString()
	{
		return domain + ":" + path;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ResourceLocation && toString().equals(other.toString());
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}
}
