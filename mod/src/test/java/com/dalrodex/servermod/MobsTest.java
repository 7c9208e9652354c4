/*
 * Spawns mobs at the named command-block spots and checks the modifiers, spawn rules, the mob cap,
 * the conditions that detect mobs, arrows and kills, and the Awesome motion helpers. own() makes
 * the joined player the GameManager owner, and the tests call it again after each run or tick
 * before they use Actions or Conditions. The mob tests count and find entities within a radius of
 * a spot, so the positions and radii chosen decide which branch runs. The last test traces exact
 * motion vectors from a mob's offset to a spot.
 */
package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalrodex.ServerTestBase;
import com.dalrodex.md1api.wrappers.MCEntity;
import com.dalrodex.servermod.game.Actions;
import com.dalrodex.servermod.game.Awesome;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.Enchantment;
import com.dalrodex.servermod.game.EntityActions;
import com.dalrodex.servermod.game.EntityChicken;
import com.dalrodex.servermod.game.EntityCow;
import com.dalrodex.servermod.game.EntityPig;
import com.dalrodex.servermod.game.EntitySkeleton;
import com.dalrodex.servermod.game.EntityZombie;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;
import com.dalrodex.servermod.game.MobAI;
import com.dalrodex.servermod.game.MobMania;
import com.dalrodex.servermod.game.Potion;
import com.dalrodex.servermod.game.SharedMonsterAttributes;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.util.EntityDamageSource;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

import org.junit.Test;

/** Job 19: spawning and controlling mobs (S8, S16). Spots: base (40 3 0), redBase (40 3 -10), blueBase (40 3 10). */
public class MobsTest extends ServerTestBase {

	/**
	 * The tests call this again after every run of ticks, before any Actions or Conditions call.
	 */
	private void own() {
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")), null);
	}

	@Test
	public void spawnSpecialEntityAppliesEveryModifierKindAndWalksToItsSpot() {
		run("join Alex");
		own();
		// A mob spawned at the block at 40 3 0 stands centred on top of it: 40.5 4.0 0.5.
		Entity zombie = Actions.spawnEntity("base", EntityZombie.class, 2).get(1).getEntity();
		assertEquals("40.5 4.0 0.5", zombie.posX + " " + zombie.posY + " " + zombie.posZ);
		// The modifiers are attribute and value pairs, a weapon with an enchantment and level, an
		// armour piece, a potion with seconds and amplifier (10 becomes 200 ticks), an AI task,
		// and a trailing string as the name. A max health of 40 also sets the health to 40.
		EntityLiving boss = (EntityLiving) Actions.spawnSpecialEntity("redBase", EntitySkeleton.class, 1, SharedMonsterAttributes.maxHealth, 40.0,
				SharedMonsterAttributes.movementSpeed, 1, Items.diamond_sword, Enchantment.sharpness, 2, item("iron_chestplate"),
				Potion.moveSpeed, 10, 1, MobAI.moveTo("blueBase"), "Boss").get(0).getEntity();
		assertEquals(40, boss.getHealth(), 0);
		assertEquals(1, boss.getItemStackFromSlot(EntityEquipmentSlot.MAINHAND).getEnchantmentTagList().tagCount());
		assertEquals(item("iron_chestplate").getItem(), boss.getItemStackFromSlot(EntityEquipmentSlot.CHEST).getItem());
		assertEquals(200, boss.getActivePotionEffects().iterator().next().getDuration());
		assertEquals("Boss", boss.getCustomNameTag());
		// A block given as a modifier goes into the main hand as its item.
		EntityLiving holder = (EntityLiving) Actions.spawnSpecialEntity("base", EntityZombie.class, 1, Blocks.tnt).get(0).getEntity();
		assertEquals(net.minecraft.item.Item.getItemFromBlock(Blocks.tnt.getBlock()), holder.getItemStackFromSlot(EntityEquipmentSlot.MAINHAND).getItem());

		// The skeleton starts near z -10 and walks toward blueBase at z 10, passing z 5 within
		// this wait.
		run("wait 120");
		assertTrue("the skeleton walks toward blueBase: " + boss.posZ, boss.posZ > 5);
	}

