package com.dalrodex.servermod.game;

import com.dalrodex.md1api.wrappers.MCEntity;

public class EntityActions
{
	public static void removeFallDamage(MCEntity entity) {
		// Writes straight to the wrapped Minecraft entity, resetting the value to zero rather than
		// reducing it.
		entity.getEntity().field_70143_R = 0.0f;
	}
}
