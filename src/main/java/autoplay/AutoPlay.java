/*
 * Static settings and helpers for an automated test run over game levels. buildTestLevels fills
 * testLevels from testLevelsConfig when that list is non-empty, otherwise from the inclusive range
 * startLevel..endLevel, and it must run before firstTestLevel or goToNextLevel2 read the list.
 * goToNextLevel2 then steps through the list, opening GameScreen with each level's data, and
 * returns to LevelScreen when no next level is found.
 */
package autoplay;

import app.util.LogUtil;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.utils.LevelDataReaderAgent;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.LevelScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.level.LevelBoard;

public class AutoPlay {

	public static int startLevel;
	public static int endLevel;

	/**
	 * An explicit level list; when it is non-null and non-empty it replaces the start..end range
	 * in buildTestLevels.
	 */
	public static List<Integer> testLevelsConfig;
	public static List<Integer> testLevels;

	public static boolean flag;

	public static boolean repeat;

	/**
	 * Returns 0 for an empty list, the same value goToNextLevel2 treats as meaning no level is
	 * left.
	 */
	public static int firstTestLevel(){
		if(testLevels.size()>0){
			return testLevels.get(0);
		}
		return 0;
	}
	public static void goToNextLevel2(int currLevel){

		System.out.println("goToNextLevel()  - currLevel="+currLevel);
		// Stays 0 unless a positive level is picked, and 0 leads to the finished branch.
		int nextLevel = 0;
		if(testLevels.size()>0){
			// After the last test level the index wraps to 0 only when repeat is set; otherwise the
			// finished branch below is reached, as it is when the list is empty or holds a
			// level number of 0 or less.
			int index = testLevels.indexOf(currLevel)+1;
			// Example with [3,5,8]: currLevel 5 gives index 2 and level 8; currLevel 8 gives index
			// 3, which becomes 0 and level 3 only with repeat; a currLevel not in the list gives
			// index 0 and level 3.
			if(index<0 || (index>=testLevels.size() && repeat)){
				index = 0;
			}
			if(index<testLevels.size()){
				nextLevel = testLevels.get(index);
			}
		}
		if(nextLevel>0){
			// Level data is read fresh for each level and handed to GameScreen under the key
			// "levelData".
			LevelDataDefinition levelData = new LevelDataReaderAgent().getLevelData(nextLevel);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("levelData", levelData);
			GameHolder.get().goScreen(GameScreen.class, params);
		}else{
			System.out.println("-------------() test finished -------------");
			System.out.println("levels:"+testLevels);
			GameHolder.get().goScreen(LevelScreen.class);
		}
	}
	
	public static void buildTestLevels(){
		testLevels = new ArrayList<Integer>();
		if(testLevelsConfig!=null && testLevelsConfig.size()>0){
			testLevels.addAll(testLevelsConfig);
		}else{
			// The range includes both ends; if startLevel is greater than endLevel the list is
			// empty and the first advance goes straight to LevelScreen.
			for(int levelNum=startLevel;levelNum<=endLevel;levelNum++){
				testLevels.add(levelNum);
			}
		}
	}

	public static void logAutoplayConfig(){
		LogUtil.debug("Autoplay "+
						" - startLevel="+startLevel+
						",endLevel="+endLevel+
						",testLevels="+testLevels+
						",flag="+flag+
						",repeat="+repeat+
						",taskName="+""
		);
	}
	public static void logLevelResult(boolean passed, String reason, LevelBoard levelBoard){
		// The collected figures are not reported anywhere.
		int level = levelBoard.level;
		int score = levelBoard.levelInfo.score;
		if(levelBoard.stats.moves<=levelBoard.levelData.getPassCondition().getMoveLimit()){
			int moveLimit = levelBoard.levelData.getPassCondition().getMoveLimit();
			int usedMoves = levelBoard.stats.moves;
		}
		int usedMoves = levelBoard.stats.moves;
		// Integer division truncates to whole seconds, so 2999 ms gives 2.
		long costTime = (System.currentTimeMillis()-levelBoard.stats.startTime)/1000;
	}
}
