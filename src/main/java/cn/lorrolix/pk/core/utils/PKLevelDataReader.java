/*
 * Points the match-3 level reader at PK-mode .tmx maps, named from the level through num2Str.
 */
package cn.lorrolix.pk.core.utils;

import cn.lorrolix.match3.core.utils.LevelDataReader;

import leveldata.LevelDataReader2;

public class PKLevelDataReader extends LevelDataReader {

	@Override
	public String getLevelFilePath() {
		return "mapPK/level_"+LevelDataReader2.num2Str(level)+".tmx";
	}

}
