/*
 * Tests three combat additions through console commands on a live server. Snowballs thrown while
 * the thrower holds Punch-enchanted snowballs knock the target back. A bow whose NBT names an
 * entity class shoots that entity instead. The explode command damages and pushes without breaking
 * blocks. Helpers spawn zombies at exact positions, find the single entity of a type within 50
 * blocks of the origin, and write the bowType tag onto Alex's held item.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.api.YDSoundMapper;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Enchantment;
import com.dalrodex.servermod.game.GameManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

import org.junit.Test;

/** Job 11: snowball punch knockback (E11), custom bows (E12), explosions (E15). */
public class CombatExtrasTest extends ServerTestBase {

	/** Alex on a stone floor at x 10.5, looking along +z. */
	private void alexOnFloor() {
		// Stone at z 10 and z 12 gives Alex a block to stand on and the zombie a floor two blocks
		// ahead.
		run("join Alex", "setblock 10 4 10 stone", "setblock 10 4 12 stone", "Alex move 10.5 5 10.5");
	}

	private EntityZombie zombieAt(double x, double y, double z) {
		EntityZombie zombie = new EntityZombie(world());
		zombie.setPosition(x, y, z);
		// Spawned directly rather than by command, so the test keeps a handle to read its motion
		// and health.
		world().spawnEntity(zombie);
		return zombie;
	}

	private <T extends Entity> T only(Class<T> type) {
		List<T> found = world().getEntitiesWithinAABB(type, new AxisAlignedBB(-50, -50, -50, 50, 50, 50));
		// Fails on two or more, so a stray entity of the type cannot pass unnoticed; with none
		// found it returns null.
		assertTrue(found.size() < 2);
		return found.isEmpty() ? null : found.get(0);
	}

	private void bowType(String className) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.setString("bowType", className);
		// Replaces the held item's whole tag with one that holds only bowType.
		player("Alex").inventory.getCurrentItem().setTagCompound(tag);
	}

	@Test
	public void punchSnowballsPushTheTargetOnlyWhileTheThrowerStillHoldsSnowballs() {
		alexOnFloor();
		run("Alex hold snowball 2");
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
		// Enchants the held snowballs with Punch 2, for the owner set just above.
		Actions.enchantItemsInInventory(Enchantment.punch, 2);
		EntityZombie zombie = zombieAt(10.5, 5, 12);

		run("Alex throw");
		// With 0.5 × 2 as the factor, bounds of 1.3 to 1.5 put the snowball's speed near 1.4.
		assertTrue("0.5 x Punch 2 x the snowball's speed: " + zombie.motionZ, zombie.motionZ > 1.3 && zombie.motionZ < 1.5);

		// The last snowball leaves the hand empty, so its hit adds nothing.
		zombie.setPosition(10.5, 5, 12);
		// Resets the position and motion so that any push from the second throw would show.
		zombie.motionZ = 0;
		run("Alex throw");
		// No snowball is left in the world after the throw's tick.
		assertEquals(null, only(EntitySnowball.class));
		assertEquals(0, zombie.motionZ, 1e-6);
	}

	@Test
	public void aBowTypeBowShootsThatEntityInsteadOfTheArrow() {
		alexOnFloor();
		run("Alex hold bow");
		bowType("net.minecraft.entity.projectile.EntityLargeFireball");
		// handleLine runs no tick, unlike run(), so the projectile is read where it spawned,
		// before it moves.
		server.handleLine("Alex shoot");
		EntityLargeFireball fireball = only(EntityLargeFireball.class);
		assertEquals(null, only(EntityArrow.class));
		assertEquals(5, fireball.explosionPower);
		assertSame(player("Alex"), fireball.shootingEntity);
		// 1 block ahead along the look; slow (0.1) and accelerating the same way
		assertEquals(11.5, fireball.posZ, 1e-6);
		assertEquals(0.1, fireball.motionZ, 1e-6);
		assertEquals(0.1, fireball.accelerationZ, 1e-6);

		// A snowball flies at 0.9; a class that is no entity leaves the arrow as it is.
		bowType("net.minecraft.entity.projectile.EntitySnowball");
		server.handleLine("Alex shoot");
		assertEquals(0.9, only(EntitySnowball.class).motionZ, 1e-6);
		bowType("java.lang.String");
		server.handleLine("Alex shoot");
		// String is not an entity, so the ordinary arrow is shot.
		assertTrue(only(EntityArrow.class) != null);
	}

	@Test
	public void explosionsHurtAndPushButBreakNothing() {
		alexOnFloor();
		EntityZombie zombie = zombieAt(10.5, 5, 13);
		// Clears earlier output so only the explosion's sound and particle lines are matched.
		output();
		run("explode 10 5 12");
		String out = output();
		assertTrue(out, out.contains("sound " + YDSoundMapper.getSoundEventForString("random.explode").getSoundName() + " at 10.0 5.0 12.0"));
		// Every particle line's coordinates must lie within 4 blocks of the blast centre (10 5 12)
		// on each axis.
		Matcher particle = Pattern.compile("particle EXPLOSION_LARGE x 1 at (\\S+) (\\S+) (\\S+)").matcher(out);
		int particles = 0;
		while (particle.find()) {
			particles++;
			assertTrue(out, Math.abs(Double.parseDouble(particle.group(1)) - 10) <= 4 && Math.abs(Double.parseDouble(particle.group(2)) - 5) <= 4
					&& Math.abs(Double.parseDouble(particle.group(3)) - 12) <= 4);
		}
		// Exactly 20 large explosion particles are expected.
		assertEquals(20, particles);
		assertTrue(zombie.getHealth() < zombie.getMaxHealth());
		assertTrue(player("Alex").getHealth() < player("Alex").getMaxHealth());
		// The zombie at z 13 is one block past the centre at z 12, so the push sends it along +z.
		assertTrue(zombie.motionZ > 0);
		// The stone one block below the blast centre is still there, so the explosion broke
		// nothing.
		assertEquals(Block.getBlockFromName("stone"), world().getBlockState(new BlockPos(10, 4, 12)).getBlock());
	}
}
