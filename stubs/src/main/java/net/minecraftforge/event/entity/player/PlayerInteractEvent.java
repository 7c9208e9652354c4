// Stand-in for Forge's net.minecraftforge.event.entity.player.PlayerInteractEvent (not the real Forge): a player clicks a block or an entity; cancelling stops the click.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PlayerInteractEvent extends PlayerEvent
{
	private final EnumHand hand;
	private final BlockPos pos;

	public PlayerInteractEvent(EntityPlayer player, EnumHand hand, BlockPos pos)
	{
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public EnumHand getHand()
	{
		return hand;
	}

	public BlockPos getPos()
	{
		return pos;
	}

	public World getWorld()
	{
		return getEntityPlayer().world;
	}

	public static class RightClickBlock extends PlayerInteractEvent
	{
		public RightClickBlock(EntityPlayer player, EnumHand hand, BlockPos pos)
		{
			super(player, hand, pos);
		}
	}

	/** Left clicks are always made with the main hand. */
	public static class LeftClickBlock extends PlayerInteractEvent
	{
		public LeftClickBlock(EntityPlayer player, BlockPos pos)
		{
			super(player, EnumHand.MAIN_HAND, pos);
		}
	}

	public static class EntityInteractSpecific extends PlayerInteractEvent
	{
		private final Entity target;

		public EntityInteractSpecific(EntityPlayer player, EnumHand hand, Entity target)
		{
			super(player, hand, target.getPosition());
			this.target = target;
		}

		public Entity getTarget()
		{
			return target;
		}
	}
}
