package com.dalrodex.md1api;

import com.google.common.io.ByteStreams;
import com.dalrodex.servermod.game.GameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Watches the student jar and, when it changes, builds a fresh class loader over the sub-mod files
 * and reruns each main mod's loadMod.
 */
public class ModReloader {
	
	public static List<String> listPathsToModsMainFile = new ArrayList(); //path to main mod file using YD api
	public static List<String> listPathsToAllClasses = new ArrayList(); //paths to all entries in the student mod files
	private static URLClassLoader initialClassLoader;
	private static ClassReloader currentClassLoader;
	public static boolean updateCodePending = false;
	private static long studentJarSize = 0; //used to see if new file, should do this with hash but for now good enough
	private static long studentJarModified = 0;
	
	private static boolean devMode = false;
	public static Object mainClass = null;
	
	public static byte testData[];
	public static Object testObj = null;
	
	@Deprecated public static String packageName = "mymod";
	
	private static String modPackagePrefix = ""; // example com/course; part of the full class path for student classes, known after a student class has been loaded but not before
	
	public static boolean needSecondExport = false; // toggled on each detected change on a dedicated server
	
	public static void init() {

	}
	
	// Get the full package path of all our student classes, which are known at runtime after classes have been loaded
	public static String getModPackagePrefix() {
		return modPackagePrefix;
	}
	
	//prefix is the first two package segments of the class, joined with the file separator
	/**
	 * Worked example: "com.course.mc.MD1Mod" gives firstPackage "com", index 5 in
	 * "ourse.mc.MD1Mod", then substring(4, 10) "course". A class with no package makes indexOf
	 * return -1 and substring throw.
	 */
	public static void setModPackagePrefix(Class parClass) {
		// parClass = any class from the student mod
		
		// just get first 2 package names
		String fullPackage = parClass.getCanonicalName(); // example: com.course.mc.MD1Mod
		String firstPackage = fullPackage.substring(0, fullPackage.indexOf("."));
		int index = fullPackage.substring(firstPackage.length() + 2).indexOf(".");
		String secondPackage = fullPackage.substring((firstPackage.length() + 1), firstPackage.length() + 1 + index + 1);

		modPackagePrefix = firstPackage + File.separator + secondPackage;
		
		// example results: com/course or com\course depending on the platform
	}

	/**
	 * The lists must be cleared here because newStudentModClassLoader appends to them; otherwise
	 * the main class would be instantiated once per reload so far.
	 */
	public static void resetData(boolean pFromDedicatedServer) {
		YDAPI.dbg("resetData: " + pFromDedicatedServer);
		mainClass = null;
		//clear class path lists
		listPathsToModsMainFile.clear();
		listPathsToAllClasses.clear();
		
		YDAPI.resetReloadMod(pFromDedicatedServer);
	}
	
