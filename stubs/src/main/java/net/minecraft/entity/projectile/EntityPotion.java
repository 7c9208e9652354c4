// Stand-in for Minecraft 1.11.2's net.minecraft.entity.projectile.EntityPotion (not the real game): a thrown potion, which shatters when it lands.
package net.minecraft.entity.projectile;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPotion extends EntityThrowable
{
	public EntityPotion(World worldIn) { super(worldIn); }

	/** The stand-in's potion stacks carry no effects to splash, so the stack is not kept. */
	public EntityPotion(World worldIn, double x, double y, double z, ItemStack potionDamageIn)
	{
		this(worldIn);
		setPosition(x, y, z);
	}
}
