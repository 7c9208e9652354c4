/*
 * Handles an exit command: after the base perform, it warns every player that the map will be
 * saved, then calls GameManager.performFullExit with 0.
 */
package com.dalrodex.servermod.game.bash;

import com.dalrodex.servermod.game.GameManager;

public class BashCommandExit extends BashCommand
{
	public BashCommandExit(String pScriptType)
	{
		super(pScriptType);
	}
	
	@Override
	public void perform()
	{
		super.perform();
		
		GameManager.msgAll("Map will be saved in 15 seconds. Don't shutdown or you may lose your map changes!");
		// Called after the broadcast, so players get the warning before the exit starts.
		GameManager.performFullExit(0);
	}
}
