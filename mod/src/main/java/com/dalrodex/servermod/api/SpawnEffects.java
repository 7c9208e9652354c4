/*
 * Keeps the potion effects given at construction and adds each of them, in the order given, to an
 * entity whenever applyMods runs.
 */
package com.dalrodex.servermod.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.potion.PotionEffect;

public class SpawnEffects implements ISpawnModifier {
	public List<PotionEffect> listEffects = new ArrayList<>();

	public SpawnEffects(PotionEffect ...effects){
		for (PotionEffect effect:effects){
			this.listEffects.add(effect);
		}
	}
	
	@Override
	public void applyMods(EntityLiving ent){
		for (PotionEffect effect:listEffects){
			ent.addPotionEffect(effect);
		}
	}
}
