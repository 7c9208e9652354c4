/*
 * Receives Forge server events at the lowest priority, so it runs after handlers registered at
 * higher priorities. It either forwards each event to the static GameManager or applies a game
 * rule on the spot by cancelling the event. Most handlers first check world.isRemote so the work
 * happens only on the logical server. Each handler body sits in a try/catch that hands any
 * Exception to GameManager.logException rather than letting it reach the event bus. Rule checks
 * read the shared GameManager.gameInfo settings and GameManager.playerManager data, world edits
 * are reported to GameManager.trackWorldChanges, and a few events also go to TSListener.peek with
 * a numeric code.
 */
package com.dalrodex.servermod.api;

import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.PlayerData;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.Random;

import net.minecraft.command.server.CommandBroadcast;
import net.minecraft.command.server.CommandMessage;
import net.minecraft.command.server.CommandMessageRaw;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityArmorStand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityFireball;
import net.minecraft.entity.projectile.EntityLargeFireball;
import net.minecraft.entity.projectile.EntitySnowball;
import net.minecraft.init.Enchantments;
import net.minecraft.item.Item;
import net.minecraft.item.ItemSnowball;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingSpawnEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.IThrowableEntity;

/**
 * Has no fields of its own; all state the handlers read or change lives in static members of
 * GameManager.
 */
public class ForgeEventHandler {

