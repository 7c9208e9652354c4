package com.dalrodex.servermod.game;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class ExtraFun
{
	public static int curColorIndex = 0;
	public static long curColorTime = 0;
	public static String getRainbowText()
	{
		World world = DimensionManager.getWorld(0);
		// Advances at most once per multiple of 5 of this value, so repeated calls within one such
		// step return the same code.
		if (world.func_82737_E() % 5 == 0 && world.func_82737_E() != curColorTime) {
			curColorTime = world.func_82737_E();
			curColorIndex+=1;
			// Cycles 0 to 15, one per hex digit; after 15 comes 0.
			if (curColorIndex > 15) curColorIndex = 0;
		}
			//Remember that in order for a color code to be applied you have to put "§" 
			//before the code, and you code has to be typed in lowercase!
			//"§e" would means "yellow"
			String formatCode = "";
			if (curColorIndex < 10) formatCode = String.valueOf(curColorIndex);
			else if (curColorIndex == 10) formatCode = "a";
			else if (curColorIndex == 11) formatCode = "b";
			else if (curColorIndex == 12) formatCode = "c";
			else if (curColorIndex == 13) formatCode = "d";
			else if (curColorIndex == 14) formatCode = "e";
			else if (curColorIndex == 15) formatCode = "f";
			
		// Char 167 is the section sign the comment above names; for index 12 the result is "§c".
		return String.valueOf((char)167) + formatCode;
	}
}
