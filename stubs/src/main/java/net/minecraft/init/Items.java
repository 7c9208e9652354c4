// Stand-in for Minecraft 1.11.2's net.minecraft.init.Items (not the real game): handles to vanilla items, looked up by registry name.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items
{
	public static final Item BANNER = get("banner");
	public static final Item BOW = get("bow");
	public static final Item FIREWORKS = get("fireworks");
	public static final Item LINGERING_POTION = get("lingering_potion");
	public static final Item POTIONITEM = get("potion");
	public static final Item SPAWN_EGG = get("spawn_egg");
	public static final Item SPLASH_POTION = get("splash_potion");
	public static final Item TIPPED_ARROW = get("tipped_arrow");

	private static Item get(String name)
	{
		return Item.REGISTRY.getObject(new ResourceLocation(name));
	}
}
