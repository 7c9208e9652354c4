package com.dalrodex.servermod.game;

import java.util.HashMap;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {
	/**
	 * Declared before the constants for the same reason as in Potion: they register into it during
	 * static initialization.
	 */
	public static HashMap<WrapperAttrib, IAttribute> lookup = new HashMap(); //maps custom types to vanilla ones
	
	public static IAttribute convert(WrapperAttrib obj) {
		return lookup.get(obj);
	}
	
	public static final WrapperAttrib maxHealth = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.field_111267_a);
	public static final WrapperAttrib followRange = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.field_111265_b);
	public static final WrapperAttrib knockbackResistance = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.field_111266_c);
	public static final WrapperAttrib movementSpeed = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.field_111263_d);
	public static final WrapperAttrib attackDamage = new WrapperAttrib(net.minecraft.entity.SharedMonsterAttributes.field_111264_e);
	
	/**
	 * Stores no state of its own. Its vanilla attribute is reachable only through lookup, via
	 * convert.
	 */
	public static class WrapperAttrib {
		public WrapperAttrib(IAttribute attrib) {
			lookup.put(this, attrib);
		}
	}
}
