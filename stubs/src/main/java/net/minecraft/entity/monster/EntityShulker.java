// Stand-in for Minecraft 1.11.2's net.minecraft.entity.monster.EntityShulker (not the real game): a hostile shulker.
package net.minecraft.entity.monster;

import net.minecraft.world.World;

public class EntityShulker extends EntityGolem implements IMob
{
	public EntityShulker(World worldIn) { super(worldIn); setMaxHealthBase(30); }
}
