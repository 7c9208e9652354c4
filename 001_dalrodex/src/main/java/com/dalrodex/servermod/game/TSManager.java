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
public class TSManager {

	public static boolean activateTS = false; //this is the master switch, no TS stuff happens if false
	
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
    
    
    
    //N3 - these variables contain the messages that a student must solve for the "winning" troubleshooter
    public static List<Boolean> tsSolved = new ArrayList<Boolean>(); 
    public static List<String> tsMsg = new ArrayList<String>();
    public static List<Boolean> tsSentMsg = new ArrayList<Boolean>();
    public static boolean tsAllSolved = false; //N3 - you can view these variables to see if all the messages have been solved
    public static boolean tsCodeSent = false; //N3 - you can view these variables to see if the secret code has been sent
    public static String tsCode = ""; //N3 - you can view these variables to see the secret code
    
    //N3 - Use this method to turn off troubleshooting
    public static void resetTS() {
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
	
	// This also resets the listener, not just the flags.
	TSListener.resetListener();
    }
    
    /**
     * Builds new message lists for the active troubleshooter. Only the first true flag from 1 to
     * 11 counts, and with none set the lists stay empty. tsCode is not cleared.
     */
    public static void reInitTS() {
    
    	tsSolved = new ArrayList<Boolean>();
    	tsMsg = new ArrayList<String>();
    	tsSentMsg = new ArrayList<Boolean>();
        tsAllSolved = false;
        tsCodeSent = false;
	   
	    
        //messages for the active troubleshooter
    	if (activateTS1) {

    		addMsg("There should be no errors in Game.java");
    		addMsg("Add yourself to the whitelist");
    		addMsg("Add yourself to the OPs list");
    		
    	} else if (activateTS2) {
    		
    		addMsg("Add yourself to the Whitelist");
    		addMsg("There should be no errors in Game.java");
    		addMsg("Blocks should be unbreakable");
    		addMsg("The time should be set to sunrise");
    		addMsg("The difficulty should be set to 'Hard'");
    		addMsg("It should never rain");
    		
    	} else if (activateTS3) {

    		addMsg("Right-clicking the blue block should teleport you to the blue base");
    		addMsg("Health station should only restore health & hunger every second");
    		addMsg("Health should be restored at the same rate as hunger");
    		addMsg("Player should respawn in lobby when they die");
    		
    	} else if (activateTS4) {

    		addMsg("Skeletons should spawn in the side hallways");
    		addMsg("Custom zombies should spawn every 15 seconds");
    		addMsg("Custom zombies should spawn with at least 30 health");
    		addMsg("Skeletons should spawn within a range of 10 blocks");
    		addMsg("The zombie's item should be enchanted");
    		
    	} else if (activateTS5) {

    		addBuffer(); // empty entry that counts as already solved
    		addMsg("The fillRate should range between 5 and 10 seconds");
    		addMsg("Chests should not fill with more than 3 items");
    		addMsg("Chests should fill with 1 item at a time");
    		
    	} else if (activateTS6) {

    		addMsg("There should be no errors in Player.java");
    		addMsg("Should have enough starting credits to buy a kit");
    		addMsg("The bow in the Archer Kit should have an Infinity Enchantment");
    		addMsg("The speed potion effect should last at least 10 seconds");
    		addMsg("Buying the Archer kit should cost 1 credit");
    		
    	} else if (activateTS7) {

    		addMsg("When you right-click a join block, you should be teleported to that team\ufffds base");
    		addMsg("You should get 2 points for destroying Skeletons");
    		addMsg("You should get 3 points for destroying Zombies");
    		addMsg("You should lose 5 points for dying");
    		
    	} else if (activateTS8) {

    		addMsg("When 10 points are earned, players should be teleported to the Lobby");
    		addMsg("When the game ends, Player credits should be reset to 1");
    		addMsg("When the game ends, Fireworks should go off in the winning team\ufffds colors");
    		
    	} else if (activateTS9) {

    		addMsg("The game should last exactly 30 seconds");
    		
    	} else if (activateTS10) {

    		addMsg("Diamond ore should be mineable in survival mode");
    		addMsg("You should earn 5 points for every diamond you put in the chest");
    		addMsg("Chest should be cleared when a diamond is put in");
    		
    	} else if (activateTS11) {
    		
    		addMsg("It should say \ufffdDiamonds Full!\ufffd when you have 5 diamonds in your inventory");
    		addMsg("The diamond sword you get with the click easter egg should be enchanted");
    		addMsg("Firing an arrow at the banner should spawn 10 chickens");
    		addMsg("The pointParty cheat should give your team points");
    	}
    	
    }

