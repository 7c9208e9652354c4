package com.dalrodex.servermod.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.PotionEffect;

public class SpawnEffects implements ISpawnModifier {

	public List<PotionEffect> listEffects;

	/**
	 * The varargs are copied into a new list; passing no effects leaves it empty, and applyMods
	 * then does nothing.
	 */
	public SpawnEffects(PotionEffect... effects) {
		this.listEffects = new ArrayList<PotionEffect>();
		for(PotionEffect item: effects) {
			this.listEffects.add(item);
		}
	}
	public void applyMods(EntityLiving ent) {
		for(PotionEffect item: listEffects) {
			ent.func_70690_d(item);
		}
	}
	

}
