/*
 * Turns a level's layer data and string properties into a LevelDataDefinition for a match-3 board.
 * getLevelData records the level and its file path, then calls read, which runs prepare, loads the
 * layer names, the property map and every named layer into the per-layer grid maps held in fields,
 * and rewrites placeholder cells in beforeProcess. It then merges all layers into one map per cell
 * and parses the scores, chances, partners, boss settings and camera path. buildPasscondition
 * calls getTypeCount to turn "all" targets into counts, so those counts depend on the layer fields
 * that read has already filled.
 */
package leveldata;

import app.util.StringUtils;

import app.board.ElementFactory;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.entity.LevelDataOriginalInfo;
import cn.lorrolix.match3.core.entity.PassCondition;
import cn.lorrolix.match3.core.enums.Direction;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.LockType;
import cn.lorrolix.match3.core.enums.TargetType;

import com.badlogic.gdx.math.GridPoint2;

import model.CameraTarget;
import app.judge.JudgeSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelDataReader2{
	
	public int level;
	public String filePath;
	
	//处理好前缀零的关卡号
	public static String num2Str(int level){
		// Pads the number with zeros to four digits, e.g. 7 gives "0007", 42 gives "0042", 123
		// gives "0123" and 2048 gives "2048". Numbers of 1000 or more are returned unpadded, and a
		// negative value falls into the last branch, so -5 gives "000-5".
		if(level>=1000){
			return level + "";
		}else if(level>=100){
			return "0" + level;
		}else if(level>=10){
			return "00" + level;
		}else{
			return "000" + level;
		}
	}
	
	
	/**
	 * The level and filePath fields are set before read runs, so anything that read calls can use
	 * them. Any exception is printed together with the level number and then rethrown, so callers
	 * still see the failure. The level is stored on the result only after read succeeds.
	 */
	public LevelDataDefinition getLevelData(int level){
		this.level = level;	
		this.filePath = getLevelFilePath();	
		
		try{
			LevelDataDefinition levelData = read();
			levelData.setLevel(level);
			return levelData;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Level file error,level=" + level  + ",e=" + e.toString());
			throw e;
		}
	}	
	
	public String getLevelFilePath(){
		throw null;
	}
	
	/**
	 * Counts how many items of a target type the loaded layers hold; buildPasscondition calls it
	 * for targets written as "all". It reads the cell maps filled by read, so it must run after
	 * them, and it sees elementsData after beforeProcess has swapped placeholder cells for picked
	 * types. The loops scan col over 0..h-1 and row over 0..w-1. A single GridPoint2 is reused for
	 * every lookup, which works because libGDX GridPoint2 compares by x and y. Most branches count
	 * matching cells; some scale or divide the raw count, as traced below. An unknown type falls
	 * through to counting cells whose code equals the type string.
	 */
	public int getTypeCount(String type){
		int count = 0; GridPoint2 gridPoint = new GridPoint2();

		String toysType = TargetType.toys.code; 
    	if(toysType.equals(type)){//宠物数量
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elementType = elementsData.get(gridPoint.set(row, col));
    				if(elementType!=null && (elementType.equals(ElementType.animal1.code)
    						|| elementType.equals(ElementType.animal2.code)
    						|| elementType.equals(ElementType.animal3.code)
    						|| elementType.equals(ElementType.animal4.code)
    						|| elementType.equals(ElementType.animal5.code)
    						|| elementType.equals(ElementType.animal6.code)
    						|| elementType.equals(ElementType.animal7.code)
    						|| elementType.equals(ElementType.thicket.code) )){
    					count++;
    				}
    			}
    		}
       	}else if(TargetType.bubble.code.equals(type) ){//泡泡数量
    		// If the bubbles or coverings layer map is null, the result is 0 rather than an
    		// exception. The locks branch further down has no such guard.
    		if(bubblesData ==null) return count;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String bubbleType = bubblesData.get(gridPoint.set(row, col));
    				if(bubbleType!=null && bubbleType.equals("a1") ){//泡泡
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.covering.code.equals(type)){
    		if(coveringsData ==null) return count;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String coveringType = coveringsData.get(gridPoint.set(row, col));
    				if(coveringType!=null && coveringType.equals("a3")){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.barrier.code.equals(type)){  
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.barrier.code)
    						|| elemType.equals(ElementType.barrier2.code) 
    						|| elemType.equals(ElementType.barrier3.code) 
    						|| elemType.equals(ElementType.barrier4.code) 
    						|| elemType.equals(ElementType.barrier5.code) 
    						)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.devourer.code.equals(type)){//大嘴
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.devourer.code)
    						|| elemType.equals(ElementType.devourer2.code))){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.typeBarrier.code.equals(type)){
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (  elemType.equals(ElementType.barrierA.code)
    						|| elemType.equals(ElementType.barrierB.code)
    						|| elemType.equals(ElementType.barrierC.code)
    						|| elemType.equals(ElementType.barrierD.code)
    						|| elemType.equals(ElementType.barrierE.code)
    						|| elemType.equals(ElementType.barrierF.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.diamond.code.equals(type)){
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (  elemType.equals(ElementType.diamond.code)
    						|| elemType.equals(ElementType.diamond2.code) 
    						|| elemType.equals(ElementType.diamond3.code)  )){//钻石
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.chick.code.equals(type)){//鸟窝
    		int nestCount = 0,egg2Count = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null){
    					if(elemType.equals(ElementType.birdA.code)
    							|| elemType.equals(ElementType.birdB.code)
    							|| elemType.equals(ElementType.birdC.code)
    							|| elemType.equals(ElementType.birdD.code)
    							|| elemType.equals(ElementType.birdE.code)
    							|| elemType.equals(ElementType.birdF.code)
        						|| elemType.equals(ElementType.egg2.code)
        						|| elemType.equals(ElementType.egg3.code)
        						|| elemType.equals(ElementType.egg4.code)
        						){
    						count++;
    					}else if(elemType.equals(ElementType.birdNest4.code)){
    						nestCount++;
    					}else if(elemType.equals(ElementType.birdNest5.code)){
    						egg2Count++;
    					}
    				}
    			}
    		}
    		// Each birdNest4 cell adds 4 and takes 3 birdNest5 cells out of the pool, and every
    		// full 4 of the birdNest5 cells left over add 5. For example, 2 birdNest4 cells and 14
    		// birdNest5 cells give a remainder of 14 - 6 = 8, which is 2 groups, so the count
    		// grows by 2*4 + 2*5 = 18 on top of the single bird and egg cells.
    		int egg2Remain = egg2Count - nestCount*3;
    		if(nestCount>0){
    			count = count + nestCount * 4;
    		}
    		if(egg2Remain>0){
    			int addC2K = egg2Remain/4;
    			count = count + addC2K * 5; 
    		}
    	}else if(TargetType.typeBucket.code.equals(type)){//颜色小爱心
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (  elemType.equals(ElementType.bucketA.code)
    						|| elemType.equals(ElementType.bucketB.code) 
    						|| elemType.equals(ElementType.bucketC.code)
    						|| elemType.equals(ElementType.bucketD.code)
    						|| elemType.equals(ElementType.bucketE.code)
    						|| elemType.equals(ElementType.bucketF.code)
    						)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.home.code.equals(type)){//房子
    		// This target is counted from layers rather than cells: each layer whose name starts
    		// with "roads" adds one, whatever it contains.
    		for(String layerName : layerNames){
    			if(layerName.startsWith("roads")){
    				count++;
    			}
    		}
    	}else if(TargetType.fruit.code.equals(type)){//金苹果
    		int fruitCount = 0;
    		int hardCount = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null){
    					if(elemType.equals(ElementType.fruits.code)
        						|| elemType.equals(ElementType.fruitA.code)
        						|| elemType.equals(ElementType.fruitB.code)
        						|| elemType.equals(ElementType.fruitC.code)
        						|| elemType.equals(ElementType.fruitD.code)
        						|| elemType.equals(ElementType.fruitE.code)
        						|| elemType.equals(ElementType.fruitF.code)
        						){
        					fruitCount++;
        				}else if(elemType.equals(ElementType.hardFruits.code)){
        					hardCount++;
        				}
    				}
    			}
    		}
    		// Both kinds of fruit are taken in whole groups of 4 cells, and integer division drops
    		// any remainder. For example, 8 fruit cells and 4 hardFruits cells give fc = 2 and hc
    		// = 1, so the count is 2*10 + 1*16 = 36.
    		int fc = fruitCount / 4; int hc = hardCount / 4;
    		count = fc * 5 * 2 + hc * 4 * 4; // 10,16,20,32
    	}else if(TargetType.statue.code.equals(type)){//石像
    		int bigStoneCount = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null &&  elemType.equals(ElementType.bigStone.code)){
    					bigStoneCount++;
    				}
    			}
    		}
    		// Four bigStone cells make one statue, so 8 cells give 2 and 7 cells give 1 because of
    		// integer division.
    		count = bigStoneCount / 4;
    	}else if(TargetType.lifebuoy.code.equals(type)){//救生圈
    		int c2Count = 0,c5Count = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null){
    					if(elemType.equals(ElementType.lifebuoy4.code)){
    						c2Count++;
    					}else if(elemType.equals(ElementType.lifebuoy5.code)){
    						c5Count++;
    					}
    				}
    			}
    		}
    		// Uses the same arithmetic as the chick branch, with lifebuoy4 cells playing the part
    		// of the nests and lifebuoy5 cells the part of the pool.
    		int c5Remain = c5Count - c2Count*3;
    		if(c2Count>0){
    			count = count + c2Count * 4;
    		}
    		if(c5Remain>0){
    			int addC5K = c5Remain/4;
    			count = count + addC5K * 5; 
    		}
    	}else if(TargetType.boss.code.equals(type) || TargetType.boss2.code.equals(type)){//boss
    		int bossCount = 0; 
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.boss.code) 
    							|| elemType.equals(ElementType.boss2.code))){
    					bossCount++;
    				}
    			}
    		}
    		// Cells of both boss and boss2 are pooled, and every 4 of them count as one, whichever
    		// of the two target codes was asked for.
    		count = bossCount / 4;
    	}else if(TargetType.bigAnimal.code.equals(type)){//bigAnimal
    		int bigAnimalCount = 0; 
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(ElementType.bigAnimal.code)){
    					bigAnimalCount++;
    				}
    			}
    		}
    		count = bigAnimalCount / 4;
    	}else if(TargetType.HV.code.equals(type)){//hv
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.horizontal.code) 
    						|| elemType.equals(ElementType.vertical.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.lock.code.equals(type)){//lock
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				// Reads the locks layer rather than the elements layer and matches
    				// LockType.lock.code. It has no null check on locksData, unlike the bubbles
    				// and coverings branches.
    				String lockType = locksData.get(gridPoint.set(row, col));
    				if(lockType!=null && lockType.equals(LockType.lock.code)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.compass.code.equals(type)){//指南针
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.faceDown.code)
    						|| elemType.equals(ElementType.faceUp.code) 
    						|| elemType.equals(ElementType.faceLeft.code) 
    						|| elemType.equals(ElementType.faceRight.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.jamJar.code.equals(type)){//罐子
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(ElementType.unionJar.code) ){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.drink.code.equals(type)){//饮料
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.fridgeOpen.code) 
    						|| elemType.equals(ElementType.fridgeClosed.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.jumpAnimal.code.equals(type)){//跳动的动物
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(ElementType.jumpAnimal.code)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.plant.code.equals(type)){//种子
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(ElementType.plant.code)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.hardPlant.code.equals(type)){//硬种子
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(ElementType.hardPlant.code)){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.coke.code.equals(type)){//可乐机
    		int cCount = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null){
    					if(elemType.equals(ElementType.cokeMachineA.code)
    							|| elemType.equals(ElementType.cokeMachineB.code)
    							|| elemType.equals(ElementType.cokeMachineC.code)
    							|| elemType.equals(ElementType.cokeMachineD.code)
    							|| elemType.equals(ElementType.cokeMachineE.code)
    							|| elemType.equals(ElementType.cokeMachineF.code) ){
    						cCount++;
    					}
    				}
    			}
    		}
    		// The six coke machine codes are pooled, then divided into groups of 6 with each group
    		// worth 5. For example, 12 cells give 10 and 7 cells give 5.
    		count = cCount/6 * 5;
    	}else if(TargetType.mushroom.code.equals(type)){//mushroom
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.mushroomA.code) 
    						|| elemType.equals(ElementType.mushroomB.code) 
    						|| elemType.equals(ElementType.mushroomC.code) 
    						|| elemType.equals(ElementType.mushroomD.code) 
    						|| elemType.equals(ElementType.mushroomE.code) 
    						|| elemType.equals(ElementType.mushroomF.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.dynamic.code.equals(type)){//dynamic
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && (elemType.equals(ElementType.dynamic1.code) 
    						|| elemType.equals(ElementType.dynamic2.code) 
    						|| elemType.equals(ElementType.dynamic3.code) 
    						|| elemType.equals(ElementType.dynamic4.code) )){
    					count++;
    				}
    			}
    		}
    	}else if(TargetType.doubleColor.code.equals(type)){//双色
    		int dCount = 0;
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null){
    					if(elemType.equals(ElementType.doubleColor1.code) 
    							|| elemType.equals(ElementType.doubleColor2.code) 
    							|| elemType.equals(ElementType.doubleColor3.code) 
    							|| elemType.equals(ElementType.doubleColor4.code) ){
    						dCount++;
    					}
    				}
    			}
    		}
    		// Each double-colour cell counts twice, so 3 such cells give 6.
    		count = dCount * 2;
    	}else{ //普通目标
    		for(int col=0;col<h;col++){
    			for(int row=0;row<w;row++){
    				String elemType = elementsData.get(gridPoint.set(row, col));
    				if(elemType!=null && elemType.equals(type)){
    					count++;
    				}
    			}
    		}
    	}
        // Stays 0 when no branch matches anything.
        return count;
	}
	
	public void prepare(){
		throw null;
	}

	/**
	 * Builds the definition in a fixed order. prepare runs first, and w and h are read only after
	 * it returns. The property map must exist before beforeProcess, which reads the randomChance
	 * entries from it. elementsData must be loaded and groupIdsData reset before beforeProcess
	 * rewrites them. All layers must be in place before the per-cell merge and before
	 * buildPasscondition, which may call getTypeCount.
	 */
	public LevelDataDefinition read(){
		this.prepare();
		LevelDataDefinition ld = new LevelDataDefinition();
		// The board size is copied from w and h right after prepare, so whatever prepare leaves in
		// those fields becomes the definition's size.
		ld.setSizeX(w); ld.setSizeY(h);
		LevelDataOriginalInfo originalInfo = new LevelDataOriginalInfo();
		
		// The same list and map objects are kept in the fields and handed to the definition, so
		// later changes to the fields show up in the definition too.
		this.layerNames = loadLayerName();
		this.propertyMap = initPropertyMap();
		ld.setLayerNames(layerNames);
		ld.setPropertyMap(propertyMap);
		
		// These three maps are replaced on every read, so groups, roads and point seeds from an
		// earlier call do not leak into this one.
		groupIdsData = new HashMap<>();
		roadsData = new HashMap<>();
		pointSeedsData = new HashMap<>();
		// Each layer is fetched by its name. The code below calls get on every one of these maps
		// without a null check, apart from the guards inside getTypeCount.
		elementsData = this.loadLayerDatas(TILE_SET_ELEMENTS);
		// This must run right after elementsData is loaded. It replaces empty cells and randomN
		// placeholders before the merge and before any "all" target is counted.
		beforeProcess();
		magicsData = this.loadLayerDatas(TILE_SET_MAGICS);
		bubblesData = this.loadLayerDatas("bubbles");
		locksData = this.loadLayerDatas("locks");
		frozensData = this.loadLayerDatas("frozens");
		numbersData = this.loadLayerDatas(TILE_SET_NUMBERS);
		coveringsData = this.loadLayerDatas("coverings");
		startPointsData = this.loadLayerDatas("startPoints");
		endPointsData = this.loadLayerDatas("endPoints");
		dropsData = this.loadLayerDatas(TILE_SET_DROPS);
		
		dropStartsData = this.loadLayerDatas("dropStarts");
		dropEndsData = this.loadLayerDatas("dropEnds");
		hidePortalsData = this.loadLayerDatas("hidePortals");
		foodTypesData = this.loadLayerDatas("feedTypes");
		foodCountsData = this.loadLayerDatas("feedCounts");
		unionCoveringsData = this.loadLayerDatas("unionCoverings");
		unionTypesData = this.loadLayerDatas("unionTypes");
		unionCountsData = this.loadLayerDatas("unionCounts");
		
		// Any number of layers may start with "roads" or "pointSeeds". Each one is loaded under
		// its full layer name, which is also the key it gets in every cell map.
		for(String layerName : layerNames){
			if(layerName.startsWith("roads")){
				Map<GridPoint2,String> rdsData = this.loadLayerDatas(layerName);
				roadsData.put(layerName, rdsData);
			}
		}
		
		for(String layerName : layerNames){
			if(layerName.startsWith("pointSeeds")){
				Map<GridPoint2,String> rdsData = this.loadLayerDatas(layerName);
				pointSeedsData.put(layerName, rdsData);
			}
		}

		//分数条件处理
		String scoresVal = propertyMap.get(SCORES);
		// Expects at least three comma-separated integers; for example, "100,200,300" gives
		// starScores {100,200,300}. Entries after the third are ignored, and fewer than three
		// cause an ArrayIndexOutOfBoundsException.
		String[] scoreLV = scoresVal.split(",");
		starScores = new int[]{Integer.parseInt(scoreLV[0]),Integer.parseInt(scoreLV[1]),Integer.parseInt(scoreLV[2])};
		
		//元素生成几率解析
		Map<String,Integer> ec = ld.getElementChance();
		// Every "type:weight" pair goes into the element chances, and only keys found in "ABCDEF"
		// also go into the basic chances. For example, "A:30,B:20,x:5" puts all three into ec but
		// only A and B into bec. The test is contains on a string, so a key such as "BC" also
		// passes.
		Map<String,Integer> bec = ld.getBasicElementChance();
		String chanceVal = propertyMap.get(CHANCE);
		String[] chanceLV = chanceVal.split(",");
		for(String v : chanceLV){
			String[] yy = v.split(":");
			String t = yy[0].trim(); int c = Integer.parseInt(yy[1].trim());
			ec.put(t, c);
			// Both entries are written into the maps that the definition itself returns, so no
			// setter is needed here.
			if("ABCDEF".contains(t)){
				bec.put(t, c);
			}
		}
		
		//候选伙伴解析
		String candidatePartnersVal = propertyMap.get(CANDIDATE_PARTNERS);
		// Partners are parsed only when the property is non-empty. A default partner is read only
		// in that case, so a defaultPartner with no candidate list is ignored.
		if(StringUtils.isNotEmpty(candidatePartnersVal)){
			String[] cpLV = candidatePartnersVal.split(",");
			Map<String,Integer> candidatePartners = new HashMap<>();
			for(String v : cpLV){
				String[] yy = v.split(":");
				String t = yy[0].trim(); 
				int c = Integer.parseInt(yy[1].trim());
				candidatePartners.put(t, c);
			}
			ld.setCandidatePartners(candidatePartners);
			
			String defaultPartnerVal = propertyMap.get(DEFAULT_PARTNER);
			if(defaultPartnerVal!=null){
				ld.setDefaultPartner(defaultPartnerVal);
			}
		}		
		
		// Merges the layers into one map per cell, keyed by layer name, and holds only the layers
		// that have a value there. Every cell in the w by h grid gets an entry, even one with no
		// values. Keys use GridPoint2(row, col), so x runs over the width.
		Map<GridPoint2,Map<String,String>> dataMap = new HashMap<GridPoint2,Map<String,String>>();
		for(int col=0;col<h;col++){
			for(int row=0;row<w;row++){
				GridPoint2 gridPoint = new GridPoint2(row, col);
				Map<String,String> allTypeDatas = new HashMap<String,String>();
				String elementVal = elementsData.get(gridPoint);
				String magicsVal = magicsData.get(gridPoint);
				String bubblesVal = bubblesData.get(gridPoint);
				String locksVal = locksData.get(gridPoint);
				String frozensVal = frozensData.get(gridPoint);
				String numbersVal = numbersData.get(gridPoint);
				String coveringsVal = coveringsData.get(gridPoint);
				String startPointVal = startPointsData.get(gridPoint);
				String endPointVal = endPointsData.get(gridPoint);
				String dropsVal = dropsData.get(gridPoint);
				String dropStartsVal = dropStartsData.get(gridPoint);
				String dropEndsVal = dropEndsData.get(gridPoint);
				String hidePortalsVal = hidePortalsData.get(gridPoint);
				String foodTypesVal = foodTypesData.get(gridPoint);
				String foodCountsVal = foodCountsData.get(gridPoint);
				String unionCoveringsVal = unionCoveringsData.get(gridPoint);
				String unionTypesVal = unionTypesData.get(gridPoint);
				String unionCountsVal = unionCountsData.get(gridPoint);
				String groupIdsVal = groupIdsData.get(gridPoint);
				// Repeated keys, such as the second startPoints and endPoints puts below, just
				// overwrite the same entry with the same value.
				if(elementVal!=null) allTypeDatas.put(TILE_SET_ELEMENTS, elementVal);
				if(magicsVal!=null) allTypeDatas.put(TILE_SET_MAGICS, magicsVal);
				if(bubblesVal!=null) allTypeDatas.put("bubbles", bubblesVal);
				if(locksVal!=null) allTypeDatas.put("locks", locksVal);
				if(frozensVal!=null) allTypeDatas.put("frozens", frozensVal);
				if(numbersVal!=null) allTypeDatas.put(TILE_SET_NUMBERS, numbersVal);
				if(coveringsVal!=null) allTypeDatas.put("coverings", coveringsVal);
				if(startPointVal!=null) allTypeDatas.put("startPoints", startPointVal);
				if(endPointVal!=null) allTypeDatas.put("endPoints", endPointVal);
				if(dropsVal!=null) allTypeDatas.put(TILE_SET_DROPS, dropsVal);
				if(dropStartsVal!=null) allTypeDatas.put("dropStarts", dropStartsVal);
				if(dropEndsVal!=null) allTypeDatas.put("dropEnds", dropEndsVal);
				if(startPointVal!=null) allTypeDatas.put("startPoints", startPointVal);
				if(endPointVal!=null) allTypeDatas.put("endPoints", endPointVal);
				if(hidePortalsVal!=null) allTypeDatas.put("hidePortals", hidePortalsVal);
				if(foodTypesVal!=null) allTypeDatas.put("feedTypes", foodTypesVal);
				if(foodCountsVal!=null) allTypeDatas.put("feedCounts", foodCountsVal);
				if(unionCoveringsVal!=null) allTypeDatas.put("unionCoverings", unionCoveringsVal);
				if(unionTypesVal!=null) allTypeDatas.put("unionTypes", unionTypesVal);
				if(unionCountsVal!=null) allTypeDatas.put("unionCounts", unionCountsVal);
				if(groupIdsVal!=null) allTypeDatas.put("groupIds", groupIdsVal);
				
				// Road and point-seed values are stored under their own layer names, so one cell
				// can carry values from several such layers at once.
				for(String rdsName : roadsData.keySet()){//roads有多个图层
					Map<GridPoint2,String> roads = roadsData.get(rdsName);
					String val = roads.get(gridPoint);
					if(val!=null) allTypeDatas.put(rdsName, val);
				}
				
				for(String psName : pointSeedsData.keySet()){//pointSeeds有多个图层
					Map<GridPoint2,String> data = pointSeedsData.get(psName);
					String val = data.get(gridPoint);
					if(val!=null) allTypeDatas.put(psName, val);
				}
				dataMap.put(gridPoint, allTypeDatas);
			}
		}
		
		// A camera path is parsed only when the property is present; otherwise the definition's
		// camera targets are left as they were.
		String cameraTargetsVal = propertyMap.get(CAMERA_TARGETS);
		if(cameraTargetsVal!=null){
			ld.setCameraTargets(this.parseCameraTargets(cameraTargetsVal));
		}
		
		ld.setDataMap(dataMap); 
		// buildPasscondition runs here, after every layer map is loaded, because "all" targets
		// count cells through getTypeCount.
		ld.setStarScores(starScores); ld.setPassCondition(buildPasscondition());
		
		// The drop direction is kept in the field in all cases but is set on the definition only
		// when it is non-empty.
		dropDirect = propertyMap.get(DROP_DIRECT);
		if(StringUtils.isNotEmpty(dropDirect)){
			ld.setDropDirect(dropDirect);
		}
		
		// Both boss numbers must be plain integers when present, or Integer.parseInt throws
		// NumberFormatException.
		String bossBeatTimesVal = propertyMap.get(BOSS_BEAT_TIMES);
		if(StringUtils.isNotEmpty(bossBeatTimesVal)){
			ld.setBossBeatTimes(Integer.parseInt(bossBeatTimesVal));
		}
		
		String bossBadCountVal = propertyMap.get(BOSS_BAD_COUNT);
		if(StringUtils.isNotEmpty(bossBadCountVal)){
			ld.setBossBadCount(Integer.parseInt(bossBadCountVal));
		}
		
		// Uses the same "key:int,key:int" format as the chance property; a pair without a colon
		// causes an ArrayIndexOutOfBoundsException.
		String bossBadChanceVal = propertyMap.get(BOSS_BAD_CHANCE);
		if(StringUtils.isNotEmpty(bossBadChanceVal)){
			Map<String,Integer> bossBadChance = new HashMap<>();
			String[] bossBadCLV = bossBadChanceVal.split(",");
			for(String v : bossBadCLV){
				String[] bbcLV = v.split(":");
				String t = bbcLV[0].trim(); 
				int c = Integer.parseInt(bbcLV[1].trim());
				bossBadChance.put(t, c);
			}
			ld.setBossBadChance(bossBadChance);
		}
		
		// The raw property strings are kept alongside the parsed values. The spawn chance entries
		// are stored only in this raw form, and null is stored for any that are missing.
		originalInfo.setScores(scoresVal);
		originalInfo.setChance(chanceVal);
		originalInfo.setSpawnChance(propertyMap.get(SPAWN_CHANCE));
		originalInfo.setSpawnChance2(propertyMap.get(SPAWN_CHANCE_2));
		originalInfo.setSpawnChance3(propertyMap.get(SPAWN_CHANCE_3));
		originalInfo.setSpawnChance4(propertyMap.get(SPAWN_CHANCE_4));
		originalInfo.setSpawnChance5(propertyMap.get(SPAWN_CHANCE_5));
		originalInfo.setSpawnChance6(propertyMap.get(SPAWN_CHANCE_6));
		originalInfo.setCandidatePartners(candidatePartnersVal);
		originalInfo.setTarget(propertyMap.get(TARGET));
		originalInfo.setCameraTargets(cameraTargetsVal);
		ld.setOriginalInfo(originalInfo);
		return ld;
	}
	
	/**
	 * Reads the "move" limit and the "target" list and turns each "type:amount" pair into a
	 * JudgeSlot numbered from 1 in the order written. An amount of "all" is replaced by
	 * getTypeCount for that type. For example, "A:20,bubble:all" gives slot 1 for A with 20 and
	 * slot 2 for bubble with the counted total.
	 */
	private PassCondition buildPasscondition(){
		PassCondition pc = new PassCondition();
		List<JudgeSlot> targets = pc.getTargets(); int targetOrder = 1;
		// The "move" property must be present and be an integer; otherwise Integer.parseInt
		// throws.
		int mLimit = Integer.parseInt(propertyMap.get(MOVE)); 
		pc.setMoveLimit(mLimit);
		String targetsVal = propertyMap.get(TARGET);
		// A single target has no comma and takes this path instead of the loop; it yields the same
		// one slot that splitting would.
		if(targetsVal.contains(",")){
			String[] targetsLV = targetsVal.split(",");
			for(String v : targetsLV){
				String[] lv = v.split(":");
				String type = lv[0];
				// The amount is compared with "all" exactly, so any other text must be an integer.
				String target = lv[1]; int t = "all".equals(target) ? this.getTypeCount(type) : Integer.parseInt(target);
				targets.add(new JudgeSlot(targetOrder++, type,  t));
			}
		}else{
			String[] lv = targetsVal.split(":");
			String type = lv[0]; 
			String targetTxt = lv[1]; 
			int target = "all".equals(targetTxt) ? this.getTypeCount(type) : Integer.parseInt(targetTxt);
			targets.add(new JudgeSlot(targetOrder++, type,  target));
		}
		return pc;
	}

	/**
	 * Names of the layers that read loads through these constants; other layers are named by
	 * string literals inside read.
	 */
	public static final String TILE_SET_ELEMENTS = "elements";
	public static final String TILE_SET_NUMBERS = "numbers";
	public static final String TILE_SET_MAGICS = "magics";
	public static final String TILE_SET_DROPS = "drops";
	
	/**
	 * Keys looked up in the property map from initPropertyMap.
	 */
	public static final String MOVE = "move";
	public static final String SCORES = "scores";
	public static final String TYPE = "type";
	
	public static final String TARGET = "target";
	public static final String CHANCE = "chance";
	public static final String DEFAULT_PARTNER = "defaultPartner";
	public static final String CANDIDATE_PARTNERS = "candidatePartners";
	
	public static final String SPAWN_CHANCE = "spawnChance";
	public static final String SPAWN_CHANCE_2 = "spawnChance2";
	public static final String SPAWN_CHANCE_3 = "spawnChance3";
	public static final String SPAWN_CHANCE_4 = "spawnChance4";
	public static final String SPAWN_CHANCE_5 = "spawnChance5";
	public static final String SPAWN_CHANCE_6 = "spawnChance6";
	
	public static final String BOSS_BEAT_TIMES = "bossBeatTimes";
	public static final String BOSS_BAD_COUNT = "bossBadCount";
	public static final String BOSS_BAD_CHANCE = "bossBadChance";
	public static final String CAMERA_TARGETS = "cameraTargets";
	
	public static final String NULL = "";
	/**
	 * beforeProcess writes this code into every cell that has no element, so after read no cell in
	 * elementsData is empty.
	 */
	public static final String RANDOM = "@";
	
	/**
	 * These are filled by read and used by getTypeCount, so their values are those of the last
	 * read.
	 */
	public List<String> layerNames;
	public Map<String,String> propertyMap;
	/**
	 * Board size used as the loop bounds: row runs over w and col over h. read copies them into
	 * the definition after prepare.
	 */
	public int w,h;
	public int[] starScores;

	/**
	 * Each layer maps a cell to the code found there. Cells with no value have no key.
	 */
	public Map<GridPoint2,String> elementsData,numbersData,bubblesData,magicsData;
	/**
	 * groupIdsData is filled only by beforeProcess and holds the placeholder group, 1 to 4, or 0
	 * for cells that were empty.
	 */
	public Map<GridPoint2,String> dropsData,dropStartsData,dropEndsData,groupIdsData = new HashMap<>();
	/**
	 * Keyed by full layer name, and each value is that layer's own cell map.
	 */
	public Map<String,Map<GridPoint2,String>> roadsData = new HashMap<>();
	public Map<String,Map<GridPoint2,String>> pointSeedsData = new HashMap<>();
	public Map<GridPoint2,String> locksData,frozensData,coveringsData,hidePortalsData;
	public Map<GridPoint2,String> startPointsData,endPointsData;
	public Map<GridPoint2,String> foodTypesData,foodCountsData;
	public Map<GridPoint2,String> unionCoveringsData,unionTypesData,unionCountsData;
	

	public List<String> loadSeqsList(){
		throw null;
	}
	
	/**
	 * read calls this once for each layer name it needs and then calls get on the result directly.
	 */
	public Map<GridPoint2,String> loadLayerDatas(String layerName){
		throw null;
	}
	
	public Map<String,String> initPropertyMap(){
		throw null;
	}
	
	public List<String> loadLayerName(){
		throw null;
	}
	

	
	/**
	 * Returns true only for eleA to eleF; null returns false. beforeProcess uses it to leave a
	 * placeholder in place when the pick is a basic element.
	 */
	private static boolean isBasicElementType(ElementType t){
		if(t==null){
			return false;
		}
		
		if(t==ElementType.eleA 
				|| t==ElementType.eleB
				|| t==ElementType.eleC
				|| t==ElementType.eleD
				|| t==ElementType.eleE
				|| t==ElementType.eleF
				){
			return true;
		}
		return false;
	}
	
	public final String DROP_DIRECT = "dropDirect";
	public String dropDirect;
	

	
	/**
	 * Replaces placeholder cells in elementsData using the randomChance1 to randomChance4
	 * properties, and records the group each replaced cell came from. A cell holding randomN is
	 * rewritten only when randomChanceN is present. The type comes from
	 * ElementFactory.pickElementType on that chance map. Cells with any other code are left
	 * untouched and get no group id.
	 */
	private void beforeProcess(){
		//需要处理的随机category
		String category1 = propertyMap.get("randomChance1");
		String category2 = propertyMap.get("randomChance2");
		String category3 = propertyMap.get("randomChance3");
		String category4 = propertyMap.get("randomChance4");
		
		// A missing property leaves its map null, which disables that placeholder, so such cells
		// keep their randomN code.
		Map<String,Integer> cm1 = category1!=null ? ElementFactory.parseChanceMap(category1) : null;
		Map<String,Integer> cm2 = category2!=null ? ElementFactory.parseChanceMap(category2) : null;
		Map<String,Integer> cm3 = category3!=null ? ElementFactory.parseChanceMap(category3) : null;
		Map<String,Integer> cm4 = category4!=null ? ElementFactory.parseChanceMap(category4) : null;
		
		// Runs over the whole w by h grid, keyed GridPoint2(row, col) to match the layer maps.
		for(int col=0;col<h;col++){
			for(int row=0;row<w;row++){
				GridPoint2 gridPoint = new GridPoint2(row, col);
				String elementVal = elementsData.get(gridPoint);
				String elementType = null;
				int groupId = 0;
				// elementType stays null unless a cell is rewritten, and a null here means no
				// change to elementsData or groupIdsData for that cell.
				if(elementVal!=null){
					if(elementVal.equals(ElementType.random1.code) 
							&& cm1!=null){ 
						// The group number follows the placeholder, and the dynamic and
						// doubleColor picks are mapped to the variant with the same number. For
						// example, random2 picking dynamic stores dynamic2 with group id 2.
						groupId = 1;
						ElementType t = ElementFactory.pickElementType(cm1);
						if(t!=null){
							elementType = t.code; 
							if(t == ElementType.dynamic){
								elementType = ElementType.dynamic1.code;
							}else if(t == ElementType.doubleColor){
								elementType = ElementType.doubleColor1.code;
							}else if(isBasicElementType(t)){
								// A basic element pick leaves the placeholder code in the cell and
								// records no group id.
								elementType = null;
							}
						}
					}else if(elementVal.equals(ElementType.random2.code) 
							&& cm2!=null){ 
						groupId = 2;
						ElementType t = ElementFactory.pickElementType(cm2);
						elementType = t.code; 
						if(t == ElementType.dynamic){
							elementType = ElementType.dynamic2.code;
						}else if(t == ElementType.doubleColor){
							elementType = ElementType.doubleColor2.code;
						}else if(isBasicElementType(t)){
							elementType = null;
						}
					}else if(elementVal.equals(ElementType.random3.code) 
							&& cm3!=null){ 
						groupId = 3;
						ElementType t = ElementFactory.pickElementType(cm3);
						elementType = t.code; 
						if(t == ElementType.dynamic){
							elementType = ElementType.dynamic3.code;
						}else if(t == ElementType.doubleColor){
							elementType = ElementType.doubleColor3.code;
						}else if(isBasicElementType(t)){
							elementType = null;
						}
					}else if(elementVal.equals(ElementType.random4.code) 
							&& cm4!=null){ 
						groupId = 4;
						ElementType t = ElementFactory.pickElementType(cm4);
						elementType = t.code; 
						if(t == ElementType.dynamic){
							elementType = ElementType.dynamic4.code;
						}else if(t == ElementType.doubleColor){
							elementType = ElementType.doubleColor4.code;
						}else if(isBasicElementType(t)){
							elementType = null;
						}
					}
				}else{
					//空格子填入随机元素
					elementType = RANDOM;
				}
				
				// Empty cells reach this point holding RANDOM with group id 0, so they get a group
				// entry of "0" as well.
				if(elementType!=null){
					elementsData.put(gridPoint, elementType);
					groupIdsData.put(gridPoint, groupId + "");
				}
			}
		}
	}
	
	//解析"x,y;x,y;..."格式的镜头目标，并按下一个目标的位置确定方向
	private List<CameraTarget> parseCameraTargets(String val){
		// Parses "x,y;x,y;..." into targets indexed from 0, then gives each target except the last
		// the direction of the step to the one after it. For example, "2,3;2,7;5,7" gives target 0
		// top because y rises, target 1 right because x rises, and leaves target 2 without a
		// direction. Each pair needs two integers, or parsing throws.
		List<CameraTarget> cameraTargets = new ArrayList<>();
		String[] ppp = val.split(";");
		for(int i=0;i<ppp.length;i++){
			String[] v = ppp[i].split(",");
			int x = Integer.parseInt(v[0]);
			int y = Integer.parseInt(v[1]);
			CameraTarget t = new CameraTarget();
			t.x = x; t.y = y; t.index = i;
			cameraTargets.add(t);
		}
		
		// Only pairs that are next to each other are compared. A repeated point has the same x and
		// y, so it matches neither inner test and gets no direction.
		for(int i=0;i<cameraTargets.size()-1;i++){
			CameraTarget preT = cameraTargets.get(i);
			CameraTarget currentT = cameraTargets.get(i+1);
			// Here y going down maps to bottom and y going up maps to top; left and right follow x
			// the same way.
			if(preT.x==currentT.x){
				if(preT.y>currentT.y){
					preT.direction = Direction.bottom;
				}else if(preT.y<currentT.y){
					preT.direction = Direction.top;
				}
			}else if(preT.y==currentT.y){
				if(preT.x>currentT.x){
					preT.direction = Direction.left;
				}else if(preT.x<currentT.x){
					preT.direction = Direction.right;
				}
			}else if(preT.x>currentT.x ){
				if(preT.y>currentT.y){
					preT.direction = Direction.leftBottom;
				}else{
					preT.direction = Direction.leftTop;
				}
			}else{
				if(preT.y>currentT.y){
					preT.direction = Direction.rightBottom;
				}else{
					preT.direction = Direction.rightTop;
				}
			}
		}
		return cameraTargets;
	}
}
