/*
 * A table of wrapped blocks: each public static field is named after a block registry name, and
 * initBlocks fills it reflectively with an MCBlock around the Block found under that name. The
 * same wrapper goes into a map keyed by the game Block, so getBlockFromMC can turn a game block
 * back into its wrapper. Until initBlocks has run, the fields are null and getBlockFromMC returns
 * null. A name that cannot be resolved prints a message and leaves its field as it was. Calling
 * initBlocks again creates fresh wrappers that replace the old fields and map values.
 */
package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.IMCBlock;
import com.dalrodex.md1api.wrappers.MCBlock;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class Blocks {

    /**
     * The field name is the lookup key: initBlocks passes it to Block.getBlockFromName, so
     * renaming a field changes which block it receives or leaves it unset.
     */
    public static MCBlock air;
    public static MCBlock stone;
    public static MCBlock grass;
    public static MCBlock dirt;
    public static MCBlock cobblestone;
    public static MCBlock planks;
    public static MCBlock sapling;
    public static MCBlock bedrock;
    /**
     * Flowing and still liquids are separate registry entries, so each gets its own wrapper.
     */
    public static MCBlock flowing_water;
    public static MCBlock water;
    public static MCBlock flowing_lava;
    public static MCBlock lava;
    public static MCBlock sand;
    public static MCBlock gravel;
    public static MCBlock gold_ore;
    public static MCBlock iron_ore;
    public static MCBlock coal_ore;
    public static MCBlock log;
    /**
     * The second log and leaves families have their own registry names and need their own fields.
     */
    public static MCBlock log2;
    public static MCBlock leaves;
    public static MCBlock leaves2;
    public static MCBlock sponge;
    public static MCBlock glass;
    public static MCBlock lapis_ore;
    public static MCBlock lapis_block;
    public static MCBlock dispenser;
    public static MCBlock sandstone;
    public static MCBlock noteblock;
    public static MCBlock bed;
    public static MCBlock golden_rail;
    public static MCBlock detector_rail;
    public static MCBlock sticky_piston;
    public static MCBlock web;
    public static MCBlock tallgrass;
    public static MCBlock deadbush;
    public static MCBlock piston;
    public static MCBlock piston_head;
    public static MCBlock wool;
    public static MCBlock piston_extension;
    public static MCBlock yellow_flower;
    public static MCBlock red_flower;
    public static MCBlock brown_mushroom;
    public static MCBlock red_mushroom;
    public static MCBlock gold_block;
    public static MCBlock iron_block;
    public static MCBlock double_stone_slab;
    public static MCBlock stone_slab;
    public static MCBlock brick_block;
    public static MCBlock tnt;
    public static MCBlock bookshelf;
    public static MCBlock mossy_cobblestone;
    public static MCBlock obsidian;
    public static MCBlock torch;
    public static MCBlock fire;
    public static MCBlock mob_spawner;
    public static MCBlock oak_stairs;
    public static MCBlock chest;
    public static MCBlock redstone_wire;
    public static MCBlock diamond_ore;
    public static MCBlock diamond_block;
    public static MCBlock crafting_table;
    public static MCBlock wheat;
    public static MCBlock farmland;
    public static MCBlock furnace;
    public static MCBlock lit_furnace;
    public static MCBlock standing_sign;
    /**
     * This name has no registry entry of its own; initBlocks resolves it through the alias in
     * lookupFixes.
     */
    public static MCBlock oak_door;
    public static MCBlock spruce_door;
    public static MCBlock birch_door;
    public static MCBlock jungle_door;
    public static MCBlock acacia_door;
    public static MCBlock dark_oak_door;
    public static MCBlock ladder;
    public static MCBlock rail;
    public static MCBlock stone_stairs;
    public static MCBlock wall_sign;
    public static MCBlock lever;
    public static MCBlock stone_pressure_plate;
    public static MCBlock iron_door;
    public static MCBlock wooden_pressure_plate;
    public static MCBlock redstone_ore;
    public static MCBlock lit_redstone_ore;
    /**
     * The lit and unlit forms of torches, ores and lamps are distinct blocks, so a wrapper for one
     * never matches the other in getBlockFromMC.
     */
    public static MCBlock unlit_redstone_torch;
    public static MCBlock redstone_torch;
    public static MCBlock stone_button;
    public static MCBlock snow_layer;
    public static MCBlock ice;
    public static MCBlock snow;
    public static MCBlock cactus;
    public static MCBlock clay;
    public static MCBlock reeds;
    public static MCBlock jukebox;
    /**
     * Resolved through an alias in lookupFixes, like oak_door, oak_fence_gate and slime_block.
     */
    public static MCBlock oak_fence;
    public static MCBlock spruce_fence;
    public static MCBlock birch_fence;
    public static MCBlock jungle_fence;
    public static MCBlock dark_oak_fence;
    public static MCBlock acacia_fence;
    public static MCBlock pumpkin;
    public static MCBlock netherrack;
    public static MCBlock soul_sand;
    public static MCBlock glowstone;
    public static MCBlock portal;
    public static MCBlock lit_pumpkin;
    public static MCBlock cake;
    public static MCBlock unpowered_repeater;
    public static MCBlock powered_repeater;
    public static MCBlock trapdoor;
    public static MCBlock monster_egg;
    public static MCBlock stonebrick;
    public static MCBlock brown_mushroom_block;
    public static MCBlock red_mushroom_block;
    public static MCBlock iron_bars;
    public static MCBlock glass_pane;
    public static MCBlock melon_block;
    public static MCBlock pumpkin_stem;
    public static MCBlock melon_stem;
    public static MCBlock vine;
    public static MCBlock oak_fence_gate;
    public static MCBlock spruce_fence_gate;
    public static MCBlock birch_fence_gate;
    public static MCBlock jungle_fence_gate;
    public static MCBlock dark_oak_fence_gate;
    public static MCBlock acacia_fence_gate;
    public static MCBlock brick_stairs;
    public static MCBlock stone_brick_stairs;
    public static MCBlock mycelium;
    public static MCBlock waterlily;
    public static MCBlock nether_brick;
    public static MCBlock nether_brick_fence;
    public static MCBlock nether_brick_stairs;
    public static MCBlock nether_wart;
    public static MCBlock enchanting_table;
    public static MCBlock brewing_stand;
    public static MCBlock cauldron;
    public static MCBlock end_portal;
    public static MCBlock end_portal_frame;
    public static MCBlock end_stone;
    public static MCBlock dragon_egg;
    public static MCBlock redstone_lamp;
    public static MCBlock lit_redstone_lamp;
    public static MCBlock double_wooden_slab;
    public static MCBlock wooden_slab;
    public static MCBlock cocoa;
    public static MCBlock sandstone_stairs;
    public static MCBlock emerald_ore;
    public static MCBlock ender_chest;
    public static MCBlock tripwire_hook;
    public static MCBlock tripwire;
    public static MCBlock emerald_block;
    public static MCBlock spruce_stairs;
    public static MCBlock birch_stairs;
    public static MCBlock jungle_stairs;
    public static MCBlock command_block;
    public static MCBlock beacon;
    public static MCBlock cobblestone_wall;
    public static MCBlock flower_pot;
    public static MCBlock carrots;
    public static MCBlock potatoes;
    public static MCBlock wooden_button;
    public static MCBlock skull;
    public static MCBlock anvil;
    public static MCBlock trapped_chest;
    public static MCBlock light_weighted_pressure_plate;
    public static MCBlock heavy_weighted_pressure_plate;
    public static MCBlock unpowered_comparator;
    public static MCBlock powered_comparator;
    public static MCBlock daylight_detector;
    public static MCBlock daylight_detector_inverted;
    public static MCBlock redstone_block;
    public static MCBlock quartz_ore;
    public static MCBlock hopper;
    public static MCBlock quartz_block;
    public static MCBlock quartz_stairs;
    public static MCBlock activator_rail;
    public static MCBlock dropper;
    public static MCBlock stained_hardened_clay;
    public static MCBlock barrier;
    public static MCBlock iron_trapdoor;
    public static MCBlock hay_block;
    public static MCBlock carpet;
    public static MCBlock hardened_clay;
    public static MCBlock coal_block;
    public static MCBlock packed_ice;
    public static MCBlock acacia_stairs;
    public static MCBlock dark_oak_stairs;
    /**
     * Filled through the "slime" alias in lookupFixes.
     */
    public static MCBlock slime_block;
    public static MCBlock double_plant;
    public static MCBlock stained_glass;
    public static MCBlock stained_glass_pane;
    public static MCBlock prismarine;
    public static MCBlock sea_lantern;
    public static MCBlock standing_banner;
    public static MCBlock wall_banner;
    public static MCBlock red_sandstone;
    public static MCBlock red_sandstone_stairs;
    public static MCBlock double_stone_slab2;
    public static MCBlock stone_slab2;
    public static MCBlock end_rod;
    public static MCBlock chorus_plant;
    public static MCBlock chorus_flower;
    public static MCBlock purpur_block;
    public static MCBlock purpur_pillar;
    public static MCBlock purpur_stairs;
    public static MCBlock purpur_double_slab;
    public static MCBlock purpur_slab;
    public static MCBlock end_bricks;
    public static MCBlock beetroots;
    public static MCBlock grass_path;
    public static MCBlock end_gateway;
    public static MCBlock repeating_command_block;
    public static MCBlock chain_command_block;
    public static MCBlock frosted_ice;
    public static MCBlock magma;
    public static MCBlock nether_wart_block;
    public static MCBlock red_nether_brick;
    public static MCBlock bone_block;
    public static MCBlock structure_void;
    public static MCBlock observer;
    public static MCBlock white_shulker_box;
    public static MCBlock orange_shulker_box;
    public static MCBlock magenta_shulker_box;
    public static MCBlock light_blue_shulker_box;
    public static MCBlock yellow_shulker_box;
    public static MCBlock lime_shulker_box;
    public static MCBlock pink_shulker_box;
    public static MCBlock gray_shulker_box;
    public static MCBlock silver_shulker_box;
    public static MCBlock cyan_shulker_box;
    public static MCBlock purple_shulker_box;
    public static MCBlock blue_shulker_box;
    public static MCBlock brown_shulker_box;
    public static MCBlock green_shulker_box;
    public static MCBlock red_shulker_box;
    public static MCBlock black_shulker_box;
    public static MCBlock structure_block;

    /**
     * Filled only by initBlocks, keyed by the exact Block instance passed to MCBlock, and read by
     * getBlockFromMC.
     */
    private static HashMap<Block, MCBlock> lookupMCToAPI = new HashMap();

    // fills every public field with the block registered under the field's name
    public static void initBlocks() {
        try {
            // getDeclaredFields also returns the private map, which the public check below filters
            // out; its order is unspecified, so no field may depend on another being set first.
            Field[] allFields = Blocks.class.getDeclaredFields();
            for (Field field : allFields) {
                // Only public fields are handled, which skips the
                // private lookup map. Any public field added here must carry a block registry name
                // (or an entry in lookupFixes) and the MCBlock type.
                if (Modifier.isPublic(field.getModifiers())) {

                    // The first lookup uses the field name unchanged, for example "stone".
                    Block block = Block.getBlockFromName(field.getName());

                    // The alias table is rebuilt for every field; there are four aliases, and each
                    // maps a field name to an older registry name.
                    HashMap<String, String> lookupFixes = new HashMap<String, String>();
                    lookupFixes.put("oak_door", "wooden_door");
                    lookupFixes.put("oak_fence", "fence");
                    lookupFixes.put("oak_fence_gate", "fence_gate");
                    lookupFixes.put("slime_block", "slime");

                    //try to find it again but by different name
                    if (block == null && lookupFixes.containsKey(field.getName())) {
                        block = Block.getBlockFromName(lookupFixes.get(field.getName()));
                    }

                    if (block != null) {
                        // One wrapper per block goes both into the static field and into the
                        // reverse map, so the field and getBlockFromMC return the same object.
                        MCBlock mcBlock = new MCBlock(block);
                        // The field is found by its own name and written with a null target
                        // because it is static.
                        ReflectionHelper.setPrivateValue(Blocks.class, null, mcBlock, new String[]{field.getName()});
                        lookupMCToAPI.put(block, mcBlock);
                    } else {
                        // The field keeps whatever it held before, null on a first run, and the
                        // loop goes on.
                        // The field stays null, so code that reads it must handle null.
                        System.out.println("couldnt find block by name: " + field.getName());
                    }            	
                }
            }
        }
        catch (Exception e) {
            // The catch sits outside the loop, so an exception on one field stops the pass and the
            // fields after it are not filled.
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a block no field resolved to, or for any block before initBlocks has run.
     */
    public static IMCBlock getBlockFromMC(Block block) {
        return lookupMCToAPI.get(block);
    }	    

}
