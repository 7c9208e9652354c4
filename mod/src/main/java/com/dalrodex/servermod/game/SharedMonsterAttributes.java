package com.dalrodex.servermod.game;

import java.util.HashMap;

import net.minecraft.entity.ai.attributes.IAttribute;

/**
 * The name matches the vanilla class, so the vanilla attributes below must be fully qualified.
 */
public class SharedMonsterAttributes {
	/**
	 * Declared before the constants for the same reason as in Potion: they register into it during
	 * static initialization.
	 */
	// Map of "WrapperAttrib --> IAttribute" so they can be swapped between.
	public static HashMap<WrapperAttrib, IAttribute> lookup = new HashMap<WrapperAttrib, IAttribute>(); //maps custom types to vanilla ones
	
	/**
	 * lookup is declared above these fields so it exists when each constructor runs. Static fields
	 * initialize in textual order, and moving lookup below them would make put throw.
	 */
	public static final WrapperAttrib maxHealth = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.MAX_HEALTH);
	public static final WrapperAttrib followRange = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.FOLLOW_RANGE);	
	public static final WrapperAttrib knockbackResistance = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.KNOCKBACK_RESISTANCE);
	public static final WrapperAttrib movementSpeed = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.MOVEMENT_SPEED);
	public static final WrapperAttrib attackDamage = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.ATTACK_DAMAGE);
	
	// Convert wrapper to native attribute.
	public static IAttribute convert(WrapperAttrib obj) { return lookup.get(obj); }
	
	/**
	 * Stores no state of its own. Its vanilla attribute is reachable only through lookup, via
	 * convert.
	 */
	// Wrapper attribute class.
	public static class WrapperAttrib {
		public WrapperAttrib(IAttribute attrib) {
			// Registers every wrapper as it is built. There is no equals or hashCode override, so
			// lookups match this exact instance only.
			lookup.put(this, attrib);
		}
	}
}
