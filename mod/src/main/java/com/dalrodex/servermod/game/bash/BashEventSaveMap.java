/*
 * Announces a map save: the start phase sends text to console and chat, the end phase tells all
 * players the map was saved, and other phases do nothing.
 */
package com.dalrodex.servermod.game.bash;

import com.dalrodex.servermod.game.GameManager;

public class BashEventSaveMap extends BashEvent
{
	public BashEventSaveMap(String pScriptType, String pPhaseType)
	{
		super(pScriptType, pPhaseType);
	}
	
	@Override
	public void perform()
	{
		super.perform();
		if (isPhaseStart())
		{
			GameManager.msgConsoleAndChat("Saving your map", "Saving the map");
		}
		else if (isPhaseEnd())
		{
			GameManager.msgAll("Map Saved!");
		}
	}
}
