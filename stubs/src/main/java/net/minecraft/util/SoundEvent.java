// Stand-in for Minecraft 1.11.2's net.minecraft.util.SoundEvent (not the real game): a named sound; REGISTRY holds the vanilla sound names the mod plays.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent
{
	public static final RegistryNamespaced<ResourceLocation, SoundEvent> REGISTRY = new RegistryNamespaced<ResourceLocation, SoundEvent>();

	static
	{
		String names = ""
			+ "ambient.cave block.anvil.destroy block.anvil.place block.anvil.use block.chest.close block.chest.open "
			+ "block.cloth.place block.cloth.step block.glass.break block.grass.place block.grass.step block.gravel.place block.gravel.step "
			+ "block.iron_door.close block.iron_door.open block.ladder.step block.lava.ambient block.lava.pop "
			+ "block.note.basedrum block.note.bass block.note.harp block.note.hat block.note.pling block.note.snare "
			+ "block.piston.contract block.piston.extend block.portal.ambient block.portal.travel block.portal.trigger "
			+ "block.sand.place block.sand.step block.snow.place block.snow.step block.stone.step block.water.ambient block.wood.step "
			+ "block.wood_button.click_on entity.armorstand.fall entity.armorstand.place entity.arrow.hit "
			+ "entity.arrow.hit_player entity.bat.ambient entity.bat.death entity.bat.hurt entity.bat.loop "
			+ "entity.bat.takeoff entity.blaze.ambient entity.blaze.burn entity.blaze.death entity.blaze.hurt "
			+ "entity.blaze.shoot entity.cat.ambient entity.cat.hiss entity.cat.hurt entity.cat.purr entity.cat.purreow "
			+ "entity.chicken.ambient entity.chicken.hurt entity.chicken.step entity.cow.ambient entity.cow.hurt "
			+ "entity.cow.step entity.creeper.death entity.creeper.hurt entity.donkey.ambient entity.donkey.angry "
			+ "entity.donkey.chest entity.enderdragon.death entity.enderdragon.flap entity.enderdragon.growl "
			+ "entity.enderdragon.hurt entity.endermen.ambient entity.endermen.death entity.endermen.hurt "
			+ "entity.endermen.scream entity.endermen.stare entity.firework.blast entity.firework.blast_far "
			+ "entity.firework.large_blast entity.firework.large_blast_far entity.firework.launch entity.firework.twinkle "
			+ "entity.experience_orb.pickup entity.firework.twinkle_far entity.generic.big_fall entity.generic.drink entity.generic.eat "
			+ "entity.generic.extinguish_fire entity.generic.hurt entity.generic.small_fall entity.generic.splash "
			+ "entity.generic.swim entity.ghast.ambient entity.ghast.death entity.ghast.hurt entity.ghast.scream "
			+ "entity.ghast.warn entity.horse.ambient entity.horse.angry entity.horse.armor entity.horse.breathe "
			+ "entity.horse.death entity.horse.gallop entity.horse.hurt entity.horse.jump entity.horse.land "
			+ "entity.horse.step entity.horse.step_wood entity.irongolem.attack entity.irongolem.death entity.irongolem.hurt "
			+ "entity.irongolem.step entity.item.pickup entity.lightning.impact entity.lightning.thunder "
			+ "entity.magmacube.jump entity.magmacube.squish entity.minecart.inside entity.minecart.riding "
			+ "entity.mule.ambient entity.mule.death entity.mule.hurt entity.pig.death entity.pig.hurt entity.pig.saddle "
			+ "entity.pig.step entity.player.breath entity.player.burp entity.player.levelup entity.sheep.hurt "
			+ "entity.sheep.shear entity.sheep.step entity.silverfish.ambient entity.silverfish.death entity.silverfish.hurt "
			+ "entity.silverfish.step entity.skeleton_horse.death entity.slime.attack entity.slime.squish "
			+ "entity.small_magmacube.squish entity.small_slime.hurt entity.spider.death entity.spider.hurt "
			+ "entity.spider.step entity.splash_potion.throw entity.tnt.primed entity.villager.ambient entity.villager.death "
			+ "entity.villager.hurt entity.villager.no entity.villager.trading entity.villager.yes entity.wither.ambient "
			+ "entity.wither.death entity.wither.hurt entity.wither.shoot entity.wither.spawn entity.wither_skeleton.ambient "
			+ "entity.wither_skeleton.death entity.wither_skeleton.hurt entity.wither_skeleton.step entity.wolf.ambient "
			+ "entity.wolf.death entity.wolf.growl entity.wolf.howl entity.wolf.hurt entity.wolf.pant entity.wolf.shake "
			+ "entity.wolf.step entity.wolf.whine entity.zombie.attack_door_wood entity.zombie.attack_iron_door "
			+ "entity.zombie.break_door_wood entity.zombie.infect entity.zombie_horse.ambient entity.zombie_horse.death "
			+ "entity.zombie_horse.hurt entity.zombie_pig.ambient entity.zombie_pig.angry entity.zombie_pig.death "
			+ "entity.zombie_pig.hurt entity.zombie_villager.ambient entity.zombie_villager.converted "
			+ "entity.zombie_villager.cure entity.zombie_villager.death entity.zombie_villager.hurt "
			+ "entity.zombie_villager.step item.chorus_fruit.teleport item.flintandsteel.use item.shield.break "
			+ "ui.button.click weather.rain ";
		int id = 0;
		// Only the names listed here are registered, unlike the game's registry, which holds every
		// vanilla sound; ids count up from 0 in this list's order, so they need not match the
		// game's ids.
		for (String name : names.trim().split(" +"))
		{
			ResourceLocation location = new ResourceLocation(name);
			REGISTRY.register(id++, location, new SoundEvent(location));
		}
	}

	private final ResourceLocation soundName;

	public SoundEvent(ResourceLocation soundName)
	{
		this.soundName = soundName;
	}

	public ResourceLocation getSoundName()
	{
		return soundName;
	}
}
