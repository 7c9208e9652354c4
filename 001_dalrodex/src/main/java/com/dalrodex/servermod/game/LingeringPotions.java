package com.dalrodex.servermod.game;

import net.minecraft.init.PotionTypes;
import net.minecraft.potion.PotionType;

/**
 * Each constant carries one PotionType from PotionTypes, read through metaVal.
 */
public enum LingeringPotions
{	
	Regeneration_I(PotionTypes.field_185220_C),
	Regeneration_II(PotionTypes.field_185222_E),
	Swiftness_I(PotionTypes.field_185243_o),
	Swiftness_II(PotionTypes.field_185245_q),
	Fire_Resistance_I(PotionTypes.field_185241_m),
	Fire_Resistance_II(PotionTypes.field_185242_n),
	Poison_I(PotionTypes.field_185254_z),
	Poison_II(PotionTypes.field_185219_B),
	Instant_Health_I(PotionTypes.field_185250_v),
	Instant_Health_II(PotionTypes.field_185251_w),
	Night_Vision_I(PotionTypes.field_185234_f),
	Night_Vision_II(PotionTypes.field_185235_g),
	Weakness_I(PotionTypes.field_185226_I),
	Weakness_II(PotionTypes.field_185227_J),
	Strength_I(PotionTypes.field_185223_F),
	Strength_II(PotionTypes.field_185225_H),
	Slowness_I(PotionTypes.field_185246_r),
	Slowness_II(PotionTypes.field_185247_s),
	Leaping_I(PotionTypes.field_185238_j),
	Leaping_II(PotionTypes.field_185240_l),
	Harming_I(PotionTypes.field_185252_x),
	Harming_II(PotionTypes.field_185253_y),
	Water_Breathing_I(PotionTypes.field_185248_t),
	Water_Breathing_II(PotionTypes.field_185249_u),
	Invisibility_I(PotionTypes.field_185236_h),
	Invisibility_II(PotionTypes.field_185237_i);
	
	/**
	 * This is public and not final. Since each enum constant is a single shared object, assigning
	 * it changes the value for every user of that constant.
	 */
	public PotionType metaVal = null;
	
	private LingeringPotions(PotionType val)
	{
		metaVal = val;
	}
}
