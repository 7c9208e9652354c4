// Stand-in for Minecraft 1.11.2's net.minecraft.init.MobEffects (not the real game): the potion effect kinds.
package net.minecraft.init;

import net.minecraft.potion.Potion;

/**
 * Lists the effects as new Potion objects built from their names, whereas Minecraft's class looks
 * each field up by name in Potion.REGISTRY.
 */
public class MobEffects
{
	public static final Potion SPEED = new Potion("speed");
	public static final Potion SLOWNESS = new Potion("slowness");
	public static final Potion HASTE = new Potion("haste");
	public static final Potion MINING_FATIGUE = new Potion("mining_fatigue");
	public static final Potion STRENGTH = new Potion("strength");
	public static final Potion INSTANT_HEALTH = new Potion("instant_health");
	public static final Potion INSTANT_DAMAGE = new Potion("instant_damage");
	public static final Potion JUMP_BOOST = new Potion("jump_boost");
	public static final Potion NAUSEA = new Potion("nausea");
	public static final Potion REGENERATION = new Potion("regeneration");
	public static final Potion RESISTANCE = new Potion("resistance");
	public static final Potion FIRE_RESISTANCE = new Potion("fire_resistance");
	public static final Potion WATER_BREATHING = new Potion("water_breathing");
	public static final Potion INVISIBILITY = new Potion("invisibility");
	public static final Potion BLINDNESS = new Potion("blindness");
	public static final Potion NIGHT_VISION = new Potion("night_vision");
	public static final Potion HUNGER = new Potion("hunger");
	public static final Potion WEAKNESS = new Potion("weakness");
	public static final Potion POISON = new Potion("poison");
	public static final Potion WITHER = new Potion("wither");
	public static final Potion HEALTH_BOOST = new Potion("health_boost");
	public static final Potion ABSORPTION = new Potion("absorption");
	public static final Potion SATURATION = new Potion("saturation");
	public static final Potion GLOWING = new Potion("glowing");
	public static final Potion LEVITATION = new Potion("levitation");
	public static final Potion LUCK = new Potion("luck");
	public static final Potion UNLUCK = new Potion("unluck");
}
