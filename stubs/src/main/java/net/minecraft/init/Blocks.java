// Stand-in for Minecraft 1.11.2's net.minecraft.init.Blocks (not the real game): the vanilla blocks the mod names, read from Block.REGISTRY.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockChest;

public class Blocks
{
	public static final Block AIR = Block.getBlockFromName("air");
	public static final Block BEDROCK = Block.getBlockFromName("bedrock");
	public static final BlockChest CHEST = (BlockChest)Block.getBlockFromName("chest");
	public static final Block COMMAND_BLOCK = Block.getBlockFromName("command_block");
	public static final Block DIAMOND_ORE = Block.getBlockFromName("diamond_ore");
	public static final Block MOB_SPAWNER = Block.getBlockFromName("mob_spawner");
	public static final Block STANDING_BANNER = Block.getBlockFromName("standing_banner");
}
