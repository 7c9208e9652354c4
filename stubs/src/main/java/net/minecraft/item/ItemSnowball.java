// Stand-in for Minecraft 1.11.2's net.minecraft.item.ItemSnowball (not the real game): the snowball item.
package net.minecraft.item;

public class ItemSnowball extends Item
{
}
