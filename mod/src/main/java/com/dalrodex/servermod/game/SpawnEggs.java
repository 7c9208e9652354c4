/*
 * Lists the mobs that can be handed out as spawn eggs. SuperItems builds a ResourceLocation in the
 * minecraft namespace from id and applies it to a spawn egg stack.
 */
package com.dalrodex.servermod.game;

public enum SpawnEggs {
	creeper("creeper"),
	skeleton("skeleton"),
	spider("spider"),
	zombie("zombie"),
	slime("slime"),
	ghast("ghast"),
	/**
	 * The constant name and id can differ: the id is the lowercase underscore entity name, here
	 * zombie_pigman.
	 */
	zombiePigman("zombie_pigman"),
	enderman("enderman"),
	caveSpider("cave_spider"),
	silverfish("silverfish"),
	blaze("blaze"),
	magmaCube("magma_cube"),
	bat("bat"),
	witch("witch"),
	endermite("endermite"),
	guardian("guardian"),
	shulker("shulker"),
	pig("pig"),
	sheep("sheep"),
	cow("cow"),
	chicken("chicken"),
	squid("squid"),
	wolf("wolf"),
	mooshroom("mooshroom"),
	snowman("snowman"),
	ocelot("ocelot"),
	horse("horse"),
	rabbit("rabbit"),
	polar_bear("polar_bear"),
	llama("llama"),
	villager("villager"),
	evocation_illager("evocation_illager"),
	vindication_illager("vindication_illager"),
	zombie_horse("zombie_horse"),
	skeleton_horse("skeleton_horse"),
	donkey("donkey"),
	elder_guardian("elder_guardian"),
	husk("husk"),
	mule("mule"),
	stray("stray"),
	vex("vex"),
	wither_skeleton("wither_skeleton"),
	zombie_villager("zombie_villager");
	
	// ID
	public String id;
	private SpawnEggs(String val) { id = val; }
}
