package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.MCEntity;

/*
 * 
 * Contains several quick actions for entities
 * 
 * */
public class EntityActions {

	/**
	 * Resets the fall built up so far; falling further accumulates again.
	 */
	public static void removeFallDamage(MCEntity entity) {
		// Writes straight to the wrapped Minecraft entity, resetting the value to zero rather than
		// reducing it.
		entity.getEntity().fallDistance = 0f;
	}

}
