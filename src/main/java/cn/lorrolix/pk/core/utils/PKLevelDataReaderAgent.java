/*
 * Loads PK-mode levels through PKLevelDataReader and applies the inherited postProcess before
 * returning them.
 */
package cn.lorrolix.pk.core.utils;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;

import com.badlogic.gdx.math.MathUtils;

public class PKLevelDataReaderAgent extends LevelDataReaderAgent {
	@Override
	public LevelDataDefinition getLevelData(int level) {
		// Reads the PK .tmx map.
		LevelDataDefinition levelData = new PKLevelDataReader().getLevelData(level);
		postProcess(levelData);
		return levelData;
	}

	public LevelDataDefinition getNextLevelData() {
		int playTimes = PKHelper.getInstance().getPKInfo().getPlayTimes();
		int nextLevel = playTimes+1;
		nextLevel = nextLevel < 1?1:nextLevel;
		// A play count of 0 gives level 1. Past 50 plays (for example, 60), a random level from 11
		// to 100 is used instead.
		nextLevel = (nextLevel>50?MathUtils.random(11, 100):nextLevel);
		return this.getLevelData(nextLevel);
	}
}
