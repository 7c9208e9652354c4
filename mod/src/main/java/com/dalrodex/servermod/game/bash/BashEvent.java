/*
 * A script event that carries a phase string; subclasses branch on isPhaseStart or isPhaseEnd, and
 * any other phase value matches neither, so their perform does nothing.
 */
package com.dalrodex.servermod.game.bash;

public class BashEvent extends BashInfo
{
	public String phaseType = "";
	
	public BashEvent(String pScriptType, String pPhaseType)
	{
		super(pScriptType);
		phaseType = pPhaseType;
	}
	
	public boolean isPhaseStart()
	{
		return phaseType.equals("start");
	}
	
	public boolean isPhaseEnd()
	{
		return phaseType.equals("end");
	}
}
