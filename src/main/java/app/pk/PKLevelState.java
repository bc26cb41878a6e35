/*
 * Holds PK round state on top of LevelBoard: the four players, move limit, freeze time, target
 * code, the elements matched against it, and a booster use log. MatchElement adds matches,
 * PKBattleScreen counts freezeTimeLeft down, and the getters turn these values into a ratio and
 * times.
 */
package app.pk;

import app.level.BoardElement;
import app.level.LevelBoard;
import app.level.PKGameListener;
import round.RoundState;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.pk.core.entity.BoosterType;
import cn.lorrolix.pk.core.restful.entities.PKInfoUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PKLevelState extends LevelBoard {

	public List<BoardElement> matchedElements = new ArrayList<>();
	public PKInfoUser playerA, playerB, opponentA, opponentB;

	public int moveLimit;
	public long lastTimeMs;
	public RoundState roundState;
	public float freezeTimeLeft = 0;
	public int playerLives = 5, opponentLives = 5;
	public long createdAtMs = System.currentTimeMillis();
	public int matchCount = 0;

	public PKLevelState(PKGameListener level, LevelDataDefinition levelDef) {
		super(level, levelDef);
	}

	public float getMatchRatio() {
		// Example: 6 matches with a moveLimit of 20 give 0.3. The result is 0 when either value is
		// zero.
		return moveLimit > 0 && matchCount > 0 ? (matchCount / (moveLimit * 1.0f)) : 0;
	}

	public long getAverageTimePerMove() {
		// Uses integer division on milliseconds since startTime. For example, 30000 ms over 20
		// moves gives 1500. The result is 0 without a limit or a start time.
		return moveLimit > 0 && startTime > 0 ? ((lastTimeMs - startTime) / moveLimit) : 0;
	}

	public long getLastBoosterTime() {
		// Returns the timestamp of the newest log entry, or 0 when the log is empty.
		if (boosterUseLog.size() > 0) {
			return boosterUseLog.get(boosterUseLog.size() - 1).timestamp;
		}
		return 0;
	}

	public boolean boosterLocked;

	public Map<Integer, List<BoosterUseRecord>> boosterUseTimes = new HashMap<>();

	public void recordBoosterUse(int index, BoosterType type) {
		// The same record object goes into the per-index list and the overall log. The list for an
		// index is created on its first use.
		BoosterUseRecord mo = new BoosterUseRecord(System.currentTimeMillis(), type);
		List<BoosterUseRecord> mi = boosterUseTimes.get(index);
		if (mi == null) {
			boosterUseTimes.put(index, mi = new ArrayList<>());
		}
		mi.add(mo);
		boosterUseLog.add(mo);
	}

	public String targetCode;

	public int extraTurns;
	public List<BoosterUseRecord> boosterUseLog = new ArrayList<>();
}
