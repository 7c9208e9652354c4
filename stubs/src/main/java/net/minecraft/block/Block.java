// Stand-in for Minecraft 1.11.2's net.minecraft.block.Block (not the real game): a block type with 16 metadata states, a hardness and a registry entry.
package net.minecraft.block;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityBanner;
import net.minecraft.tileentity.TileEntityCommandBlock;
import net.minecraft.tileentity.TileEntityMobSpawner;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.World;

public class Block
{
	/**
	 * A plain RegistryNamespaced here; in the game this registry defaults to air for unknown keys.
	 */
	public static final RegistryNamespaced<ResourceLocation, Block> REGISTRY = new RegistryNamespaced<ResourceLocation, Block>();

	/** The vanilla block names, registered with ids in this order. */
	private static final String NAMES = ""
		+ "air stone grass dirt cobblestone planks sapling bedrock flowing_water water flowing_lava lava sand gravel "
		+ "gold_ore iron_ore coal_ore log log2 leaves leaves2 sponge glass lapis_ore lapis_block dispenser sandstone "
		+ "noteblock bed golden_rail detector_rail sticky_piston web tallgrass deadbush piston piston_head wool "
		+ "piston_extension yellow_flower red_flower brown_mushroom red_mushroom gold_block iron_block double_stone_slab "
		+ "stone_slab brick_block tnt bookshelf mossy_cobblestone obsidian torch fire mob_spawner oak_stairs chest "
		+ "redstone_wire diamond_ore diamond_block crafting_table wheat farmland furnace lit_furnace standing_sign "
		+ "wooden_door spruce_door birch_door jungle_door acacia_door dark_oak_door ladder rail stone_stairs wall_sign "
		+ "lever stone_pressure_plate iron_door wooden_pressure_plate redstone_ore lit_redstone_ore unlit_redstone_torch "
		+ "redstone_torch stone_button snow_layer ice snow cactus clay reeds jukebox fence spruce_fence birch_fence "
		+ "jungle_fence dark_oak_fence acacia_fence pumpkin netherrack soul_sand glowstone portal lit_pumpkin cake "
		+ "unpowered_repeater powered_repeater trapdoor monster_egg stonebrick brown_mushroom_block red_mushroom_block "
		+ "iron_bars glass_pane melon_block pumpkin_stem melon_stem vine fence_gate spruce_fence_gate birch_fence_gate "
		+ "jungle_fence_gate dark_oak_fence_gate acacia_fence_gate brick_stairs stone_brick_stairs mycelium waterlily "
		+ "nether_brick nether_brick_fence nether_brick_stairs nether_wart enchanting_table brewing_stand cauldron "
		+ "end_portal end_portal_frame end_stone dragon_egg redstone_lamp lit_redstone_lamp double_wooden_slab "
		+ "wooden_slab cocoa sandstone_stairs emerald_ore ender_chest tripwire_hook tripwire emerald_block spruce_stairs "
		+ "birch_stairs jungle_stairs command_block beacon cobblestone_wall flower_pot carrots potatoes wooden_button "
		+ "skull anvil trapped_chest light_weighted_pressure_plate heavy_weighted_pressure_plate unpowered_comparator "
		+ "powered_comparator daylight_detector daylight_detector_inverted redstone_block quartz_ore hopper quartz_block "
		+ "quartz_stairs activator_rail dropper stained_hardened_clay barrier iron_trapdoor hay_block carpet "
		+ "hardened_clay coal_block packed_ice acacia_stairs dark_oak_stairs slime double_plant stained_glass "
		+ "stained_glass_pane prismarine sea_lantern standing_banner wall_banner red_sandstone red_sandstone_stairs "
		+ "double_stone_slab2 stone_slab2 end_rod chorus_plant chorus_flower purpur_block purpur_pillar purpur_stairs "
		+ "purpur_double_slab purpur_slab end_bricks beetroots grass_path end_gateway repeating_command_block "
		+ "chain_command_block frosted_ice magma nether_wart_block red_nether_brick bone_block structure_void observer "
		+ "white_shulker_box orange_shulker_box magenta_shulker_box light_blue_shulker_box yellow_shulker_box "
		+ "lime_shulker_box pink_shulker_box gray_shulker_box silver_shulker_box cyan_shulker_box purple_shulker_box "
		+ "blue_shulker_box brown_shulker_box green_shulker_box red_shulker_box black_shulker_box structure_block ";

