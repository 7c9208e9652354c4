package com.dalrodex.servermod.api;

import net.minecraft.entity.ai.attributes.IAttribute;

/**
 * Uses the same amplifier rule as SpawnAttribute but only computes the value. It never applies it
 * to an entity.
 */
@Deprecated
public class SpawnModifier {
	public IAttribute attribute;
	public double baseValue;
	public double amplifierRate = .15;//15% more base stats per amplifier!
	public double amplifierNum = 0;

	public SpawnModifier(IAttribute parAttribute,
			double parBaseValue) {
		super();
		this.attribute = parAttribute;
		this.baseValue = parBaseValue;
	}
	public SpawnModifier(IAttribute parAttribute, double parBaseValue, double parAmplifierRate){
		this(parAttribute, parBaseValue);
		this.amplifierNum = 0;
		this.amplifierRate = parAmplifierRate;
	}
	
	/**
	 * Example: base 4, rate 0.15 and one amplifier gives 4 + 4*0.15*1 = 4.6.
	 */
	public double getValueToUse(){
		// Start with default value
		double finalVal = baseValue;
		
		//Add value by amount each amplifier has
		finalVal += this.baseValue * amplifierRate * amplifierNum;
		
		return finalVal;
	}
}
