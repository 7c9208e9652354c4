package com.dalrodex.servermod.game;

import java.util.HashMap;

/**
 * Wraps one Minecraft enchantment. Each public constant below registers itself in lookup when the
 * class loads.
 */
public class Enchantment
{
	/**
	 * This must stay declared above the constants. Static fields initialize in textual order, so
	 * moving it below them would leave it null when their constructors call lookup.put. Keys
	 * compare by identity, since equals and hashCode are not overridden.
	 */
	public static HashMap<Enchantment,net.minecraft.enchantment.Enchantment> lookup = new HashMap<Enchantment,net.minecraft.enchantment.Enchantment>();
	
	/**
	 * Returns null for any wrapper that is not in lookup, including a null argument.
	 */
	public static net.minecraft.enchantment.Enchantment convert(Enchantment obj) {
		return lookup.get(obj);
	}
	
	public static final Enchantment protection = new Enchantment(net.minecraft.init.Enchantments.field_180310_c);
	
	public static final Enchantment fireProtection = new Enchantment(net.minecraft.init.Enchantments.field_77329_d);
	
	public static final Enchantment featherFalling = new Enchantment(net.minecraft.init.Enchantments.field_180309_e);
	
	public static final Enchantment blastProtection = new Enchantment(net.minecraft.init.Enchantments.field_185297_d);
	
	public static final Enchantment projectileProtection = new Enchantment(net.minecraft.init.Enchantments.field_180308_g);
	
	public static final Enchantment respiration = new Enchantment(net.minecraft.init.Enchantments.field_185298_f);
	
	public static final Enchantment aquaAffinity = new Enchantment(net.minecraft.init.Enchantments.field_185299_g);
	
	public static final Enchantment thorns = new Enchantment(net.minecraft.init.Enchantments.field_92091_k);

	public static final Enchantment depthStrider = new Enchantment(net.minecraft.init.Enchantments.field_185300_i);
	
	public static final Enchantment frostWalker = new Enchantment(net.minecraft.init.Enchantments.field_185301_j);

	public static final Enchantment bindingCurse = new Enchantment(net.minecraft.init.Enchantments.field_190941_k);
	
	public static final Enchantment sharpness = new Enchantment(net.minecraft.init.Enchantments.field_185302_k);
	
	public static final Enchantment smite = new Enchantment(net.minecraft.init.Enchantments.field_185303_l);

	public static final Enchantment baneOfArthropods = new Enchantment(net.minecraft.init.Enchantments.field_180312_n);

	public static final Enchantment knockback = new Enchantment(net.minecraft.init.Enchantments.field_180313_o);

	public static final Enchantment fireAspect = new Enchantment(net.minecraft.init.Enchantments.field_77334_n);
	
	public static final Enchantment looting = new Enchantment(net.minecraft.init.Enchantments.field_185304_p);

	public static final Enchantment sweeping = new Enchantment(net.minecraft.init.Enchantments.field_191530_r);
	
	public static final Enchantment efficiency = new Enchantment(net.minecraft.init.Enchantments.field_185305_q);

	public static final Enchantment silkTouch = new Enchantment(net.minecraft.init.Enchantments.field_185306_r);

	public static final Enchantment unbreaking = new Enchantment(net.minecraft.init.Enchantments.field_185307_s);

	public static final Enchantment fortune = new Enchantment(net.minecraft.init.Enchantments.field_185308_t);

	public static final Enchantment power = new Enchantment(net.minecraft.init.Enchantments.field_185309_u);

	public static final Enchantment punch = new Enchantment(net.minecraft.init.Enchantments.field_185310_v);

	public static final Enchantment flame = new Enchantment(net.minecraft.init.Enchantments.field_185311_w);

	public static final Enchantment infinity = new Enchantment(net.minecraft.init.Enchantments.field_185312_x);
	
	public static final Enchantment luckOfTheSea = new Enchantment(net.minecraft.init.Enchantments.field_151370_z);

	public static final Enchantment lure = new Enchantment(net.minecraft.init.Enchantments.field_151369_A);

	public static final Enchantment mending = new Enchantment(net.minecraft.init.Enchantments.field_185296_A);
	
	public static final Enchantment vanishingCurse = new Enchantment(net.minecraft.init.Enchantments.field_190940_C);

	private net.minecraft.enchantment.Enchantment mcRef;
	/**
	 * Every instance, not only the constants, is added to lookup and stays there for the life of
	 * the class.
	 */
	public Enchantment(net.minecraft.enchantment.Enchantment attrib) {
		lookup.put(this, attrib);
		mcRef = attrib;
	}
	
	/**
	 * Gives the same object as convert(this), without going through the map.
	 */
	public net.minecraft.enchantment.Enchantment getMC() {
		return mcRef;
	}
	
}
