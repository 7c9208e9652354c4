package com.dalrodex.servermod.game.ai;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.ai.EntityAIMoveToBlock;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

/**
 * Moves a creature towards a fixed target block, re-issuing the path every 100 world ticks while it is still far away.
 */
public class AIMoveToInvade extends EntityAIMoveToBlock
{
    private boolean wantsToRaid;
    
    private boolean canRaid = false;

    private static final String __OBFID = "CL_00002233";
    public EntityCreature mob = null;
    public static int pathDist = 64;
    public static double pathSpeedRel = 1.0;

    public AIMoveToInvade(EntityCreature creature, BlockPos moveToPos)
    {
    			// Statics are read here, so changing pathDist later does not affect tasks already
    			// built, while pathSpeedRel is reread on every update.
    			// The statics are read here at construction, but pathSpeedRel is read again on every
    			// re-path, so changing it later affects only the re-issued paths.
    			super(creature, pathSpeedRel, pathDist);
            destinationBlock = moveToPos;
            mob = creature;
    }

    /**
     * Returns whether the EntityAIBase should begin execution.
     */
    public boolean shouldExecute()
    {
        // Runs whenever the mob is not already above its fixed destination, with no delay between
        // starts.
        return !getIsAboveDestination();
    }

    /**
     * Returns whether an in-progress EntityAIBase should continue executing
     */
    @Override
    public boolean continueExecuting()
    {
        return super.continueExecuting();
    }

    /**
     * Execute a one shot task or start executing a continuous task
     */
    @Override
    public void startExecuting()
    { 
        super.startExecuting();
    }

    /**
     * Resets the task
     */
    @Override
    public void resetTask()
    {
        super.resetTask();
    }

    /**
     * Every position is accepted, so the fixed target is never rejected.
     */
    @Override
    protected boolean shouldMoveTo(World worldIn, BlockPos pos)
    {
        // Every block is accepted, so the constructor's destination is never filtered out.
        return true;
    }

    /**
     * Updates the task
     */
    @Override
    public void updateTask()
    {       
        // Re-path every 100 world ticks while still away from the destination
		World world = DimensionManager.getWorld(0);
				
	     // Timing uses dimension 0's clock, not the mob's world. The distance is squared, so 5.0
	     // means about 2.24 blocks.
	     // Re-paths only when dimension 0's tick count is a multiple of 100 and the mob is over 5
	     // from the block above the target.
	     if (world.getTotalWorldTime() % 100L == 0L && mob.getDistanceSqToCenter(destinationBlock.up()) > 5.0D)
		 {
	            // Aims at the centre of the block's top face: x and z plus 0.5, y plus 1.
	            // Aims at the centre of the block's top face, e.g. block (10,64,-3) gives (10.5,65,-2.5).
	            mob.getNavigator().tryMoveToXYZ((float)destinationBlock.getX() + 0.5D, destinationBlock.getY() + 1, (float)destinationBlock.getZ() + 0.5D, pathSpeedRel);
	     }
	     
	     mob.getLookHelper().setLookPosition(destinationBlock.getX() + 0.5D, destinationBlock.getY() + 1, destinationBlock.getZ() + 0.5D, 10.0F, mob.getVerticalFaceSpeed());
	     
	     if (this.getIsAboveDestination())
	     {	     }
		
}

}
