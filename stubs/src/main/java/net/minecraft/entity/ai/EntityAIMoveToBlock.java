// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.EntityAIMoveToBlock (not the real game): walks a creature onto its destination block.
package net.minecraft.entity.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityAIMoveToBlock extends EntityAIBase
{
	private final EntityCreature creature;
	private final double movementSpeed;
	protected BlockPos destinationBlock = new BlockPos(0, 0, 0);

	/** No block search is made (length is not used): subclasses set destinationBlock. */
	public EntityAIMoveToBlock(EntityCreature creature, double speedIn, int length)
	{
		this.creature = creature;
		this.movementSpeed = speedIn;
	}

	@Override
	public boolean continueExecuting()
	{
		return !getIsAboveDestination() && shouldMoveTo(creature.world, destinationBlock);
	}

	@Override
	public void startExecuting()
	{
		creature.getNavigator().tryMoveToXYZ(destinationBlock.getX() + 0.5D, destinationBlock.getY() + 1, destinationBlock.getZ() + 0.5D, movementSpeed);
	}

	/** Whether the creature stands on top of the destination block. */
	protected boolean getIsAboveDestination()
	{
		return creature.getDistanceSqToCenter(destinationBlock.up()) <= 1.0D;
	}

	protected abstract boolean shouldMoveTo(World worldIn, BlockPos pos);
}
