package com.dalrodex.servermod.game;

import com.dalrodex.servermod.api.TSListener;
import com.dalrodex.servermod.api.YDProperties;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Holds the on/off flags for the numbered troubleshooters, the goal messages of the active one,
 * and which of them have been announced as solved.
 */
/**
 * Only one troubleshooting set is active at a time. When several flags are set, the lowest number
 * wins, both here and in reInitTS.
 */
public class TSManager {
	// Used to activate a ts.
	public static boolean activateTS = false; //this is the master switch, no TS stuff happens if false
	
	// TS/#
	//N3 - here you can see variables for each troubleshooter named activateTS#
	//N3 - you can turn on a particular troubleshooter by setting its activateTS# variable
	//N3 -  to true
	public static boolean activateTS1 = false;
	public static boolean activateTS2 = false;
	public static boolean activateTS3 = false;
	public static boolean activateTS4 = false;
	public static boolean activateTS5 = false;
	public static boolean activateTS6 = false;
	public static boolean activateTS7 = false;
	public static boolean activateTS8 = false;
	public static boolean activateTS9 = false;
	public static boolean activateTS10 = false;
	public static boolean activateTS11 = false;
	
	// Solved list
	//N3 - these variables contain the messages that a student must solve for the "winning" troubleshooter
	public static List<Boolean> tsSolved = new ArrayList<Boolean>();
	/**
	 * tsSolved, tsMsg and tsSentMsg are parallel lists sharing an index. Fill them only through
	 * addMsg or addBuffer so their lengths stay equal.
	 */
	public static List<String> tsMsg = new ArrayList<String>();
	
	// Keeps track of if the TS message has been sent.
	public static List<Boolean> tsSentMsg = new ArrayList<Boolean>();
	
	// If true, all troubleshooting has been completed.
	public static boolean tsAllSolved = false; //N3 - you can view these variables to see if all the messages have been solved
	
	// When "tsCodeSent" is false, and "tsAllSolved" is true --> Send the code.
	public static boolean tsCodeSent = false; //N3 - you can view these variables to see if the secret code has been sent
	
	// Contains the "code" that's sent at the end.
	public static String tsCode = ""; //N3 - you can view these variables to see the secret code
	
	// Used to reset everything related to the troubleshooting system.
	//N3 - Use this method to turn off troubleshooting
	public static void resetTS() {
		// Clears the flags but not the lists, so getTSNumber returns 0 until a set is activated
		// again.
		activateTS = false;
		activateTS1 = false;
		activateTS2 = false;
		activateTS3 = false;
		activateTS4 = false;
		activateTS5 = false;
		activateTS6 = false;
		activateTS7 = false;
		activateTS8 = false;
		activateTS9 = false;
		activateTS10 = false;
		activateTS11 = false;
		
		// Reset listener too.
		// This also resets the listener, not just the flags.
		TSListener.resetListener();
	}
	
