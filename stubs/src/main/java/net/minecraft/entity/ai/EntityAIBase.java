// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.EntityAIBase (not the real game): one AI task of a mob.
package net.minecraft.entity.ai;

public abstract class EntityAIBase
{
	public abstract boolean shouldExecute();

	public boolean continueExecuting()
	{
		return shouldExecute();
	}

	public void startExecuting()
	{
	}

	public void resetTask()
	{
	}

	public void updateTask()
	{
	}
}