	/**
	 * Fires a custom projectile from a bow that carries a non-empty bowType tag, and cancels the
	 * vanilla arrow only after that entity is spawned. If the class cannot be loaded, has no
	 * public (World) constructor, or is not an Entity, nothing is spawned and the normal arrow is
	 * shot.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onArrowShoot(ArrowLooseEvent event) {
		try {
			World world = event.getEntity().world;
			if (!world.isRemote) {

				if (event.getBow().hasTagCompound()) {
					NBTTagCompound nbt = event.getBow().getTagCompound();

					// the bow's NBT names the entity class to fire instead of an arrow
					String bowType = nbt.getString("bowType");
					// An absent key reads back as an empty string, so bows without bowType fall
					// through to the vanilla shot.
					if (!bowType.equals("")) {

						try {
							// Needs a fully qualified class name resolvable by this class's
							// loader; a ClassNotFoundException is caught and logged below.
							Class clazz = ForgeEventHandler.class.getClassLoader()
									.loadClass(bowType);
							Object obj = null;
							// Only entity classes may be created from the bow's NBT
							if (Entity.class.isAssignableFrom(clazz)) {
								// getConstructor only finds a public constructor whose sole
								// parameter is World; any other signature throws
								// NoSuchMethodException.
								Constructor cnst = clazz.getConstructor(new Class[] { World.class });
								obj = cnst.newInstance(world);
							}
							if (obj instanceof Entity) {
								Entity ent = (Entity) obj;

								EntityPlayer throwerIn = event.getEntityPlayer();
								// Only IThrowableEntity implementations learn who threw them;
								// other entity types spawn with no thrower.
								if (ent instanceof IThrowableEntity) {
									IThrowableEntity throwable = (IThrowableEntity) ent;
									throwable.setThrower(throwerIn);
								}
								float distFromPlayer;
								// Speed is in blocks per tick: 0.1 by default, 0.9 for snowballs.
								// Fireballs are driven mainly by the acceleration set further
								// down.
								float speed = 0.1f;
								if (ent instanceof EntitySnowball) {
									speed = 0.9f;
								}
								if (ent instanceof EntityLargeFireball) {
									EntityLargeFireball el = (EntityLargeFireball) ent;
									// Large fireballs get explosion power 5, applied when they
									// detonate.
									el.explosionPower = 5;
								}

								// Starts the entity at the player's eye height, facing the same
								// yaw and pitch as the player.
								ent.setLocationAndAngles(throwerIn.posX,
										throwerIn.posY + throwerIn.getEyeHeight(),
										throwerIn.posZ, throwerIn.rotationYaw,
										throwerIn.rotationPitch);

								// First offset is 0.14 sideways and 0.1 down. Trace for yaw 0: cos
								// 0 is 1 and sin 0 is 0, so posX drops by 0.14 and posZ is
								// unchanged.
								distFromPlayer = 0.14F;

								ent.posX -= MathHelper
										.cos(ent.rotationYaw / 180.0F
												* (float) Math.PI)
										* distFromPlayer;
								ent.posY -= 0.10000000149011612D;
								ent.posZ -= MathHelper
										.sin(ent.rotationYaw / 180.0F
												* (float) Math.PI)
										* distFromPlayer;

								// Second offset is one block along the facing direction. For yaw 0
								// the angle is -90 degrees, cos is 0 and sin is -1, so posZ rises
								// by 1, the same +Z direction the motion below takes.
								distFromPlayer = 1.0f;
								ent.posX -= MathHelper
										.cos((ent.rotationYaw - 90) / 180.0F
												* (float) Math.PI)
										* distFromPlayer;
								ent.posZ -= MathHelper
										.sin((ent.rotationYaw - 90) / 180.0F
												* (float) Math.PI)

										* distFromPlayer;

								// setPosition also rebuilds the bounding box from the coordinates
								// edited above; assigning posX, posY and posZ alone leaves the box
								// where it was.
								ent.setPosition(ent.posX, ent.posY, ent.posZ);

								// Turns yaw and pitch into a direction scaled by speed. A snowball
								// at yaw 0 and pitch 0 gets motion (0, 0, 0.9). At pitch 90,
								// looking straight down, the horizontal terms become 0 and motionY
								// becomes -0.9.
								ent.motionX = -MathHelper
										.sin(ent.rotationYaw / 180.0F
												* (float) Math.PI)
										* MathHelper
												.cos(ent.rotationPitch / 180.0F
														* (float) Math.PI)
										* speed;
								ent.motionZ = MathHelper
										.cos(ent.rotationYaw / 180.0F
												* (float) Math.PI)
										* MathHelper
												.cos(ent.rotationPitch / 180.0F
														* (float) Math.PI)
										* speed;
								ent.motionY = -MathHelper
										.sin(ent.rotationPitch / 180.0F
												* (float) Math.PI)
										* speed;
								// Fireballs add their acceleration every tick, so it is set to the
								// same vector, and the player is recorded as shootingEntity.
								if (obj instanceof EntityFireball) {
									((EntityFireball) obj).accelerationX = ent.motionX;
									((EntityFireball) obj).accelerationY = ent.motionY;
									((EntityFireball) obj).accelerationZ = ent.motionZ;
									((EntityFireball) obj).shootingEntity = throwerIn;
								}

								world.spawnEntity((Entity) obj);
								// Cancelling ArrowLooseEvent stops the bow from firing its own
								// arrow, so only the custom entity flies.
								event.setCanceled(true);
							}

						} catch (Exception e) {
							GameManager.logException(e);
						}

					}

				}

			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


	/**
	 * Right-click on a block is only forwarded; any cancellation is left to GameManager.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event){
		try {
			if (!event.getWorld().isRemote) {
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onInteract(PlayerInteractEvent.LeftClickBlock event) {
		try {
			if (!event.getWorld().isRemote) {
				GameManager.onPlayerUseItemEvent(event);
				GameManager.catchEvent(event);
				GameManager.trackWorldChanges(event);

				// Records whether this handler blocked the hit so TSListener.peek can be given the
				// outcome.
				boolean cancelled = false;

				// Breaking is blocked only when the game forbids it and the block is not in
				// listBreakableBlocks. Players whose capability flag isCreativeMode is set are
				// exempt.
				if (GameManager.gameInfo.isCanBreakBlocks() == false) {
					// Matches on the Block alone, so every state of a listed block counts as
					// breakable.
					if (GameManager.gameInfo.listBreakableBlocks
							.contains(event.getWorld()
									.getBlockState(event.getPos())
									.getBlock()) == false) {
						if (event.getEntityPlayer().capabilities.isCreativeMode == false) {
							cancelled = true;
							event.setCanceled(true);
						}
					}
				}

				// Reports code 100 with the block state at the position and the acting player.
				TSListener.peek(100, cancelled, event.getWorld()
						.getBlockState(event.getPos()),
						event.getEntityPlayer());
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onDeath(LivingDeathEvent event) {
		try {
			if (!event.getEntityLiving().world.isRemote) {
				GameManager.catchEvent(event);
				if (event.getEntity() instanceof EntityPlayer) {
					EntityPlayer player = (EntityPlayer) event.getEntity();
					// Players with no PlayerData entry are skipped. A failure while reading potion
					// effects is logged by the inner catch.
					PlayerData data = GameManager.playerManager.getPlayerData(player.getGameProfile()
							.getId());
					if (data != null) {
						try {
							// Saves the potion effects the player has at the moment of death into
							// that player's PlayerData.
							data.potionEffects = player.getActivePotionEffects();
						} catch (Exception e) {
							GameManager.logException(e);
						}
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onTickServer(TickEvent.ServerTickEvent event) {
		// Server ticks fire once in the START phase and once in the END phase; filtering on END
		// makes GameManager.onTickServer run once per tick.
		if (event.phase == TickEvent.Phase.END) {
			try {
				GameManager.onTickServer(event);
			} catch (Exception e) {
				GameManager.logException(e);
			}

		}

	}

	//Replace the chunk provider every time a new world is loaded
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onWorldLoad(WorldEvent.Load event) {
		try {
			if (!event.getWorld().isRemote) {
				GameManager.replaceChunkProvider();
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	//Replace the chunk provider every time a world is unloaded
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onWorldUnload(WorldEvent.Unload event) {
		try {
			if (!event.getWorld().isRemote) {
				GameManager.replaceChunkProvider();
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onChatEvent(ServerChatEvent event) {
		try {
			// ServerChatEvent is raised only on the server, so no isRemote check is needed.
			// Cancelling it keeps the message from being broadcast.
			if (GameManager.gameInfo.isDisableChat()) {
				event.setCanceled(true);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onCommandEvent(CommandEvent event){
		try {
			// When chat is disabled, this also blocks the private message, raw message and
			// broadcast commands, which would otherwise bypass the chat check.
			if (GameManager.gameInfo.isDisableChat() && (event.getCommand() instanceof CommandMessage || event.getCommand() instanceof CommandMessageRaw || event.getCommand() instanceof CommandBroadcast)) {
				event.setCanceled(true);
			}
			// Runs for every command, whether or not it was just cancelled, with code 12.
			TSListener.peek(12, event);
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	/**
	 * This gets called when the player has been entirely disconnected from the server.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerLeft(PlayerEvent.PlayerLoggedOutEvent event) {
		try {
			if (!event.player.world.isRemote) {
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	/**
	 * This gets called once the player has been loaded completely.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerJoined(PlayerEvent.PlayerLoggedInEvent event) {
		try {
			if (!event.player.world.isRemote) {
				GameManager.onPlayerJoined(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		try {
			if (!event.player.world.isRemote) {
				GameManager.onPlayerRespawn(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerTick(TickEvent.PlayerTickEvent event) {
		try {
			// Player ticks also come in START and END phases; only END on the server is forwarded,
			// once per player per tick.
			if (!event.player.world.isRemote
					&& event.phase == TickEvent.Phase.END) {
				GameManager.onPlayerTick(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBreakBlock(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed event){
		try {
			if (!event.getEntity().world.isRemote) {
				// BreakSpeed is raised repeatedly while a block is being mined, not once when it
				// breaks.
				GameManager.onBreakBlock(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockHarvest(BlockEvent.HarvestDropsEvent event) {
		try {
			if (!event.getWorld().isRemote) {
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPickupItemEvent(EntityItemPickupEvent event) {
		try {
			if (!event.getEntity().world.isRemote) {
				GameManager.onPickupItemEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onCheckCanSpawn(LivingSpawnEvent.CheckSpawn event) {
		try {
			// Forwarded with no isRemote check, so GameManager.onCheckCanSpawn must handle
			// whichever side raises the event.
			GameManager.onCheckCanSpawn(event);
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
    
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityInteract(PlayerInteractEvent.EntityInteractSpecific event) {
		try {
			if (!event.getEntity().world.isRemote) {

				// Tracking covers every player. Only the cancellation spares players with
				// isCreativeMode set.
				if (event.getTarget() instanceof EntityItemFrame || event.getTarget() instanceof EntityArmorStand) {
					GameManager.trackWorldChanges(event);
				}

				if (event.getTarget() instanceof EntityItemFrame || event.getTarget() instanceof EntityArmorStand) {
					if (!event.getEntityPlayer().capabilities.isCreativeMode) {
						event.setCanceled(true);
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onLivingAttackEvent(LivingAttackEvent event){
		try {
			if (!event.getEntity().world.isRemote) {

				if (event.getEntity() instanceof EntityItemFrame || event.getEntity() instanceof EntityArmorStand) {
					GameManager.trackWorldChanges(event);
				}

				// Extra snowball knockback, scaled by the Punch level on the item the thrower
				// holds at the moment of impact. Punch 2 gives a factor of 1.0, which adds the
				// snowball's horizontal motion to the target once more. Punch 0 gives 0, so
				// nothing is added.
				if (event.getSource() instanceof EntityDamageSourceIndirect) {
					EntityDamageSourceIndirect es = (EntityDamageSourceIndirect) event.getSource();
					Entity ent = es.getSourceOfDamage();
					if (ent instanceof EntitySnowball && event.getSource().getEntity() instanceof EntityPlayer) {
						EntityPlayer player = (EntityPlayer) event.getSource().getEntity();
						if (player.inventory.getCurrentItem() != null && player.inventory.getCurrentItem().getItem() instanceof ItemSnowball) {

				            int punchLevel = EnchantmentHelper.getEnchantmentLevel(Enchantments.PUNCH, player.inventory.getCurrentItem());
				            double speed = 0.5 * punchLevel;
				            event.getEntity().addVelocity(ent.motionX*speed, 0, ent.motionZ*speed);
				        }
					}


				}


				
				// Both rules are checked independently, and either one alone cancels the hit.
				if (event.getEntity() instanceof EntityPlayer && event.getSource().getEntity() instanceof EntityPlayer) {
					EntityPlayer playerAttacked = (EntityPlayer) event.getEntity();
					EntityPlayer playerAttacking = (EntityPlayer) event.getSource().getEntity();

					// allow lobby pvp
					if (GameManager.gameInfo.isUseLobbyPVP()==false
							&& GameManager.isGameActive() == false) {
						event.setCanceled(true);
					}

					// check for teams harming teams
					if (GameManager.gameInfo.isTeamPVPOn() == false
							&& GameManager.playerManager.getPlayerData(playerAttacked).getTeam() == GameManager.playerManager.getPlayerData(playerAttacking).getTeam()) {
						event.setCanceled(true);
					}
				}

			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityHit(AttackEntityEvent event) {
		try {
			if (!event.getEntity().world.isRemote) {

				// Left-clicks on item frames and armor stands are tracked for every player; only
				// non-creative players have the hit cancelled.
				if (event.getTarget() instanceof EntityItemFrame || event.getTarget() instanceof EntityArmorStand) {
					GameManager.trackWorldChanges(event);
				}

				if (event.getTarget() instanceof EntityItemFrame || event.getTarget() instanceof EntityArmorStand) {
					if (!event.getEntityPlayer().capabilities.isCreativeMode) {
						event.setCanceled(true);
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


	/**
	 * Caps how many of a given item a player may pick up, using the per-item limits in gameInfo.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityPickup(EntityItemPickupEvent event){
		try {
			if (!event.getEntityPlayer().world.isRemote) {
				Item item = event.getItem().getEntityItem().getItem();

				
				for (Map.Entry<Item, Integer> entry : GameManager.gameInfo.getLookupItemToLimit().entrySet()) {
					if (entry.getKey() == item) {
						int heldCount = 0;
						// Counts matching items in main inventory slots only, ignoring armor and
						// offhand.
						for (int i = 0; i < event.getEntityPlayer().inventory.mainInventory.size(); i++) {
							ItemStack playerSlotStack =	event.getEntityPlayer().inventory.mainInventory.get(i);
							if (playerSlotStack.getItem() == item) {
								heldCount += playerSlotStack.getCount();
							}

						}
						// Compares the count held before the pickup. With a limit of 16, a player
						// holding 10 can still pick up a stack of 20, while a player holding 16 is
						// blocked.
						if (heldCount >= entry.getValue()) {
							event.setCanceled(true);
						}
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntitySpawn(EntityJoinWorldEvent event) {
		try {
			if (!event.getEntity().world.isRemote) {
				if (event.getEntity() instanceof EntityItem) {
					// Dropped items are made invulnerable, so damage such as an explosion does not
					// remove them from the world.
					event.getEntity().setEntityInvulnerable(true);
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	

	/**
	 * Prevents black smoke particles when a creeper or TNT explodes.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onExplosionStart(ExplosionEvent.Start event){
		try {
			if (!event.getWorld().isRemote) {
				// Cancelling Start stops the default explosion handling; from here on this handler
				// decides what the explosion does.
				event.setCanceled(true);

				event.getExplosion().doExplosionA(); // need to do this so explosion can
											// break stuff

				World world = event.getWorld();
				// Looks up the sound by name through YDSoundMapper.
				SoundEvent soundevent = YDSoundMapper.getSoundEventForString("random.explode");
				// Plays at volume 4. The pitch is (1 + (r1 - r2) * 0.2) * 0.7 with r1 and r2 each
				// in [0, 1), so it falls between 0.56 and 0.84.
				world.playSound(null, event.getExplosion().getPosition().xCoord,
						event.getExplosion().getPosition().yCoord,
						event.getExplosion().getPosition().zCoord, soundevent,
						SoundCategory.NEUTRAL, 4.0F,
						(1.0F + (world.rand.nextFloat() - world.rand
								.nextFloat()) * 0.2F) * 0.7F);


				// Spawns 20 large-explosion particles, each offset by nextInt(5) - nextInt(5),
				// which is -4 to 4 blocks on every axis. The WorldServer cast holds because of the
				// isRemote check above.
				for (int i = 0; i < 20; i++) {
					Random rand = new Random();

					((WorldServer)world).spawnParticle(EnumParticleTypes.EXPLOSION_LARGE, true, event.getExplosion()
							.getPosition().xCoord + rand.nextInt(5) - rand.nextInt(5),
							event.getExplosion().getPosition().yCoord + rand.nextInt(5) - rand.nextInt(5),
							event.getExplosion().getPosition().zCoord + rand.nextInt(5) - rand.nextInt(5), 1, 1.0D, 0.0D, 0.0D, 1, new int[0]);
				}

			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockBreak(BlockEvent.BreakEvent event) {
		try {
			if (!event.getWorld().isRemote) {
				// The change is tracked before catchEvent sees the event.
				GameManager.trackWorldChanges(event);
				GameManager.catchEvent(event);

			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockPlace(BlockEvent.PlaceEvent event) {
		try {
			if (!event.getWorld().isRemote) {
				// Placements are only tracked, not passed to catchEvent.
				GameManager.trackWorldChanges(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onItemToss(ItemTossEvent event) {
		try {
			if (!event.getPlayer().world.isRemote) {
				// Item tosses on the server are passed to catchEvent, which decides whether to
				// cancel them.
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


}
