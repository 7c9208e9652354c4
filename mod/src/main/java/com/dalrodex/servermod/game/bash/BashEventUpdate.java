/*
 * Announces server update phases; the start and success messages appear only after GameManager
 * reports a first update has run, the first successful end just sets that flag, and a failed
 * reload reports the erroring file instead.
 */
package com.dalrodex.servermod.game.bash;

import com.dalrodex.servermod.game.GameManager;

public class BashEventUpdate extends BashEvent
{
	public BashEventUpdate(String pScriptType, String pPhaseType)
	{
		super(pScriptType, pPhaseType);
	}
	
	@Override
	public void perform()
	{
		super.perform();
		if (isPhaseStart())
		{
			if (GameManager.isFirstServerUpdateRan())
			{
				GameManager.msgConsoleAndChat("Updating your server", "Updating the server");
			}
		}
		else if (isPhaseEnd())
		{
			// The flag is set only on success, so after a failed first reload the next successful
			// update is still treated as the first and stays silent.
			if (!GameManager.didReloadFail())
			{
				if (GameManager.isFirstServerUpdateRan())
				{
					GameManager.outputServerUpdatedMessage();
					
					GameManager.msgConsoleAndChat("", "Server Updated!");
				}
				else
				{
					GameManager.setFirstServerUpdateRan(true);	// simply to know the game config was updated at least once.
				}
			}
			else
			{
				GameManager.msgAll("There was an error in " + GameManager.getErroringFileDetectedDuringReload());
			}
		}
	}
}
