/*
 * Keeps one static lookup from this mod's wrapper entity classes to the vanilla Minecraft entity
 * classes they stand for. initEntities fills the map and convert reads it, so initEntities must
 * run before convert can translate anything; until then convert hands every class back unchanged.
 * Each wrapper maps to exactly one vanilla passive, monster, boss, projectile or player class, and
 * arrows go to the tipped-arrow class.
 */
package com.dalrodex.md1api.registry;

import com.dalrodex.servermod.game.EntityArrow;
import com.dalrodex.servermod.game.EntityBat;
import com.dalrodex.servermod.game.EntityBlaze;
import com.dalrodex.servermod.game.EntityCaveSpider;
import com.dalrodex.servermod.game.EntityChicken;
import com.dalrodex.servermod.game.EntityCow;
import com.dalrodex.servermod.game.EntityCreeper;
import com.dalrodex.servermod.game.EntityDonkey;
import com.dalrodex.servermod.game.EntityDragon;
import com.dalrodex.servermod.game.EntityElderGuardian;
import com.dalrodex.servermod.game.EntityEnderman;
import com.dalrodex.servermod.game.EntityEndermite;
import com.dalrodex.servermod.game.EntityEvoker;
import com.dalrodex.servermod.game.EntityGhast;
import com.dalrodex.servermod.game.EntityGiantZombie;
import com.dalrodex.servermod.game.EntityGuardian;
import com.dalrodex.servermod.game.EntityHorse;
import com.dalrodex.servermod.game.EntityHusk;
import com.dalrodex.servermod.game.EntityIronGolem;
import com.dalrodex.servermod.game.EntityLargeFireball;
import com.dalrodex.servermod.game.EntityLlama;
import com.dalrodex.servermod.game.EntityMagmaCube;
import com.dalrodex.servermod.game.EntityMooshroom;
import com.dalrodex.servermod.game.EntityMule;
import com.dalrodex.servermod.game.EntityOcelot;
import com.dalrodex.servermod.game.EntityPig;
import com.dalrodex.servermod.game.EntityPigZombie;
import com.dalrodex.servermod.game.EntityPlayer;
import com.dalrodex.servermod.game.EntityPolarBear;
import com.dalrodex.servermod.game.EntityRabbit;
import com.dalrodex.servermod.game.EntitySheep;
import com.dalrodex.servermod.game.EntityShulker;
import com.dalrodex.servermod.game.EntitySilverfish;
import com.dalrodex.servermod.game.EntitySkeleton;
import com.dalrodex.servermod.game.EntitySkeletonHorse;
import com.dalrodex.servermod.game.EntitySlime;
import com.dalrodex.servermod.game.EntitySmallFireball;
import com.dalrodex.servermod.game.EntitySnowman;
import com.dalrodex.servermod.game.EntitySpider;
import com.dalrodex.servermod.game.EntitySquid;
import com.dalrodex.servermod.game.EntityStray;
import com.dalrodex.servermod.game.EntityVex;
import com.dalrodex.servermod.game.EntityVillager;
import com.dalrodex.servermod.game.EntityVindicator;
import com.dalrodex.servermod.game.EntityWitch;
import com.dalrodex.servermod.game.EntityWither;
import com.dalrodex.servermod.game.EntityWitherSkeleton;
import com.dalrodex.servermod.game.EntityWitherSkull;
import com.dalrodex.servermod.game.EntityWolf;
import com.dalrodex.servermod.game.EntityZombie;
import com.dalrodex.servermod.game.EntityZombieHorse;
import com.dalrodex.servermod.game.EntityZombieVillager;

import java.util.HashMap;

import net.minecraft.entity.projectile.EntityTippedArrow;

/**
 * Holds only static state, so every caller shares the same map.
 */
public class MCEntities
{
    /**
     * Keys are wrapper Class objects and values are vanilla Class objects, both raw types. Class
     * equality is identity, so a lookup only hits the exact wrapper class registered and never a
     * subclass of it; a subclass of the cow wrapper, for example, is not found and convert returns
     * it as is.
     */
    private static HashMap<Class, Class> lookupWrapperToMCClass = new HashMap();

