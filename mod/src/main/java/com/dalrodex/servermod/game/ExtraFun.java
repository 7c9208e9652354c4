package com.dalrodex.servermod.game;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

public class ExtraFun {

	/**
	 * This state is static and shared, so every caller advances the same cycle.
	 */
	public static int curColorIndex = 0;
	public static long curColorTime = 0;

	/**
	 * Reads dimension 0's world time, so that world must be loaded. Returns the section sign
	 * followed by one color code.
	 */
	public static String getRainbowText() {
		World world = DimensionManager.getWorld(0);

		// advance to the next color every 5 ticks, at most once per tick
		// Advances at most once per multiple of 5 of this value, so repeated calls within one such
		// step return the same code.
		if (world.getTotalWorldTime() % 5 == 0) {
			if (world.getTotalWorldTime() != ExtraFun.curColorTime) {

				ExtraFun.curColorTime = world.getTotalWorldTime();

				ExtraFun.curColorIndex++;

				// Cycles 0 to 15, one per hex digit; after 15 comes 0.
				if (ExtraFun.curColorIndex > 15) {
					ExtraFun.curColorIndex = 0;
				}
			}
		}

		//Remember that in order for a color code to be applied you have to put "§"
		//before the code, and you code has to be typed in lowercase!
		//"§e" would means "yellow"
		String formatCode = "";

		// Index 0 to 9 becomes its digit and 10 to 15 becomes a to f. For example, 12 gives "§c".
		if (ExtraFun.curColorIndex < 10) {
			formatCode = String.valueOf(ExtraFun.curColorIndex);
		} else if (ExtraFun.curColorIndex == 10) {
			formatCode = "a";
		} else if (ExtraFun.curColorIndex == 11) {
			formatCode = "b";
		} else if (ExtraFun.curColorIndex == 12) {
			formatCode = "c";
		} else if (ExtraFun.curColorIndex == 13) {
			formatCode = "d";
		} else if (ExtraFun.curColorIndex == 14) {
			formatCode = "e";
		} else if (ExtraFun.curColorIndex == 15) {
			formatCode = "f";
		}

		// Char 167 is the section sign the comment above names; for index 12 the result is "§c".
		return "" + '\u00a7' + formatCode;
	}

}
