package com.dalrodex.servermod.game;

public enum Potions {

	Regeneration_I(net.minecraft.init.PotionTypes.field_185220_C),
	Regeneration_II(net.minecraft.init.PotionTypes.field_185222_E),	
	
	Swiftness_I(net.minecraft.init.PotionTypes.field_185243_o),
	Swiftness_II(net.minecraft.init.PotionTypes.field_185245_q),	
	
	Fire_Resistance_I(net.minecraft.init.PotionTypes.field_185241_m),
	Fire_Resistance_II(net.minecraft.init.PotionTypes.field_185242_n),
	
	Poison_I(net.minecraft.init.PotionTypes.field_185254_z),
	Poison_II(net.minecraft.init.PotionTypes.field_185219_B),
	
	Instant_Health_I(net.minecraft.init.PotionTypes.field_185250_v),
	Instant_Health_II(net.minecraft.init.PotionTypes.field_185251_w),
	
	Night_Vision_I(net.minecraft.init.PotionTypes.field_185234_f),
	Night_Vision_II(net.minecraft.init.PotionTypes.field_185235_g),
	
	Weakness_I(net.minecraft.init.PotionTypes.field_185226_I),
	Weakness_II(net.minecraft.init.PotionTypes.field_185227_J),

	Strength_I(net.minecraft.init.PotionTypes.field_185223_F),
	Strength_II(net.minecraft.init.PotionTypes.field_185225_H),
	
	Slowness_I(net.minecraft.init.PotionTypes.field_185246_r),
	Slowness_II(net.minecraft.init.PotionTypes.field_185247_s),	
	
	Leaping_I(net.minecraft.init.PotionTypes.field_185238_j),
	Leaping_II(net.minecraft.init.PotionTypes.field_185240_l),
	
	Harming_I(net.minecraft.init.PotionTypes.field_185252_x),
	Harming_II(net.minecraft.init.PotionTypes.field_185253_y),
	
	Water_Breathing_I(net.minecraft.init.PotionTypes.field_185248_t),
	Water_Breathing_II(net.minecraft.init.PotionTypes.field_185249_u),
	
	Invisibility_I(net.minecraft.init.PotionTypes.field_185236_h),
	Invisibility_II(net.minecraft.init.PotionTypes.field_185237_i),		

	/**
	 * The lone semicolon ends the constant list, so new constants go above it. values() and
	 * ordinal() follow this order, and inserting a constant in the middle shifts the ordinals
	 * after it.
	 */
	;
	
	public net.minecraft.potion.PotionType metaVal = null;
	
	private Potions(net.minecraft.potion.PotionType val) {
		metaVal = val;
	}
}
