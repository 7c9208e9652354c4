// Stand-in for Forge's net.minecraftforge.event.world.BlockEvent (not the real Forge): block break, place and harvest-drops events.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event
{
	private final World world;
	private final IBlockState state;

	public BlockEvent(World world, IBlockState state)
	{
		this.world = world;
		this.state = state;
	}

	public World getWorld()
	{
		return world;
	}

	public IBlockState getState()
	{
		return state;
	}

	/** A player is about to break the block; cancelling keeps it. */
	public static class BreakEvent extends BlockEvent
	{
		private final EntityPlayer player;

		public BreakEvent(World world, IBlockState state, EntityPlayer player)
		{
			super(world, state);
			this.player = player;
		}

		public EntityPlayer getPlayer()
		{
			return player;
		}
	}

	/** A player has placed the block (state is the new block); cancelling takes it back. */
	public static class PlaceEvent extends BlockEvent
	{
		public PlaceEvent(World world, IBlockState state)
		{
			super(world, state);
		}
	}

	/** A broken block is about to drop its items. */
	public static class HarvestDropsEvent extends BlockEvent
	{
		public HarvestDropsEvent(World world, IBlockState state)
		{
			super(world, state);
		}
	}
}
