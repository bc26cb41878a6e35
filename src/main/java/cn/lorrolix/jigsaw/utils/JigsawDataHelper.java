package cn.lorrolix.jigsaw.utils;

import app.screen.ScreenMetrics;
import app.util.MiscUtils;

import cn.lorrolix.jigsaw.entities.JigsawDefine;
import cn.lorrolix.jigsaw.restful.entities.JigsawInfo;
import cn.lorrolix.jigsaw.restful.entities.JigsawSystem;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jigsaw.JigsawInfoProgress;
import text.TextDecoder;

/**
 * The local jigsaw store. The pictures are defined in FILE_PATH; the fragments collected fill
 * them in list order. Each picture's progress is kept under "info_<jigsawId>" as
 * "id|userId|finished|usedTime|lastUpdated|x,y,homeX,homeY;...", the jigsaw system (server id,
 * user id, finished count, total time) under its field names, and the fragments collected and
 * those won but not yet placed under "jigsawFragments" and "tempJigsawFragments".
 */
public class JigsawDataHelper {
	/**
	 * Read once, by the constructor; changing it after the first getInstance has no effect.
	 */
	public static String FILE_PATH = "jigsaws.xml";
	private static final String JIGSAW_FRAGMENTS = "jigsawFragments";
	private static final String TEMP_JIGSAW_FRAGMENTS = "tempJigsawFragments";
	private static final String INFO = "info_";
	private static JigsawDataHelper instance;

	private Preferences preferences;
	private List<JigsawDefine> defines;

	public static synchronized JigsawDataHelper getInstance() {
		if (instance == null) {
			instance = new JigsawDataHelper();
		}
		return instance;
	}

	private JigsawDataHelper() {
		// Each orientation keeps its own progress store.
		preferences = Gdx.app.getPreferences(ScreenMetrics.orientationName + "_jigsaw");
		defines = new ArrayList<JigsawDefine>();
		// Each child element is one picture; id and fragments are required, section defaults to 1
		// and the names to "".
		Element root = new XmlReader().parse(TextDecoder.readText(FILE_PATH));
		for (int i = 0; i < root.getChildCount(); i++) {
			Element ele = root.getChild(i);
			JigsawDefine define = new JigsawDefine();
			define.setId(ele.getInt("id"));
			define.setSection(ele.getInt("section", 1));
			define.setFragments(ele.getInt("fragments"));
			define.setImage(ele.get("image", ""));
			define.setThumbnail(ele.get("thumbnail", ""));
			define.setSpine(ele.get("spine", ""));
			define.setFrame(ele.get("frame", ""));
			// File order is the order fragments fill the pictures in.
			defines.add(define);
		}
	}

	/**
	 * Linear search; the first match wins on duplicate ids, and null means none.
	 */
	public static JigsawDefine findJigsawDefine(List<JigsawDefine> defines, int id) {
		for (JigsawDefine define : defines) {
			if (define.getId() == id) {
				return define;
			}
		}
		return null;
	}

	/**
	 * The pictures, each with the fragments it holds: the collected ones fill the first picture,
	 * then the next.
	 */
	public List<JigsawDefine> getAllJigsawDefines() {
		// Fragments beyond the total capacity go nowhere: 50 collected over pictures of 48 and 48
		// give 48 and 2. The shared defines are updated and returned.
		int left = getJigsawFragments();
		for (JigsawDefine define : defines) {
			int curr = Math.min(left, define.getFragments());
			define.setCurrFragments(curr);
			left -= curr;
		}
		return defines;
	}

	/**
	 * The saved progress of a picture; a picture never opened gets an empty one.
	 */
	public JigsawInfoProgress getJigsawInfoProgress(int jigsawId) {
		JigsawInfoProgress progress = new JigsawInfoProgress();
		progress.jigsawInfo = new JigsawInfo();
		progress.jigsawInfo.setJigsawId(jigsawId);
		progress.progressMap = new HashMap<GridPoint2, GridPoint2>();
		// A picture with no saved value keeps only its jigsawId and an empty piece map.
		String val = MiscUtils.getString(preferences, INFO + jigsawId, null);
		if (val != null) {
			// Limit -1 keeps trailing empty fields, so a value with no pieces still has arr[5] ==
			// "".
			String[] arr = val.split("\\|", -1);
			// An empty id is read back as null, the form in which save writes a null id.
			progress.jigsawInfo.setId(arr[0].isEmpty() ? null : Integer.valueOf(arr[0]));
			progress.jigsawInfo.setUserId(arr[1].isEmpty() ? null : Integer.valueOf(arr[1]));
			progress.jigsawInfo.setFinished(Boolean.parseBoolean(arr[2]));
			progress.jigsawInfo.setUsedTime(Long.parseLong(arr[3]));
			progress.lastUpdated = Long.parseLong(arr[4]);
			for (String entry : arr[5].split(";")) {
				if (!entry.isEmpty()) {
					// Each piece is "x,y,homeX,homeY": the cell it sits on, then its own cell.
					String[] p = entry.split(",");
					progress.progressMap.put(new GridPoint2(Integer.parseInt(p[0]), Integer.parseInt(p[1])),
							new GridPoint2(Integer.parseInt(p[2]), Integer.parseInt(p[3])));
				}
			}
			// Finished with all 48 pieces on their own cells: JigsawScreen shows it as done
			// instead of finishing it again (a replay after a retry is not completed).
			progress.completed = progress.jigsawInfo.isFinished() && progress.progressMap.size() == 8 * 6;
			for (Map.Entry<GridPoint2, GridPoint2> entry : progress.progressMap.entrySet()) {
				// Stays true only if every piece sits on its own cell.
				progress.completed &= entry.getKey().equals(entry.getValue());
			}
		}
		return progress;
	}

