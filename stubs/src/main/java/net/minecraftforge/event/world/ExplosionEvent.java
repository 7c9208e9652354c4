// Stand-in for Forge's net.minecraftforge.event.world.ExplosionEvent (not the real Forge): an explosion; cancelling Start stops it.
package net.minecraftforge.event.world;

import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Carries an explosion and its world, with a Start subclass; unlike Forge, this stub has no
 * Detonate subclass.
 */
public class ExplosionEvent extends Event
{
	private final World world;
	private final Explosion explosion;

	public ExplosionEvent(World world, Explosion explosion)
	{
		this.world = world;
		this.explosion = explosion;
	}

	public World getWorld()
	{
		return world;
	}

	public Explosion getExplosion()
	{
		return explosion;
	}

	public static class Start extends ExplosionEvent
	{
		public Start(World world, Explosion explosion)
		{
			super(world, explosion);
		}
	}
}
