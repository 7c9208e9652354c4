package com.dalrodex.md1api;

public class YDDebug {
	
	/**
	 * Called from Main.init after YDAPI.init, only while YDAPI.debugMode is true.
	 */
	public static void test() {
		// put debug code here
	}

}
