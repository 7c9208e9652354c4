// Stand-in for Forge's net.minecraftforge.fml.common.registry.IThrowableEntity (not the real Forge): an entity that knows who threw it.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;

public interface IThrowableEntity
{
	void setThrower(Entity entity);
}
