// Stand-in for Minecraft 1.11.2's net.minecraft.init.Enchantments (not the real game): the enchantments with their numeric ids (field_191530_r is sweeping edge).
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;

/**
 * Lists the enchantments as new objects built from their numeric ids, which match the vanilla ids
 * gaps included, whereas Minecraft's class reads each field by name from Enchantment.REGISTRY.
 */
public class Enchantments
{
	public static final Enchantment PROTECTION = new Enchantment(0);
	public static final Enchantment FIRE_PROTECTION = new Enchantment(1);
	public static final Enchantment FEATHER_FALLING = new Enchantment(2);
	public static final Enchantment BLAST_PROTECTION = new Enchantment(3);
	public static final Enchantment PROJECTILE_PROTECTION = new Enchantment(4);
	public static final Enchantment RESPIRATION = new Enchantment(5);
	public static final Enchantment AQUA_AFFINITY = new Enchantment(6);
	public static final Enchantment THORNS = new Enchantment(7);
	public static final Enchantment DEPTH_STRIDER = new Enchantment(8);
	public static final Enchantment FROST_WALKER = new Enchantment(9);
	public static final Enchantment BINDING_CURSE = new Enchantment(10);
	public static final Enchantment SHARPNESS = new Enchantment(16);
	public static final Enchantment SMITE = new Enchantment(17);
	public static final Enchantment BANE_OF_ARTHROPODS = new Enchantment(18);
	public static final Enchantment KNOCKBACK = new Enchantment(19);
	public static final Enchantment FIRE_ASPECT = new Enchantment(20);
	public static final Enchantment LOOTING = new Enchantment(21);
	public static final Enchantment field_191530_r = new Enchantment(22);
	public static final Enchantment EFFICIENCY = new Enchantment(32);
	public static final Enchantment SILK_TOUCH = new Enchantment(33);
	public static final Enchantment UNBREAKING = new Enchantment(34);
	public static final Enchantment FORTUNE = new Enchantment(35);
	public static final Enchantment POWER = new Enchantment(48);
	public static final Enchantment PUNCH = new Enchantment(49);
	public static final Enchantment FLAME = new Enchantment(50);
	public static final Enchantment INFINITY = new Enchantment(51);
	public static final Enchantment LUCK_OF_THE_SEA = new Enchantment(61);
	public static final Enchantment LURE = new Enchantment(62);
	public static final Enchantment MENDING = new Enchantment(70);
	public static final Enchantment VANISHING_CURSE = new Enchantment(71);
}
