// Stand-in for Minecraft 1.11.2's net.minecraft.init.PotionTypes (not the real game): the brewed potion kinds.
package net.minecraft.init;

import net.minecraft.potion.PotionType;

/**
 * Lists brewed kinds as new PotionType objects built from their names, whereas Minecraft's class
 * reads them from PotionType.REGISTRY and also has kinds absent here, such as WATER, AWKWARD,
 * LONG_SWIFTNESS and LUCK.
 */
public class PotionTypes
{
	public static final PotionType REGENERATION = new PotionType("regeneration");
	public static final PotionType STRONG_REGENERATION = new PotionType("strong_regeneration");
	public static final PotionType SWIFTNESS = new PotionType("swiftness");
	public static final PotionType STRONG_SWIFTNESS = new PotionType("strong_swiftness");
	public static final PotionType FIRE_RESISTANCE = new PotionType("fire_resistance");
	public static final PotionType LONG_FIRE_RESISTANCE = new PotionType("long_fire_resistance");
	public static final PotionType POISON = new PotionType("poison");
	public static final PotionType STRONG_POISON = new PotionType("strong_poison");
	public static final PotionType HEALING = new PotionType("healing");
	public static final PotionType STRONG_HEALING = new PotionType("strong_healing");
	public static final PotionType NIGHT_VISION = new PotionType("night_vision");
	public static final PotionType LONG_NIGHT_VISION = new PotionType("long_night_vision");
	public static final PotionType WEAKNESS = new PotionType("weakness");
	public static final PotionType LONG_WEAKNESS = new PotionType("long_weakness");
	public static final PotionType STRENGTH = new PotionType("strength");
	public static final PotionType STRONG_STRENGTH = new PotionType("strong_strength");
	public static final PotionType SLOWNESS = new PotionType("slowness");
	public static final PotionType LONG_SLOWNESS = new PotionType("long_slowness");
	public static final PotionType LEAPING = new PotionType("leaping");
	public static final PotionType STRONG_LEAPING = new PotionType("strong_leaping");
	public static final PotionType HARMING = new PotionType("harming");
	public static final PotionType STRONG_HARMING = new PotionType("strong_harming");
	public static final PotionType WATER_BREATHING = new PotionType("water_breathing");
	public static final PotionType LONG_WATER_BREATHING = new PotionType("long_water_breathing");
	public static final PotionType INVISIBILITY = new PotionType("invisibility");
	public static final PotionType LONG_INVISIBILITY = new PotionType("long_invisibility");
}