	public void saveJigsawInfoProgress(JigsawInfoProgress progress) {
		StringBuilder map = new StringBuilder();
		// Every piece ends with ';', so the reader skips the empty last part:
		// "|7|true|3000|0|1,2,1,2;".
		for (Map.Entry<GridPoint2, GridPoint2> entry : progress.progressMap.entrySet()) {
			map.append(entry.getKey().x).append(',').append(entry.getKey().y).append(',')
					.append(entry.getValue().x).append(',').append(entry.getValue().y).append(';');
		}
		JigsawInfo info = progress.jigsawInfo;
		// Field order must match getJigsawInfoProgress; null ids are written empty so they read
		// back as null.
		String val = nullToEmpty(info.getId()) + "|" + nullToEmpty(info.getUserId()) + "|" + info.isFinished() + "|"
				+ info.getUsedTime() + "|" + progress.lastUpdated + "|" + map;
		MiscUtils.putString(preferences, INFO + info.getJigsawId(), val, true);
	}

	/**
	 * Keeps the placed pieces and takes the rest from the given info (e.g. its server id).
	 */
	public void updateJigsawInfo(JigsawInfo info) {
		JigsawInfoProgress progress = getJigsawInfoProgress(info.getJigsawId());
		// The whole info is replaced, finished flag and time included; only pieces and lastUpdated
		// carry over.
		progress.jigsawInfo = info;
		saveJigsawInfoProgress(progress);
	}

	public JigsawSystem getJigsawSystem() {
		JigsawSystem system = new JigsawSystem();
		// 0 stands for no id and reads back as null, so an id of 0 cannot be kept.
		int id = MiscUtils.getInt(preferences, "id", 0);
		int userId = MiscUtils.getInt(preferences, "userId", 0);
		system.setId(id > 0 ? id : null);
		system.setUserId(userId > 0 ? userId : null);
		// Fragments come from their own key, never from the fields saved below.
		system.setJigsawFragments(getJigsawFragments());
		system.setFinishedCount(MiscUtils.getInt(preferences, "finishedCount", 0));
		system.setTotalUsedTime(MiscUtils.getLong(preferences, "totalUsedTime", 0));
		return system;
	}

	/**
	 * The fragment count is kept on its own, so a system read before fragments changed does not
	 * undo them.
	 */
	public void saveJigsawSystem(JigsawSystem system) {
		// Fragments are not written here; the system's fragment count is ignored.
		MiscUtils.putInt(preferences, "id", system.getId() != null ? system.getId() : 0, false);
		MiscUtils.putInt(preferences, "userId", system.getUserId() != null ? system.getUserId() : 0, false);
		MiscUtils.putInt(preferences, "finishedCount", system.getFinishedCount(), false);
		MiscUtils.putLong(preferences, "totalUsedTime", system.getTotalUsedTime(), true);
	}

	public int getJigsawFragments() {
		return MiscUtils.getInt(preferences, JIGSAW_FRAGMENTS, 0);
	}

	public void setJigsawFragments(int fragments) {
		MiscUtils.putInt(preferences, JIGSAW_FRAGMENTS, fragments, true);
	}

	public void incrJigsawFragments(int count) {
		// A negative count lowers the total, with no floor at zero.
		setJigsawFragments(getJigsawFragments() + count);
	}

	public int getTempJigsawFragments() {
		return MiscUtils.getInt(preferences, TEMP_JIGSAW_FRAGMENTS, 0);
	}

	public void incrTempJigsawFragments(int count) {
		MiscUtils.putInt(preferences, TEMP_JIGSAW_FRAGMENTS, getTempJigsawFragments() + count, true);
	}

	public void decrTempJigsawFragments(int count) {
		// Floors at zero: 3 held minus 5 gives 0.
		MiscUtils.putInt(preferences, TEMP_JIGSAW_FRAGMENTS, Math.max(0, getTempJigsawFragments() - count), true);
	}

	/**
	 * How many pictures are finished.
	 */
	public int getFinishedCount() {
		int count = 0;
		for (JigsawDefine define : defines) {
			// Reads and parses each picture's saved value on every call.
			if (getJigsawInfoProgress(define.getId()).jigsawInfo.isFinished()) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The best times of the finished pictures, added up.
	 */
	public long getTotalUsedTime() {
		long total = 0;
		for (JigsawDefine define : defines) {
			JigsawInfo info = getJigsawInfoProgress(define.getId()).jigsawInfo;
			if (info.isFinished()) {
				// Times of unfinished pictures are left out.
				total += info.getUsedTime();
			}
		}
		return total;
	}

	private static String nullToEmpty(Integer val) {
		return val != null ? val.toString() : "";
	}
}
