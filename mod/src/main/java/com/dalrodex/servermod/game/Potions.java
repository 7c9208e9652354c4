/*
 * Maps each splash potion choice to a vanilla PotionType. SuperItems reads metaVal and adds that
 * type to a splash potion stack, which it gives to players or puts in chests.
 */
package com.dalrodex.servermod.game;

import net.minecraft.init.PotionTypes;
import net.minecraft.potion.PotionType;

public enum Potions {
	Regeneration_I(PotionTypes.REGENERATION),
	Regeneration_II(PotionTypes.STRONG_REGENERATION),
	Swiftness_I(PotionTypes.SWIFTNESS),
	Swiftness_II(PotionTypes.STRONG_SWIFTNESS),
	Fire_Resistance_I(PotionTypes.FIRE_RESISTANCE),
	/**
	 * The _II constants map to the LONG type for fire resistance, night vision, weakness,
	 * slowness, water breathing and invisibility, so for these _II means a longer duration, not a
	 * higher level.
	 */
	Fire_Resistance_II(PotionTypes.LONG_FIRE_RESISTANCE),
	Poison_I(PotionTypes.POISON),
	Poison_II(PotionTypes.STRONG_POISON),
	Instant_Health_I(PotionTypes.HEALING),
	Instant_Health_II(PotionTypes.STRONG_HEALING),
	Night_Vision_I(PotionTypes.NIGHT_VISION),
	Night_Vision_II(PotionTypes.LONG_NIGHT_VISION),
	Weakness_I(PotionTypes.WEAKNESS),
	Weakness_II(PotionTypes.LONG_WEAKNESS),
	Strength_I(PotionTypes.STRENGTH),
	Strength_II(PotionTypes.STRONG_STRENGTH),
	Slowness_I(PotionTypes.SLOWNESS),
	Slowness_II(PotionTypes.LONG_SLOWNESS),
	Leaping_I(PotionTypes.LEAPING),
	Leaping_II(PotionTypes.STRONG_LEAPING),
	Harming_I(PotionTypes.HARMING),
	Harming_II(PotionTypes.STRONG_HARMING),
	Water_Breathing_I(PotionTypes.WATER_BREATHING),
	Water_Breathing_II(PotionTypes.LONG_WATER_BREATHING),
	Invisibility_I(PotionTypes.INVISIBILITY),
	Invisibility_II(PotionTypes.LONG_INVISIBILITY);
	
	// Meta value - Used to define the potion type.
	public PotionType metaVal = null;
	/**
	 * Each constant sets metaVal once here. The field is public and not final, so other code can
	 * still reassign it.
	 */
	private Potions(PotionType val) { metaVal = val; }
}
