package com.dalrodex.servermod.api;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Reads a properties file such as yd.properties. A missing or unreadable file gives no keys, and
 * every getter returns its default for a key that is missing or can't be parsed.
 */
public class YDPropertyManager {
	private Properties properties = new Properties();

	public YDPropertyManager(File file) {
		if (!file.exists()) return;
		try (FileInputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getStringProperty(String key, String defaultValue) {
		return properties.getProperty(key, defaultValue);
	}

	public int getIntProperty(String key, int defaultValue) {
		try {
			return Integer.parseInt(properties.getProperty(key).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public boolean getBooleanProperty(String key, boolean defaultValue) {
		String value = properties.getProperty(key, "").trim();
		if (value.equalsIgnoreCase("true")) return true;
		if (value.equalsIgnoreCase("false")) return false;
		return defaultValue;
	}
}
