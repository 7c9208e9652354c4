/*
 * Watches game events for specific conditions and records which numbered conditions have been met
 * in the active scenario. Callers pass an event ID and loosely typed arguments to peek. peek picks
 * the branch for the first TSManager.activateTS flag that is set, tests the arguments and calls
 * fixTS for each ID that matches. fixTS maps the ID to an index of TSManager.tsSolved, and on the
 * first mark of that index it runs check, which fires a one-time completion step once every entry
 * is marked. Several checks span two or three peek calls and keep their baselines in shared static
 * fields, which resetListener clears.
 */
package com.dalrodex.servermod.api;

import com.dalrodex.md1api.wrappers.IMCItem;
import com.dalrodex.md1api.wrappers.MCEntity;
import com.dalrodex.servermod.game.Color;
import com.dalrodex.servermod.game.PlayerData;
import com.dalrodex.servermod.game.Potion;
import com.dalrodex.servermod.game.TSManager;
import com.dalrodex.servermod.game.TeamData;

import java.util.Iterator;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityChicken;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.event.CommandEvent;

public class TSListener {
		
	/**
	 * Wall-clock millis of the last ID 31 event; 0 means none has been seen yet, so the first
	 * event only records a timestamp.
	 */
	public static long lastHungerRestoreTime = 0;
	/**
	 * Credit count from the previous ID 64 event, compared against the next one.
	 */
	public static int lastCredits = 0;
	/**
	 * Baselines captured by a "first" phase and used by a later phase; pointsBefore is shared by
	 * the ID 71, 101 and 113 checks, while pointsBefore2 belongs to ID 73 alone.
	 */
	public static Class classBefore = null;
	public static int pointsBefore = 0, pointsBefore2 = 0;
	/**
	 * Flags armed by a "first" phase, so that the matching "second" phase only counts when it
	 * follows one; each flag is cleared when that second phase is consumed.
	 */
	public static boolean activateCheck = false, activateCheck2 = false, activateCheckCreditsReset = false, firstSuccess80 = false;
	/**
	 * World tick at which a scenario-9 "start" arrived; -1 means no start is pending.
	 */
	public static long startedTimeTicks = -1;
	
	
	/**
	 * Returns every piece of cross-call state to its initial value, so a stale baseline from one
	 * run cannot satisfy a multi-phase check in the next.
	 */
	public static void resetListener() {
		lastHungerRestoreTime = 0;
		lastCredits = 0;
		pointsBefore = 0;
		pointsBefore2 = 0;
		classBefore = null;
		activateCheck = false;
		activateCheck2 = false;
		activateCheckCreditsReset = false;
		firstSuccess80 = false;
		
		startedTimeTicks = -1;		
	}

