package com.dalrodex.md1api;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SubModManager {
	
	/**
	 * Scans pathToModsDev only; skips subfolders and any file whose name contains modAPIFileName,
	 * case-sensitive. A missing folder gives an empty list. listFiles order is not fixed, so temp
	 * jar indices follow it.
	 */
	public static List<File> getSubMods() {
		// Search the folder for all the mod files

		// we are the main mod.jar itself, load all other files

		List<File> modFiles = new ArrayList<>();

		try {

			File modsFolder = new File(GlobalSettings.pathToModsDev);
			if (modsFolder.exists() && modsFolder.isDirectory()) {
				for (final File file : modsFolder.listFiles()) {
					// skip this API mod's own file
					if (file.isFile() && !file.getName().contains(GlobalSettings.modAPIFileName)) {
						modFiles.add(file);
					}
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return modFiles;
	}

}
