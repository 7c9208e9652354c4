/*
 * Checks sound, particle and firework actions at named spots and at the owner's players. Each test
 * sets Alex's data as the last owner, so the at-players calls target Alex. It then compares the
 * printed sound and particle lines or the live rocket entities. rockets gathers the live firework
 * rockets in loaded order, which the firework test indexes by spawn order.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Color;
import com.dalrodex.servermod.game.EnumParticleTypes;
import com.dalrodex.servermod.game.GameManager;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFireworkRocket;

import org.junit.Test;

/** Job 22: sounds with the old-name mapper, particles, fireworks (S11). Spot base is 40 3 0; Alex joins at 0.5 5.5 4.5. */
public class SoundsParticlesFireworksTest extends ServerTestBase {

	/**
	 * Collects rockets that are not dead, in the world's loaded order.
	 */
	private List<EntityFireworkRocket> rockets() {
		List<EntityFireworkRocket> rockets = new ArrayList<EntityFireworkRocket>();
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof EntityFireworkRocket && !entity.isDead) {
				rockets.add((EntityFireworkRocket) entity);
			}
		}
		return rockets;
	}

	@Test
	public void soundsMapOldNamesAndParticlesSkipItemTypes() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		output();
		// The old name random.chestopen maps to block.chest.open; the expected text shows an
		// unknown name falling back to entity.arrow.hit.
		Actions.playSound("base", "random.chestopen");
		Actions.playSoundWithVolumeAndPitch("base", "entity.cow.ambient", 0.5F, 2F);
		Actions.playSoundAtPlayers("no.such.sound");
		Actions.playSoundAtPlayersWithVolumeAndPitch("mob.bat.idle", 1F, 1F);
		// Spot sounds play at 40.0 4.0 0.0, while spot particles appear at 40.5 5.5 0.5.
		Actions.spawnParticles("base", EnumParticleTypes.HEART, 5);
		// ITEM_CRACK here and BLOCK_DUST below print nothing, as the expected text shows.
		Actions.spawnParticles("base", EnumParticleTypes.ITEM_CRACK, 5);
		Actions.spawnParticlesAtPlayers(EnumParticleTypes.BLOCK_DUST, 3);
		Actions.spawnParticlesAtPlayers(EnumParticleTypes.FLAME, 3);
		// Carriage returns are stripped so the comparison holds for either line ending.
		assertEquals("sound minecraft:block.chest.open at 40.0 4.0 0.0\n"
				+ "sound minecraft:entity.cow.ambient at 40.0 4.0 0.0\n"
				+ "sound minecraft:entity.arrow.hit at 0.5 5.5 4.5\n"
				+ "sound minecraft:entity.bat.ambient at 0.5 5.5 4.5\n"
				+ "particle HEART x 5 at 40.5 5.5 0.5\n"
				+ "particle FLAME x 3 at 0.5 5.5 4.5\n", output().replace("\r", ""));
	}

	@Test
	public void fireworksAtSpotsAndAtPlayers() {
		run("join Alex");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		Actions.spawnFireworks("base", new Color(0xFF0000));
		EntityFireworkRocket rocket = rockets().get(0);
		// The spot rocket starts at 40.5 4.0 0.5, centred over base at 40 3 0 and one block up.
		assertEquals("40.5 4.0 0.5", rocket.posX + " " + rocket.posY + " " + rocket.posZ);
		Actions.spawnCustomFireworksAtPlayers(new Color(0x0000FF), 1, false, false, 3);
		rocket = rockets().get(1);
		// The player rocket starts half a block above Alex's y of 5.5.
		assertEquals("0.5 6.0 4.5", rocket.posX + " " + rocket.posY + " " + rocket.posZ);
		run("wait 50");
		// After 50 ticks one rocket is left, and 15 more ticks later it has burst into sparks.
		assertEquals(1, rockets().size());
		output();
		run("wait 15");
		assertTrue(output().contains("particle FIREWORKS_SPARK x 1"));
		assertTrue(rockets().isEmpty());
	}
}
