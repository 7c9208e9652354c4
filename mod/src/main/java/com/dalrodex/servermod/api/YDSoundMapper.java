/*
 * Turns a sound name from older game versions into a registered SoundEvent, and always returns an
 * event rather than null. A fixed map from old names to current sound ids is filled once when the
 * class loads. getSoundEventForString tries two lookups in order and falls back to a fixed default
 * event when both fail. The first lookup uses the name as given and the second uses its entry in
 * the map. Both lookups go through one registry helper, and test reuses that helper to report map
 * entries whose target id can't be found in the registry.
 */
package com.dalrodex.servermod.api;

import java.util.HashMap;

import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

/**
 * This class will take an "old" sound name (1.8) and return an appropriate
 * SoundEvent thats best suits its usage, or a default event if no such event can be found.
 */
public class YDSoundMapper {

	
	// Sound lookup table. Used to lookup the new sound name based on the old 1.8 sound name
	private static HashMap<String, String> lookup18to110Sound = new HashMap<>();
	static {
		// Keys are old sound names and values are registered sound ids, filled once when the class
		// loads. Several old names share one target, so the table can't be inverted: "damage.hit"
		// and "random.classic_hurt" both give "entity.generic.hurt". If a key is put twice, the
		// last put wins.
		lookup18to110Sound.put("ambient.cave.cave", "ambient.cave");
		// Old names are grouped by their first segment (ambient, dig, fire, fireworks, liquid,
		// mob, note, portal, random, step, tile). Targets sometimes cross groups:
		// "ambient.weather.thunder" goes to an entity id, not an ambient one, so don't assume a
		// key's prefix predicts its target's prefix.
		lookup18to110Sound.put("ambient.weather.thunder", "entity.lightning.thunder");
		lookup18to110Sound.put("dig.cloth", "block.cloth.place");
		lookup18to110Sound.put("dig.grass", "block.grass.place");
		lookup18to110Sound.put("dig.gravel", "block.gravel.place");
		lookup18to110Sound.put("dig.sand", "block.sand.place");
		lookup18to110Sound.put("dig.snow", "block.snow.place");
		// Not every dig.* name follows the block.<material>.place pattern of the lines above. This
		// one and the next point at entity sounds, so a bulk rename of dig.* targets would change
		// these two as well.
		lookup18to110Sound.put("dig.stone", "entity.armorstand.place");
		lookup18to110Sound.put("dig.wood", "entity.armorstand.fall");
		lookup18to110Sound.put("fire.fire", "entity.blaze.burn");
		lookup18to110Sound.put("fire.ignite", "item.flintandsteel.use");
		lookup18to110Sound.put("fireworks.blast_far", "entity.firework.blast_far");
		lookup18to110Sound.put("fireworks.blast", "entity.firework.blast");
		lookup18to110Sound.put("fireworks.largeBlast_far", "entity.firework.large_blast_far");
		lookup18to110Sound.put("fireworks.largeBlast", "entity.firework.large_blast");
		lookup18to110Sound.put("fireworks.launch", "entity.firework.launch");
		lookup18to110Sound.put("fireworks.twinkle_far", "entity.firework.twinkle_far");
		lookup18to110Sound.put("fireworks.twinkle", "entity.firework.twinkle");
		lookup18to110Sound.put("liquid.lava", "block.lava.ambient");
		lookup18to110Sound.put("liquid.lavapop", "block.lava.pop");
		lookup18to110Sound.put("liquid.water", "block.water.ambient");
		lookup18to110Sound.put("minecart.base", "entity.minecart.riding");
		lookup18to110Sound.put("minecart.inside", "entity.minecart.inside");
		lookup18to110Sound.put("mob.bat.death", "entity.bat.death");
		lookup18to110Sound.put("mob.bat.hurt", "entity.bat.hurt");
		lookup18to110Sound.put("mob.bat.idle", "entity.bat.ambient");
		lookup18to110Sound.put("mob.bat.loop", "entity.bat.loop");
		lookup18to110Sound.put("mob.bat.takeoff", "entity.bat.takeoff");
		lookup18to110Sound.put("mob.blaze.breathe", "entity.blaze.ambient");
		lookup18to110Sound.put("mob.blaze.death", "entity.blaze.death");
		lookup18to110Sound.put("mob.blaze.hit", "entity.blaze.hurt");
		lookup18to110Sound.put("mob.cat.hiss", "entity.cat.hiss");
		lookup18to110Sound.put("mob.cat.hitt", "entity.cat.hurt");
		lookup18to110Sound.put("mob.cat.meow", "entity.cat.ambient");
		lookup18to110Sound.put("mob.cat.purr", "entity.cat.purr");
		lookup18to110Sound.put("mob.cat.purreow", "entity.cat.purreow");
		lookup18to110Sound.put("mob.chicken.hurt", "entity.chicken.hurt");
		// A key and its target need not name the same mob: this chicken sound is served by a
		// donkey id. Look at each value itself rather than inferring it from the key.
		lookup18to110Sound.put("mob.chicken.plop", "entity.donkey.chest");
		lookup18to110Sound.put("mob.chicken.say", "entity.chicken.ambient");
		lookup18to110Sound.put("mob.chicken.step", "entity.chicken.step");
		lookup18to110Sound.put("mob.cow.hurt", "entity.cow.hurt");
		lookup18to110Sound.put("mob.cow.say", "entity.cow.ambient");
		lookup18to110Sound.put("mob.cow.step", "entity.cow.step");
		lookup18to110Sound.put("mob.creeper.death", "entity.creeper.death");
		lookup18to110Sound.put("mob.creeper.say", "entity.creeper.hurt");
		lookup18to110Sound.put("mob.enderdragon.end", "entity.enderdragon.death");
		lookup18to110Sound.put("mob.enderdragon.growl", "entity.enderdragon.growl");
		lookup18to110Sound.put("mob.enderdragon.hit", "entity.enderdragon.hurt");
		lookup18to110Sound.put("mob.enderdragon.wings", "entity.enderdragon.flap");
		lookup18to110Sound.put("mob.endermen.death", "entity.endermen.death");
		lookup18to110Sound.put("mob.endermen.hit", "entity.endermen.hurt");
		lookup18to110Sound.put("mob.endermen.idle", "entity.endermen.ambient");
		lookup18to110Sound.put("mob.endermen.portal", "item.chorus_fruit.teleport");
		lookup18to110Sound.put("mob.endermen.scream", "entity.endermen.scream");
		lookup18to110Sound.put("mob.endermen.stare", "entity.endermen.stare");
		lookup18to110Sound.put("mob.ghast.affectionate_scream", "entity.ghast.scream");
		lookup18to110Sound.put("mob.ghast.charge", "entity.ghast.warn");
		lookup18to110Sound.put("mob.ghast.death", "entity.ghast.death");
		lookup18to110Sound.put("mob.ghast.moan", "entity.ghast.ambient");
		lookup18to110Sound.put("mob.ghast.scream", "entity.ghast.hurt");
		lookup18to110Sound.put("mob.horse.angry", "entity.horse.angry");
		lookup18to110Sound.put("mob.horse.armor", "entity.horse.armor");
		lookup18to110Sound.put("mob.horse.breathe", "entity.horse.breathe");
		lookup18to110Sound.put("mob.horse.death", "entity.horse.death");
		lookup18to110Sound.put("mob.horse.gallop", "entity.horse.gallop");
		lookup18to110Sound.put("mob.horse.hit", "entity.horse.hurt");
		lookup18to110Sound.put("mob.horse.idle", "entity.horse.ambient");
		lookup18to110Sound.put("mob.horse.jump", "entity.horse.jump");
		lookup18to110Sound.put("mob.horse.land", "entity.horse.land");
		lookup18to110Sound.put("mob.horse.leather", "entity.pig.saddle");
		lookup18to110Sound.put("mob.horse.soft", "entity.horse.step");
		lookup18to110Sound.put("mob.horse.wood", "entity.horse.step_wood");
		lookup18to110Sound.put("mob.horse.donkey.angry", "entity.donkey.angry");
		lookup18to110Sound.put("mob.horse.donkey.death", "entity.mule.death");
		lookup18to110Sound.put("mob.horse.donkey.hit", "entity.mule.hurt");
		// The same key and value are put again a few lines below. Because the second put stores an
		// identical string, the map ends up with one entry and the lookup result is the same
		// either way.
		lookup18to110Sound.put("mob.horse.donkey.idle", "entity.mule.ambient");
		lookup18to110Sound.put("mob.horse.skeleton.death", "entity.skeleton_horse.death");
		lookup18to110Sound.put("mob.horse.donkey.idle", "entity.mule.ambient");
		lookup18to110Sound.put("mob.horse.zombie.death", "entity.zombie_horse.death");
		lookup18to110Sound.put("mob.horse.zombie.hit", "entity.zombie_horse.hurt");
		lookup18to110Sound.put("mob.horse.zombie.idle", "entity.zombie_horse.ambient");
		lookup18to110Sound.put("mob.irongolem.death", "entity.irongolem.death");
		lookup18to110Sound.put("mob.irongolem.hit", "entity.irongolem.hurt");
		lookup18to110Sound.put("mob.irongolem.throw", "entity.irongolem.attack");
		lookup18to110Sound.put("mob.irongolem.walk", "entity.irongolem.step");
		lookup18to110Sound.put("mob.magmacube.big", "entity.magmacube.squish");
		lookup18to110Sound.put("mob.magmacube.jump", "entity.magmacube.jump");
		lookup18to110Sound.put("mob.magmacube.small", "entity.small_magmacube.squish");
		lookup18to110Sound.put("mob.pig.death", "entity.pig.death");
		lookup18to110Sound.put("mob.pig.say", "entity.pig.hurt");
		lookup18to110Sound.put("mob.pig.step", "entity.pig.step");
		lookup18to110Sound.put("mob.sheep.say", "entity.sheep.hurt");
		lookup18to110Sound.put("mob.sheep.shear", "entity.sheep.shear");
		lookup18to110Sound.put("mob.sheep.step", "entity.sheep.step");
		lookup18to110Sound.put("mob.silverfish.hit", "entity.silverfish.hurt");
		lookup18to110Sound.put("mob.silverfish.kill", "entity.silverfish.death");
		lookup18to110Sound.put("mob.silverfish.say", "entity.silverfish.ambient");
		lookup18to110Sound.put("mob.silverfish.step", "entity.silverfish.step");
		// The old skeleton names here and the old zombie names further down resolve to the wither
		// skeleton and zombie villager ids. Changing them to plain skeleton or zombie ids changes
		// which sound callers hear for these keys.
		lookup18to110Sound.put("mob.skeleton.death", "entity.wither_skeleton.death");
		lookup18to110Sound.put("mob.skeleton.hurt", "entity.wither_skeleton.hurt");
		lookup18to110Sound.put("mob.skeleton.say", "entity.wither_skeleton.ambient");
		lookup18to110Sound.put("mob.skeleton.step", "entity.wither_skeleton.step");
		lookup18to110Sound.put("mob.slime.attack", "entity.slime.attack");
		lookup18to110Sound.put("mob.slime.big", "entity.slime.squish");
		lookup18to110Sound.put("mob.slime.small", "entity.small_slime.hurt");
		lookup18to110Sound.put("mob.spider.death", "entity.spider.death");
		lookup18to110Sound.put("mob.spider.say", "entity.spider.hurt");
		lookup18to110Sound.put("mob.spider.step", "entity.spider.step");
		lookup18to110Sound.put("mob.villager.death", "entity.villager.death");
		lookup18to110Sound.put("mob.villager.haggle", "entity.villager.trading");
		lookup18to110Sound.put("mob.villager.hit", "entity.villager.hurt");
		lookup18to110Sound.put("mob.villager.idle", "entity.villager.ambient");
		lookup18to110Sound.put("mob.villager.no", "entity.villager.no");
		lookup18to110Sound.put("mob.villager.yes", "entity.villager.yes");
		lookup18to110Sound.put("mob.wither.death", "entity.wither.death");
		lookup18to110Sound.put("mob.wither.hurt", "entity.wither.hurt");
		lookup18to110Sound.put("mob.wither.idle", "entity.wither.ambient");
		lookup18to110Sound.put("mob.wither.shoot", "entity.wither.shoot");
		lookup18to110Sound.put("mob.wither.spawn", "entity.wither.spawn");
		lookup18to110Sound.put("mob.wolf.bark", "entity.wolf.ambient");
		lookup18to110Sound.put("mob.wolf.death", "entity.wolf.death");
		lookup18to110Sound.put("mob.wolf.growl", "entity.wolf.growl");
		lookup18to110Sound.put("mob.wolf.howl", "entity.wolf.howl");
		lookup18to110Sound.put("mob.wolf.hurt", "entity.wolf.hurt");
		lookup18to110Sound.put("mob.wolf.panting", "entity.wolf.pant");
		lookup18to110Sound.put("mob.wolf.shake", "entity.wolf.shake");
		lookup18to110Sound.put("mob.wolf.step", "entity.wolf.step");
		lookup18to110Sound.put("mob.wolf.whine", "entity.wolf.whine");
		lookup18to110Sound.put("mob.zombie.death", "entity.zombie_villager.death");
		lookup18to110Sound.put("mob.zombie.hurt", "entity.zombie_villager.hurt");
		lookup18to110Sound.put("mob.zombie.infect", "entity.zombie.infect");
		lookup18to110Sound.put("mob.zombie.metal", "entity.zombie.attack_iron_door");
		lookup18to110Sound.put("mob.zombie.say", "entity.zombie_villager.ambient");
		lookup18to110Sound.put("mob.zombie.step", "entity.zombie_villager.step");
		lookup18to110Sound.put("mob.zombie.remedy", "entity.zombie_villager.cure");
		lookup18to110Sound.put("mob.zombie.unfect", "entity.zombie_villager.converted");
		lookup18to110Sound.put("mob.zombie.wood", "entity.zombie.attack_door_wood");
		lookup18to110Sound.put("mob.zombie.woodbreak", "entity.zombie.break_door_wood");
		lookup18to110Sound.put("mob.zombiepig.zpig", "entity.zombie_pig.ambient");
		lookup18to110Sound.put("mob.zombiepig.zpigangry", "entity.zombie_pig.angry");
		lookup18to110Sound.put("mob.zombiepig.zpigdeath", "entity.zombie_pig.death");
		lookup18to110Sound.put("mob.zombiepig.zpighurt", "entity.zombie_pig.hurt");
		// Both "note.bassattack" here and "note.bass" in the later block map to "block.note.bass".
		// Either old name yields the same event.
		lookup18to110Sound.put("note.bassattack", "block.note.bass");
		lookup18to110Sound.put("note.bd", "block.note.basedrum");
		lookup18to110Sound.put("note.harp", "block.note.harp");
		lookup18to110Sound.put("note.hat", "block.note.hat");
		lookup18to110Sound.put("note.pling", "block.note.pling");
		lookup18to110Sound.put("note.snare", "block.note.snare");
		lookup18to110Sound.put("portal.portal", "block.portal.ambient");
		lookup18to110Sound.put("portal.travel", "block.portal.travel");
		lookup18to110Sound.put("portal.trigger", "block.portal.trigger");
		lookup18to110Sound.put("random.anvil_break", "block.anvil.destroy");
		lookup18to110Sound.put("random.anvil_land", "block.anvil.place");
		lookup18to110Sound.put("random.anvil_use", "block.anvil.use");
		lookup18to110Sound.put("random.bow", "entity.splash_potion.throw");
		lookup18to110Sound.put("random.bowhit", "entity.arrow.hit");
		lookup18to110Sound.put("random.break", "item.shield.break");
		lookup18to110Sound.put("random.burp", "entity.player.burp");
		lookup18to110Sound.put("random.click", "ui.button.click");
		lookup18to110Sound.put("random.drink", "entity.generic.drink");
		lookup18to110Sound.put("random.eat", "entity.generic.eat");
		lookup18to110Sound.put("random.explode", "entity.lightning.impact");
		lookup18to110Sound.put("random.fizz", "entity.generic.extinguish_fire");
		lookup18to110Sound.put("random.levelup", "entity.player.levelup");
		lookup18to110Sound.put("random.orb", "entity.experience_orb.pickup");
		lookup18to110Sound.put("random.pop", "entity.item.pickup");
		lookup18to110Sound.put("random.successful_hit", "entity.arrow.hit_player");
		lookup18to110Sound.put("random.wood_click", "block.wood_button.click_on");
		lookup18to110Sound.put("step.cloth", "block.cloth.step");
		lookup18to110Sound.put("step.grass", "block.grass.step");
		lookup18to110Sound.put("step.gravel", "block.gravel.step");
		lookup18to110Sound.put("step.ladder", "block.ladder.step");
		lookup18to110Sound.put("step.sand", "block.sand.step");
		lookup18to110Sound.put("step.snow", "block.snow.step");
		lookup18to110Sound.put("step.stone", "block.stone.step");
		lookup18to110Sound.put("step.wood", "block.wood.step");
		lookup18to110Sound.put("tile.piston.in", "block.piston.contract");
		lookup18to110Sound.put("tile.piston.out", "block.piston.extend");

		// A second group of entries, added after the first in the same initializer. Keys here are
		// distinct from those above, so no earlier entry is overwritten. Entries can be added in
		// either group, since map order has no effect on lookup.
		lookup18to110Sound.put("ambient.weather.rain", "weather.rain");
		lookup18to110Sound.put("damage.fallbig", "entity.generic.big_fall");
		lookup18to110Sound.put("damage.fallsmall", "entity.generic.small_fall");
		lookup18to110Sound.put("damage.hit", "entity.generic.hurt");
		lookup18to110Sound.put("liquid.splash", "entity.generic.splash");
		lookup18to110Sound.put("liquid.swim", "entity.generic.swim");
		lookup18to110Sound.put("mob.ghast.fireball4", "entity.blaze.shoot");
		lookup18to110Sound.put("mob.horse.donkey.hi", "entity.donkey.ambient");
		lookup18to110Sound.put("note.bass", "block.note.bass");
		lookup18to110Sound.put("random.breath", "entity.player.breath");
		lookup18to110Sound.put("random.chestclosed", "block.chest.close");
		lookup18to110Sound.put("random.chestopen", "block.chest.open");
		lookup18to110Sound.put("random.classic_hurt", "entity.generic.hurt");
		lookup18to110Sound.put("random.door_close", "block.iron_door.close");
		lookup18to110Sound.put("random.door_open", "block.iron_door.open");
		lookup18to110Sound.put("random.fuse", "entity.tnt.primed");
		lookup18to110Sound.put("random.glass", "block.glass.break");
	}
	
	
	/**
	 * Get a sound event based on an "old" sound name (e.g. pre 1.9)
	 * @param oldSoundName old sound name
	 * @return the new sound event, or a default sound event if no sound was suitable
	 */
	public static SoundEvent getSoundEventForString(String oldSoundName) {
		
		// Holds the registry result of the current attempt. It is reset by each attempt, so a null
		// left from attempt 0 never leaks into the answer.
		SoundEvent event = null;
		// Attempt 0 is the name as given and attempt 1 is the map entry, giving two attempts,
		// hence the maximum of 2. Adding a third strategy means raising this maximum and adding
		// another branch in the loop.
		int tryState = 0, tryStateMax = 2;

		// Each pass runs one attempt. A successful attempt returns from inside the loop, so
		// leaving the loop normally means every attempt failed.
		for(; tryState < tryStateMax; tryState++) {
			// The try covers a single attempt. An exception from parsing or looking up the id is
			// swallowed and the loop moves on to the next attempt, so a malformed or missing name
			// ends up at the default instead of propagating to the caller.
			try {
							
				// check if the name is directly registered as a sound event
				if (tryState == 0) {
					// A name that is already a registered id, for example one that a caller passes
					// in the current form, is returned at once without consulting the map.
					event = getRegisteredSoundEvent(oldSoundName);
					// A null registry result is treated as "not registered": the loop goes on to
					// the map lookup. For example, if "random.glass" is not registered under that
					// name, attempt 1 tries its mapped id "block.glass.break".
					if(event == null) continue;
					else return event;
				}
				
				// 1.8 -> 1.10 lookup table
				else if(tryState == 1) {
					// For a name with no map entry, get returns null and that null is handed to
					// the helper. Whether that throws or yields null, the attempt fails and
					// control reaches the default below. Example: "foo.bar" has no entry, so both
					// attempts fail and the default event is returned.
					event = getRegisteredSoundEvent(lookup18to110Sound.get(oldSoundName));
					// A mapped id that is not registered also counts as failure. This is the case
					// that test reports as "missing".
					if(event == null) continue;
					else return event;
				}
					
			} catch (Exception e) {}
		}
		
		// Reached only after both attempts fail, since every success returns inside the loop. At
		// this point tryState equals tryStateMax, so the arrow-hit event is returned and callers
		// never receive null from this method.
		if(tryState >= tryStateMax) return SoundEvents.ENTITY_ARROW_HIT;
		else return event;
	}
	
	
	/**
	 * Shared by both lookup attempts and by test, so any change in how ids are resolved affects
	 * all three paths at once.
	 */
	private static SoundEvent getRegisteredSoundEvent(String id) {
		// The id string is parsed into a ResourceLocation and looked up in the game's sound event
		// registry. A null result means no event is registered under that id, which the callers
		// check for.
		return SoundEvent.REGISTRY.getObject(new ResourceLocation(id));
	}
	
	
	/**
	 * Test that all strings in the lookup table resolves to a SoundEvent
	 */
	public static void test() {

		// Each key's target in the table is checked. Results are written to standard output and
		// nothing is returned.
		for(String soundName : lookup18to110Sound.keySet()) {
			// The table's target is looked up alone, without the fallback event, so an entry whose
			// target isn't registered comes back null here.
			SoundEvent sound = getRegisteredSoundEvent(lookup18to110Sound.get(soundName));
			// The printed name is the old key, not the target id, so the output tells which map
			// entry to edit. Entries that resolve print nothing, and an empty output means every
			// target was found.
			if(sound == null)
				System.out.println("missing: " + soundName);
		}
	}
}
