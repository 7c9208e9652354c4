// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.EntityAITasks (not the real game): a mob's AI tasks, run by priority each tick.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks
{
	private final List<Entry> entries = new ArrayList<Entry>();

	public void addTask(int priority, EntityAIBase task)
	{
		int i = 0;
		while (i < entries.size() && entries.get(i).priority <= priority)
		{
			i++;
		}
		entries.add(i, new Entry(priority, task));
	}

	/** Starts the tasks that should run, updates running ones and stops those that should not continue. */
	public void onUpdateTasks()
	{
		for (Entry entry : entries)
		{
			if (entry.running && !entry.task.continueExecuting())
			{
				entry.task.resetTask();
				entry.running = false;
			}
			else if (!entry.running && entry.task.shouldExecute())
			{
				entry.task.startExecuting();
				entry.running = true;
			}
			if (entry.running)
			{
				entry.task.updateTask();
			}
		}
	}

	private static class Entry
	{
		final int priority;
		final EntityAIBase task;
		boolean running;

		Entry(int priority, EntityAIBase task)
		{
			this.priority = priority;
			this.task = task;
		}
	}
}
