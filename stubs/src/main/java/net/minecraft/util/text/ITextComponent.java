// Stand-in for Minecraft 1.11.2's net.minecraft.util.text.ITextComponent (not the real game): a piece of chat text.
package net.minecraft.util.text;

public interface ITextComponent
{
	String getUnformattedText();
}
