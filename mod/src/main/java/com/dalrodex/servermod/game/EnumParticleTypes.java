/*
 * Mirrors the game's particle type enum, with one constant per particle, and each constant holds
 * the matching game value that getEnum returns. A static map is built when the enum loads. It lets
 * callers turn an integer into a constant by the constant's position in the declaration list.
 */
package com.dalrodex.servermod.game;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum EnumParticleTypes {

	EXPLOSION_NORMAL(net.minecraft.util.EnumParticleTypes.EXPLOSION_NORMAL),
	EXPLOSION_LARGE(net.minecraft.util.EnumParticleTypes.EXPLOSION_LARGE),
	EXPLOSION_HUGE(net.minecraft.util.EnumParticleTypes.EXPLOSION_HUGE),
	FIREWORKS_SPARK(net.minecraft.util.EnumParticleTypes.FIREWORKS_SPARK),
	WATER_BUBBLE(net.minecraft.util.EnumParticleTypes.WATER_BUBBLE),
	WATER_SPLASH(net.minecraft.util.EnumParticleTypes.WATER_SPLASH),
	WATER_WAKE(net.minecraft.util.EnumParticleTypes.WATER_WAKE),
	SUSPENDED(net.minecraft.util.EnumParticleTypes.SUSPENDED),
	SUSPENDED_DEPTH(net.minecraft.util.EnumParticleTypes.SUSPENDED_DEPTH),
	CRIT(net.minecraft.util.EnumParticleTypes.CRIT),
	CRIT_MAGIC(net.minecraft.util.EnumParticleTypes.CRIT_MAGIC),
	SMOKE_NORMAL(net.minecraft.util.EnumParticleTypes.SMOKE_NORMAL),
	SMOKE_LARGE(net.minecraft.util.EnumParticleTypes.SMOKE_LARGE),
	SPELL(net.minecraft.util.EnumParticleTypes.SPELL),
	SPELL_INSTANT(net.minecraft.util.EnumParticleTypes.SPELL_INSTANT),
	SPELL_MOB(net.minecraft.util.EnumParticleTypes.SPELL_MOB),
	SPELL_MOB_AMBIENT(net.minecraft.util.EnumParticleTypes.SPELL_MOB_AMBIENT),
	SPELL_WITCH(net.minecraft.util.EnumParticleTypes.SPELL_WITCH),
	DRIP_WATER(net.minecraft.util.EnumParticleTypes.DRIP_WATER),
	DRIP_LAVA(net.minecraft.util.EnumParticleTypes.DRIP_LAVA),
	VILLAGER_ANGRY(net.minecraft.util.EnumParticleTypes.VILLAGER_ANGRY),
	VILLAGER_HAPPY(net.minecraft.util.EnumParticleTypes.VILLAGER_HAPPY),
	TOWN_AURA(net.minecraft.util.EnumParticleTypes.TOWN_AURA),
	NOTE(net.minecraft.util.EnumParticleTypes.NOTE),
	PORTAL(net.minecraft.util.EnumParticleTypes.PORTAL),
	ENCHANTMENT_TABLE(net.minecraft.util.EnumParticleTypes.ENCHANTMENT_TABLE),
	FLAME(net.minecraft.util.EnumParticleTypes.FLAME),
	LAVA(net.minecraft.util.EnumParticleTypes.LAVA),
	FOOTSTEP(net.minecraft.util.EnumParticleTypes.FOOTSTEP),
	CLOUD(net.minecraft.util.EnumParticleTypes.CLOUD),
	REDSTONE(net.minecraft.util.EnumParticleTypes.REDSTONE),
	SNOWBALL(net.minecraft.util.EnumParticleTypes.SNOWBALL),
	SNOW_SHOVEL(net.minecraft.util.EnumParticleTypes.SNOW_SHOVEL),
	SLIME(net.minecraft.util.EnumParticleTypes.SLIME),
	HEART(net.minecraft.util.EnumParticleTypes.HEART),
	BARRIER(net.minecraft.util.EnumParticleTypes.BARRIER),
	ITEM_CRACK(net.minecraft.util.EnumParticleTypes.ITEM_CRACK),
	BLOCK_CRACK(net.minecraft.util.EnumParticleTypes.BLOCK_CRACK),
	BLOCK_DUST(net.minecraft.util.EnumParticleTypes.BLOCK_DUST),
	WATER_DROP(net.minecraft.util.EnumParticleTypes.WATER_DROP),
	ITEM_TAKE(net.minecraft.util.EnumParticleTypes.ITEM_TAKE),
	MOB_APPEARANCE(net.minecraft.util.EnumParticleTypes.MOB_APPEARANCE);

	/**
	 * The game value passed in this constant's declaration, set once by the constructor.
	 */
	private net.minecraft.util.EnumParticleTypes mcEnum;

	private EnumParticleTypes(net.minecraft.util.EnumParticleTypes mcEnum) {
		this.mcEnum = mcEnum;
	}

	public net.minecraft.util.EnumParticleTypes getEnum() {
		return this.mcEnum;
	}

	/**
	 * Keyed by ordinal, the zero-based position of each constant in the list above, not by any
	 * number from the game enum. It is declared before the static block below, so it already
	 * exists when that block fills it.
	 */
	private static final Map<Integer, EnumParticleTypes> lookup = new HashMap<Integer, EnumParticleTypes>();

	static {
		// Runs once when the enum class initializes, after all 42 constants exist. It adds one
		// entry per constant, so the keys are 0 through 41.
		for (EnumParticleTypes e : EnumSet.allOf(EnumParticleTypes.class))
			lookup.put(e.ordinal(), e);
	}

	/**
	 * Returns the constant whose declaration position equals the argument: 0 gives
	 * EXPLOSION_NORMAL and 2 gives EXPLOSION_HUGE. Any value outside 0 to 41 gives null.
	 * Reordering or inserting constants changes which constant each number returns.
	 */
	public static EnumParticleTypes get(int intValue) {
		return lookup.get(intValue);
	}

}