	// Called to reinitalize everything.
	/**
	 * Builds new message lists for the active troubleshooter. Only the first true flag from 1 to
	 * 11 counts, and with none set the lists stay empty. tsCode is not cleared.
	 */
	public static void reInitTS() {
		// Reset trouble shooting list.
		tsSolved = new ArrayList<Boolean>();
		// Reads the activate flags, so call an activateTS method before this. If no flag is set,
		// the lists stay empty.
		tsMsg = new ArrayList<String>();
		tsSentMsg = new ArrayList<Boolean>();
		tsAllSolved = false;
		tsCodeSent = false;
		
		// Fill with appropriate trouble shooting message.
		//messages for the active troubleshooter
		if (activateTS1) {
			addMsg("There should be no errors in Game.java");
			addMsg("Add yourself to the whitelist");
			addMsg("Add yourself to the OPs list");
		}
		else if (activateTS2) {
			addMsg("Add yourself to the Whitelist");
			addMsg("There should be no errors in Game.java");
			addMsg("Blocks should be unbreakable");
			addMsg("The time should be set to sunrise");
			addMsg("The difficulty should be set to 'Hard'");
			addMsg("It should never rain");
		}
		else if (activateTS3) {
			addMsg("Right-clicking the blue block should teleport you to the blue base");
			addMsg("Health station should only restore health & hunger every second");
			addMsg("Health should be restored at the same rate as hunger");
			addMsg("Player should respawn in lobby when they die");
		}
		else if (activateTS4) {
			addMsg("Skeletons should spawn in the side hallways");
			addMsg("Custom zombies should spawn every 15 seconds");
			addMsg("Custom zombies should spawn with at least 30 health");
			addMsg("Skeletons should spawn within a range of 10 blocks");
			addMsg("The zombie's item should be enchanted");
		}
		else if (activateTS5) {
			// This one starts with a pre-solved buffer entry.
			addBuffer(); // empty entry that counts as already solved
			addMsg("The fillRate should range between 5 and 10 seconds");
			addMsg("Chests should not fill with more than 3 items");
			addMsg("Chests should fill with 1 item at a time");
		}
		else if (activateTS6) {
			addMsg("There should be no errors in Player.java");
			addMsg("Should have enough starting credits to buy a kit");
			addMsg("The bow in the Archer Kit should have an Infinity Enchantment");
			addMsg("The speed potion effect should last at least 10 seconds");
			addMsg("Buying the Archer kit should cost 1 credit");
		}
		else if (activateTS7) {
			addMsg("When you right-click a join block, you should be teleported to that team\ufffds base");
			addMsg("You should get 2 points for destroying Skeletons");
			addMsg("You should get 3 points for destroying Zombies");
			addMsg("You should lose 5 points for dying");
		}
		else if (activateTS8) {
			addMsg("When 10 points are earned, players should be teleported to the Lobby");
			addMsg("When the game ends, Player credits should be reset to 1");
			addMsg("When the game ends, Fireworks should go off in the winning team\ufffds colors");
		}
		else if (activateTS9) {
			addMsg("The game should last exactly 30 seconds");
		}
		else if (activateTS10) {
			addMsg("Diamond ore should be mineable in survival mode");
			addMsg("You should earn 5 points for every diamond you put in the chest");
			addMsg("Chest should be cleared when a diamond is put in");
		}
		else if (activateTS11) {
			addMsg("It should say \ufffdDiamonds Full!\ufffd when you have 5 diamonds in your inventory");
			addMsg("The diamond sword you get with the click easter egg should be enchanted");
			addMsg("Firing an arrow at the banner should spawn 10 chickens");
			addMsg("The pointParty cheat should give your team points");
		}
	}
	
	// Adds a trouble shooting msg.
	//N3 - use these methods to add messages, the 2nd method adds an empty entry that is already solved
	public static void addMsg(String msg) {
		// All three lists grow together, so one index refers to the same message in each.
		tsMsg.add(msg);
		tsSolved.add(false);
		tsSentMsg.add(false);
	}
	
	// Adds buffer issue.
	public static void addBuffer() {
		// Marked solved and already sent, so hookTick never announces it. It takes index 0, so the
		// real TS5 issues start at index 1.
		// This entry is already solved and already sent, so hookTick never announces it, but it
		// still moves later messages up one index.
		tsMsg.add("");
		tsSolved.add(true);
		tsSentMsg.add(true);
	}
	
	// Shows the troubleshooting title to the player.
	//N3 - use this method to show the troubleshooter title to a player
	public static void hookIntroMessage(EntityPlayerMP parPlayer) {
		// Does nothing unless troubleshooting has been activated.
		if (!activateTS) return;
		// Shows "Troubleshooting 0" when the master switch is on but no numbered flag is set.
		Actions.displayTitle(parPlayer, "Troubleshooting " + TSManager.getTSNumber(), "");
	}
	
