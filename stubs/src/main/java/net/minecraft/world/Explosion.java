// Stand-in for Minecraft 1.11.2's net.minecraft.world.Explosion (not the real game): A hurts and pushes entities within twice the size, B breaks breakable blocks within the size.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class Explosion
{
	private final World world;
	private final Entity exploder;
	private final double x;
	private final double y;
	private final double z;
	private final float size;

	public Explosion(World world, Entity exploder, double x, double y, double z, float size, boolean flaming, boolean smoking)
	{
		this.world = world;
		this.exploder = exploder;
		this.x = x;
		this.y = y;
		this.z = z;
		this.size = size;
	}

	public Vec3d getPosition()
	{
		return new Vec3d(x, y, z);
	}

	public Entity getExplosivePlacedBy()
	{
		return exploder;
	}

	/** Every entity but the exploder within twice the size takes damage and knockback that shrink with distance. */
	public void doExplosionA()
	{
		double reach = size * 2.0D;
		AxisAlignedBB box = new AxisAlignedBB(x, y, z, x, y, z).expand(reach, reach, reach);
		for (Entity entity : world.getEntitiesWithinAABB(Entity.class, box))
		{
			double dx = entity.posX - x;
			double dy = entity.posY - y;
			double dz = entity.posZ - z;
			double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
			if (entity == exploder || distance > reach)
			{
				continue;
			}
			double strength = 1.0D - distance / reach;
			entity.attackEntityFrom(DamageSource.causeExplosionDamage(this), (float)(1.0D + strength * 7.0D * size));
			if (distance > 0.0D)
			{
				entity.motionX += dx / distance * strength;
				entity.motionY += dy / distance * strength;
				entity.motionZ += dz / distance * strength;
			}
		}
	}

	/** Turns to air every block within the size whose hardness is not negative. */
	public void doExplosionB(boolean spawnParticles)
	{
		List<BlockPos> broken = new ArrayList<BlockPos>();
		int r = MathHelper.floor(size);
		BlockPos centre = new BlockPos(x, y, z);
		for (int dx = -r; dx <= r; dx++)
		{
			for (int dy = -r; dy <= r; dy++)
			{
				for (int dz = -r; dz <= r; dz++)
				{
					BlockPos pos = centre.add(dx, dy, dz);
					if (dx * dx + dy * dy + dz * dz <= size * size && world.getBlockState(pos).getBlock().getBlockHardness(world.getBlockState(pos), world, pos) >= 0.0F)
					{
						broken.add(pos);
					}
				}
			}
		}
		for (BlockPos pos : broken)
		{
			world.setBlockState(pos, Blocks.AIR.getDefaultState());
		}
	}
}
