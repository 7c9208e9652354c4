/*
 * Pairs each tipped-arrow potion choice with a vanilla PotionType, held in metaVal. Entries ending
 * in _I use the base type. Entries ending in _II use the strong type for some effects and the
 * long-duration type for others: Fire_Resistance, Night_Vision, Weakness, Slowness,
 * Water_Breathing and Invisibility take the long type.
 */
package com.dalrodex.servermod.game;

import net.minecraft.init.PotionTypes;
import net.minecraft.potion.PotionType;

public enum TippedArrowPotions {
    Regeneration_I(PotionTypes.REGENERATION),

    Regeneration_II(PotionTypes.STRONG_REGENERATION),

    Swiftness_I(PotionTypes.SWIFTNESS),

    Swiftness_II(PotionTypes.STRONG_SWIFTNESS),

    Fire_Resistance_I(PotionTypes.FIRE_RESISTANCE),

    Fire_Resistance_II(PotionTypes.LONG_FIRE_RESISTANCE),

    Poison_I(PotionTypes.POISON),

    Poison_II(PotionTypes.STRONG_POISON),

    Instant_Health_I(PotionTypes.HEALING),

    Instant_Health_II(PotionTypes.STRONG_HEALING),

    Night_Vision_I(PotionTypes.NIGHT_VISION),

    Night_Vision_II(PotionTypes.LONG_NIGHT_VISION),

    Weakness_I(PotionTypes.WEAKNESS),

    Weakness_II(PotionTypes.LONG_WEAKNESS),

    Strength_I(PotionTypes.STRENGTH),

    Strength_II(PotionTypes.STRONG_STRENGTH),

    Slowness_I(PotionTypes.SLOWNESS),

    Slowness_II(PotionTypes.LONG_SLOWNESS),

    Leaping_I(PotionTypes.LEAPING),

    Leaping_II(PotionTypes.STRONG_LEAPING),

    Harming_I(PotionTypes.HARMING),

    Harming_II(PotionTypes.STRONG_HARMING),

    Water_Breathing_I(PotionTypes.WATER_BREATHING),

    Water_Breathing_II(PotionTypes.LONG_WATER_BREATHING),

    Invisibility_I(PotionTypes.INVISIBILITY),

    Invisibility_II(PotionTypes.LONG_INVISIBILITY);

    /**
     * Written only by the constructor here and read directly, as there is no getter.
     */
    public PotionType metaVal = null;

    private TippedArrowPotions(PotionType val) {
        metaVal = val;
    }
}
