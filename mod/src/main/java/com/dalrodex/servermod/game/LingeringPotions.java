/*
 * Names 26 potion levels and pairs each with a vanilla PotionType through the public metaVal
 * field, which the constructor sets. Each _II constant maps to either the STRONG or the LONG
 * vanilla variant. For Fire Resistance, Night Vision, Weakness, Slowness, Water Breathing and
 * Invisibility, level II therefore means a longer duration, not a stronger effect.
 */
package com.dalrodex.servermod.game;

import net.minecraft.init.PotionTypes;
import net.minecraft.potion.PotionType;

public enum LingeringPotions {
	Regeneration_I(PotionTypes.REGENERATION),
	Regeneration_II(PotionTypes.STRONG_REGENERATION),
	Swiftness_I(PotionTypes.SWIFTNESS),
	Swiftness_II(PotionTypes.STRONG_SWIFTNESS),
	Fire_Resistance_I(PotionTypes.FIRE_RESISTANCE),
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
	

	/**
	 * Callers read this directly; the constructor replaces the null default for every constant.
	 */
	public PotionType metaVal = null;
	
	LingeringPotions(PotionType val)
	{
		metaVal = val;
	}

}