	/** Blocks that break at once (hardness 0); every other block has hardness 1, except the unbreakable ones (-1). */
	private static final Set<String> INSTANT = new HashSet<String>(Arrays.asList(("air sapling tallgrass deadbush yellow_flower "
		+ "red_flower brown_mushroom red_mushroom tnt torch fire redstone_wire wheat reeds unlit_redstone_torch redstone_torch "
		+ "unpowered_repeater powered_repeater pumpkin_stem melon_stem waterlily nether_wart tripwire_hook tripwire flower_pot "
		+ "carrots potatoes unpowered_comparator powered_comparator double_plant slime beetroots structure_void end_rod").split(" ")));

	private static final Set<String> UNBREAKABLE = new HashSet<String>(Arrays.asList(("bedrock barrier portal end_portal "
		+ "end_portal_frame end_gateway command_block repeating_command_block chain_command_block structure_block").split(" ")));

	/** Blocks that hold an inventory the stand-in does not model; they get a plain tile entity. */
	private static final Set<String> OTHER_CONTAINERS = new HashSet<String>(Arrays.asList(("furnace lit_furnace dispenser dropper "
		+ "hopper brewing_stand ender_chest white_shulker_box orange_shulker_box magenta_shulker_box light_blue_shulker_box "
		+ "yellow_shulker_box lime_shulker_box pink_shulker_box gray_shulker_box silver_shulker_box cyan_shulker_box "
		+ "purple_shulker_box blue_shulker_box brown_shulker_box green_shulker_box red_shulker_box black_shulker_box").split(" ")));

	static
	{
		String[] names = NAMES.trim().split(" +");
		// Ids are positions in this list, so they match the game's ids only through log (17). The
		// game gives leaves 18 and log2 162; here log2 is 18 and every later id shifts.
		for (int id = 0; id < names.length; id++)
		{
			String name = names[id];
			// Only 0, 1 or -1 here; in the game each block has its own hardness, such as 1.5 for
			// stone and 50 for obsidian.
			float hardness = INSTANT.contains(name) ? 0.0F : (UNBREAKABLE.contains(name) ? -1.0F : 1.0F);
			Block block;
			if (name.equals("chest") || name.equals("trapped_chest"))
			{
				block = new BlockChest();
			}
			else if (name.endsWith("command_block"))
			{
				block = new BlockContainer(hardness, TileEntityCommandBlock::new);
			}
			else if (name.endsWith("_banner"))
			{
				block = new BlockContainer(hardness, TileEntityBanner::new);
			}
			else if (name.equals("mob_spawner"))
			{
				block = new BlockContainer(hardness, TileEntityMobSpawner::new);
			}
			else if (OTHER_CONTAINERS.contains(name))
			{
				block = new BlockContainer(hardness, TileEntity::new);
			}
			else
			{
				block = new Block(hardness);
			}
			REGISTRY.register(id, new ResourceLocation(name), block);
		}
	}

	private final float hardness;
	private final IBlockState[] states = new IBlockState[16];

	protected Block(float hardness)
	{
		this.hardness = hardness;
		for (int meta = 0; meta < states.length; meta++)
		{
			states[meta] = new IBlockState(this, meta);
		}
	}

	/** Null for an unknown name. */
	public static Block getBlockFromName(String name)
	{
		return REGISTRY.getObject(new ResourceLocation(name));
	}

	public static int getIdFromBlock(Block block)
	{
		return REGISTRY.getIDForObject(block);
	}

	public static Block getBlockById(int id)
	{
		return REGISTRY.getObjectById(id);
	}

	public ResourceLocation getRegistryName()
	{
		return REGISTRY.getNameForObject(this);
	}

	public IBlockState getDefaultState()
	{
		return states[0];
	}

	public IBlockState getStateFromMeta(int meta)
	{
		// Keeps the low four bits, so meta 17 gives state 1. Every block has 16 distinct states
		// here, while the game builds each block's states from its properties.
		return states[meta & 15];
	}

	public int getMetaFromState(IBlockState state)
	{
		return state.getMeta();
	}

	public float getBlockHardness(IBlockState state, World world, BlockPos pos)
	{
		return hardness;
	}
}
