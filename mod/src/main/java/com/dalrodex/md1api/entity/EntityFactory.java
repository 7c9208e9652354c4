package com.dalrodex.md1api.entity;

import java.lang.reflect.Constructor;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityFactory
{

    /**
     *  Constructs an entity of the given class through its World constructor.
     *  Returns null if construction fails or the result is not an EntityLivingBase.
     */
    public static EntityLivingBase createEntity(Class clazz, World world)
    {
        try
        {
            // getConstructor finds only a public constructor whose sole parameter is World;
            // anything else throws and ends in null.
            Constructor cons =  clazz.getConstructor(World.class);

            Object obj = cons.newInstance(world);

            if(!(obj instanceof EntityLivingBase))
            {
                return null;
            }

            return (EntityLivingBase)obj;
        }
        catch(Exception e)
        {
            // Every failure is printed and swallowed, so callers must check for null.
            e.printStackTrace();

            return null;
        }
    }

}
