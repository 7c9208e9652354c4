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
		if (world.getTotalWorldTime() % 5 == 0) {
			if (world.getTotalWorldTime() != ExtraFun.curColorTime) {

				ExtraFun.curColorTime = world.getTotalWorldTime();

				ExtraFun.curColorIndex++;

				if (ExtraFun.curColorIndex > 15) {
					ExtraFun.curColorIndex = 0;
				}
			}
		}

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

		return "" + '\u00a7' + formatCode;
	}

}
