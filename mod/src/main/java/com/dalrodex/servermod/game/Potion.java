/*
 * Wraps vanilla status effects in 27 named constants, each added to the static lookup map as it is
 * constructed, so convert can turn a wrapper back into its vanilla Potion. getMC returns the same
 * reference, kept on the instance.
 */
package com.dalrodex.servermod.game;

import java.util.HashMap;

import net.minecraft.init.MobEffects;

public class Potion {
	/**
	 * Keys use object identity because Potion does not override equals or hashCode, so only the
	 * exact instance that was registered finds its entry; any Potion built elsewhere is added too
	 * and never removed.
	 */
	public static HashMap<Potion, net.minecraft.potion.Potion> lookup = new HashMap<Potion, net.minecraft.potion.Potion>(); //maps custom types to vanilla ones
	
	public static final Potion moveSpeed = new Potion(MobEffects.SPEED);
	public static final Potion moveSlowdown = new Potion(MobEffects.SLOWNESS);
	public static final Potion digSpeed = new Potion(MobEffects.HASTE);
	public static final Potion digSlowdown = new Potion(MobEffects.MINING_FATIGUE);
	public static final Potion damageBoost = new Potion(MobEffects.STRENGTH);
	public static final Potion heal = new Potion(MobEffects.INSTANT_HEALTH);
	public static final Potion harm = new Potion(MobEffects.INSTANT_DAMAGE);
	public static final Potion jump = new Potion(MobEffects.JUMP_BOOST);
	public static final Potion confusion = new Potion(MobEffects.NAUSEA);
	public static final Potion regeneration = new Potion(MobEffects.REGENERATION);
	public static final Potion resistance = new Potion(MobEffects.RESISTANCE);
	public static final Potion fireResistance = new Potion(MobEffects.FIRE_RESISTANCE);
	public static final Potion waterBreathing = new Potion(MobEffects.WATER_BREATHING);
	public static final Potion invisibility = new Potion(MobEffects.INVISIBILITY);
	public static final Potion blindness = new Potion(MobEffects.BLINDNESS);
	public static final Potion nightVision = new Potion(MobEffects.NIGHT_VISION);
	public static final Potion hunger = new Potion(MobEffects.HUNGER);
	public static final Potion weakness = new Potion(MobEffects.WEAKNESS);
	public static final Potion poison = new Potion(MobEffects.POISON);
	public static final Potion wither = new Potion(MobEffects.WITHER);
	public static final Potion healthBoost = new Potion(MobEffects.HEALTH_BOOST);
	public static final Potion absorption = new Potion(MobEffects.ABSORPTION);
	public static final Potion saturation = new Potion(MobEffects.SATURATION);
	public static final Potion glowing = new Potion(MobEffects.GLOWING);
	public static final Potion levitation = new Potion(MobEffects.LEVITATION);
	public static final Potion luck = new Potion(MobEffects.LUCK);
	public static final Potion unluck = new Potion(MobEffects.UNLUCK);
	
	//the wrapped Minecraft potion
	private net.minecraft.potion.Potion mcRef;
	
	/**
	 * Returns null for an instance that is not in lookup, including a null argument.
	 */
	public static net.minecraft.potion.Potion convert(Potion obj)
	{
		return lookup.get(obj);
	}
	
	public Potion(net.minecraft.potion.Potion attrib)
	{
		// Registers this instance during construction. The map must already exist, which holds
		// because its static declaration comes before the constants and so is initialized first.
		lookup.put(this, attrib); //auto registers reference
		this.mcRef = attrib;
	}
	
	public net.minecraft.potion.Potion  getMC()
	{
		return mcRef;
	}
}
