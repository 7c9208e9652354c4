// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerEvent (not the real Forge): an event about a player; BreakSpeed sets how fast a block breaks.
package net.minecraftforge.event.entity.player;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent
{
	public PlayerEvent(EntityPlayer player)
	{
		super(player);
	}

	public EntityPlayer getEntityPlayer()
	{
		return (EntityPlayer) getEntity();
	}

	public static class BreakSpeed extends PlayerEvent
	{
		private final IBlockState state;
		private float newSpeed;

		public BreakSpeed(EntityPlayer player, IBlockState state, float original)
		{
			super(player);
			this.state = state;
			this.newSpeed = original;
		}

		public IBlockState getState()
		{
			return state;
		}

		public float getNewSpeed()
		{
			return newSpeed;
		}

		public void setNewSpeed(float newSpeed)
		{
			this.newSpeed = newSpeed;
		}
	}
}
