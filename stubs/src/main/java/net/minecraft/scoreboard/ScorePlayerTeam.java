// Stand-in for Minecraft 1.11.2's net.minecraft.scoreboard.ScorePlayerTeam (not the real game): a team with display name, colour, prefix/suffix, friendly-fire flags and members.
package net.minecraft.scoreboard;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.util.text.TextFormatting;

public class ScorePlayerTeam
{
	private final String registeredName;
	private final Set<String> members = new LinkedHashSet<String>();
	private String teamName;
	private String namePrefix = "";
	private String nameSuffix = "";
	private TextFormatting chatFormat = TextFormatting.RESET;
	private boolean allowFriendlyFire = true;
	private boolean seeFriendlyInvisibles = true;

	public ScorePlayerTeam(String name)
	{
		this.registeredName = name;
		this.teamName = name;
	}

	public String getRegisteredName()
	{
		return registeredName;
	}

	public String getTeamName()
	{
		return teamName;
	}

	public void setTeamName(String teamName)
	{
		this.teamName = teamName;
	}

	public Collection<String> getMembershipCollection()
	{
		return members;
	}

	public String getColorPrefix()
	{
		return namePrefix;
	}

	/**
	 * A null prefix is stored here; the game throws IllegalArgumentException for it and tells its
	 * scoreboard of the change.
	 */
	public void setNamePrefix(String prefix)
	{
		this.namePrefix = prefix;
	}

	public void setNameSuffix(String suffix)
	{
		this.nameSuffix = suffix;
	}

	public TextFormatting getChatFormat()
	{
		return chatFormat;
	}

	public void setChatFormat(TextFormatting format)
	{
		this.chatFormat = format;
	}

	public boolean getAllowFriendlyFire()
	{
		return allowFriendlyFire;
	}

	public void setAllowFriendlyFire(boolean allow)
	{
		this.allowFriendlyFire = allow;
	}

	public void setSeeFriendlyInvisiblesEnabled(boolean see)
	{
		this.seeFriendlyInvisibles = see;
	}
}
