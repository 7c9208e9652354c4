// Stand-in for Minecraft 1.11.2's net.minecraft.scoreboard.IScoreCriteria (not the real game): how an objective is scored; only "dummy" (set by commands and code) exists.
package net.minecraft.scoreboard;

import java.util.Collections;
import java.util.Map;

public interface IScoreCriteria
{
	Map<String, IScoreCriteria> INSTANCES = Collections.singletonMap("dummy", (IScoreCriteria)new IScoreCriteria()
	{
	});
}
