// Stand-in for Minecraft 1.11.2's net.minecraft.inventory.ContainerPlayer (not the real game): the player's own inventory screen.
package net.minecraft.inventory;

public class ContainerPlayer extends Container
{
}