	@Test
	public void spawnRulesRangeIfDeadCeilingBabiesMountsAndCap() {
		// At 0 4 30 the player is about 50 blocks from base, beyond the range of 10, so nothing
		// spawns; at 45 4 0 the player is about 5 away.
		run("join Alex", "Alex move 0 4 30");
		own();
		assertFalse(Actions.spawnEntityInRange("base", 10, EntityCow.class, 1));
		run("Alex move 45 4 0");
		own();
		assertTrue(Actions.spawnEntityInRange("base", 10, EntityCow.class, 1));
		assertEquals(1, Conditions.getMobCount("base", 30, EntityCow.class));

		// Called every tick, spawnEntityIfDead still keeps only one pig; with a delay of 0 the
		// chicken also stays at one while it lives.
		for (int tick = 0; tick < 100; tick++) {
			server.runTicks(1);
			own();
			Actions.spawnEntityIfDead("base", 2, EntityPig.class, 1);
		}
		assertEquals(1, Conditions.getMobCount("base", 30, EntityPig.class));
		for (int tick = 0; tick < 40; tick++) {
			server.runTicks(1);
			own();
			Actions.spawnEntityIfDead("redBase", 0, EntityChicken.class, 1);
		}
		assertEquals("no delay: one while it lives", 1, Conditions.getMobCount("redBase", 30, EntityChicken.class));

		// Stone at 40 9 0 gives base a ceiling; the cow spawned beneath it is found within 4 of
		// the spot.
		run("setblock 40 9 0 stone");
		own();
		Actions.spawnNearCeiling("base", EntityCow.class, 1, 1);
		assertTrue(Conditions.isMobInArea("base", EntityCow.class, 4));

		assertTrue(MobMania.spawnBabyEntityInRange("base", 10, EntityZombie.class, 1));
		// The rider is the newest entity and its mount is the one before it; once the mount is
		// moved to 30 4 30, one wait brings the named rider to x 30.
		assertTrue(MobMania.spawnMountedEntityInRange("base", 10, 1, EntityPig.class, EntitySkeleton.class, "Rider"));
		Entity rider = world().loadedEntityList.get(world().loadedEntityList.size() - 1);
		world().loadedEntityList.get(world().loadedEntityList.size() - 2).setPosition(30, 4, 30);
		run("wait 1");
		assertEquals("Rider", rider.getCustomNameTag());
		assertEquals(30, rider.posX, 0.5);
		run("wait 1");
		own();
		// With a cap of 3, only one of three zombies spawns while all three cows do, and the
		// mounted spawn fails.
		GameInfo.setMaxMobs(3);
		assertEquals(1, Actions.spawnEntity("base", EntityZombie.class, 3).size());
		assertEquals(3, Actions.spawnEntity("base", EntityCow.class, 3).size());
		assertFalse("the cap leaves the pig without a rider", MobMania.spawnMountedEntityInRange("base", 10, 1, EntityPig.class, EntitySkeleton.class));
	}

	@Test
	public void babiesAtEverySpotInRange() {
		// A second command block named base at 50 3 0, loaded by /reloadblocks, gives base two
		// positions; every zombie spawned has the baby eye height.
		run("join Alex", "setblock 50 3 0 command_block base", "/reloadblocks", "Alex move 45 4 0");
		own();
		assertTrue(MobMania.spawnBabyEntityInRange("base", 10, EntityZombie.class, 1));
		for (Entity entity : world().loadedEntityList) {
			if (entity instanceof net.minecraft.entity.monster.EntityZombie) {
				assertEquals("a baby at " + entity.posX, 0.9 * 0.85, entity.getEyeHeight(), 1e-6);
			}
		}
	}

