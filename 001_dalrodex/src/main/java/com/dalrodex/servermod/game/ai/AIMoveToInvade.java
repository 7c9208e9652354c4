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
   private boolean            field_179498_d;
   private boolean            field_179499_e = false;
   private static final String __OBFID       = "CL_00002233";

   public EntityCreature mob                         = null;
   public static int     pathDist                    = 64;
   public static double  pathSpeedRel                = 1.0;

   public AIMoveToInvade(EntityCreature mob, BlockPos moveToPos)
   {
      // The statics are read here at construction, but pathSpeedRel is read again on every
      // re-path, so changing it later affects only the re-issued paths.
      super(mob, pathSpeedRel, pathDist);
      this.field_179494_b = moveToPos;
      this.mob = mob;
   }
   
   public boolean func_75250_a()
   {
      return !this.func_179487_f();
   }

   @Override
   public boolean func_75253_b()
   {
      return super.func_75253_b();
   }

   @Override
   public void func_75249_e()
   {
      super.func_75249_e();
   }

   @Override
   public void func_75251_c()
   {
      super.func_75251_c();
   }

   /**
    * Every position is accepted, so the fixed target is never rejected.
    */
   protected boolean func_179488_a(World worldIn, BlockPos pos)
   {
      return true;
   }

   public void func_75246_d()
   {
      // Re-paths only when dimension 0's tick count is a multiple of 100 and the mob is over 5
      // from the block above the target.
      if (DimensionManager.getWorld(0).func_82737_E() % 100 == 0
            && mob.func_174831_c(field_179494_b.func_177984_a()) > 5.0D)
      {
         // Aims at the centre of the block's top face, e.g. block (10,64,-3) gives (10.5,65,-2.5).
         mob.func_70661_as().func_75492_a((float) field_179494_b.func_177958_n() + 0.5,
               field_179494_b.func_177956_o() + 1, (float) field_179494_b.func_177952_p() + 0.5, pathSpeedRel);
      }
      mob.func_70671_ap().func_75650_a(field_179494_b.func_177958_n() + 0.5,
            field_179494_b.func_177956_o() + 1, field_179494_b.func_177952_p() + 0.5,
            10.0F, mob.func_70646_bf());
      if (this.func_179487_f())
      {
      }
   }
}
