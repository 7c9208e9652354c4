/*
 * Announces a project push: the start phase sends one text to console and chat, the end phase
 * tells all players it finished, and other phases do nothing.
 */
package com.dalrodex.servermod.game.bash;

import com.dalrodex.servermod.game.GameManager;

public class BashEventPushProject extends BashEvent
{
	public BashEventPushProject(String pScriptType, String pPhaseType)
	{
		super(pScriptType, pPhaseType);
	}
	
	@Override
	public void perform()
	{
		super.perform();
		if (isPhaseStart())
		{
			GameManager.msgConsoleAndChat("Pushing Project", "Pushing Project");
		}
		else if (isPhaseEnd())
		{
			GameManager.msgAll("Project Pushed");
		}
	}
}
