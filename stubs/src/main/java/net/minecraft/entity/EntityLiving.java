// Stand-in for Minecraft 1.11.2's net.minecraft.entity.EntityLiving (not the real game): a mob with AI tasks, a navigator and drop chances.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.DamageSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase
{
	public final EntityAITasks tasks = new EntityAITasks();
	private final PathNavigate navigator = new PathNavigate(this);
	private final EntityLookHelper lookHelper = new EntityLookHelper(this);
	private final Map<EntityEquipmentSlot, Float> dropChances = new HashMap<EntityEquipmentSlot, Float>();
	private boolean persistenceRequired;

	public EntityLiving(World worldIn)
	{
		super(worldIn);
	}

	/** Nothing is rolled for a new mob; the data passed in is handed back. */
	public IEntityLivingData onInitialSpawn(DifficultyInstance difficulty, IEntityLivingData livingdata)
	{
		return livingdata;
	}

	public PathNavigate getNavigator()
	{
		return navigator;
	}

	public EntityLookHelper getLookHelper()
	{
		return lookHelper;
	}

	/** Most degrees the head turns up or down in a tick. */
	public int getVerticalFaceSpeed()
	{
		return 40;
	}

	/** Nothing despawns in the stand-in; the mark is only kept. */
	public void enablePersistence()
	{
		persistenceRequired = true;
	}

	public void setDropChance(EntityEquipmentSlot slotIn, float chance)
	{
		dropChances.put(slotIn, chance);
	}

	/** Runs the AI and the navigator before the move. */
	@Override
	public void onUpdate()
	{
		tasks.onUpdateTasks();
		navigator.onUpdateNavigation();
		super.onUpdate();
	}

	/** Each piece of equipment drops by its drop chance (8.5% unless set). */
	@Override
	public void onDeath(DamageSource cause)
	{
		super.onDeath(cause);
		if (isDead)
		{
			for (EntityEquipmentSlot slot : EntityEquipmentSlot.values())
			{
				ItemStack stack = getItemStackFromSlot(slot);
				if (!stack.isEmpty() && world.rand.nextFloat() < dropChances.getOrDefault(slot, 0.085F))
				{
					world.spawnEntity(new EntityItem(world, posX, posY, posZ, stack));
				}
			}
		}
	}
}
