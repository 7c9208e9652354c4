// Stand-in for Minecraft 1.11.2's net.minecraft.entity.passive.EntityMooshroom (not the real game): a mooshroom (a kind of cow).
package net.minecraft.entity.passive;

import net.minecraft.world.World;

public class EntityMooshroom extends EntityCow
{
	public EntityMooshroom(World worldIn) { super(worldIn); }
}
