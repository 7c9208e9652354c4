package com.dalrodex.servermod.game;

import java.util.HashMap;

/**
 * Wrapper around a vanilla potion effect. Each instance registers itself in lookup when built, so
 * convert works for every constant below.
 */
public class Potion {
	/**
	 * Must stay declared above the constants. Static fields initialize in source order, so a
	 * constant built before lookup is assigned would hit a null map and fail class initialization.
	 */
	public static HashMap<Potion, net.minecraft.potion.Potion> lookup = new HashMap(); //maps custom types to vanilla ones
	
	/**
	 * Keys are compared by identity because Potion does not override equals or hashCode. For any
	 * constructed instance this returns the same value as getMC.
	 */
	public static net.minecraft.potion.Potion convert(Potion obj) {
		return lookup.get(obj);
	}
	
	public static final Potion moveSpeed = new Potion(net.minecraft.init.MobEffects.field_76424_c);
	public static final Potion moveSlowdown = new Potion(net.minecraft.init.MobEffects.field_76421_d);
	public static final Potion digSpeed = new Potion(net.minecraft.init.MobEffects.field_76422_e);
	public static final Potion digSlowdown = new Potion(net.minecraft.init.MobEffects.field_76419_f);
	public static final Potion damageBoost = new Potion(net.minecraft.init.MobEffects.field_76420_g);
	public static final Potion heal = new Potion(net.minecraft.init.MobEffects.field_76432_h);
	public static final Potion harm = new Potion(net.minecraft.init.MobEffects.field_76433_i);
	public static final Potion jump = new Potion(net.minecraft.init.MobEffects.field_76430_j);
	public static final Potion confusion = new Potion(net.minecraft.init.MobEffects.field_76431_k);
	public static final Potion regeneration = new Potion(net.minecraft.init.MobEffects.field_76428_l);
	public static final Potion resistance = new Potion(net.minecraft.init.MobEffects.field_76429_m);
	public static final Potion fireResistance = new Potion(net.minecraft.init.MobEffects.field_76426_n);
	public static final Potion waterBreathing = new Potion(net.minecraft.init.MobEffects.field_76427_o);
	public static final Potion invisibility = new Potion(net.minecraft.init.MobEffects.field_76441_p);
	public static final Potion blindness = new Potion(net.minecraft.init.MobEffects.field_76440_q);
	public static final Potion nightVision = new Potion(net.minecraft.init.MobEffects.field_76439_r);
	public static final Potion hunger = new Potion(net.minecraft.init.MobEffects.field_76438_s);
	public static final Potion weakness = new Potion(net.minecraft.init.MobEffects.field_76437_t);
	public static final Potion poison = new Potion(net.minecraft.init.MobEffects.field_76436_u);
	public static final Potion wither = new Potion(net.minecraft.init.MobEffects.field_82731_v);
	public static final Potion healthBoost = new Potion(net.minecraft.init.MobEffects.field_180152_w);
	public static final Potion absorption = new Potion(net.minecraft.init.MobEffects.field_76444_x);
	public static final Potion saturation = new Potion(net.minecraft.init.MobEffects.field_76443_y);
	public static final Potion glowing = new Potion(net.minecraft.init.MobEffects.field_188423_x);
	public static final Potion levitation = new Potion(net.minecraft.init.MobEffects.field_188424_y);
	public static final Potion luck = new Potion(net.minecraft.init.MobEffects.field_188425_z);
	public static final Potion unluck = new Potion(net.minecraft.init.MobEffects.field_189112_A);
	
	private net.minecraft.potion.Potion mcRef;
	
	/**
	 * Every new Potion, not only the constants, is added to lookup and stays there.
	 */
	public Potion(net.minecraft.potion.Potion attrib) {
		lookup.put(this, attrib); //auto registers reference
		this.mcRef = attrib;
	}
	
	public net.minecraft.potion.Potion getMC() {
		return this.mcRef;
	}	
}