	// Returns the buffer amount (10 per troubleshooting)
	//N3 - the list offset is based on the active troubleshooter number
	public static int getTSListOffset() {
		// TS3 gives 30. When no set is active, this is 0.
		// For example, troubleshooter 4 gives 40 and no active troubleshooter gives 0.
		return getTSNumber() * 10;
	}
	
	// Returns the troubleshooting number.
	/**
	 * Flags are checked in order, so the lowest true number wins; 0 means none is set.
	 */
	public static int getTSNumber() {
		// Checked in ascending order, matching the precedence in reInitTS.
		if (activateTS1) return 1;
		if (activateTS2) return 2;
		if (activateTS3) return 3;
		if (activateTS4) return 4;
		if (activateTS5) return 5;
		if (activateTS6) return 6;
		if (activateTS7) return 7;
		if (activateTS8) return 8;
		if (activateTS9) return 9;
		if (activateTS10) return 10;
		if (activateTS11) return 11;
		return 0;
	}
	
	// Hook to display trouble shooting message.
	//N3 - this is the main loop for the troubleshooter. It will deal with switching variables and printing out messages
	public static void hookTick() {
		// Nothing is announced while the server has no players. Pending messages wait until
		// someone joins.
		if (!activateTS) return;
		
		// Must have at least one player
		// only check if there are players active.
		// There's no reason for them to check if no one is playing.
		if(FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().getPlayers().size() > 0) {
			// Announce each newly solved issue once.
			// Each solved message is announced once, because tsSentMsg latches to true. With no
			// players online nothing is checked, so announcements wait until someone is on.
			for (int i = 0; i < tsMsg.size(); i++) {
				if (tsSolved.get(i) && !tsSentMsg.get(i)) {
					// Marked as sent before displaying, so each fix is announced only once.
					tsSentMsg.set(i, true);
					
					// Send the message that it's been FIXED!
					displayMsg(tsMsg.get(i) + " - " + TextFormatting.GREEN + "FIXED!");
				}
			}
			
			// Send the code.
			// tsCodeSent latches, so the code is shown at most once until reInitTS clears it.
			if (tsAllSolved && !tsCodeSent) {
				// Set first so the code goes out only once, even across later ticks.
				tsCodeSent = true;
				
				// Teacher mode shows a placeholder instead of the code.
				// Teacher mode shows dS followed by "SECRET" instead of tsCode.
				if (YDProperties.isTeacherMode()) {
					// Teacher mode shows the prefix followed by "SECRET" in place of tsCode.
					displayMsg(dS + "SECRET");
				}
				else
					displayMsg(tsCode);
			}
		}
	}
	
	// Displays message to all players.
	//N3 - Use this method to easily print something
	public static void displayMsg(String msg) {
		// Broadcasts to every player on the server's player list.
		FMLCommonHandler.instance().getMinecraftServerInstance().getPlayerList().sendMessage(new TextComponentString(msg));
	}
	
	/*****************************************
	 CODE BUILDER FUNCTIONS
	 *****************************************
	 */
	
	// Prefix for the secret code message.
	// prefix shown before the secret code
	public static String dS = "The Secret Code is: " + TextFormatting.GOLD;
	// Result of the last cNtW call.
	// last word decoded by cNtW
	public static String fWC = "";
	