	@Test
	public void conditionsFindMobsArrowsAndKills() {
		run("join Alex");
		own();
		MCEntity zombie = Actions.spawnEntity("base", EntityZombie.class, 1).get(0);
		assertTrue(Conditions.isMobInArea("base", EntityZombie.class, 3));
		// The attribute must equal the mob's value: a zombie's max health matches 20 but not 30.
		assertTrue(Conditions.isMobInAreaWithAttributes("base", EntityZombie.class, 3, SharedMonsterAttributes.maxHealth, 20f));
		assertFalse(Conditions.isMobInAreaWithAttributes("base", EntityZombie.class, 3, SharedMonsterAttributes.maxHealth, 30f));
		assertTrue(Conditions.isMobStandingOnBlock("base", EntityZombie.class));
		Actions.spawnSpecialEntity("base", EntityZombie.class, 1, SharedMonsterAttributes.movementSpeed, 0.3);
		assertTrue(Conditions.isMobInAreaWithAttributes("base", EntityZombie.class, 3, SharedMonsterAttributes.movementSpeed, 0.3f));

		EntityTippedArrow arrow = new EntityTippedArrow(world());
		arrow.setPosition(41, 4, 1);
		world().spawnEntity(arrow);
		// A second check on the same arrow returns false.
		assertTrue(Conditions.isArrowInArea("base", 3));
		assertFalse(Conditions.isArrowInArea("base", 3));

		zombie.getEntity().setCustomNameTag("Bob");
		// The death event of the named zombie, caused by the player, is what
		// mobDestroyedWithAttribute inspects: class or superclass, attribute and name.
		GameManager.setLastOwnerAndEvent(GameManager.playerManager.getPlayerData(player("Alex")),
				new LivingDeathEvent((EntityLiving) zombie.getEntity(), new EntityDamageSource("player", player("Alex"))));
		assertTrue(Conditions.mobDestroyedWithAttribute(EntityZombie.class, SharedMonsterAttributes.maxHealth, 20, "Bob"));
		assertTrue("a subclass counts", Conditions.mobDestroyedWithAttribute(EntityMob.class, "Bob"));
		assertFalse(Conditions.mobDestroyedWithAttribute(EntityZombie.class, "Rob"));

		// The player joins a team, and the zombie at 1 health dies from one hit, giving that team
		// a point.
		run("Alex click right 4 4 -4");
		zombie.setHealth(1);
		run("Alex attack " + zombie.getEntity().getEntityId());
		assertEquals(1, GameManager.getPlayersTeam(player("Alex")).points);
	}

	@Test
	public void awesomeMovesPushSpinAndDance() {
		run("join Alex");
		own();
		Entity zombie = Actions.spawnEntity("base", EntityZombie.class, 1).get(0).getEntity();
		// The offset from the spot centre 40.5, 0.5 is (3, 4), which has length 5; at strength 1
		// the push is (0.6, 0.8) sideways, with 0.2 upward.
		zombie.setPosition(43.5, 4, 4.5);
		zombie.motionX = zombie.motionY = zombie.motionZ = 0;
		Awesome.throwMobAwayFromBlock("base", EntityZombie.class, 6, 1);
		assertEquals(0.6, zombie.motionX, 1e-6);
		assertEquals(0.8, zombie.motionZ, 1e-6);
		assertEquals(0.2, zombie.motionY, 1e-6);
		// The pull at the same strength brings motionX back to 0.
		Awesome.pullMobIntoBlock("base", EntityZombie.class, 6, 1);
		assertEquals(0, zombie.motionX, 1e-6);
		// At the centre the offset is zero, so there is no horizontal direction to push along.
		zombie.setPosition(40.5, 4, 0.5);
		Awesome.throwMobAwayFromBlock("base", EntityZombie.class, 6, 1);
		Awesome.pullMobIntoBlock("base", EntityZombie.class, 6, 1);
		assertEquals("one on the centre is not pushed sideways", 0, zombie.motionX, 1e-6);
		zombie.fallDistance = 5;
		// Spinning a mob also clears its fall distance.
		Awesome.spinMobAroundBlock("base", EntityZombie.class, 6, 1);
		assertEquals(0, zombie.fallDistance, 0);
		// The mob is put on the ground before dancing; afterwards its upward motion is above 0.4.
		zombie.onGround = true;
		Awesome.makeMobsDance("base", EntityZombie.class, 6);
		assertTrue(zombie.motionY > 0.4);
		zombie.fallDistance = 5;
		// removeFallDamage also clears fall distance, here through an MCEntity wrapper.
		EntityActions.removeFallDamage(new MCEntity(zombie));
		assertEquals(0, zombie.fallDistance, 0);
	}
}
