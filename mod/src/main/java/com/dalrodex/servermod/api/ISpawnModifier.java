/*
 * Single-method hook that applies changes to a given living entity.
 */
package com.dalrodex.servermod.api;

import net.minecraft.entity.EntityLiving;

public interface ISpawnModifier {

    public void applyMods(EntityLiving ent);
}
