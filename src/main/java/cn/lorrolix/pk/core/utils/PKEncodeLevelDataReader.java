/*
 * Points the encoded level reader at PK-mode .bat map files, named from the level through num2Str.
 */
package cn.lorrolix.pk.core.utils;

import leveldata.EncodedLevelDataReader;
import leveldata.LevelDataReader2;

public class PKEncodeLevelDataReader extends EncodedLevelDataReader{

	@Override
	public String getLevelFilePath() {
		return "mapPK/level_"+LevelDataReader2.num2Str(level)+".bat";
	}

}
