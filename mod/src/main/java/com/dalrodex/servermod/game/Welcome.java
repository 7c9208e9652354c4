/*
 * Writes the welcome title, subtitle and sound into GameInfo's static fields, each call replacing
 * the earlier values.
 */
package com.dalrodex.servermod.game;

public class Welcome
{
	public static void setWelcomeMessage(String title, String subtitle)
	{
		GameInfo.welcomeMessageTitle = title;
		GameInfo.welcomeMessageSubtitle = subtitle;
	}
	
	public static void setWelcomeSound(String sound)
	{
		GameInfo.welcomeSound = sound;
	}
}
