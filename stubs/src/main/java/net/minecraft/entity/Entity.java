// Stand-in for Minecraft 1.11.2's net.minecraft.entity.Entity (not the real game): position, motion, rotation, name, riding, fire and the dead flag of a thing in the world.
package net.minecraft.entity;

import java.util.Locale;

import net.minecraft.command.ICommandSender;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class Entity implements ICommandSender
{
	private static int nextEntityID;

	private final int entityId = nextEntityID++;
	public World world;
	public double posX;
	public double posY;
	public double posZ;
	public double motionX;
	public double motionY;
	public double motionZ;
	public float rotationYaw;
	public float rotationPitch;
	public boolean onGround;
	public float fallDistance;
	public boolean isDead;
	public int ticksExisted;
	/** Width and height of the entity's box. */
	protected float width = 0.6F;
	protected float height = 1.8F;
	/** Fireballs, rockets and item frames neither fall nor slow down by drag. */
	protected boolean noGravity;
	private String customName = "";
	private boolean alwaysRenderNameTag;
	private boolean invulnerable;
	private int fire;
	private Entity ridingEntity;
	private boolean sneaking;

	public Entity(World worldIn)
	{
		this.world = worldIn;
	}

	public int getEntityId()
	{
		return entityId;
	}

	/** One tick: burning hurts once a second; riders follow their mount, others move by their motion, fall, and land on blocks. */
	public void onUpdate()
	{
		ticksExisted++;
		if (fire > 0)
		{
			if (fire % 20 == 0)
			{
				attackEntityFrom(new DamageSource("onFire"), 1.0F);
			}
			fire--;
		}
		if (ridingEntity != null)
		{
			if (ridingEntity.isDead)
			{
				dismountRidingEntity();
			}
			else
			{
				setPosition(ridingEntity.posX, ridingEntity.posY + ridingEntity.height, ridingEntity.posZ);
				return;
			}
		}
		applyMotion();
	}

	/** Moves by the motion; gravity pulls down until the feet reach a block (a landing ends the fall); below y -64 the void hurts. */
	protected void applyMotion()
	{
		if (!noGravity && !onGround)
		{
			motionY = (motionY - 0.08D) * 0.98D;
		}
		double oldY = posY;
		setPosition(posX + motionX, posY + motionY, posZ + motionZ);
		onGround = false;
		for (int y = (int)Math.floor(oldY - 0.01D); !noGravity && !onGround && motionY <= 0 && y >= Math.floor(posY - 0.01D); y--)
		{
			if (world.getBlockState(new BlockPos(posX, y, posZ)).getBlock() != Blocks.AIR)
			{
				setPosition(posX, y + 1, posZ);
				onGround = true;
				motionY = 0;
			}
		}
		fallDistance += Math.max(0, (float)(oldY - posY));
		if (onGround)
		{
			fall(fallDistance);
			fallDistance = 0;
		}
		if (!noGravity)
		{
			motionX *= onGround ? 0.546D : 0.91D;
			motionZ *= onGround ? 0.546D : 0.91D;
		}
		if (posY < -64)
		{
			attackEntityFrom(new DamageSource("outOfWorld"), 4.0F);
		}
	}

	/** A landing after falling the given distance; only living entities are hurt by it. */
	protected void fall(float distance)
	{
	}

	public void setDead()
	{
		this.isDead = true;
	}

	public void setPosition(double x, double y, double z)
	{
		this.posX = x;
		this.posY = y;
		this.posZ = z;
	}

	public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch)
	{
		setPosition(x, y, z);
		this.rotationYaw = yaw;
		this.rotationPitch = pitch;
	}

	public void setLocationAndAngles(double x, double y, double z, float yaw, float pitch)
	{
		setPositionAndRotation(x, y, z, yaw, pitch);
	}

	public BlockPos getPosition()
	{
		return new BlockPos(posX, posY + 0.5D, posZ);
	}

	public AxisAlignedBB getEntityBoundingBox()
	{
		return new AxisAlignedBB(posX - width / 2, posY, posZ - width / 2, posX + width / 2, posY + height, posZ + width / 2);
	}

	public float getEyeHeight()
	{
		return height * 0.85F;
	}

	public double getDistance(double x, double y, double z)
	{
		return Math.sqrt((posX - x) * (posX - x) + (posY - y) * (posY - y) + (posZ - z) * (posZ - z));
	}

	public double getDistanceSq(BlockPos pos)
	{
		double d = getDistance(pos.getX(), pos.getY(), pos.getZ());
		return d * d;
	}

	public double getDistanceSqToCenter(BlockPos pos)
	{
		double d = getDistance(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D);
		return d * d;
	}

	public void addVelocity(double x, double y, double z)
	{
		motionX += x;
		motionY += y;
		motionZ += z;
	}

	/** The custom name if one is set, else the class name without its Entity prefix. */
	@Override
	public String getName()
	{
		return customName.isEmpty() ? getClass().getSimpleName().replaceFirst("^Entity", "") : customName;
	}

	public String getCustomNameTag()
	{
		return customName;
	}

	public void setCustomNameTag(String name)
	{
		this.customName = name == null ? "" : name;
	}

	public void setAlwaysRenderNameTag(boolean alwaysRender)
	{
		this.alwaysRenderNameTag = alwaysRender;
	}

	public void setEntityInvulnerable(boolean isInvulnerable)
	{
		this.invulnerable = isInvulnerable;
	}

	/** Only living entities wear equipment; this one keeps nothing. */
	public void setItemStackToSlot(EntityEquipmentSlot slotIn, ItemStack stack)
	{
	}

	/** The void hurts even invulnerable entities. */
	public boolean isEntityInvulnerable(DamageSource source)
	{
		return invulnerable && !source.getDamageType().equals("outOfWorld");
	}

	/** A non-living entity is destroyed by any damage unless it is invulnerable. */
	public boolean attackEntityFrom(DamageSource source, float amount)
	{
		if (isEntityInvulnerable(source) || isDead)
		{
			return false;
		}
		setDead();
		return true;
	}

	public boolean isSneaking()
	{
		return sneaking;
	}

	public void setSneaking(boolean sneaking)
	{
		this.sneaking = sneaking;
	}

	public void setFire(int seconds)
	{
		fire = Math.max(fire, seconds * 20);
	}

	public void extinguish()
	{
		fire = 0;
	}

	public boolean startRiding(Entity entityIn)
	{
		if (entityIn == this || entityIn == null)
		{
			return false;
		}
		ridingEntity = entityIn;
		return true;
	}

	public void dismountRidingEntity()
	{
		ridingEntity = null;
	}

	/** As the mod's debug lines print it: class, name, id and position. */
	@Override
	public String toString()
	{
		return String.format(Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), getName(), entityId, posX, posY, posZ);
	}
}
