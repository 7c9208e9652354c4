/*
 * A subclass of java.util.Random that adds nothing, so it behaves exactly like the base class.
 */
package com.dalrodex.servermod.game;

public class Random extends java.util.Random {
}
