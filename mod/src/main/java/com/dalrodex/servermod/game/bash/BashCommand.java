/*
 * Marks command-type script actions; it adds nothing beyond passing the script type up to
 * BashInfo.
 */
package com.dalrodex.servermod.game.bash;

public class BashCommand extends BashInfo
{
	public BashCommand(String pScriptType)
	{
		super(pScriptType);
	}
}
