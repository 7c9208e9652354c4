// Stand-in for Forge's net.minecraftforge.fml.relauncher.SideOnly (not the real Forge): marks code meant for one side only.
package net.minecraftforge.fml.relauncher;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SideOnly
{
	Side value();
}
