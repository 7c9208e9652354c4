package com.dalrodex.servermod.game;

/**
 * A colour for fireworks and team colours. Two colours are equal when their RGB values are.
 */
public class Color extends java.awt.Color {
	// Declared here so Color.WHITE has this type and not java.awt.Color.
	public static final Color WHITE = new Color(0xFFFFFF);

	public Color(int rgb) {
		super(rgb);
	}
}
