// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.attributes.IAttribute (not the real game): an attribute key with its default value.
package net.minecraft.entity.ai.attributes;

public interface IAttribute
{
	double getDefaultValue();
}