    /**
     * Registers 52 wrapper-to-vanilla pairs, all with distinct keys. A second call overwrites each
     * key with the same value, so repeated calls leave the map as it was.
     */
    public static void initEntities()
    {
        // Each wrapper here maps to the vanilla class of the same simple name in
        // net.minecraft.entity.passive. The fully qualified names are needed because the wrapper
        // imports already take the short names.
        lookupWrapperToMCClass.put(EntityCow.class, net.minecraft.entity.passive.EntityCow.class);
        lookupWrapperToMCClass.put(EntityWolf.class, net.minecraft.entity.passive.EntityWolf.class);
        lookupWrapperToMCClass.put(EntityMooshroom.class, net.minecraft.entity.passive.EntityMooshroom.class);
        lookupWrapperToMCClass.put(EntityRabbit.class, net.minecraft.entity.passive.EntityRabbit.class);
        lookupWrapperToMCClass.put(EntitySheep.class, net.minecraft.entity.passive.EntitySheep.class);
        lookupWrapperToMCClass.put(EntityOcelot.class, net.minecraft.entity.passive.EntityOcelot.class);
        lookupWrapperToMCClass.put(EntityPig.class, net.minecraft.entity.passive.EntityPig.class);
        lookupWrapperToMCClass.put(EntitySquid.class, net.minecraft.entity.passive.EntitySquid.class);
        lookupWrapperToMCClass.put(EntityChicken.class, net.minecraft.entity.passive.EntityChicken.class);
        lookupWrapperToMCClass.put(EntityBat.class, net.minecraft.entity.passive.EntityBat.class);
        lookupWrapperToMCClass.put(EntityDonkey.class, net.minecraft.entity.passive.EntityDonkey.class);
        lookupWrapperToMCClass.put(EntityHorse.class, net.minecraft.entity.passive.EntityHorse.class);
        lookupWrapperToMCClass.put(EntityLlama.class, net.minecraft.entity.passive.EntityLlama.class);
        lookupWrapperToMCClass.put(EntityMule.class, net.minecraft.entity.passive.EntityMule.class);
        lookupWrapperToMCClass.put(EntitySkeletonHorse.class, net.minecraft.entity.passive.EntitySkeletonHorse.class);
        lookupWrapperToMCClass.put(EntityZombieHorse.class, net.minecraft.entity.passive.EntityZombieHorse.class);
        // Hostile mobs map to their same-named classes in the vanilla monster package.
        lookupWrapperToMCClass.put(EntityBlaze.class, net.minecraft.entity.monster.EntityBlaze.class);
        lookupWrapperToMCClass.put(EntityCreeper.class, net.minecraft.entity.monster.EntityCreeper.class);
        lookupWrapperToMCClass.put(EntityEnderman.class, net.minecraft.entity.monster.EntityEnderman.class);
        lookupWrapperToMCClass.put(EntityGhast.class, net.minecraft.entity.monster.EntityGhast.class);
        lookupWrapperToMCClass.put(EntityMagmaCube.class, net.minecraft.entity.monster.EntityMagmaCube.class);
        lookupWrapperToMCClass.put(EntityPigZombie.class, net.minecraft.entity.monster.EntityPigZombie.class);
        lookupWrapperToMCClass.put(EntitySilverfish.class, net.minecraft.entity.monster.EntitySilverfish.class);
        lookupWrapperToMCClass.put(EntitySkeleton.class, net.minecraft.entity.monster.EntitySkeleton.class);
        lookupWrapperToMCClass.put(EntitySlime.class, net.minecraft.entity.monster.EntitySlime.class);
        lookupWrapperToMCClass.put(EntitySpider.class, net.minecraft.entity.monster.EntitySpider.class);
        lookupWrapperToMCClass.put(EntityWitch.class, net.minecraft.entity.monster.EntityWitch.class);
        lookupWrapperToMCClass.put(EntityZombie.class, net.minecraft.entity.monster.EntityZombie.class);
        lookupWrapperToMCClass.put(EntityCaveSpider.class, net.minecraft.entity.monster.EntityCaveSpider.class);
        lookupWrapperToMCClass.put(EntityElderGuardian.class, net.minecraft.entity.monster.EntityElderGuardian.class);
        lookupWrapperToMCClass.put(EntityEndermite.class, net.minecraft.entity.monster.EntityEndermite.class);
        lookupWrapperToMCClass.put(EntityEvoker.class, net.minecraft.entity.monster.EntityEvoker.class);
        lookupWrapperToMCClass.put(EntityGiantZombie.class, net.minecraft.entity.monster.EntityGiantZombie.class);
        lookupWrapperToMCClass.put(EntityGuardian.class, net.minecraft.entity.monster.EntityGuardian.class);
        lookupWrapperToMCClass.put(EntityHusk.class, net.minecraft.entity.monster.EntityHusk.class);
        lookupWrapperToMCClass.put(EntityPolarBear.class, net.minecraft.entity.monster.EntityPolarBear.class);
        lookupWrapperToMCClass.put(EntityShulker.class, net.minecraft.entity.monster.EntityShulker.class);
        lookupWrapperToMCClass.put(EntityStray.class, net.minecraft.entity.monster.EntityStray.class);
        lookupWrapperToMCClass.put(EntityVex.class, net.minecraft.entity.monster.EntityVex.class);
        lookupWrapperToMCClass.put(EntityVindicator.class, net.minecraft.entity.monster.EntityVindicator.class);
        lookupWrapperToMCClass.put(EntityWitherSkeleton.class, net.minecraft.entity.monster.EntityWitherSkeleton.class);
        lookupWrapperToMCClass.put(EntityZombieVillager.class, net.minecraft.entity.monster.EntityZombieVillager.class);

        // Boss wrappers map into the vanilla boss package.
        lookupWrapperToMCClass.put(EntityWither.class, net.minecraft.entity.boss.EntityWither.class);
        lookupWrapperToMCClass.put(EntityDragon.class, net.minecraft.entity.boss.EntityDragon.class);

        // Fireball and wither skull wrappers map to vanilla projectile classes of the same name;
        // the arrow wrapper below is the only entry whose vanilla class has a different simple
        // name.
        lookupWrapperToMCClass.put(EntityLargeFireball.class, net.minecraft.entity.projectile.EntityLargeFireball.class);
        lookupWrapperToMCClass.put(EntitySmallFireball.class, net.minecraft.entity.projectile.EntitySmallFireball.class);
        lookupWrapperToMCClass.put(EntityWitherSkull.class, net.minecraft.entity.projectile.EntityWitherSkull.class);

        // arrows map to EntityTippedArrow
        lookupWrapperToMCClass.put(EntityArrow.class, EntityTippedArrow.class);

        lookupWrapperToMCClass.put(EntityPlayer.class, net.minecraft.entity.player.EntityPlayer.class);

        // Iron Golem and snowman
        lookupWrapperToMCClass.put(EntityIronGolem.class, net.minecraft.entity.monster.EntityIronGolem.class);
        lookupWrapperToMCClass.put(EntitySnowman.class, net.minecraft.entity.monster.EntitySnowman.class);

        // Villager is registered apart from the other passive entries, but the order of puts has
        // no effect because every key is distinct.
        lookupWrapperToMCClass.put(EntityVillager.class, net.minecraft.entity.passive.EntityVillager.class);
    }

    /**
     *  Return minecraft side class equiv to custom entity or return the entity class back as default
     */
    public static Class convert(Class entClass)
    {
        // containsKey separates unmapped classes from mapped ones. Every stored value is a class
        // literal, so get never returns null for a key that passes this check.
        if(!lookupWrapperToMCClass.containsKey(entClass))
        {
            // Fallback: an unregistered class comes back as the same object, including a vanilla
            // class or any class passed before initEntities runs.
            // convert(net.minecraft.entity.passive.EntityCow.class) returns that vanilla class
            // itself, and a null argument is not a key, so null comes back.
            return entClass;
        }

        // Example: convert on the arrow wrapper returns EntityTippedArrow.class, and convert on
        // the cow wrapper returns the vanilla passive EntityCow class.
        return lookupWrapperToMCClass.get(entClass);
    }
}