    //N3 - use these methods to add messages, the 2nd method adds an empty entry that is already solved
	public static void addMsg(String msg) {
		// All three lists grow together, so one index refers to the same message in each.
		tsMsg.add(msg); 
		tsSolved.add(false); 
		tsSentMsg.add(false);
	} public static void addBuffer() {
		// This entry is already solved and already sent, so hookTick never announces it, but it
		// still moves later messages up one index.
		tsMsg.add(""); 
		tsSolved.add(true);
		tsSentMsg.add(true);
	}
    
    //N3 - use this method to show the troubleshooter title to a player
    public static void hookIntroMessage(EntityPlayerMP parPlayer) {
		if (activateTS) {
			
			// Shows "Troubleshooting 0" when the master switch is on but no numbered flag is set.
			Actions.displayTitle(parPlayer, "Troubleshooting " + getTSNumber(), ""); 
			
		}
	}

    //N3 - the list offset is based on the active troubleshooter number
    public static int getTSListOffset() {
		// For example, troubleshooter 4 gives 40 and no active troubleshooter gives 0.
		return getTSNumber()*10;
	}
	
	
    /**
     * Flags are checked in order, so the lowest true number wins; 0 means none is set.
     */
    public static int getTSNumber() {
    	if (activateTS1) { return 1;
    	} else if (activateTS2) { return 2;
    	} else if (activateTS3) { return 3;
    	} else if (activateTS4) { return 4;
    	} else if (activateTS5) { return 5;
    	} else if (activateTS6) { return 6;
    	} else if (activateTS7) { return 7;
    	} else if (activateTS8) { return 8;
    	} else if (activateTS9) { return 9;
    	} else if (activateTS10) { return 10;
    	} else if (activateTS11) { return 11;
    	} else { return 0; }
    }

    //N3 - this is the main loop for the troubleshooter. It will deal with switching variables and printing out messages
	public static void hookTick() { if (!activateTS) { return; }
		
		// only check if there are players active. 
		// There's no reason for them to check if no one is playing.
    	if (FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v().size() > 0) {
	        // Each solved message is announced once, because tsSentMsg latches to true. With no
	        // players online nothing is checked, so announcements wait until someone is on.
	        for(int i = 0; i < tsMsg.size(); i++)
	        {
	            if(tsSolved.get(i))
	            {        
	                if(!tsSentMsg.get(i))
                    {               
                        tsSentMsg.set(i, true);
                        displayMsg(
                        		tsMsg.get(i)
                        		+ " - " 
                        		+ TextFormatting.GREEN +"FIXED!"); 
                    }               
	               
	            }
	        }
	        // tsCodeSent latches, so the code is shown at most once until reInitTS clears it.
	        if(tsAllSolved && !tsCodeSent)
	        {
	            tsCodeSent = true;
	        
                // Teacher mode shows dS followed by "SECRET" instead of tsCode.
                if(YDProperties.isTeacherMode()) {
                	displayMsg( 
                			( dS + "SECRET") 
                			); 
                } else {
                	displayMsg( 
                			tsCode 
                			); 
                }
                
                
	        }
    	}
    }
    
   

   
    //N3 - Use this method to easily print something 
    public static void displayMsg(String msg) {
    	// Broadcasts to every player on the server's player list.
    	FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
       	.func_148539_a( new TextComponentString( 
       			msg
       			));
    }

	
    // prefix shown before the secret code
    public static String dS = "The Secret Code is: " 
    		+ TextFormatting.GOLD;
    // last word decoded by cNtW
    public static String fWC = "";
	
