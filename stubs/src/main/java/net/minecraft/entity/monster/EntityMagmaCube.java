// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityMagmaCube (not the real game): a hostile magma cube.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityMagmaCube extends EntitySlime
{
	public EntityMagmaCube(World worldIn) { super(worldIn); }
}