	/**
	 * Only the branch for the first set activateTS flag runs, so IDs belonging to other scenarios
	 * are ignored. Any exception from a cast, a missing argument, a null, or one thrown inside
	 * fixTS is caught and discarded, so a malformed call just stops marking.
	 */
	public static void peek(int brokenID, Object... objects) {
		try {		
			if(TSManager.activateTS1) {
				if(brokenID == 12) {
					CommandEvent cmd = (CommandEvent) objects[0];
					if(cmd.getCommand().getName().equals("gamemode")) {
						fixTS(brokenID);
					}		
				} else if(brokenID == 10) {
					fixTS(10);
					fixTS(11);
				}
			} else if(TSManager.activateTS2) {
				if(brokenID == 20) {
					String whitelist = (String) objects[0];
					if(whitelist != null && !whitelist.equals("")) {
						fixTS(brokenID);
					}
				} else if(brokenID == 23) {
					// Marks 23 when the integer argument is exactly 0 or 24000.
					if(((Integer)objects[0]) == 0 || ((Integer)objects[0]) == 24000) {
						fixTS(brokenID);
					}
				} else if(brokenID == 24) {
					if(((Integer)objects[0]) == 3) {
						fixTS(brokenID);
					}
				} else if(brokenID == 25) {
					if(!(boolean) objects[0]) {
						fixTS(brokenID);
					}
				} else if(brokenID == 21 || brokenID == 22) {
					fixTS(brokenID);					
				}
			} else if(TSManager.activateTS3) {
				if(brokenID == 30) {
					if(((String) objects[0]).equals("blueTeamBase")) {
						fixTS(brokenID);
					}
				} else if(brokenID == 31) {
					// Marks 31 only when consecutive events are at least 100 ms apart: events at
					// 1000 and 1150 ms mark it, while 1000 and 1050 do not. The timestamp is
					// updated after every event either way.
					if(lastHungerRestoreTime != 0) {
						if(System.currentTimeMillis() - lastHungerRestoreTime >= 100) {
							fixTS(brokenID);
						}
					}
					lastHungerRestoreTime = System.currentTimeMillis();
				} else if(brokenID == 32) {
					if(((Integer)objects[0]) < 10) {
						fixTS(brokenID);
					}
				} else if(brokenID == 33) {
					if(((String) objects[0]).equals("lobbySpawn")) {
						fixTS(brokenID);
					}
				}
			} else if(TSManager.activateTS4) {
				if(brokenID == 40) {
					if(((String) objects[0]).equals("skeletonSpawn")) {
						fixTS(40);					
						if(((Integer) objects[1]) == 10) {
							fixTS(43);
						}						
					} else if(((String) objects[0]).equals("zombieSpawn")) {
						// For zombieSpawn, objects[4] is a nested attribute array: a value of 30
						// or more at index 6 marks 42, and an enchantment at index 1 marks 44.
						Object[] spawnAttribs = (Object[]) objects[4];
						if(((Integer) spawnAttribs[6]) >= 30) {
							fixTS(42);
						}
						if(spawnAttribs[1] instanceof Enchantment || spawnAttribs[1] instanceof com.dalrodex.servermod.game.Enchantment) {
							fixTS(44);
						}
					}
				} else if(brokenID == 41) {					
					if(((Integer)objects[0]) == 15) {
						fixTS(brokenID);
					}
				}
			} else if(TSManager.activateTS5) {
				if(brokenID == 50) {
					// objects[1] is a nested array; 50 is marked unconditionally, and 53 only when
					// its element 1 equals 1.
					Object[] subArgs = (Object[]) objects[1];
					fixTS(50);
					if(((Integer)subArgs[1]) == 1) {
						fixTS(53);
					}
				} else if(brokenID == 51) {
					if(((Integer)objects[0]) >= 5 && ((Integer)objects[0]) <= 10) {
						fixTS(brokenID);
					}
				} else if(brokenID == 52) {
					if(((Integer)objects[0]) == 2) {
						fixTS(52);
					}
				}
			} else if(TSManager.activateTS6) {
				if(brokenID == 60) {
					fixTS(60);
					fixTS(61);
					// Scans the flat argument list. After the bow appears, the first later item
					// marks the end of the bow's section, and any infinity seen after the bow
					// records enchIndex.
					int bowIndex = -1;
					int nextItemIndex = -1;
					int enchIndex = -1;
					for(int i = 0; i < objects.length; i++) {
						Object obj = objects[i];
						// This test runs before the bow test, so the bow itself never counts as
						// the next item.
						if(bowIndex != -1) {
							if(nextItemIndex == -1) {
								if(obj instanceof Item || obj instanceof com.dalrodex.servermod.game.Item) {
									nextItemIndex = i;
								}
							}
							if(obj == com.dalrodex.servermod.game.Enchantment.infinity) {
								enchIndex = i;
							}
						}
						if(obj == Items.BOW || obj == com.dalrodex.servermod.game.Items.bow) {
							bowIndex = i;
						}
						if(obj == Potion.moveSpeed) {
							// moveSpeed is followed by its integer value; a value of 10 or more
							// marks 63.
							if(((Integer)objects[i+1]) >= 10) {
								fixTS(63);
							}
						}
					}
					// Infinity must sit between the bow and the next item: bow at 2, infinity at 3
					// and next item at 5 marks 62. If no item follows the bow, nextItemIndex stays
					// -1 and 62 is not marked.
					if(enchIndex != -1 && enchIndex > bowIndex && enchIndex < nextItemIndex) {
						fixTS(62);
					}
				} else if(brokenID == 64) {
					// Marks 64 when credits drop by exactly one from the previous event, e.g. 7
					// then 6; the first event after a reset compares against 0.
					if(((Integer)objects[0]) == (lastCredits - 1)) {
						fixTS(brokenID);
					}
					lastCredits = (Integer)objects[0];
				}
			} else if(TSManager.activateTS7) {
				if(brokenID == 70) {
					if(objects[0].equals("blueTeamBase") || objects[0].equals("redTeamBase")) {
						fixTS(brokenID);
					}
				} else if(brokenID == 71) {				
					// "first" captures the entity class and the team points before the change;
					// "second" supplies the new points.
					if(objects[0].equals("first")) {					
						classBefore = (Class) objects[1];
						pointsBefore = ((TeamData) objects[2]).points;
						activateCheck = true;
					} else if(objects[0].equals("second")) {
						int pointsAfter = (Integer) objects[1];	
						if(activateCheck && (classBefore == EntitySkeleton.class || classBefore == com.dalrodex.servermod.game.EntitySkeleton.class)) {
							activateCheck = false;
							// A skeleton needs +2 and a zombie +3: 5 before and 7 after with a
							// skeleton marks 71. Every second phase clears the class and moves
							// pointsBefore to the new value.
							if((pointsBefore + 2) == pointsAfter) {
								fixTS(71);
							}
						} else if(activateCheck && (classBefore == EntityZombie.class || classBefore == com.dalrodex.servermod.game.EntityZombie.class)) {							
							activateCheck = false;
							if((pointsBefore + 3) == pointsAfter) {
								fixTS(72);
							}
						}
						classBefore = null;
						pointsBefore = pointsAfter;						
					}					
				} else if(brokenID == 73) {
					if(objects[0].equals("first")) {
						pointsBefore2 = ((TeamData) objects[1]).points;
						activateCheck2 = true;
					} else if(activateCheck2 && objects[0].equals("second")) {
						activateCheck2 = false;
						int pointsAfter = (Integer) objects[1];
						// Marks 73 for a drop of exactly five, e.g. 12 to 7.
						if((pointsBefore2 - 5) == pointsAfter) {
							fixTS(73);
						}
						pointsBefore2 = pointsAfter;
					}					
				}	
			} else if(TSManager.activateTS8) {
				if(brokenID == 80) {
					String phase = (String) objects[0];
					
					// ID 80 needs a "first" with at least 10 points, followed by a "second" at
					// lobbySpawn; the second phase disarms the flag whatever position it reports.
					if(phase.equals("first")) {
						int points = (Integer) objects[1];
						if(points >= 10) {
							firstSuccess80 = true;
						}
					} else if(firstSuccess80) {
						if(phase.equals("second")) {
							firstSuccess80 = false;
							String pos = (String) objects[1];
							if(pos.equals("lobbySpawn")) {
								fixTS(80);
							}
						}						
					}
				} else if(brokenID == 81) {
					String phase = (String) objects[0];
					if(phase.equals("first")) {
						activateCheckCreditsReset = true;
					} else if(activateCheckCreditsReset && phase.equals("second")) {
						activateCheckCreditsReset = false;
						int credits = (Integer) objects[1];
						// Marks 81 only when credits read exactly 1 after arming.
						if(credits == 1) {
							fixTS(81);
						}
					}
				} else if(brokenID == 82) {
					Color color = (Color) objects[0];
					IOwnerData owner = (IOwnerData) objects[1];
					// Only team owners are compared; 82 is marked when the given color equals the
					// team's RGB color.
					if(owner instanceof TeamData) {
						TeamData team = (TeamData) owner;
						if(team.getTeamRGBColor().equals(color)) {
							fixTS(82);
						}
					}
				}												
			} else if(TSManager.activateTS9) {
				// Scenario 9 ignores brokenID and uses only the phase string.
				String phase = (String) objects[0];	
				if(phase.equals("start")) {
					startedTimeTicks = DimensionManager.getWorld(0).getTotalWorldTime();
				} else if(phase.equals("end")) {
					if(startedTimeTicks != -1) {
						long diff = DimensionManager.getWorld(0).getTotalWorldTime() - startedTimeTicks;
						// Marks 90 when "end" comes 599 ticks after "start", so diff + 1 equals
						// 600: a start at tick 1000 and an end at 1599 marks it. An end with no
						// pending start does nothing, and every end clears the start.
						if(diff+1 == (60 * 10)) {
							fixTS(90);
						}
					}
					startedTimeTicks = -1;
				}				
			} else if(TSManager.activateTS10) {
				if(brokenID == 100) {
					boolean cancelled = (Boolean) objects[0];
					IBlockState block = (IBlockState) objects[1];
					EntityPlayer player = (EntityPlayer) objects[2];
					// Marks 100 when an uncancelled break of diamond ore is done by a player not
					// in creative mode.
					if(!cancelled && (block.getBlock() == Blocks.DIAMOND_ORE || block.getBlock() == com.dalrodex.servermod.game.Blocks.diamond_ore.getBlock())) {
						if(!player.capabilities.isCreativeMode) {
							fixTS(brokenID);
						}						
					}
				} if(brokenID == 101) {
					String phase = (String) objects[0];
					int points = (Integer) objects[1];
					// Three phases: "first" records points as the baseline, "second" resets the
					// baseline to 0 if points are zero or negative, and "third" marks 101 if
					// points exceed the baseline, then clears it. Example: first 4, second 0 gives
					// baseline 0, then third 1 marks it.
					if(phase.equals("first")) {
						pointsBefore = points;
					} else if(phase.equals("second")) {						
						if(!(points > 0)) {
							pointsBefore = 0;
						}					
					} else if(phase.equals("third")) {
						if(points > pointsBefore) {
							fixTS(brokenID);
						}
						pointsBefore = 0;
					}
				} if(brokenID == 102) {
					ItemStack stack = (ItemStack) objects[0];
					if(stack != null) {
						if(stack.getItem() == com.dalrodex.servermod.game.Items.diamond.getItem()) {
							fixTS(brokenID);
						}						
					}
				}				
			} else if(TSManager.activateTS11) {
				if(brokenID == 110) {
					IMCItem item = (IMCItem) objects[0];					
					if(item == com.dalrodex.servermod.game.Items.diamond) {
						fixTS(brokenID);
					}
				} else if(brokenID == 111) {
					int swordIndex = -1;
					int enchIndex = -1;
					// The last occurrence of each is kept; 111 is marked when knockback appears
					// after the diamond sword.
					for(int i = 0; i < objects.length; i++) {
						Object obj = objects[i];
						if(obj == com.dalrodex.servermod.game.Enchantment.knockback) {
							enchIndex = i;
						} 
						if(obj == com.dalrodex.servermod.game.Items.diamond_sword) {
							swordIndex = i;
						}
					}
					if(enchIndex != -1 && swordIndex != -1) {
						if(enchIndex > swordIndex) {
							fixTS(brokenID);
						}
					}
				} else if(brokenID == 112) {
					Class entClass = (Class) objects[0];
					List<MCEntity> spawnedEnts = (List) objects[1];
					// Marks 112 when a chicken spawn produced at least one entity.
					if(entClass == EntityChicken.class) {
						if(spawnedEnts.size() > 0) {
							fixTS(brokenID);
						}						
					}
				} else if(brokenID == 113) {
					String phase = (String) objects[0];
					// "first" records the team's points only for the pointParty cheat on a player
					// with a team; otherwise pointsBefore keeps its previous value.
					if(phase.equals("first")) {
						IOwnerData data = (IOwnerData) objects[1];
						String cheat = (String) objects[2];
						if(cheat.equals("pointParty")) {
							if(data instanceof PlayerData) {
								if(((PlayerData) data).getTeam() != null) {
									pointsBefore = ((PlayerData) data).getTeam().points;
								}
							}
						}
					} if(phase.equals("second")) {
						PlayerData data = (PlayerData) objects[1];
						// Marks 113 when the team's points exceed the baseline, then clears the
						// baseline.
						if(data.getTeam() != null && data.getTeam().points > pointsBefore) {
							fixTS(113);
						}
						pointsBefore = 0;						
					}
				}	
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Turns the scenario-wide ID into a tsSolved index by subtracting the active offset. check
	 * runs only on the first mark of an index, so repeated events do no further work. An index
	 * outside tsSolved throws to the caller.
	 */
	public static void fixTS(int brokenID) {
		brokenID -= TSManager.getTSListOffset();
		if(!TSManager.tsSolved.get(brokenID)) {
			TSManager.tsSolved.set(brokenID, true);
			check();
		}
	}
	
	/**
	 * Completion requires a non-empty tsMsg and every tsSolved entry true. tsAllSolved makes the
	 * completion step run only once until something clears it.
	 */
	public static void check() {
		boolean allFixed = true;
		if(TSManager.tsMsg.size() > 0) {
			for(boolean bool : TSManager.tsSolved) {
				if(!bool) {
					allFixed = false;
					break;
				}
			}
		} else {
			allFixed = false;
		}
		if(allFixed) {
			if(!TSManager.tsAllSolved) {
				TSManager.tsAllSolved = true;
				// The first active scenario flag selects which nC value and arguments are passed
				// to cNtW; afterwards tsCode is built from dS and fWC.
				if(TSManager.activateTS1) {
					TSManager.cNtW(TSManager.nC1, 3, 11);			
				} else if(TSManager.activateTS2) {
					TSManager.cNtW(TSManager.nC2, 3, 10);
				} else if(TSManager.activateTS3) {
					TSManager.cNtW(TSManager.nC3, 3, 8);
				} else if(TSManager.activateTS4) {
					TSManager.cNtW(TSManager.nC4, 3, 10);	
				} else if(TSManager.activateTS5) {
					TSManager.cNtW(TSManager.nC5, 3, 12);
				} else if(TSManager.activateTS6) {
					TSManager.cNtW(TSManager.nC6, 3, 6);
				} else if(TSManager.activateTS7) {
					TSManager.cNtW(TSManager.nC7, 3, 8);	
				} else if(TSManager.activateTS8) {
					TSManager.cNtW(TSManager.nC8, 3, 9);
				} else if(TSManager.activateTS9) {
					TSManager.cNtW(TSManager.nC9, 3, 8);
				} else if(TSManager.activateTS10) {
					TSManager.cNtW(TSManager.nC10, 3, 8);
				} else if(TSManager.activateTS11) {
					TSManager.cNtW(TSManager.nC11, 3, 11);
				}
				TSManager.tsCode = TSManager.dS + TSManager.fWC;
			} 
		}
	}
	
}
