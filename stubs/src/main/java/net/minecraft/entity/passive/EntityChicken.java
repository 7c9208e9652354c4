// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityChicken (not the real game): an animal.
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityChicken extends EntityAnimal
{
	public EntityChicken(World worldIn) { super(worldIn); setMaxHealthBase(4); }
}
