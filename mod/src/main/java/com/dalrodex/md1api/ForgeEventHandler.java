package com.dalrodex.md1api;

import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Handle all forge related events.
 * These are typically universal events, not related to student mod game's custom logic at all.
 * Not entire file is used, unused events are left empty.
 * Only register if this mod is enabled.
 */

public class ForgeEventHandler {
	
	@SubscribeEvent
	public void onTickServer(TickEvent.ServerTickEvent event) {
		// ServerTickEvent fires in both START and END phases, so without this check the reload
		// poll would run twice per tick.
		if (event.phase == TickEvent.Phase.END) {
			// Keeps an exception from a reload inside this handler instead of letting it escape
			// into the event bus on every tick.
			try {
				ModReloader.tick();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@SubscribeEvent
	public void onTickClient(TickEvent.ClientTickEvent event) {
		if (event.phase == TickEvent.Phase.END) {
		}
	}
	
	@SubscribeEvent
	public void onWorldLoad(WorldEvent.Load event) {
		// Checks the student jar as soon as a world loads instead of waiting for the next
		// once-per-second tick check.
		YDAPI.tryInitWorldData();
		ModReloader.monitorForReload();
	}
	
	@SubscribeEvent
	public void onWorldTick(TickEvent.WorldTickEvent event) {
	}
	
	@SubscribeEvent
	public void onPlayerJoined(PlayerEvent.PlayerLoggedInEvent event) {
	}
	
	@SubscribeEvent
	public void onEntityHit(LivingAttackEvent event) {
	}
	
	@SubscribeEvent
	public void onEntityDeath(LivingDeathEvent event) {
	}
	
	@SubscribeEvent
	public void onPlayerInteract(PlayerInteractEvent event) {
	}
	
}
