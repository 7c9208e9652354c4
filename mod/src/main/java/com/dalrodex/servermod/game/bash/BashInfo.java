/*
 * The base script action: perform does nothing and isComplete returns true, and every subclass
 * here calls super.perform before its own messages.
 */
package com.dalrodex.servermod.game.bash;

public class BashInfo
{
	public String scriptType = "";
	
	public BashInfo(String pScriptType)
	{
		scriptType = pScriptType;
	}
	
	public void perform()
	{
		
	}
	
	public boolean isComplete()
	{
		return true;
	}
}
