// Stand-in for Minecraft 1.11.2's net.minecraft.entity.ai.attributes.IAttributeInstance (not the real game): one entity's value of an attribute.
package net.minecraft.entity.ai.attributes;

public interface IAttributeInstance
{
	void setBaseValue(double baseValue);

	double getAttributeValue();
}
