// Stand-in for Minecraft 1.11.2's net.minecraft.item.ItemElytra (not the real game): the elytra item, worn in the chest slot.
package net.minecraft.item;

public class ItemElytra extends Item
{
}
