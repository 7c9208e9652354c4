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
 * Routes Forge events to GameManager. Every handler is registered at LOWEST priority, so it runs
 * after other listeners and sees their cancellations. Each handler catches its own exceptions and
 * logs them, so a failure never reaches the event bus.
 */
public class ForgeEventHandler
{
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onArrowShoot(ArrowLooseEvent event) {
		try {
			World world = event.getEntity().field_70170_p;
			// Only bows that carry NBT are considered. The shooter's world must pass the same
			// world-flag test every handler here uses.
			if (!world.field_72995_K && event.getBow().func_77942_o()) {
		        NBTTagCompound nbt = event.getBow().func_77978_p();
		        String bowType = nbt.func_74779_i("bowType");
		        
		        // An empty bowType leaves the shot untouched, and the normal arrow fires.
		        if (!bowType.equals("")) {
			        try {
			        	// bowType must be a fully qualified class name that this class's loader
			        	// can find. The class also needs a public constructor taking a World. If
			        	// either is missing, the exception is logged and the normal arrow fires.
			        	Class clazz = ForgeEventHandler.class.getClassLoader().loadClass(bowType);
			        	// Only entity classes may be created from the bow's NBT
			        	if (!Entity.class.isAssignableFrom(clazz))
			        		return;
			        	Constructor cnst = clazz.getConstructor(World.class);
			        	Object obj = cnst.newInstance(world);
			        	Entity ent = null;
			        		// This is always true after the isAssignableFrom check above.
			        		if (obj instanceof Entity) {
			        			ent = (Entity)obj;
			        			EntityPlayer throwerIn = event.getEntityPlayer();
					        	
			        			// Entities that are not IThrowableEntity get no thrower set here.
			        			if (ent instanceof IThrowableEntity) 
					        		((IThrowableEntity)ent).setThrower(throwerIn);
					    		
					    		// Velocity scale. Snowballs are launched at 0.9 and every other
					    		// entity at 0.1.
					    		float speed = 0.1F;
					    		if(ent instanceof EntitySnowball)
					    			speed = 0.9F;
					    		if(ent instanceof EntityLargeFireball)
					    			((EntityLargeFireball)ent).field_92057_e = 5;
				    	    	
					    		// Starts at the shooter's eye height with the shooter's yaw and
					    		// pitch. The offsets below are applied to this position.
					    		ent.func_70012_b(throwerIn.field_70165_t, throwerIn.field_70163_u + (double)throwerIn.func_70047_e(), throwerIn.field_70161_v, throwerIn.field_70177_z, throwerIn.field_70125_A);
					    		float distFromPlayer = 0.14F;
					    		// Yaw is in degrees and is converted to radians as yaw / 180 * PI.
					    		// For example, 90 degrees becomes PI / 2. This first shift moves
					    		// 0.14 along the yaw direction and 0.1 down.
					    		ent.field_70165_t -= (double)(MathHelper.func_76134_b(ent.field_70177_z / 180.0F * (float)Math.PI) * distFromPlayer);
					            ent.field_70163_u -= 0.10000000149011612D;
					            ent.field_70161_v -= (double)(MathHelper.func_76126_a(ent.field_70177_z / 180.0F * (float)Math.PI) * distFromPlayer);
					        
					            // A second shift of 1.0 at yaw minus 90 degrees, so the spawn
					            // point sits to one side of the shooter rather than inside them.
					            distFromPlayer = 1.0F;
					            ent.field_70165_t -= (double)(MathHelper.func_76134_b((ent.field_70177_z-90F) / 180.0F * (float)Math.PI) * distFromPlayer);
					            ent.field_70161_v -= (double)(MathHelper.func_76126_a((ent.field_70177_z-90F) / 180.0F * (float)Math.PI) * distFromPlayer);
					            // The position fields were edited directly above, so they are
					            // written back through this call.
					            ent.func_70107_b(ent.field_70165_t, ent.field_70163_u, ent.field_70161_v);
					    		
					            // The three velocity components come from yaw and pitch, both in
					            // degrees, each multiplied by speed.
					            ent.field_70159_w = -MathHelper.func_76126_a(ent.field_70177_z / 180.0F * (float)Math.PI) * MathHelper.func_76134_b(ent.field_70125_A / 180.0F * (float)Math.PI) * speed;
					            ent.field_70179_y = MathHelper.func_76134_b(ent.field_70177_z / 180.0F * (float)Math.PI) * MathHelper.func_76134_b(ent.field_70125_A / 180.0F * (float)Math.PI) * speed;
					            ent.field_70181_x = -MathHelper.func_76126_a(ent.field_70125_A / 180.0F * (float)Math.PI) * speed;
					            
					            // obj and ent are the same instance. The fireball's own fields
					            // copy the velocity just computed and record the shooter.
					            if(obj instanceof EntityFireball) {
					            	((EntityFireball)obj).field_70232_b = ent.field_70159_w;
					            	((EntityFireball)obj).field_70233_c = ent.field_70181_x;
					            	((EntityFireball)obj).field_70230_d = ent.field_70179_y;
					            	((EntityFireball)obj).field_70235_a = throwerIn;
					            }
					            
					            world.func_72838_d(ent);
			        		
		        			// Cancelled only after the spawn succeeds. If anything above throws,
		        			// the event stays uncancelled and the normal arrow still fires.
		        			event.setCanceled(true);
			        		}
			        	
			        } catch (Exception e) {
			 			GameManager.logException(e);
			 		}
		        }
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) { 
		try {
			if (!event.getWorld().field_72995_K) {
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
    public void onInteract(PlayerInteractEvent.LeftClickBlock event) { 
		try {
			if (!event.getWorld().field_72995_K) {
				// Item use, event capture and world-change tracking all run before the break
				// check, so they happen even when the click is then cancelled.
				GameManager.onPlayerUseItemEvent(event);
				GameManager.catchEvent(event);
				GameManager.trackWorldChanges(event);
				boolean cancelled = false;
				// Breaking is blocked only when the game forbids it and the block is not in
				// listBreakableBlocks. Players whose capability flag field_75098_d is set are
				// exempt.
				if (!GameManager.gameInfo.isCanBreakBlocks() && !GameManager.gameInfo.listBreakableBlocks.contains(event.getWorld().func_180495_p(event.getPos()).func_177230_c())) {
					if (!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
						event.setCanceled(true);
						cancelled = true;
					}
				}
				// cancelled reports only this handler's decision.
				TSListener.peek(100, cancelled, event.getWorld().func_180495_p(event.getPos()), event.getEntityPlayer());
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onDeath(LivingDeathEvent event) {
		try {
			if (!event.getEntityLiving().field_70170_p.field_72995_K) {
				GameManager.catchEvent(event);
				if(event.getEntity() instanceof EntityPlayer) {
					EntityPlayer player = (EntityPlayer) event.getEntity();
					// PlayerData is looked up by the player's id. When no entry exists, nothing is
					// stored.
					PlayerData data = GameManager.playerManager.getPlayerData(player.func_146103_bH().getId());
					if(data != null) {
						try {
							// This has its own try, so a failure here is logged without affecting
							// catchEvent, which has already run.
							data.potionEffects = player.func_70651_bq();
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
		// Only the END phase is handled, so GameManager runs once per server tick.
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
			if(!event.getWorld().field_72995_K) {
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
			if(!event.getWorld().field_72995_K) {
				GameManager.replaceChunkProvider();
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
    public void onChatEvent(ServerChatEvent event) {
		try {
			// Only ordinary chat is affected by this flag. Commands are handled in onCommandEvent.
			if(GameManager.gameInfo.isDisableChat()) {
	    		event.setCanceled(true);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
    public void onCommandEvent(CommandEvent event) {
		try {
			// Only the three message and broadcast command types are blocked. All other commands
			// pass.
			if(GameManager.gameInfo.isDisableChat() && (event.getCommand() instanceof CommandMessage || event.getCommand() instanceof CommandMessageRaw || event.getCommand() instanceof CommandBroadcast)) {
	    		event.setCanceled(true);
			}
			// Runs for every command, including ones just cancelled.
			TSListener.peek(12, event);
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	/**
	 * This gets called when the player has been entirely disconnected from the server.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerLeft(PlayerEvent.PlayerLoggedOutEvent parEvent) {
		try {
			if (!parEvent.player.field_70170_p.field_72995_K) {
				GameManager.catchEvent(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	/**
	 * This gets called once the player has been loaded completely.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerJoined(PlayerEvent.PlayerLoggedInEvent parEvent) {
		try {
			if (!parEvent.player.field_70170_p.field_72995_K) {
				GameManager.onPlayerJoined(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent parEvent)
	{
		try {
			if(!parEvent.player.field_70170_p.field_72995_K) {
				GameManager.onPlayerRespawn(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPlayerTick(TickEvent.PlayerTickEvent parEvent) {
		try {
			if (!parEvent.player.field_70170_p.field_72995_K && parEvent.phase == TickEvent.Phase.END) {
				GameManager.onPlayerTick(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
	
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBreakBlock(net.minecraftforge.event.entity.player.PlayerEvent.BreakSpeed parEvent) {
		try {
			if (!parEvent.getEntity().field_70170_p.field_72995_K) {
				GameManager.onBreakBlock(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockHarvest(BlockEvent.HarvestDropsEvent event) {
		try {
			if (!event.getWorld().field_72995_K) {
				GameManager.catchEvent(event);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onPickupItemEvent(EntityItemPickupEvent parEvent) {
		try {
			if (!parEvent.getEntity().field_70170_p.field_72995_K) {
				GameManager.onPickupItemEvent(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onCheckCanSpawn(LivingSpawnEvent.CheckSpawn parEvent) {
		try {
			// There is no world-side check here, unlike the other handlers.
			GameManager.onCheckCanSpawn(parEvent);
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityInteract(PlayerInteractEvent.EntityInteractSpecific parEvent) {
		try {
			if (!parEvent.getEntity().field_70170_p.field_72995_K) {
				// Tracking covers every player. Only the cancellation spares players with
				// field_75098_d set.
				if (parEvent.getTarget() instanceof EntityItemFrame || parEvent.getTarget() instanceof EntityArmorStand)
					GameManager.trackWorldChanges(parEvent);
				if ((parEvent.getTarget() instanceof EntityItemFrame || parEvent.getTarget() instanceof EntityArmorStand)
						&& !parEvent.getEntityPlayer().field_71075_bZ.field_75098_d)
					parEvent.setCanceled(true);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onLivingAttackEvent(LivingAttackEvent event) {
		try {
			if (!event.getEntity().field_70170_p.field_72995_K) {
				if (event.getEntity() instanceof EntityItemFrame || event.getEntity() instanceof EntityArmorStand)
					GameManager.trackWorldChanges(event);

				// Extra horizontal push for snowball hits. The factor is 0.5 times the enchantment
				// level on the snowball stack the thrower holds when the hit lands. Level 0 adds
				// nothing, and level 2 gives a factor of 1.0 times the snowball's velocity.
				if (event.getSource() instanceof EntityDamageSourceIndirect) {
					Entity ent = ((EntityDamageSourceIndirect)event.getSource()).func_76364_f();
					if (ent instanceof EntitySnowball && event.getSource().func_76346_g() instanceof EntityPlayer) {
						EntityPlayer player = (EntityPlayer)event.getSource().func_76346_g();
						if (player.field_71071_by.func_70448_g() != null && player.field_71071_by.func_70448_g().func_77973_b() instanceof ItemSnowball) {
							int j = (EnchantmentHelper.func_77506_a(Enchantments.field_185310_v, player.field_71071_by.func_70448_g()));
							double speed = 0.5 * j;
							event.getEntity().func_70024_g(ent.field_70159_w * speed, 0.0, ent.field_70179_y * speed);
						}
					}	
				}

				if (event.getEntity() instanceof EntityPlayer && event.getSource().func_76346_g() instanceof EntityPlayer) {
					EntityPlayer playerAttacked = (EntityPlayer)event.getEntity();
					EntityPlayer playerAttacking = (EntityPlayer)event.getSource().func_76346_g();
					// Outside an active game, PVP is cancelled unless lobby PVP is enabled.
					if (!GameInfo.isUseLobbyPVP() && !GameManager.isGameActive()) {
						event.setCanceled(true);
					}
					// Independent of the check above. With team PVP off, players on the same team
					// cannot hurt each other.
					if (!GameInfo.isTeamPVPOn() && GameManager.playerManager.getPlayerData(playerAttacked).getTeam() == GameManager.playerManager.getPlayerData(playerAttacking).getTeam()) {
						event.setCanceled(true);
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityHit(AttackEntityEvent parEvent) {
		try {
			if (!parEvent.getEntity().field_70170_p.field_72995_K) {
				if (parEvent.getTarget() instanceof EntityItemFrame || parEvent.getTarget() instanceof EntityArmorStand)
					GameManager.trackWorldChanges(parEvent);
				if ((parEvent.getTarget() instanceof EntityItemFrame || parEvent.getTarget() instanceof EntityArmorStand)
						&& !parEvent.getEntityPlayer().field_71075_bZ.field_75098_d)
					parEvent.setCanceled(true);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntityPickup(EntityItemPickupEvent parEvent) {
		try {
			if (!parEvent.getEntityPlayer().field_70170_p.field_72995_K) {
				// Items are matched by identity against the limit map's keys.
				Item item = parEvent.getItem().func_92059_d().func_77973_b();
				for (Map.Entry<Item, Integer> entry : GameManager.gameInfo.getLookupItemToLimit().entrySet()) {
					if (entry.getKey() == item) {
						int heldCount = 0;
						// Counts matching items across the whole inventory list. Pickup is
						// cancelled once the count reaches the limit. With a limit of 3, holding 3
						// blocks the pickup, while holding 2 allows a stack of any size.
						for (int i = 0; i < parEvent.getEntityPlayer().field_71071_by.field_70462_a.size(); ++i) {
							ItemStack playerSlotStack = parEvent.getEntityPlayer().field_71071_by.field_70462_a.get(i);
							if (playerSlotStack.func_77973_b() == item)
								heldCount += playerSlotStack.func_190916_E();
						}
						if (heldCount >= entry.getValue())
							parEvent.setCanceled(true);
					}
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onEntitySpawn(EntityJoinWorldEvent parEvent) {
		try {
			if (!parEvent.getEntity().field_70170_p.field_72995_K) {
				// Applies to every item entity that joins the world, whatever its source.
				if (parEvent.getEntity() instanceof EntityItem) {
					parEvent.getEntity().func_184224_h(true);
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
	public void onExplosionStart(ExplosionEvent.Start parEvent) {
		try {
			if (!parEvent.getWorld().field_72995_K) {
				// The normal explosion is cancelled. The call below, the sound and the particles
				// stand in for it.
				parEvent.setCanceled(true);
				parEvent.getExplosion().func_77278_a();
				World world = parEvent.getWorld();
				// Volume 4. Pitch is (1 + (r1 - r2) * 0.2) * 0.7, and r1 - r2 lies between -1 and
				// 1, so pitch falls between 0.56 and 0.84.
				world.func_184134_a(parEvent.getExplosion().getPosition().field_72450_a, parEvent.getExplosion().getPosition().field_72448_b, parEvent.getExplosion().getPosition().field_72449_c, YDSoundMapper.getSoundEventForString("random.explode"), SoundCategory.NEUTRAL, 4.0F, (1.0F + (world.field_73012_v.nextFloat() - world.field_73012_v.nextFloat()) * 0.2F) * 0.7F, false);
	
				// Twenty particles. Each axis is offset by nextInt(5) - nextInt(5), which gives -4
				// to 4. The WorldServer cast relies on the world check above.
				for (int i = 0; i < 20; i++) {
					Random rand = new Random();
					((WorldServer)world).func_180505_a(EnumParticleTypes.EXPLOSION_LARGE, true, parEvent.getExplosion().getPosition().field_72450_a + (double) rand.nextInt(5) - (double) rand.nextInt(5), parEvent.getExplosion().getPosition().field_72448_b + (double) rand.nextInt(5) - (double) rand.nextInt(5), parEvent.getExplosion().getPosition().field_72449_c + (double) rand.nextInt(5) - (double) rand.nextInt(5), 1, 1.0, 0.0, 0.0, 1.0);
				}
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockBreak(BlockEvent.BreakEvent parEvent) {
		try {
			if (!parEvent.getWorld().field_72995_K) {
				// Tracking runs before catchEvent for the same break.
				GameManager.trackWorldChanges(parEvent);
				GameManager.catchEvent(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onBlockPlace(BlockEvent.PlaceEvent parEvent) {
		try {
			if (!parEvent.getWorld().field_72995_K) {
				GameManager.trackWorldChanges(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public void onItemToss(ItemTossEvent parEvent) {
		try {
			if (!parEvent.getPlayer().field_70170_p.field_72995_K) {
				GameManager.catchEvent(parEvent);
			}
		} catch (Exception e) {
			GameManager.logException(e);
		}
	}
}
