package com.dalrodex.servermod.api;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.attributes.IAttribute;

public class SpawnAttribute implements ISpawnModifier {
    public IAttribute attribute;
    public double baseValue;
    public double amplifierRate =  .15; //15%
    public double amplifierNum = 0.0;
    
	public SpawnAttribute (IAttribute parAttribute, double parBaseValue) {
		attribute = parAttribute;
		baseValue = parBaseValue;
	}
	public SpawnAttribute (IAttribute parAttribute, double parBaseValue, double parAmplifierRate) {
		this(parAttribute, parBaseValue);
		amplifierNum = 0;
		this.amplifierRate = parAmplifierRate;
	}
    public double getValueToUse() {
    	// For example, base 20, rate 0.15 and amplifierNum 2 give 20 + 20 × 0.15 × 2 = 26;
    	// amplifierNum 0 leaves the base value.
    	double finalVal = baseValue + (baseValue * amplifierRate * amplifierNum );
    	return finalVal;
    }
    public void applyMods(EntityLiving ent) {
    	ent.func_110148_a(attribute).func_111128_a(getValueToUse());
    }

}
