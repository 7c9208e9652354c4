// Stand-in for Minecraft 1.11.2's net.minecraft.entity.item.EntityArmorStand (not the real game): an armour stand, which can wear equipment.
package net.minecraft.entity.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityArmorStand extends EntityLivingBase
{
	public EntityArmorStand(World worldIn) { super(worldIn); width = 0.5F; height = 1.975F; }
}
