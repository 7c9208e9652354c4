/*
 * Wraps the game's enchantments in objects of this class, with one public constant for each
 * supported enchantment. Each constant is built from the matching entry in the game's enchantment
 * registry class. Every constructor call also records its pairing in a shared static map. Code
 * holding a wrapper can get the game's enchantment from the instance through getMC, or through the
 * static convert method.
 */
package com.dalrodex.servermod.game;

import java.util.HashMap;

public class Enchantment {

	/**
	 * Maps every wrapper instance ever constructed to its game enchantment. The class does not
	 * override equals or hashCode, so keys match by identity, and two wrappers built from the same
	 * game enchantment are two separate entries. The map must stay declared above the constants:
	 * static fields initialize top to bottom, and each constant's constructor writes into it, so
	 * below them it would still be null at the first constructor call.
	 */
	public static HashMap<Enchantment, net.minecraft.enchantment.Enchantment> lookup = new HashMap<Enchantment, net.minecraft.enchantment.Enchantment>();

	public static final Enchantment protection = new Enchantment(net.minecraft.init.Enchantments.PROTECTION);
	public static final Enchantment fireProtection = new Enchantment(net.minecraft.init.Enchantments.FIRE_PROTECTION);
	public static final Enchantment featherFalling = new Enchantment(net.minecraft.init.Enchantments.FEATHER_FALLING);
	public static final Enchantment blastProtection = new Enchantment(net.minecraft.init.Enchantments.BLAST_PROTECTION);
	public static final Enchantment projectileProtection = new Enchantment(net.minecraft.init.Enchantments.PROJECTILE_PROTECTION);
	public static final Enchantment respiration = new Enchantment(net.minecraft.init.Enchantments.RESPIRATION);
	public static final Enchantment aquaAffinity = new Enchantment(net.minecraft.init.Enchantments.AQUA_AFFINITY);
	public static final Enchantment thorns = new Enchantment(net.minecraft.init.Enchantments.THORNS);
	public static final Enchantment depthStrider = new Enchantment(net.minecraft.init.Enchantments.DEPTH_STRIDER);
	public static final Enchantment frostWalker = new Enchantment(net.minecraft.init.Enchantments.FROST_WALKER);
	public static final Enchantment bindingCurse = new Enchantment(net.minecraft.init.Enchantments.BINDING_CURSE);
	public static final Enchantment sharpness = new Enchantment(net.minecraft.init.Enchantments.SHARPNESS);
	public static final Enchantment smite = new Enchantment(net.minecraft.init.Enchantments.SMITE);
	public static final Enchantment baneOfArthropods = new Enchantment(net.minecraft.init.Enchantments.BANE_OF_ARTHROPODS);
	public static final Enchantment knockback = new Enchantment(net.minecraft.init.Enchantments.KNOCKBACK);
	public static final Enchantment fireAspect = new Enchantment(net.minecraft.init.Enchantments.FIRE_ASPECT);
	public static final Enchantment looting = new Enchantment(net.minecraft.init.Enchantments.LOOTING);
	public static final Enchantment sweeping = new Enchantment(net.minecraft.init.Enchantments.field_191530_r);
	public static final Enchantment efficiency = new Enchantment(net.minecraft.init.Enchantments.EFFICIENCY);
	public static final Enchantment silkTouch = new Enchantment(net.minecraft.init.Enchantments.SILK_TOUCH);
	public static final Enchantment unbreaking = new Enchantment(net.minecraft.init.Enchantments.UNBREAKING);
	public static final Enchantment fortune = new Enchantment(net.minecraft.init.Enchantments.FORTUNE);
	public static final Enchantment power = new Enchantment(net.minecraft.init.Enchantments.POWER);
	public static final Enchantment punch = new Enchantment(net.minecraft.init.Enchantments.PUNCH);
	public static final Enchantment flame = new Enchantment(net.minecraft.init.Enchantments.FLAME);
	public static final Enchantment infinity = new Enchantment(net.minecraft.init.Enchantments.INFINITY);
	public static final Enchantment luckOfTheSea = new Enchantment(net.minecraft.init.Enchantments.LUCK_OF_THE_SEA);
	public static final Enchantment lure = new Enchantment(net.minecraft.init.Enchantments.LURE);
	public static final Enchantment mending = new Enchantment(net.minecraft.init.Enchantments.MENDING);
	public static final Enchantment vanishingCurse = new Enchantment(net.minecraft.init.Enchantments.VANISHING_CURSE);

	private net.minecraft.enchantment.Enchantment mcRef;

	/**
	 * Looks the wrapper up in the shared map. For any wrapper built by the constructor, this gives
	 * the same object as getMC, unless the public map was changed afterward. A null argument, or a
	 * wrapper whose entry was removed, gives null.
	 */
	public static net.minecraft.enchantment.Enchantment convert(Enchantment obj) {
		return lookup.get(obj);
	}

	/**
	 * Registers this instance before storing the reference, so any wrapper, not only the
	 * constants, can be resolved through convert. The argument is not checked, so a null
	 * enchantment is stored and later returned as null.
	 */
	public Enchantment(net.minecraft.enchantment.Enchantment attrib) {
		lookup.put(this, attrib);
		mcRef = attrib;
	}

	public net.minecraft.enchantment.Enchantment getMC() {
		return this.mcRef;
	}
}
