/*
 * Announces the phases of a map backup, using GameManager.manualBackupUsed to choose the message;
 * the end phase clears that flag, so a later backup counts as daily unless it is set again.
 */
package com.dalrodex.servermod.game.bash;

import com.dalrodex.servermod.game.GameManager;

public class BashEventBackupMap extends BashEvent
{
	public BashEventBackupMap(String pScriptType, String pPhaseType)
	{
		super(pScriptType, pPhaseType);
	}
	
	@Override
	public void perform()
	{
		super.perform();
		if (isPhaseStart())
		{
			// Only a manual backup is announced at start; a daily backup starts silently.
			if (GameManager.manualBackupUsed)
			{
				GameManager.msgConsoleAndChat("Backing up your map", "Backing up the map");
			}
		}
		else if (isPhaseEnd())
		{
			if (!GameManager.manualBackupUsed)
			{
				GameManager.msgAll("Daily map backup complete!");
			}
			else
			{
				GameManager.msgAll("Map Backed up!");
			}
			// Cleared on every end phase, whichever message was sent.
			GameManager.manualBackupUsed = false;
		}
	}
}
