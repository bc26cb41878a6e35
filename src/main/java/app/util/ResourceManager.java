package app.util;

import game.define.ResourceEntry;

import com.badlogic.gdx.files.FileHandle;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.entity.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The resource groups, one per screen (keyed by the screen's class name), as the group table
 * gives them. The table is plain text: a "[group]" line starts a group, and each entry line reads
 * "Type name [unload] [key=value ...]"; '#' starts a comment line.
 */
public class ResourceManager {
	private static ResourceManager instance;

	public Map<String, List<ResourceEntry>> groups = new HashMap<String, List<ResourceEntry>>();
	public Set<String> loadedGroups = new HashSet<String>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/**
	 * Entry lines before the first "[group]" header have no group to go into and throw.
	 */
	public void loadTable(FileHandle file) {
		List<ResourceEntry> group = null;
		for (String line : file.readString("UTF-8").split("\n")) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[")) {
				group = new ArrayList<ResourceEntry>();
				// Drops the first and last characters, so "[Main]" gives "Main"; a repeated header
				// replaces the earlier list.
				groups.put(line.substring(1, line.length() - 1).trim(), group);
				continue;
			}
			String[] words = line.split("\\s+");
			ResourceEntry entry = new ResourceEntry();
			// An unknown type name throws IllegalArgumentException; each entry line needs at least
			// a type and a name.
			entry.type = ResourceType.valueOf(words[0]);
			entry.path = words[1];
			entry.propMap = new HashMap<String, String>();
			for (int i = 2; i < words.length; i++) {
				int idx = words[i].indexOf('=');
				if (idx < 0) {
					// Any bare word sets the flag, so the last bare word wins: "Sound a unload
					// keep" gives false.
					entry.unload = "unload".equals(words[i]);
				} else {
					// Splits at the first '=', so "k=a=b" stores key "k" with value "a=b".
					entry.propMap.put(words[i].substring(0, idx), words[i].substring(idx + 1));
				}
			}
			group.add(entry);
		}
	}

	/**
	 * Queues the group's entries that are not loaded; true when something has to load.
	 */
	public boolean loadGroup(String group) {
		List<ResourceEntry> entries = groups.get(group);
		boolean queued = false;
		if (entries != null) {
			// Every entry is passed to load even after one returns true, so the whole group gets
			// queued.
			for (ResourceEntry entry : entries) {
				if (LorroLix.resourceLoader.load(entry)) {
					queued = true;
				}
			}
		}
		return queued;
	}

	/**
	 * Goes on loading; true once nothing is left in the queue.
	 */
	public boolean update() {
		// One step per call; keep calling each frame until it returns true.
		return LorroLix.resourceLoader.assetManager.update();
	}

	/**
	 * Only recorded; loadGroup does not consult loadedGroups.
	 */
	public void markLoaded(String group) {
		loadedGroups.add(group);
	}
}
