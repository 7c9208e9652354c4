// Stand-in for Minecraft 1.11.2's net.minecraft.util.text.TextComponentString (not the real game): chat text holding a plain string.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent
{
	private final String text;

	public TextComponentString(String text)
	{
		this.text = text;
	}

	@Override
	public String getUnformattedText()
	{
		return text;
	}
}
