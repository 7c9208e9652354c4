/*
 * Sets one attribute's base value on a spawned entity, scaled by an amplifier count; both
 * constructors leave amplifierNum at 0, so it must be set on the public field before applyMods
 * reads getValueToUse.
 */
package com.dalrodex.servermod.api;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.attributes.IAttribute;

public class SpawnAttribute implements ISpawnModifier {
	public IAttribute attribute;
	public double baseValue;
	public double amplifierRate = .15;//15% more base stats per amplifier!
	public double amplifierNum = 0;

	public SpawnAttribute(IAttribute parAttribute,
			double parBaseValue) {
		super();
		this.attribute = parAttribute;
		this.baseValue = parBaseValue;
	}
	public SpawnAttribute(IAttribute parAttribute, double parBaseValue, double parAmplifierRate){
		this(parAttribute, parBaseValue);
		this.amplifierNum = 0;
		this.amplifierRate = parAmplifierRate;
	}
	
	public double getValueToUse(){
		// Start with default value
		double finalVal = baseValue;
		
		//Add value by amount each amplifier has
		finalVal += this.baseValue * amplifierRate * amplifierNum;
		
		return finalVal;
	}
	
	@Override
	public void applyMods(EntityLiving ent){
		ent.getEntityAttribute(attribute).setBaseValue(getValueToUse());
	}
}
