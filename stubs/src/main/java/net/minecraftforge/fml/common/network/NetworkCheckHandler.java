// Stand-in for Forge's net.minecraftforge.fml.common.network.NetworkCheckHandler (not the real Forge): marks a mod's method that accepts or refuses a connecting side.
package net.minecraftforge.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NetworkCheckHandler
{
}
