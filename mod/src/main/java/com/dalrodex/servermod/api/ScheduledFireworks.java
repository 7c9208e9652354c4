/*
 * Plain holder for one pending fireworks event: a position name, a color and the game time to make
 * it.
 */
package com.dalrodex.servermod.api;

import com.dalrodex.servermod.game.Color;

public class ScheduledFireworks {
	public String positionName;
	public Color color;
	public long gameTimeToMake;

	public ScheduledFireworks(String positionName, Color color, long gameTimeToMake) {
		super();
		this.positionName = positionName;
		this.color = color;
		this.gameTimeToMake = gameTimeToMake;
	}
}
