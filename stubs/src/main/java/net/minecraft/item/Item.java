// Stand-in for Minecraft 1.11.2's net.minecraft.item.Item (not the real game): an item type with a registry name and a max stack size; every block has an ItemBlock.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

/**
 * Registers items when the class loads, with ids from 256 in list order, so most ids differ from
 * Minecraft's: bow gets 260 here but 261 there, where apple takes 260.
 */
public class Item
{
	public static final RegistryNamespaced<ResourceLocation, Item> REGISTRY = new RegistryNamespaced<ResourceLocation, Item>();
	private static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<Block, Item>();
	private static int nextId = 256;

	/** The vanilla item names (items that are not a block's item form). */
	private static final String ONE = "iron_shovel iron_pickaxe iron_axe flint_and_steel bow iron_sword wooden_sword wooden_shovel "
		+ "wooden_pickaxe wooden_axe stone_sword stone_shovel stone_pickaxe stone_axe diamond_sword diamond_shovel diamond_pickaxe "
		+ "diamond_axe mushroom_stew golden_sword golden_shovel golden_pickaxe golden_axe wooden_hoe stone_hoe iron_hoe diamond_hoe "
		+ "golden_hoe water_bucket lava_bucket minecart saddle boat milk_bucket chest_minecart furnace_minecart fishing_rod cake bed "
		+ "shears potion writable_book carrot_on_a_stick enchanted_book tnt_minecart hopper_minecart rabbit_stew iron_horse_armor "
		+ "golden_horse_armor diamond_horse_armor command_block_minecart beetroot_soup splash_potion lingering_potion shield "
		+ "spruce_boat birch_boat jungle_boat acacia_boat dark_oak_boat totem_of_undying record_13 record_cat record_blocks "
		+ "record_chirp record_far record_mall record_mellohi record_stal record_strad record_ward record_11 record_wait";
	private static final String SIXTEEN = "sign bucket egg ender_pearl written_book armor_stand banner";
	private static final String SIXTY_FOUR = "apple arrow coal diamond iron_ingot gold_ingot stick bowl string feather gunpowder "
		+ "wheat_seeds wheat bread flint porkchop cooked_porkchop painting golden_apple wooden_door iron_door redstone leather "
		+ "brick clay_ball reeds paper book slime_ball compass clock glowstone_dust fish cooked_fish dye bone sugar repeater cookie "
		+ "filled_map melon pumpkin_seeds melon_seeds beef cooked_beef chicken cooked_chicken rotten_flesh blaze_rod ghast_tear "
		+ "gold_nugget nether_wart glass_bottle spider_eye fermented_spider_eye blaze_powder magma_cream brewing_stand cauldron "
		+ "ender_eye speckled_melon spawn_egg experience_bottle fire_charge emerald item_frame flower_pot carrot potato "
		+ "baked_potato poisonous_potato map golden_carrot skull nether_star pumpkin_pie fireworks firework_charge comparator "
		+ "netherbrick quartz prismarine_shard prismarine_crystals rabbit cooked_rabbit rabbit_foot rabbit_hide lead name_tag "
		+ "mutton cooked_mutton end_crystal spruce_door birch_door jungle_door acacia_door dark_oak_door chorus_fruit "
		+ "chorus_fruit_popped beetroot beetroot_seeds dragon_breath spectral_arrow tipped_arrow shulker_shell iron_nugget";

	static
	{
		for (String name : ONE.split(" "))
		{
			register(name, new Item().setMaxStackSize(1));
		}
		for (String name : SIXTEEN.split(" "))
		{
			register(name, new Item().setMaxStackSize(16));
		}
		for (String name : SIXTY_FOUR.split(" "))
		{
			register(name, new Item());
		}
		register("snowball", new ItemSnowball().setMaxStackSize(16));
		register("elytra", new ItemElytra().setMaxStackSize(1));
		String[] parts = { "helmet", "chestplate", "leggings", "boots" };
		EntityEquipmentSlot[] slots = { EntityEquipmentSlot.HEAD, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.FEET };
		for (String material : new String[] { "leather", "chainmail", "iron", "diamond", "golden" })
		{
			for (int i = 0; i < parts.length; i++)
			{
				register(material + "_" + parts[i], new ItemArmor(slots[i]).setMaxStackSize(1));
			}
		}
		for (Block block : Block.REGISTRY)
		{
			getItemFromBlock(block);
		}
	}

	private int maxStackSize = 64;

	private static void register(String name, Item item)
	{
		REGISTRY.register(nextId++, new ResourceLocation(name), item);
	}

	/** The block's item form, made and registered under the block's name the first time (or the item already of that name). */
	public static Item getItemFromBlock(Block blockIn)
	{
		// Minecraft only reads a map filled during item registration; this creates and registers
		// the ItemBlock on first request, and the static block's last loop does so for each block,
		// after the named items exist.
		return BLOCK_TO_ITEM.computeIfAbsent(blockIn, block -> {
			Item item = REGISTRY.getObject(block.getRegistryName());
			if (item == null)
			{
				item = new ItemBlock(block);
				REGISTRY.register(Block.getIdFromBlock(block), block.getRegistryName(), item);
			}
			return item;
		});
	}

	protected Item setMaxStackSize(int maxStackSize)
	{
		this.maxStackSize = maxStackSize;
		return this;
	}

	public int getItemStackLimit()
	{
		return maxStackSize;
	}

	public String getUnlocalizedName()
	{
		// Minecraft uses the name given to setUnlocalizedName (item.shovelIron for iron_shovel);
		// this uses the registry path, giving item.iron_shovel.
		return "item." + REGISTRY.getNameForObject(this).getResourcePath();
	}
}
