// Stand-in for Forge's net.minecraftforge.fml.common.gameevent.TickEvent (not the real Forge): server, world, player and client tick events in START and END phases.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event
{
	public enum Phase
	{
		START, END
	}

	public final Phase phase;

	private TickEvent(Phase phase)
	{
		this.phase = phase;
	}

	public static class ServerTickEvent extends TickEvent
	{
		public ServerTickEvent(Phase phase)
		{
			super(phase);
		}
	}

	/** Never posted on this server-only stand-in, so never made. */
	public static class ClientTickEvent extends TickEvent
	{
		private ClientTickEvent()
		{
			super(null);
		}
	}

	public static class WorldTickEvent extends TickEvent
	{
		public final World world;

		public WorldTickEvent(Phase phase, World world)
		{
			super(phase);
			this.world = world;
		}
	}

	public static class PlayerTickEvent extends TickEvent
	{
		public final EntityPlayer player;

		public PlayerTickEvent(Phase phase, EntityPlayer player)
		{
			super(phase);
			this.player = player;
		}
	}
}
