/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.dalrodex.servermod.game;

public class EntityPolarBear {
}