	/////////////////////
	// Encoded words, each value is (letter - 'A') * m
	/////////////////////
	// Code parts
	public static float[] nC1 = { 43F, 36F, 56F, 150F, 108F, 147F, 159F, 108F, 147F, 45F, 138F, 162F, 108F, 147F, 111F, 168F, 24F, 12F };
	public static float[] nC2 = { 43F, 36F, 56F, 147F, 96F, 120F, 135F, 3F, 108F, 18F, 138F, 135F, 108F, 34F, 24F, 12F };
	public static float[] nC3 = { 43F, 36F, 56F, 3F, 96F, 150F, 120F, 102F, 15F, 120F, 165F, 60F, 39F, 34F, 24F, 12F };
	public static float[] nC4 = { 43F, 36F, 56F, 96F, 147F, 132F, 168F, 42F, 111F, 9F, 138F, 138F, 132F, 24F, 12F };
	public static float[] nC5 = { 43F, 36F, 56F, 141F, 120F, 129F, 108F, 150F, 42F, 111F, 24F, 153F, 108F, 132F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC6 = { 43F, 36F, 56F, 150F, 156F, 120F, 153F, 60F, 141F, 108F, 132F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC7 = { 43F, 36F, 56F, 153F, 108F, 96F, 132F, 66F, 138F, 147F, 126F, 132F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC8 = { 43F, 36F, 56F, 141F, 96F, 147F, 153F, 168F, 57F, 120F, 132F, 108F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC9 = { 43F, 36F, 56F, 102F, 138F, 105F, 108F, 57F, 120F, 132F, 108F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC10 = { 43F, 36F, 56F, 114F, 138F, 129F, 105F, 51F, 156F, 150F, 117F, 108F, 150F, 42F, 111F, 9F, 138F };
	public static float[] nC11 = { 43F, 36F, 56F, 99F, 108F, 150F, 153F, 54F, 108F, 102F, 147F, 108F, 153F, 150F, 111F, 9F, 138F };

	// Divisor value
	public static float m = 3F;
	
	// Builds the code string into fWC.
	// decodes count values of codes starting at start into fWC
	public static void cNtW(float[] codes, int start, int count) {
		// Reads codes[start] through codes[start + count - 1]. A range past the array end throws,
		// and count 0 leaves fWC empty.
		// The result goes into fWC instead of being returned. count 0 leaves fWC empty, and start
		// plus count past the array's length throws.
		String result = "";
		for (int i = start; i < start + count; i++) {
			String charString = floatToChar(codes[i]);
			result += charString;
		}
		// Overwrites the previous result, so read fWC before the next call.
		fWC = result;
		result = "";
	}
	
	// Converts float to a character. (Divided by m, offset from 'A')
	private static String floatToChar(float value) {
		// The char cast truncates, so a value that is not a multiple of m rounds down. Changing m
		// shifts every character built from the tables.
		// The float quotient is cut to a whole number by the char cast, so 7 with m 3 gives 65 + 2
		// = 'C'.
		return String.valueOf((char)((value / m) + 65F));
	}
	
	/////////////////////
	// Helper methods for easily activating each particular TS
	/////////////////////
	// This event hook is set to get things started with troubleshooting.
	public static void activateTS() {
		activateTS = true;
	}
	
	// TS1:
	/**
	 * These helpers also turn on the master switch but never clear other numbered flags, so a
	 * lower number left on still wins. Call resetTS first to switch between troubleshooters.
	 */
	public static void activateTS1() {
		// Sets the global flag as well, so hookTick and hookIntroMessage start running.
		activateTS();
		activateTS1 = true;
	}
	
	// TS2:
	public static void activateTS2() {
		activateTS();
		activateTS2 = true;
	}
	
	// TS3:
	public static void activateTS3() {
		activateTS();
		activateTS3 = true;
	}
	
	// TS4:
	public static void activateTS4() {
		activateTS();
		activateTS4 = true;
	}
	
	// TS5:
	public static void activateTS5() {
		activateTS();
		activateTS5 = true;
	}
	
	// TS6:
	public static void activateTS6() {
		activateTS();
		activateTS6 = true;
	}
	
	// TS7:
	public static void activateTS7() {
		activateTS();
		activateTS7 = true;
	}
	
	// TS8:
	public static void activateTS8() {
		activateTS();
		activateTS8 = true;
	}
	
	// TS9:
	public static void activateTS9() {
		activateTS();
		activateTS9 = true;
	}
	
	// TS10:
	public static void activateTS10() {
		activateTS();
		activateTS10 = true;
	}
	
	// TS11:
	public static void activateTS11() {
		activateTS();
		activateTS11 = true;
	}
}
