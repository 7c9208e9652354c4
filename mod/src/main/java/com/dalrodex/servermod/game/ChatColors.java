package com.dalrodex.servermod.game;

import net.minecraft.util.text.TextFormatting;

/**
 * Chat colours for teams and messages. toString() gives the "§x" code to put in chat text,
 * toECF() the vanilla TextFormatting of the same name, convertToRGB() the colour as a Color.
 */
public enum ChatColors {
	BLACK('0', TextFormatting.BLACK, 0x000000),
	DARK_BLUE('1', TextFormatting.DARK_BLUE, 0x0000AA),
	DARK_GREEN('2', TextFormatting.DARK_GREEN, 0x00AA00),
	DARK_AQUA('3', TextFormatting.DARK_AQUA, 0x00AAAA),
	DARK_PURPLE('5', TextFormatting.DARK_PURPLE, 0xAA00AA),
	GRAY('7', TextFormatting.GRAY, 0xAAAAAA),
	DARK_GRAY('8', TextFormatting.DARK_GRAY, 0x555555),
	BLUE('9', TextFormatting.BLUE, 0x5555FF),
	GREEN('a', TextFormatting.GREEN, 0x55FF55),
	RED('c', TextFormatting.RED, 0xFF5555),
	LIGHT_PURPLE('d', TextFormatting.LIGHT_PURPLE, 0xFF55FF),
	YELLOW('e', TextFormatting.YELLOW, 0xFFFF55),
	WHITE('f', TextFormatting.WHITE, 0xFFFFFF),
	// RESET turns back to the default chat colour, which is white.
	RESET('r', TextFormatting.RESET, 0xFFFFFF);

	private final char code;
	private final TextFormatting format;
	private final int rgb;

	ChatColors(char code, TextFormatting format, int rgb) {
		this.code = code;
		this.format = format;
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	public TextFormatting toECF() {
		return format;
	}

	public Color convertToRGB() {
		return new Color(rgb);
	}
}
