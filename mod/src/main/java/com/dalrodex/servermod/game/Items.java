package com.dalrodex.servermod.game;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

/**
 * Public static handles for vanilla items, the item twin of Blocks. Each field is named after the
 * item's registry name. initItems fills them by reflection, and every field is null until it runs.
 */
public class Items {

	public static Item bow;
	public static Item diamond;
	public static Item iron_sword;
	public static Item diamond_sword;

	/**
	 * The item registry must be populated first, or every lookup fails and the fields stay null.
	 * A second call creates new wrappers and replaces the fields.
	 */
	public static void initItems() {
		try {
			Field[] allFields = Items.class.getDeclaredFields();
			for (Field field : allFields) {
				if (Modifier.isPublic(field.getModifiers())) {

					// An unknown name yields null here.
					net.minecraft.item.Item mcItem = net.minecraft.item.Item.REGISTRY.getObject(new ResourceLocation(field.getName()));

					if (mcItem != null) {
						Item item = new Item(mcItem);
						// A null instance targets the static field.
						ReflectionHelper.setPrivateValue(Items.class, null, item, new String[]{field.getName()});
					} else {
						// The field stays null, so code that reads it must handle null.
						System.out.println("couldnt find item by name: " + field.getName());
					}
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