	/**
	 * Entry names become class names by swapping "/" for "." and dropping ".class", e.g.
	 * "mymod/MD1Mod.class" gives "mymod.MD1Mod". The main class needs a public no-arg constructor
	 * and a public loadMod().
	 */
	public static void loadClasses() {
		// a failing class load is only printed and skipped
		
		YDAPI.dbg("Initializing submods");
		
		try {
			
			for (String mod : listPathsToAllClasses) {
				
				try {
					// Entries also include directories, images and other resources, which are
					// skipped here.
					if (mod.contains(".class")) {
						// "mymod/MD1Mod.class" becomes "mymod.MD1Mod". Initializing is true, so
						// static initializers run here.
						Class<?> cl = Class.forName(mod.replace("/", ".").replace(".class", ""), true, getStudentModClassloader());
						
						// the main mod class gets instantiated and its loadMod() called
						if (listPathsToModsMainFile.contains(mod)) {
							// Main files must have a public no-argument constructor and a public
							// loadMod method.
							Constructor<?> cons = cl.getConstructor();
							Object obj = cons.newInstance();
							
							YDAPI.dbg("Initializing student mod: " + mod);

							setModPackagePrefix(cl); // set before loadMod so it is known even if that fails
							
							Method method = cl.getMethod("loadMod");
							method.invoke(obj);
							
						}
						
					}
				} catch (Exception e) {
					System.out.println("error loading file, probably ok, " + e.getMessage());
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static void loadClassesTest() {
		
		try {
			Class<?> cl = null;
			if (devMode) {
				cl = Class.forName(packageName + ".old.MyItem");
			}
			else {
				try {
					cl = Class.forName(packageName + ".old.MyItem", true, getStudentModClassloader());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			testData = ByteStreams.toByteArray(cl.getResourceAsStream("/" + packageName + "/old/MyItem.class"));
			
			String decoded = new String(testData, StandardCharsets.ISO_8859_1);
			// "My2tem" is the same length as "MyItem", so the string length fields in the class
			// bytes stay correct.
			decoded = decoded.replace("MyItem", "My2tem");
			byte[] b = decoded.getBytes(StandardCharsets.ISO_8859_1);
			
			Class cl2 = getStudentModClassloader().defineClassImpl(packageName + ".old.My2tem", b, 0, b.length); // try to define a renamed copy of the class from its bytes
			System.out.println(cl2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	public static void tick() {
	    World world = DimensionManager.getWorld(0);
	    // Fires at world times 10, 30, 50 and so on: every 20 ticks, offset by half a second.
	    if ((world.getTotalWorldTime() + 10 ) % 20 == 0) { // once per second
	        monitorForReload();
		}
	}

	public static void monitorForReload() {
		// check if its time to reset
		// needsUpdateCode has side effects: it clears the pending flag and stores the new size and
		// time.
		if (needsUpdateCode()) {

			YDAPI.dbg("NEW CODE DETECTED!");

			if (FMLCommonHandler.instance().getMinecraftServerInstance().isDedicatedServer()) {
				// Flips on each detected change, so successive reloads alternate between true and
				// false.
				needSecondExport = !needSecondExport;
			}

			if (FMLCommonHandler.instance().getMinecraftServerInstance().isServerRunning() && !FMLCommonHandler.instance().getMinecraftServerInstance().isSinglePlayer()) { // is dedicated or LAN mode
				// Only reached when the first check is true and isSinglePlayer is false.
				reloadStudentMods(true);
			}
			else {
				reloadStudentMods(false);
			}
		}
	}
	
	/**
	 * Order matters: lists are cleared, then the new loader repopulates them and extracts images,
	 * then classes load through that new loader.
	 */
	public static void reloadStudentMods(boolean pFromDedicatedServer) {

		YDAPI.resetReloadModPre(pFromDedicatedServer);
		YDAPI.dbg("reloadStudentMods: " + pFromDedicatedServer);

		// Must come before newStudentModClassLoader, which appends to the cleared lists. Without
		// it, entries would be duplicated.
		resetData(pFromDedicatedServer); // reset tracked classes before reloading
		newStudentModClassLoader();
		// Relies on the lists just refilled by the new loader's scan.
		loadClasses();

		if (pFromDedicatedServer) {
			YDAPI.dbg("send update to clients!");
		}

		// Game rules and game state are reset only for a server reload or a single-player game.
		if (pFromDedicatedServer || FMLCommonHandler.instance().getMinecraftServerInstance().isSinglePlayer()) {
			GameManager.setupGameRules();
			GameManager.resetInit();
		}

		YDAPI.resetReloadModPost(pFromDedicatedServer);

	}
	
	public static void repackageMod() {
	}
	
	/**
	 * A pending flag wins once and is cleared. Otherwise a change means size or timestamp differs
	 * from the last seen values. A missing jar reports no change and keeps those values. The first
	 * call after start returns true for any existing file whose size or time is not zero.
	 */
	private static boolean needsUpdateCode() {
		if (updateCodePending) {
			updateCodePending = false;
			return true;
		}
		
		File f = new File(GlobalSettings.pathToJarDev);
		
		if (!f.exists()) {
			return false;
		}
		
		long modified = f.lastModified();
		long size = f.length();
		
		if (studentJarSize == size && studentJarModified == modified) {
			return false;
		}
		
		studentJarSize = size;
		studentJarModified = modified;
		
		return true;
	}
	
	public static void forceNeedReload() {
		// File.length() is never negative, so the next check reports a change while the jar
		// exists.
		studentJarSize = -1; // anything but file size
	}
	
	/**
	 * The parent is asked first, so classes it can see are never loaded from the student jars.
	 */
	public static class ClassReloader extends URLClassLoader
	{
		public ClassReloader(URL[] urls, URLClassLoader initialClassLoader) {
			super(urls, initialClassLoader);
		}

		@Override
		public void addURL(URL url) {
			super.addURL(url);
		}
		
		public Class<?> defineClassImpl(String name, byte[] b, int off, int len) {
			// Exposes the protected defineClass
			return super.defineClass(name, b, off, len);
		}
	}
	
	public static ClassReloader getStudentModClassloader() {
		if (initialClassLoader == null) {
			// cache initial context classloader
			// The context loader must be a URLClassLoader or this cast throws. It must be set
			// before newStudentModClassLoader runs, since it becomes the parent.
			initialClassLoader = (URLClassLoader) Thread.currentThread().getContextClassLoader();
		}
		if (currentClassLoader == null) {
			newStudentModClassLoader();
		}
		return currentClassLoader;
	}
	
	//call this to clear the old classes
	public static void newStudentModClassLoader() {

		// close the old one first, which should release the memory if no external refs
		if (currentClassLoader != null) {
			// Closing releases the old jar copies. Classes already loaded stay usable.
			int attempts = 10;

			// There is no break, so close runs all ten times. Each IOException adds a 50 ms sleep,
			// at most about 500 ms.
			while (attempts-- > 0) {
				try {
					currentClassLoader.close();
				} catch (IOException ex) {
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						// didn't sleep
					}
				}
			}

		}

		// While this is true, the serverModJarName check below never excludes a file.
		boolean tempAllAs1Jar = true;
		
		// make a class loader for ALL the student mod jars

		boolean isDedicatedServer = !FMLCommonHandler.instance().getEffectiveSide().isClient(); //use this so that if client (including singleplayer) reload resources
		
		try {

			// isDedicatedServer is true whenever the effective side is not the client, so the temp
			// folder is only cleared when called from the client side.
			if (!isDedicatedServer) { //clear resource folder every reload for live updates
				// cleanup old extracted resources from previous runs
				try {
					File tmpPath = new File(GlobalSettings.filePathTmpResources);
					if (tmpPath.exists()) {
						FileUtils.deleteDirectory(tmpPath);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			List<File> modFiles = SubModManager.getSubMods(); // all our user mod jar files (not including the API mod jar)

			// This pass skips non-jar files. The URL loop below does not filter, so every sub-mod
			// file goes on the class path.
			for (File file : modFiles) { //first pass, copy and scan all resources to tmp folder
				if ((file.getName().endsWith(".zip") || file.getName().endsWith(".jar")) && (tempAllAs1Jar || !file.getName().contains(GlobalSettings.serverModJarName))) //only read jars and zips
				{
					// Turns file:/x/a.jar into jar:file:/x/a.jar!/ so the jar's entries can be
					// listed.
					//Get the (ZIP) file of the plugin, must be a valid compressed file (.jar)
					URL what = new URL(file.toURI().toURL().toString().replace("file:", "jar:file:") + "!/");
					JarURLConnection connection = (JarURLConnection) what.openConnection();
					JarFile jarFile = connection.getJarFile();

					//Lets get all the entries as an enumeration
					Enumeration<JarEntry> entries = jarFile.entries();
					//Lets iterate  as the enumeration still have 'moreElements'
					while (entries.hasMoreElements()) {
						JarEntry entry = entries.nextElement();

						// Every entry is listed, including directories and resources. loadClasses
						// filters by ".class".
						listPathsToAllClasses.add(entry.getName());

						// Substring match, so any entry whose path contains "mymod/MD1Mod" counts
						// as a main file.
						if (entry.getName().contains("mymod/MD1Mod")) {
							YDAPI.dbg("adding main mod file: " + entry.getName());
							listPathsToModsMainFile.add(entry.getName()); //YD mod files to initiate submods
						}
						else if (entry.getName().contains("/images/")) {
							String path = entry.getName();
							String baseFolder = GlobalSettings.filePathTmpResources;
							// No separator is added here, so filePathTmpResources must end with
							// one.
							String pathToCopyTo = GlobalSettings.filePathTmpResources + path;
							if (isDedicatedServer) {
								baseFolder = GlobalSettings.filePathStudentAssetsForGenerate + File.separator;
								pathToCopyTo = GlobalSettings.filePathStudentAssetsForGenerate + File.separator + path;
							}
							// copy images out of the jar so they can be loaded as regular resources
							try {
								// Canonical paths stop entries such as "../x" from being written
								// outside the base folder; such entries are skipped.
								if (!isInsideFolder(new File(baseFolder), new File(pathToCopyTo))) {
									YDAPI.warn("skipping jar entry outside of resource folder: " + path);
									continue;
								}
								{
									String strDir = new String(pathToCopyTo);
									strDir = strDir.substring(0, strDir.lastIndexOf("/"));
									strDir = strDir.replace("/", File.separator);
									new File(strDir).mkdirs(); //need this so that mkdirs on path to file works
								}
								File fileOut = new File(new String(pathToCopyTo));
								
								{
									// need ALL parent directories created
									String strDir = fileOut.getAbsolutePath().substring(0, fileOut.getAbsolutePath().lastIndexOf(File.separator));
									new File(strDir).mkdirs();
								}
								
								// A directory entry such as "x/images/" was already created by
								// mkdirs, so it is skipped.
								if (!fileOut.isDirectory()) {
									try (InputStream is = jarFile.getInputStream(entry); OutputStream out = new FileOutputStream(fileOut)) {
										IOUtils.copy(is, out);
									}
								}
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}

					}

					jarFile.close();

				}
			}
			
			// Covers every file from getSubMods, including those the jar/zip filter above skipped.
			URL[] urls = new URL[modFiles.size()];
			
			// load from temp copies so the original jars are not locked
			for (int i = 0;i < modFiles.size();i++) {
				File file = modFiles.get(i);
				File tempJar = File.createTempFile("acmestudentservermod_" + i, null); //load from a temp copy of each mod file
				// Files.copy fails if the target exists, so the empty file createTempFile made is
				// deleted first.
				tempJar.delete();
				Files.copy(file.toPath(), tempJar.toPath());
				tempJar.deleteOnExit();
				
				urls[i] = tempJar.toURI().toURL();
			}
			
			// initialClassLoader is set only by getStudentModClassloader; if it is still null the
			// parent is the bootstrap loader. Parent-first delegation means classes the parent can
			// see are never reloaded.
			currentClassLoader = new ClassReloader(urls, initialClassLoader); //this will be used by all classloader attempts to load from student mod
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator stops a sibling such as /a/tmpx from matching base /a/tmp.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}
	
}
