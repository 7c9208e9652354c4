// Stand-in for Minecraft 1.11.2's net.minecraft.world.GameRules (not the real game): game rules by name, kept as text.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules
{
	private final Map<String, String> rules = new HashMap<String, String>();

	public GameRules()
	{
		rules.put("doDaylightCycle", "true");
		rules.put("keepInventory", "false");
	}

	public void setOrCreateGameRule(String name, String value)
	{
		rules.put(name, value);
	}

	/** False for a rule that is not set. */
	public boolean getBoolean(String name)
	{
		return Boolean.parseBoolean(rules.get(name));
	}
}