    /////////////////////
    // Encoded words, each value is (letter - 'A') * m
    /////////////////////
    public static float[] nC1 = { 43, 36, 56, 150, 108, 147,159,108,147,45,138,162, 108, 147, 111, 168, 24, 12};
    public static float[] nC2 = { 43, 36, 56, 147, 96, 120, 135, 3, 108, 18, 138, 135, 108, 34, 24, 12};
    public static float[] nC3 = { 43, 36, 56, 3, 96, 150, 120, 102, 15, 120, 165, 60, 39, 34, 24, 12};
    public static float[] nC4 = { 43, 36, 56, 96, 147, 132, 168, 42, 111, 9, 138, 138, 132, 24, 12};
    public static float[] nC5 = { 43, 36, 56, 141, 120, 129, 108, 150, 42, 111, 24, 153, 108, 132, 150, 42, 111, 9, 138};
    public static float[] nC6 = { 43, 36, 56, 150, 156, 120, 153, 60, 141, 108, 132, 150, 42, 111, 9, 138};
    public static float[] nC7 = { 43, 36, 56, 153, 108, 96, 132, 66, 138, 147, 126, 132, 150, 42, 111, 9, 138};
    public static float[] nC8 = { 43, 36, 56, 141, 96, 147,153,168,57,120,132,108,150, 42, 111, 9, 138};
    public static float[] nC9 = { 43, 36, 56, 102,138,105, 108,57,120,132,108,150, 42, 111, 9, 138};
    public static float[] nC10 = {43, 36, 56, 114,138,129, 105,51,156,150,117,108, 150, 42, 111, 9, 138};
    public static float[] nC11 = {43, 36, 56, 99, 108, 150,153,54,108,102,147,108, 153, 150, 111, 9, 138}; 
	/**
	 * decodeChar divides every value by m, so changing m changes every decoded word.
	 */
	public static float m = 3;
    
    // decodes count values of codes starting at start into fWC
    public static void cNtW(float[] codes, int start, int count) {
    	// The result goes into fWC instead of being returned. count 0 leaves fWC empty, and start
    	// plus count past the array's length throws.
    	String result = "";

    	for (int i = start; i < (start + count); i++) {
			String decodedChar = decodeChar(codes[i]);
			result += decodedChar;
		}

    	fWC = result;
    	result = "";
    }
    
    private static String decodeChar(float value) {
		// The float quotient is cut to a whole number by the char cast, so 7 with m 3 gives 65 + 2
		// = 'C'.
		return String.valueOf((char) (65 + (value/m)));
	}
	
	/////////////////////
	// Helper methods for easily activating each particular TS
	/////////////////////
    
    public static void activateTS() { activateTS = true; }

	/**
	 * These helpers also turn on the master switch but never clear other numbered flags, so a
	 * lower number left on still wins. Call resetTS first to switch between troubleshooters.
	 */
	public static void activateTS1() { activateTS(); activateTS1 = true;}
    public static void activateTS2() { activateTS(); activateTS2 = true; }
    public static void activateTS3() { activateTS(); activateTS3 = true; }
    public static void activateTS4() { activateTS(); activateTS4 = true; }
    public static void activateTS5() { activateTS(); activateTS5 = true; }
    public static void activateTS6() { activateTS(); activateTS6 = true; }
    public static void activateTS7() { activateTS(); activateTS7 = true; }
    public static void activateTS8() { activateTS(); activateTS8 = true; }
    public static void activateTS9() { activateTS(); activateTS9 = true; }
    public static void activateTS10() { activateTS(); activateTS10 = true; }
    public static void activateTS11() { activateTS(); activateTS11 = true; }
}
