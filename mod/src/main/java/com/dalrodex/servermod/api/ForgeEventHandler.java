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

public class ForgeEventHandler {

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onArrowShoot(ArrowLooseEvent event) {
		try {
			World world = event.getEntity().world;
			if (!world.isRemote) {

				if (event.getBow().hasTagCompound()) {
					NBTTagCompound nbt = event.getBow().getTagCompound();

					// the bow's NBT names the entity class to fire instead of an arrow
					String bowType = nbt.getString("bowType");
					if (!bowType.equals("")) {

						try {
							Class clazz = ForgeEventHandler.class.getClassLoader()
									.loadClass(bowType);
							Object obj = null;
							if (Entity.class.isAssignableFrom(clazz)) {
								Constructor cnst = clazz.getConstructor(new Class[] { World.class });
								obj = cnst.newInstance(world);
							}
							if (obj instanceof Entity) {
								Entity ent = (Entity) obj;

								EntityPlayer throwerIn = event.getEntityPlayer();
								if (ent instanceof IThrowableEntity) {
									IThrowableEntity throwable = (IThrowableEntity) ent;
									throwable.setThrower(throwerIn);
								}
								float distFromPlayer;
								float speed = 0.1f;
								if (ent instanceof EntitySnowball) {
									speed = 0.9f;
								}
								if (ent instanceof EntityLargeFireball) {
									EntityLargeFireball el = (EntityLargeFireball) ent;
									el.explosionPower = 5;
								}

								ent.setLocationAndAngles(throwerIn.posX,
										throwerIn.posY + throwerIn.getEyeHeight(),
										throwerIn.posZ, throwerIn.rotationYaw,
										throwerIn.rotationPitch);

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

								distFromPlayer = 1.0f;
								ent.posX -= MathHelper
										.cos((ent.rotationYaw - 90) / 180.0F
												* (float) Math.PI)
										* distFromPlayer;
								ent.posZ -= MathHelper
										.sin((ent.rotationYaw - 90) / 180.0F
												* (float) Math.PI)

										* distFromPlayer;

								ent.setPosition(ent.posX, ent.posY, ent.posZ);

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
								if (obj instanceof EntityFireball) {
									((EntityFireball) obj).accelerationX = ent.motionX;
									((EntityFireball) obj).accelerationY = ent.motionY;
									((EntityFireball) obj).accelerationZ = ent.motionZ;
									((EntityFireball) obj).shootingEntity = throwerIn;
								}

								world.spawnEntity((Entity) obj);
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

				boolean cancelled = false;

				if (GameManager.gameInfo.isCanBreakBlocks() == false) {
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
					PlayerData data = GameManager.playerManager.getPlayerData(player.getGameProfile()
							.getId());
					if (data != null) {
						try {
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
		if (event.phase == TickEvent.Phase.END) {
			try {
				GameManager.onTickServer(event);
			} catch (Exception e) {
				GameManager.logException(e);
			}

		}

	}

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
			if (GameManager.gameInfo.isDisableChat() && (event.getCommand() instanceof CommandMessage || event.getCommand() instanceof CommandMessageRaw || event.getCommand() instanceof CommandBroadcast)) {
				event.setCanceled(true);
			}
			TSListener.peek(12, event);
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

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
			GameManager.onCheckCanSpawn(event);
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
    
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityInteract(PlayerInteractEvent.EntityInteractSpecific event) {
		try {
			if (!event.getEntity().world.isRemote) {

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

				if (event.getSource() instanceof EntityDamageSourceIndirect) {
					EntityDamageSourceIndirect es = (EntityDamageSourceIndirect) event.getSource();
					Entity ent = es.getSourceOfDamage();
					if (ent instanceof EntitySnowball && event.getSource().getEntity() instanceof EntityPlayer) {
						EntityPlayer player = (EntityPlayer) event.getSource().getEntity();
						if (player.inventory.getCurrentItem() != null && player.inventory.getCurrentItem().getItem() instanceof ItemSnowball) {

				            int j = EnchantmentHelper.getEnchantmentLevel(Enchantments.PUNCH, player.inventory.getCurrentItem());
				            double speed = 0.5 * j;
				            event.getEntity().addVelocity(ent.motionX*speed, 0, ent.motionZ*speed);
				        }
					}


				}


				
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
	public void onEntityPickup(EntityItemPickupEvent event){
		try {
			if (!event.getEntityPlayer().world.isRemote) {
				Item item = event.getItem().getEntityItem().getItem();

				
				for (Map.Entry<Item, Integer> entry : GameManager.gameInfo.getLookupItemToLimit().entrySet()) {
					if (entry.getKey() == item) {
						int heldCount = 0;
						for (int i = 0; i < event.getEntityPlayer().inventory.mainInventory.size(); i++) {
							ItemStack playerSlotStack =	(ItemStack) event.getEntityPlayer().inventory.mainInventory.get(i);
							if (playerSlotStack.getItem() == item) {
								heldCount += playerSlotStack.getCount();
							}

						}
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
					event.getEntity().setEntityInvulnerable(true);
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}
	

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onExplosionStart(ExplosionEvent.Start event){
		try {
			if (!event.getWorld().isRemote) {
				event.setCanceled(true);

				event.getExplosion().doExplosionA(); // need to do this so explosion can
											// break stuff

				World world = event.getWorld();
				SoundEvent soundevent = YDSoundMapper.getSoundEventForString("random.explode");
				world.playSound(event.getExplosion().getPosition().xCoord,
						event.getExplosion().getPosition().yCoord,
						event.getExplosion().getPosition().zCoord, soundevent,
						SoundCategory.NEUTRAL, 4.0F,
						(1.0F + (world.rand.nextFloat() - world.rand
								.nextFloat()) * 0.2F) * 0.7F, false);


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
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}

	}


}
