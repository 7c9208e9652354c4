package com.dalrodex.servermod;

import static org.junit.Assert.assertEquals;

import com.dalrodex.ServerTestBase;
import com.dalrodex.servermod.game.Blocks;
import com.dalrodex.servermod.game.Conditions;
import com.dalrodex.servermod.game.EntityPlayer;
import com.dalrodex.servermod.game.GameInfo;
import com.dalrodex.servermod.game.GameManager;
import com.dalrodex.servermod.game.Items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.math.AxisAlignedBB;

import org.junit.Test;

/** Job 12: right-click, left-click, break, harvest, toss and leave reach the student's onUpdate (E5, E7, E29, E28). */
public class StudentEventsTest extends ServerTestBase {

	/** What Alex's onUpdate saw: the event and the Conditions that held for it. */
	static final List<String> seen = new ArrayList<String>();

	/** The example's Player plus the checks a student writes in onUpdate. */
	public static class Alex extends myservermod.Player {
		public Alex() {
			super(new EntityPlayer(null));
		}

		@Override
		public void onUpdate() {
			super.onUpdate();
			if (GameManager.getLastEventCaught() == null) {
				return;
			}
			String line = GameManager.getLastEventCaught().getClass().getSimpleName();
			line += Conditions.didRightClickBlock("blueJoin") ? " rightClickedBlueJoin" : "";
			line += Conditions.hasBrokenBlockAnywhere(Blocks.wool) ? " brokeWool" : "";
			line += Conditions.hasBrokenBlockAnywhere(Blocks.torch) ? " brokeTorch" : "";
			line += Conditions.didPlayerTossItem(Items.diamond) ? " tossedDiamond" : "";
			line += Conditions.playerLeft() ? " left " + Conditions.getPlayerLeft().getName() : "";
			seen.add(line);
		}
	}

	private int items() {
		return world().getEntitiesWithinAABB(EntityItem.class, new AxisAlignedBB(-50, -50, -50, 50, 50, 50)).size();
	}

	private Alex alex() {
		Alex alex = new Alex();
		alex.playerUUID = server.getPlayerProfileCache().getGameProfileForUsername("Alex").getId();
		GameManager.playerManager.lookupPlayerToData.put(alex.playerUUID, alex);
		return alex;
	}

	@Test
	public void eachEventReachesOnUpdateThroughConditions() {
		alex();
		// The example game protects every block; a student allows these two.
		GameInfo.addAllowedBreakableBlock(Blocks.wool);
		GameInfo.addAllowedBreakableBlock(Blocks.torch);
		run("join Alex", "setblock 6 4 6 torch", "Alex click right 4 4 4", "Alex click left 6 4 6", "Alex break 4 4 -4");
		assertEquals("blue", GameManager.getPlayersTeam(player("Alex")).getTeamName());
		assertEquals("[RightClickBlock rightClickedBlueJoin, LeftClickBlock brokeTorch, LeftClickBlock, BreakEvent brokeWool, HarvestDropsEvent]",
				seen.toString());
		assertEquals(1, items());

		seen.clear();
		run("Alex hold diamond 2", "Alex toss", "Alex hold dirt 2", "Alex toss", "join Bob", "Bob hold diamond 2", "Bob toss", "leave Alex");
		// Bob's toss is not Alex's.
		assertEquals("[ItemTossEvent tossedDiamond, ItemTossEvent, ItemTossEvent, PlayerLoggedOutEvent left Alex]", seen.toString());
		// The diamond toss was cancelled by the check; the dirt and Bob's diamond lie on the ground.
		assertEquals(3, items());
	}

	@Test
	public void onUpdateRunsAtMostThreeTimesInOneWorldTick() {
		alex();
		run("join Alex", "Alex hold diamond 8");
		seen.clear();
		// The tick's own update was the first of three.
		for (int i = 0; i < 4; i++) {
			server.handleLine("Alex toss");
		}
		assertEquals(2, seen.size());
		// The last two tosses were not checked, so they were not cancelled.
		assertEquals(2, items());
	}
}
