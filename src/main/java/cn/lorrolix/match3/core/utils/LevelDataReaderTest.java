/*
 * Audits game level data in bulk by loading each level by number through a LevelDataReader2 and
 * checking its properties, pass-condition targets and board cell layers. Each public static method
 * scans a fixed range of level numbers and prints the levels that match one rule, followed by
 * their count. The private helpers serve the main audit in printAllWrongLevels: they average
 * element chances, check whether any chance table can spawn an element, classify cell codes and
 * colour lists, and format chance details for reports. Every method builds its own lists, so calls
 * share no state and can run in any order; only printAllWrongLevels returns its results.
 */
package cn.lorrolix.match3.core.utils;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;

import app.judge.JudgeSlot;

import app.board.ElementFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leveldata.LevelDataReader2;

/**
 * All members are static and there are no fields, so no instance or setup is needed before calling
 * any method.
 */
public class LevelDataReaderTest {
	
	/**
	 * Returns the truncated integer mean of the chance weights, for example {A=10,B=10,C=15} gives
	 * 35/3 = 11; the empty-map guard returns 0 so the division by size never divides by zero.
	 */
	private static int getAvgChance(Map<String, Integer> elementChanceMap){
		if(elementChanceMap.isEmpty()) return 0;
		int sum=0;
		for(String ele:elementChanceMap.keySet()){
			sum+=elementChanceMap.get(ele);
		}
		return sum/elementChanceMap.size();
	}
	
	/**
	 * Every call builds a new LevelDataReader typed as LevelDataReader2; the print methods call
	 * this inside their level loops, so each level is fetched through a fresh reader.
	 */
	private static LevelDataReader2 getLevelDataReader(){
		return new LevelDataReader();
	}
    
    
    /**
     * Builds a one-line report of the level's raw chance settings: each non-null chance field
     * appears as a labelled value ending in a tab, and the target text is appended last.
     */
    private static String getMultiChance(LevelDataDefinition levelData){
    	String s="";
    	if(levelData.getOriginalInfo().getChance()!=null)
    		s+="chane="+levelData.getOriginalInfo().getChance()+"\t";
    	if(levelData.getOriginalInfo().getSpawnChance2()!=null)
    		s+="chane2="+levelData.getOriginalInfo().getSpawnChance2()+"\t";
    	if(levelData.getOriginalInfo().getSpawnChance3()!=null)
    		s+="chane3="+levelData.getOriginalInfo().getSpawnChance3()+"\t";
    	if(levelData.getOriginalInfo().getSpawnChance4()!=null)
    		s+="chane4="+levelData.getOriginalInfo().getSpawnChance4()+"\t";
    	if(levelData.getOriginalInfo().getSpawnChance5()!=null)
			s+="chane5="+levelData.getOriginalInfo().getSpawnChance5()+"\t";
    	if(levelData.getOriginalInfo().getSpawnChance6()!=null)
			s+="chane6="+levelData.getOriginalInfo().getSpawnChance6()+"\t";
		// The target is appended whether or not it is set, so a null target shows up as the text
		// "null" through string concatenation.
		s+=", target="+levelData.getOriginalInfo().getTarget();
		return s;
    }
    
    /**
     * Returns true when the element has a positive weight in the level's element chance map or in
     * any of the six spawnChance properties, each parsed by ElementFactory.parseChanceMap. A
     * missing property gives a null map and is skipped, and an absent or zero weight does not
     * count. All six properties are parsed before any lookup, so every call pays for all the
     * parsing even when the first map already answers.
     */
    private static boolean hasSpawnChance(LevelDataDefinition levelData,String element){
    	Map<String, Integer> elementChanceMap=levelData.getElementChance();
		String spawnChance1=levelData.getProperty("spawnChance");
		String spawnChance2=levelData.getProperty("spawnChance2");
		String spawnChance3=levelData.getProperty("spawnChance3");
		String spawnChance4=levelData.getProperty("spawnChance4");
		String spawnChance5=levelData.getProperty("spawnChance5");
		String spawnChance6=levelData.getProperty("spawnChance6");
    	Map<String, Integer> spawnChanceMap1=spawnChance1!=null?ElementFactory.parseChanceMap(spawnChance1):null;
    	Map<String, Integer> spawnChanceMap2=spawnChance2!=null?ElementFactory.parseChanceMap(spawnChance2):null;
    	Map<String, Integer> spawnChanceMap3=spawnChance3!=null?ElementFactory.parseChanceMap(spawnChance3):null;
    	Map<String, Integer> spawnChanceMap4=spawnChance4!=null?ElementFactory.parseChanceMap(spawnChance4):null;
    	Map<String, Integer> spawnChanceMap5=spawnChance5!=null?ElementFactory.parseChanceMap(spawnChance5):null;
    	Map<String, Integer> spawnChanceMap6=spawnChance6!=null?ElementFactory.parseChanceMap(spawnChance6):null;
    	
    	// The main element chance map is checked first; the order only decides how early the
    	// method returns, never the result.
    	Integer v=elementChanceMap.get(element);
    	if(v!=null && v>0) return true;
    	if(spawnChanceMap1!=null){
    		v=spawnChanceMap1.get(element);
        	if(v!=null && v>0) return true;
    	}
    	if(spawnChanceMap2!=null){
    		v=spawnChanceMap2.get(element);
        	if(v!=null && v>0) return true;
    	}
    	if(spawnChanceMap3!=null){
    		v=spawnChanceMap3.get(element);
        	if(v!=null && v>0) return true;
    	}
    	if(spawnChanceMap4!=null){
    		v=spawnChanceMap4.get(element);
        	if(v!=null && v>0) return true;
    	}
    	if(spawnChanceMap5!=null){
    		v=spawnChanceMap5.get(element);
    		if(v!=null && v>0) return true;
    	}
    	if(spawnChanceMap6!=null){
			v=spawnChanceMap6.get(element);
			if(v!=null && v>0) return true;
    	}
    	return false;
    }
    /**
     * Uses a substring test on "ABCDEF@", so a single code such as "C" or "@" matches, and so does
     * any run of adjacent letters such as "DE". A null element also counts as normal.
     */
    private static boolean isNormalElement(String element){
    	if(element==null) return true;
   	 	if("ABCDEF@".contains(element)) return true;
   	 	return false;
    }
    
    
    /**
     * Accepts a colour list only when it is non-null, does not contain the text "null", and splits
     * on commas into at least two parts. "A,B" passes and "A" fails for lack of a comma. "A,"
     * fails because split drops trailing empty strings and leaves one part, while ",A" passes with
     * the parts "" and "A".
     */
    private static boolean isOKRandomChanceColor(String chanceColors){
    	if(chanceColors==null) return false;
    	if(chanceColors.contains("null")) return false;
    	if(!chanceColors.contains(",")) return false;
    	if(chanceColors.split(",").length<2) return false;
    	return true;
    }
    
    /**
     * 输出所有错误关卡
     */
    public static Map<Integer,String> printAllWrongLevels(){
    	// Default audit range, with both ends included, read through one reader for the whole run.
    	int beginLevel=1,endLevel=3280;
    	return printAllWrongLevels(beginLevel, endLevel,getLevelDataReader());
    }
    /**
     * For each level from beginLevel to endLevel inclusive, this method loads the level, derives
     * flags from its chances, targets and cells, and then applies a fixed chain of checks. Every
     * check after the target loop is guarded by !levels.contains(i), so a level is recorded at
     * most once and keeps the reason of the first check it fails. The method returns a map from
     * level number to reason and also prints it.
     */
    public static Map<Integer,String> printAllWrongLevels(int beginLevel,int endLevel,LevelDataReader2 dataReader){
    	System.out.println("=============================================");
    	// levels keeps the order in which levels are flagged, for printing; aMap holds the reason
    	// text for each flagged level.
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	HashMap<Integer,String> aMap=new HashMap<Integer,String>();
    	// Target types that need no dedicated board source: the six basic letters plus the HV
    	// target code. In the fallback branch of the target loop, any type outside this list flags
    	// the level.
    	ArrayList<String> normalElementList=new ArrayList<String>();
    	normalElementList.add("A");
    	normalElementList.add("B");
    	normalElementList.add("C");
    	normalElementList.add("D");
    	normalElementList.add("E");
    	normalElementList.add("F");
    	normalElementList.add(TargetType.HV.code);
    	for(int i=beginLevel;i<=endLevel;i++){
    		LevelDataDefinition levelData=dataReader.getLevelData(i);
    		List<JudgeSlot> targets=levelData.getPassCondition().getTargets();
    		Map<String, Integer> elementChanceMap=levelData.getElementChance();
    		
    		// The four randomChance properties and their colour lists feed the "No RandomChance"
    		// check and the four random-colour checks near the end of the loop.
    		String randomChance1=levelData.getProperty("randomChance1");
    		String randomChance2=levelData.getProperty("randomChance2");
    		String randomChance3=levelData.getProperty("randomChance3");
    		String randomChance4=levelData.getProperty("randomChance4");
    		String randomChance1Colors=levelData.getProperty("randomChance1_colors");
    		String randomChance2Colors=levelData.getProperty("randomChance2_colors");
    		String randomChance3Colors=levelData.getProperty("randomChance3_colors");
    		String randomChance4Colors=levelData.getProperty("randomChance4_colors");
    		
    		// Only an empty element chance map sets this flag; a map with any number of entries
    		// leaves it false.
    		boolean tooFewKinds=elementChanceMap.size()==0;//元素种类太少了
    		
    		
    		
    		boolean hasWrongChance=false;
    		// A level is flagged when one element's weight is at least three times the truncated
    		// average. With {A=5,B=5,C=5,D=50}, the average is 65/4 = 16 and the threshold is 48,
    		// so D flags the level. With a single element, or with all weights 0, the average
    		// equals the weight or 0, so only a weight of 0 or less is flagged.
    		int avgChance=getAvgChance(elementChanceMap);
			for(String element:elementChanceMap.keySet()){
				int chance=elementChanceMap.get(element);
				if(chance>=3*avgChance){
					hasWrongChance=true;
					break;
				}
			}
    		
			
    		// Flags the level when any single target asks for more than 150.
    		boolean goalTooBig=false;
    		for(JudgeSlot target:targets){
    			if(target.target>150){
    				goalTooBig=true;
    				break;
    			}
    		}
    		// Presence flags for special cells, all filled by the single board scan below and read
    		// by the target loop and the later checks.
    		boolean hasBasic=false;
    		boolean hasMagic=false;
    		boolean hasStart=false;
    		boolean hasWaveBase=false;
    		boolean hasBee=false;
    		boolean hasToys=false;
    		boolean hasBubbleProducer=false;
    		boolean hasRandom1=false;
    		boolean hasRandom2=false;
    		boolean hasRandom3=false;
    		boolean hasRandom4=false;
    		boolean hasEggProducer=false;
    		boolean hasBubbleBlocker=false;
    		boolean hasBall=false;
    		boolean hasBread=false;
    		boolean hasBoss=false;
    		boolean hasBoss2=false;
    		// Visits every cell row by row and reads three layers per cell, any of which may be
    		// null. The scan never stops early, so flags from every cell are collected.
    		for(int y=0;y<levelData.getSizeY();y++){
    			for(int x=0;x<levelData.getSizeX();x++){
    				String start=levelData.getLayerValue(x, y, "startPoints");
    				String end=levelData.getLayerValue(x, y, "endPoints");
    				String ele=levelData.getLayerValue(x, y, "elements");
    				if(start!=null&&"START".equals(start)){
    					hasStart=true;
    				}
    				// The condition holds only when the end-point value is exactly "B_THROUGH";
    				// the test against "END" does not change that outcome.
    				if(end!=null&&!"END".equals(end)&&"B_THROUGH".equals(end)){
    					hasWaveBase=true;
    				}
    				// In this else-if chain, each cell sets at most one special flag, except
    				// bubbleProducer, which sets two. The basic-element test after the chain runs
    				// for every non-null cell, whichever branch matched.
    				if(ele!=null){
    					if(ElementType.soap.code.equals(ele)){
    						//出现冰块，则最终肯定要冰块还原
        					hasBubbleBlocker=true;
        				}else if(ElementType.bubbleProducer.code.equals(ele)){
        					//出现bubbleProducer，则最终肯定要冰块还原
        					hasBubbleBlocker=true;
        					// A bubble producer also sets hasBubbleBlocker, so a bubble target is
        					// backed by either soap or a producer on the board.
        					hasBubbleProducer=true;
        				}else if(ElementType.ballProducerL.code.equals(ele)||ElementType.ballProducerR.code.equals(ele)){
        					//出现ballProducer，则最终肯定要贝壳还原
        					hasBall=true;
        				}else if(ElementType.hive.code.equals(ele)
        						||ElementType.hiveA.code.equals(ele)
        						||ElementType.hiveB.code.equals(ele)
        						||ElementType.hiveC.code.equals(ele)
        						||ElementType.hiveD.code.equals(ele)
        						||ElementType.hiveE.code.equals(ele)
        						||ElementType.hiveF.code.equals(ele)){
        					//出现蜂巢
        					hasBee=true;
        				}else if(ElementType.eggProducer.code.equals(ele)){
        					// A board egg producer later satisfies a chick target that has no
        					// spawn source.
        					hasEggProducer=true;
        				}else if(ElementType.animalProducer.code.equals(ele)){
        					// A board animal producer later satisfies a toys target.
        					hasToys=true;
        				}else if(ElementType.breadMachine.code.equals(ele)){
    						// A board bread machine later satisfies a bread target.
    						hasBread=true;
    					}else if(ElementType.random1.code.equals(ele)){
    						// Each random cell kind must have its matching randomChance property,
    						// which the "No RandomChance" check tests. Any of the four also counts
    						// as a colour source in the no-basic check.
    						hasRandom1=true;
    					}else if(ElementType.random2.code.equals(ele)){
    						hasRandom2=true;
    					}else if(ElementType.random3.code.equals(ele)){
    						hasRandom3=true;
    					}else if(ElementType.random4.code.equals(ele)){
    						hasRandom4=true;
    					}else if(ElementType.boss.code.equals(ele)){
    						// Boss cells of either kind need a matching boss target, which the
    						// last check in the loop tests.
    						hasBoss=true;
    					}else if(ElementType.boss2.code.equals(ele)){
    						hasBoss2=true;
    					}else if(ElementType.horizontal.code.equals(ele)
        						||ElementType.vertical.code.equals(ele)
        						||ElementType.bomb.code.equals(ele)
        						||ElementType.helper.code.equals(ele)
        						||ElementType.sameA.code.equals(ele)
        						||ElementType.sameB.code.equals(ele)
        						||ElementType.sameC.code.equals(ele)
        						||ElementType.sameD.code.equals(ele)
        						||ElementType.sameE.code.equals(ele)
        						||ElementType.sameF.code.equals(ele)){
        					// Line, bomb, helper and same-colour cells count as magic; the
        					// no-basic check accepts them in place of basic elements.
        					hasMagic=true;
        				}
        				// The flag is set once by the first cell that passes isNormalElement and
        				// then stays true; the guard only skips further calls.
        				if(!hasBasic&&isNormalElement(ele)){
        					hasBasic=true;
        				}
    				}
    			}
    		}
    		// Set inside the target loop when the level has a boss or boss2 target, and compared
    		// with the boss cell flags at the end.
    		boolean hasBossTarget=false;
    		boolean hasBossTarget2=false;
    		// getTypeCount gets only the type and no level number; it is called here right after
    		// getLevelData(i) has loaded this level. Each target is then checked for a direct
    		// spawn chance on its own type.
    		for(JudgeSlot target:targets){
    			String t=target.type;
    			int targetCount=target.target;
    			int currCount=dataReader.getTypeCount(t);
    			boolean hasSpawnInfo=hasSpawnChance(levelData, t);
    			// Some target types are also satisfied by related elements. A chick target counts
    			// as spawnable if eggs or birds can spawn, toys if any animal can, a diamond
    			// target if any diamond variant can, and so on down the chain. The |= keeps a
    			// positive result from the direct check.
    			if(t.equals(TargetType.chick.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.egg2.code)
            				||hasSpawnChance(levelData, ElementType.egg3.code)
    						||hasSpawnChance(levelData, ElementType.egg4.code)
    						||hasSpawnChance(levelData, ElementType.birdA.code)
    						||hasSpawnChance(levelData, ElementType.birdB.code)
    						||hasSpawnChance(levelData, ElementType.birdC.code)
    						||hasSpawnChance(levelData, ElementType.birdD.code)
    						||hasSpawnChance(levelData, ElementType.birdE.code)
    						||hasSpawnChance(levelData, ElementType.birdF.code);
        		}else if(t.equals(TargetType.toys.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.animal1.code)
    						||hasSpawnChance(levelData, ElementType.animal2.code)
    						||hasSpawnChance(levelData, ElementType.animal3.code)
    						||hasSpawnChance(levelData, ElementType.animal4.code)
    						||hasSpawnChance(levelData, ElementType.animal5.code)
    						||hasSpawnChance(levelData, ElementType.animal6.code)
    						||hasSpawnChance(levelData, ElementType.animal7.code);
        		}else if(t.equals(TargetType.diamond.code)){
        			
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.diamond.code)
    						||hasSpawnChance(levelData, ElementType.diamond2.code)
    						||hasSpawnChance(levelData, ElementType.diamond3.code);
        		}else if(t.equals(TargetType.typeBucket.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.bucketA.code)
    						||hasSpawnChance(levelData, ElementType.bucketB.code)
    						||hasSpawnChance(levelData, ElementType.bucketC.code)
    						||hasSpawnChance(levelData, ElementType.bucketD.code)
    						||hasSpawnChance(levelData, ElementType.bucketE.code)
    						||hasSpawnChance(levelData, ElementType.bucketF.code);
        		}else if(t.equals(TargetType.drink.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.fridgeOpen.code)
    						||hasSpawnChance(levelData, ElementType.fridgeClosed.code);
        		}else if(t.equals(TargetType.jamJar.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.unionJar.code);
        		}else if(t.equals(TargetType.mushroom.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.mushroomA.code)
    						||hasSpawnChance(levelData, ElementType.mushroomB.code)
    						||hasSpawnChance(levelData, ElementType.mushroomC.code)
    						||hasSpawnChance(levelData, ElementType.mushroomD.code)
    						||hasSpawnChance(levelData, ElementType.mushroomE.code)
    						||hasSpawnChance(levelData, ElementType.mushroomF.code);
        		}else if(t.equals(TargetType.dynamic.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.dynamic.code);
        		}else if(t.equals(TargetType.doubleColor.code)){
        			hasSpawnInfo|=hasSpawnChance(levelData, ElementType.doubleColor.code);
        		}else if(t.equals(TargetType.boss.code)){
        			// Boss targets only record that they exist; they get no spawn expansion here
        			// and then go through the checks below.
        			hasBossTarget=true;
        		}else if(t.equals(TargetType.boss2.code)){
        			hasBossTarget2=true;
        		}
    			
    			// A target needs no further check when its required count matches the count
    			// reported for the board, or when something can spawn it. For example, a target of
    			// 30 with 30 present passes; a target of 30 with 20 present and no spawn source
    			// goes on to the branches below.
    			if(targetCount==currCount||hasSpawnInfo){
    				continue;
    			}
    			// The remaining targets must have a board source: soap or a bubble producer for
    			// bubble, hives for bee, ball producers for ball, an egg producer for chick, an
    			// animal producer for toys, a bread machine for bread. The first target that fails
    			// records the level and breaks out, so later targets are not examined.
    			if(t.equals(TargetType.bubble.code)){
    				if(!hasBubbleBlocker){
        				levels.add(i);
        				// The reason text gives the type, the required and current counts, and the
        				// chance report from getMultiChance.
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else if(t.equals(TargetType.bee.code)){
    				if(!hasBee){
        				levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else if(t.equals(ElementType.ball.code)){
    				if(!hasBall){
        				levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else if(t.equals(TargetType.chick.code)){
    				if(!hasEggProducer){
        				levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else if(t.equals(TargetType.toys.code)){
    				if(!hasToys){
        				levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else if(t.equals(TargetType.bread.code)){
    				if(!hasBread){
        				levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCoun="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
        			}
    			}else{
    				 // Any other target type without a count match or spawn source flags the level
    				 // unless it is a basic colour or HV. Boss targets reach this branch as well.
    				 if(!normalElementList.contains(t)){
    					levels.add(i);
        				aMap.put(i, "type="+target.type+", targetCount="+targetCount+",currCount="+currCount+",===="+getMultiChance(levelData));
        				break;
    				 }
    			}
    		}
    		
    		
    		// From here on, the checks run in a fixed order, and each is skipped if the level is
    		// already flagged, so moving one changes which reason a level reports. This first
    		// check flags a board that has no basic, magic or random cell at all.
    		if(!levels.contains(i)&&!hasBasic&&!hasMagic&&!hasRandom1&&!hasRandom2&&!hasRandom3&&!hasRandom4){
    			levels.add(i);
    			aMap.put(i, "!hasBasic && !hasMagic && !hasRandom");
    		}
    		if(!levels.contains(i)&&tooFewKinds){
    			levels.add(i);
    			aMap.put(i, "too Few Kinds");
    		}
    		// The default partner must appear within "ABCDE" as a substring and must also be a key
    		// of the candidate partner map.
    		if(!levels.contains(i)&&(!"ABCDE".contains(levelData.getDefaultPartner())||!levelData.getCandidatePartners().containsKey(levelData.getDefaultPartner()))){
    			levels.add(i);
    			aMap.put(i, "Wrong Partner");
    		}
    		
    		// Every candidate partner must have a count above zero and a key found within "ABCDE";
    		// the first bad entry is enough to flag the level.
    		if(!levels.contains(i)){
    			boolean hasWrongPartner=false;
    			for(String k:levelData.getCandidatePartners().keySet()){
    				if(levelData.getCandidatePartners().get(k)<=0||!"ABCDE".contains(k)){
    					hasWrongPartner=true;
    					break;
    				}
    			}
    			if(hasWrongPartner){
    				levels.add(i);
        			aMap.put(i, "Wrong Partner, count<=0 or Wrong Partner");
    			}
    		}
    		if(!levels.contains(i)&&goalTooBig){
    			levels.add(i);
    			aMap.put(i, "goal Too Big");
    		}
    		// A level with no cell marked "START" in the startPoints layer is flagged.
    		if(!levels.contains(i)&&!hasStart){
    			levels.add(i);
    			aMap.put(i, "no start");
    		}
    		// The reason text adds the raw chance setting so the lopsided weight can be seen.
    		if(!levels.contains(i)&&hasWrongChance){
    			levels.add(i);
    			aMap.put(i, "hasWrongChance, "+levelData.getOriginalInfo().getChance());
    		}
    		// A random cell kind on the board without its matching randomChance property is
    		// flagged; random kinds that are absent are never checked.
    		if(!levels.contains(i)&&((hasRandom1&&randomChance1==null)||(hasRandom2&&randomChance2==null)||(hasRandom3&&randomChance3==null)||(hasRandom4&&randomChance4==null))){
    			levels.add(i);
    			aMap.put(i, "No RandomChance");
    		}
    		
    		// A toys target whose target text lacks "toys:all" is flagged when the board has a
    		// bubble producer, hive, animal producer or egg producer, or when any animal can
    		// spawn.
    		if(!levels.contains(i)&&(levelData.getPassCondition().hasTarget(TargetType.toys.code)&&(
    				!levelData.getOriginalInfo().getTarget().contains("toys:all")))
    				&&(hasBubbleProducer||hasBee||hasToys||hasEggProducer||hasSpawnChance(levelData,ElementType.animal1.code)
    						||hasSpawnChance(levelData,ElementType.animal2.code)
    						||hasSpawnChance(levelData,ElementType.animal3.code)
    						||hasSpawnChance(levelData,ElementType.animal4.code)
    						||hasSpawnChance(levelData,ElementType.animal5.code)
    						||hasSpawnChance(levelData,ElementType.animal6.code)
    						||hasSpawnChance(levelData,ElementType.animal7.code))){
				levels.add(i);
		    	aMap.put(i, "可能小动物到不了地");
			}
    		// Each randomChance property that mentions the dynamic element code needs a colour
    		// list that passes isOKRandomChanceColor. The four blocks differ only in their index
    		// and reason label, and the first failure wins.
    		if(!levels.contains(i)&&randomChance1!=null
	    		&&randomChance1.contains(ElementType.dynamic.code)
	    		&&!isOKRandomChanceColor(randomChance1Colors)){
    			levels.add(i);
    			aMap.put(i, "wrong random colors");
    		}
    		if(!levels.contains(i)&&randomChance2!=null
    			&&randomChance2.contains(ElementType.dynamic.code)
    			&&!isOKRandomChanceColor(randomChance2Colors)){
    			levels.add(i);
    			aMap.put(i, "wrong random colors 2");
    		}

    		if(!levels.contains(i)&&randomChance3!=null
    			&&randomChance3.contains(ElementType.dynamic.code)
    			&&!isOKRandomChanceColor(randomChance3Colors)){
    			levels.add(i);
    			aMap.put(i, "wrong random colors 3");
    		}

    		if(!levels.contains(i)&&randomChance4!=null
    			&&randomChance4.contains(ElementType.dynamic.code)
    			&&!isOKRandomChanceColor(randomChance4Colors)){
    			levels.add(i);
    			aMap.put(i, "wrong random colors 4");
    		}
    		
    		// Boss cells of a kind with no matching boss target flag the level.
    		if(!levels.contains(i)&&((hasBoss&&!hasBossTarget) || (hasBoss2&&!hasBossTarget2))){
    			levels.add(i);
    			aMap.put(i, "hasBoss && !hasBossTarget ");
    		}
    		
    	}
    	// Prints the flagged levels in scan order, then each one with its reason on a separate
    	// line.
    	System.out.println("printAllWrongLevels() - "+levels);
    	System.out.println("printAllWrongLevels() - size="+levels.size()+"=============================================");
    	for(int l:levels){
    		String detail=aMap.get(l);
    		System.out.println(l+":"+detail);
    	}
    	// The returned map holds only flagged levels, keyed by level number, with the same reason
    	// texts that were printed.
    	return aMap;
    }
    
    /**
     * 只输出直击的关卡
     */
    public static void printDirectLevels(){
    	// Lists levels whose elements layer contains any of the four direct cell codes. Each board
    	// is scanned in full even after the first hit.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		// Each level is loaded through its own fresh reader.
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		boolean hasDirect=false;
    		for(int y=0;y<levelData.getSizeY();y++){
    			for(int x=0;x<levelData.getSizeX();x++){
    				String element=levelData.getLayerValue(x, y, "elements");
    				if(ElementType.directT.code.equals(element)||ElementType.directB.code.equals(element)
    						||ElementType.directL.code.equals(element)||ElementType.directR.code.equals(element)){
    					hasDirect=true;
    				}
    			}
    		}
    		if(hasDirect){
    			levels.add(i);
    		}
    	}
    	System.out.println("printDynamicLevels的关卡:"+levels);
    	System.out.println("printDynamicLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    /**
     * 只输出百变的关卡
     */
    public static void printDynamicLevels(){
    	// Lists levels with at least one dynamic element cell; the scan does not stop at the first
    	// hit.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		boolean hasDynamic=false;
    		for(int y=0;y<levelData.getSizeY();y++){
    			for(int x=0;x<levelData.getSizeX();x++){
    				String element=levelData.getLayerValue(x, y, "elements");
    				if(ElementType.dynamic.code.equals(element)){
    					hasDynamic=true;
    				}
    			}
    		}
    		if(hasDynamic){
    			levels.add(i);
    		}
    	}
    	System.out.println("printDynamicLevels的关卡:"+levels);
    	System.out.println("printDynamicLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    /**
     * 只输出空位的关卡
     */
    public static void printSpaceHolderLevels(){
    	// Lists levels with at least one spaceHolder cell in the elements layer.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		boolean hasSpaceHolder=false;
    		for(int y=0;y<levelData.getSizeY();y++){
    			for(int x=0;x<levelData.getSizeX();x++){
    				String element=levelData.getLayerValue(x, y, "elements");
    				if(ElementType.spaceHolder.code.equals(element)){
    					hasSpaceHolder=true;
    				}
    			}
    		}
    		if(hasSpaceHolder){
    			levels.add(i);
    		}
    	}
    	System.out.println("printSpaceHolderLevels的关卡:"+levels);
    	System.out.println("printSpaceHolderLevels的关卡 - size="+levels.size()+"=============================================");
    }
    /**
     * 只输出百变，且随机颜色,随机颜色值是错误的
     */
    public static void printWrongRandomChanceColorsLevels(){
    	// Runs the four random-colour checks of the main audit on their own across all levels: a
    	// level is listed when any randomChance that mentions the dynamic code has a colour list
    	// that fails isOKRandomChanceColor.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		String randomChance1 =levelData.getProperty("randomChance1");
    		String randomChance2 =levelData.getProperty("randomChance2");
    		String randomChance3 =levelData.getProperty("randomChance3");
    		String randomChance4 =levelData.getProperty("randomChance4");
    		String randomChance1Colors =levelData.getProperty("randomChance1_colors");
    		String randomChance2Colors =levelData.getProperty("randomChance2_colors");
    		String randomChance3Colors =levelData.getProperty("randomChance3_colors");
    		String randomChance4Colors =levelData.getProperty("randomChance4_colors");
    		
    		// The contains guard keeps a level from being added a second time when more than one
    		// index fails.
    		if(!levels.contains(i)
    			&&randomChance1!=null
	    		&&randomChance1.contains(ElementType.dynamic.code)
	    		&&(!isOKRandomChanceColor(randomChance1Colors))){
    			levels.add(i);
    		}
    		if(!levels.contains(i)
        		&&randomChance2!=null
        		&&randomChance2.contains(ElementType.dynamic.code)
    			&&(!isOKRandomChanceColor(randomChance2Colors))){
        			levels.add(i);
        	}
        	if(!levels.contains(i)
            	&&randomChance3!=null
            	&&randomChance3.contains(ElementType.dynamic.code)
    			&&(!isOKRandomChanceColor(randomChance3Colors))){
        			levels.add(i);
        	}
        	if(!levels.contains(i)
        		&&randomChance4!=null
            	&&randomChance4.contains(ElementType.dynamic.code)
    			&&(!isOKRandomChanceColor(randomChance4Colors))){
        			levels.add(i);
        	}
    	}
    	System.out.println("printWrongRandomChanceColorsLevels的关卡:"+levels);
    	System.out.println("printWrongRandomChanceColorsLevels的关卡 - size="+levels.size()+"=============================================");
    }
    /**
     * 只输出百变，且随机颜色
     */
    public static void printRandomChanceColorsLevels(){
    	// Lists levels that set at least one of the four randomChance colour lists, whatever their
    	// content.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if(levelData.getProperty("randomChance1_colors")!=null
	    		||levelData.getProperty("randomChance2_colors")!=null
	    		||levelData.getProperty("randomChance3_colors")!=null
				||levelData.getProperty("randomChance4_colors")!=null){
    			levels.add(i);
    		}
    	}
    	System.out.println("randomChanceColorsLevels的关卡:"+levels);
    	System.out.println("randomChanceColorsLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    /**
     * 只输出百变，单纯只有百变
     */
    public static void printRandomChanceLevels(){
    	// Lists levels that set some randomChance property but none of the four colour lists, the
    	// complement of printRandomChanceColorsLevels among random levels.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if((levelData.getProperty("randomChance1")!=null
	    		||levelData.getProperty("randomChance2")!=null
	    		||levelData.getProperty("randomChance3")!=null
				||levelData.getProperty("randomChance4")!=null)
				&&levelData.getProperty("randomChance1_colors")==null
	    		&&levelData.getProperty("randomChance2_colors")==null
	    		&&levelData.getProperty("randomChance3_colors")==null
				&&levelData.getProperty("randomChance4_colors")==null){
    			levels.add(i);
    		}
    	}
    	System.out.println("printRandomChanceLevels的关卡:"+levels);
    	System.out.println("printRandomChanceLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    
    
    /**
     * 只输出至少7x7且目标不超过2个的关卡
     */
    public static void printConvert2HomeLevels(){
    	// Scans levels 601 to 3280 for boards at least 7 by 7 with at most two targets, and
    	// records each match's raw chance and target text for the detail lines.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	HashMap<Integer,String> aMap=new HashMap<Integer,String>();
    	for(int i=601;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		
    		if((levelData.getSizeX()>=7&&levelData.getSizeY()>=7)){
    			if(levelData.getPassCondition().getTargets().size()<=2){
    				levels.add(i);
    				aMap.put(i, (levelData.getOriginalInfo().getChance()+",targets="+levelData.getOriginalInfo().getTarget()));
    			}
    		}
    	}
    	System.out.println("printConvert2HomeLevels() - "+levels);
    	System.out.println("printConvert2HomeLevels() - size="+levels.size()+"=============================================");
    	for(int l:levels){
    		String detail=aMap.get(l);
    		System.out.println(l+":"+detail);
    	}
    }
    
    /**
     * 只输出有可乐机的关卡
     */
    public static void printCokeMachineLevels(){
    	// Lists levels with a coke machine cell of any of the six colour variants.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		boolean hasCokeMachine=false;
            for(int y=0;y<levelData.getSizeY();y++){
                for(int x=0;x<levelData.getSizeX();x++){
                	String element=levelData.getLayerValue(x, y,"elements");
                	if(ElementType.cokeMachineA.code.equals(element)
            				||ElementType.cokeMachineB.code.equals(element)
            				||ElementType.cokeMachineC.code.equals(element)
            				||ElementType.cokeMachineD.code.equals(element)
        					||ElementType.cokeMachineE.code.equals(element)
        					||ElementType.cokeMachineF.code.equals(element)){
                		hasCokeMachine=true;
                	}
                }
            }
            if(hasCokeMachine){
            	levels.add(i);
            }
    	}
    	System.out.println("printCokeMachineLevels的关卡:"+levels);
    	System.out.println("printCokeMachineLevels的关卡 - size="+levels.size()+"=============================================");
    }
    /**
     * 只输出 PK 关卡
     */
    public static void printPKLevels(){
    	// Only levels 1 to 1000 are scanned. A level must first pass the cheap tests on chance
    	// kinds, layers and targets, and then survive a cell scan for forbidden elements.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=1000;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		
    		// The strict comparison requires at least four entries in the element chance map.
    		if(levelData.getElementChance().size()>3//元素种类3个以上
    			&&!levelData.hasLayer("bubbles")//不能有冰块
    			&&!levelData.hasLayer("locks")//不能有锁
    			&&!levelData.getPassCondition().hasTarget(TargetType.bubble.code)//不能有冰块
    			&&!levelData.getPassCondition().hasTarget(TargetType.toys.code)//不能有小动物
    			
    			&&!levelData.getPassCondition().hasTarget(TargetType.lifebuoy.code)//不能浮标
    			&&!levelData.getPassCondition().hasTarget(TargetType.home.code)//不能有快乐家园
    			&&!levelData.getPassCondition().hasTarget(TargetType.bigAnimal.code)//不能有大动物
    			&&!levelData.getPassCondition().hasTarget(TargetType.chick.code)//不能有小鸡
    			&&!levelData.getPassCondition().hasTarget(TargetType.diamond.code)//不能有钻石
    			){
    			
    			boolean isPKLevel=true;
    			// The inner break only ends the current row; the isPKLevel test in the outer loop
    			// condition then ends the scan at the first forbidden cell.
    			for(int y=0;y<levelData.getSizeY()&&isPKLevel;y++){
	                for(int x=0;x<levelData.getSizeX()&&isPKLevel;x++){
	                	String ele=levelData.getLayerValue(x, y,"elements");
	                	if(ElementType.soap.code.equals(ele)//不能有冰块
	                			||ElementType.bigStone.code.equals(ele)//不能有大石头
	                			||ElementType.bigAnimal.code.equals(ele)//不能有大动物
	                			||ElementType.boss.code.equals(ele)//不能有boss
	            				||ElementType.littleBoss.code.equals(ele)
	            				||ElementType.unionJar.code.equals(ele)){
	                		isPKLevel=false;
	                		break;
	                	}
	                }
    			}
    			if(isPKLevel){
    				levels.add(i);
    			}
    		}
    	}
    	System.out.println("printPKLevels() - "+levels);
    	System.out.println("printPKLevels() - size="+levels.size()+"=============================================");
    }
    
    
    /**
     * 只输出有unionCoverings层的关卡
     */
    public static void printUnionCoveringLevels(){
    	// Scans only levels 2001 to 3280 and lists those that have a unionCoverings layer.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=2001;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if(levelData.hasLayer("unionCoverings")){
    			levels.add(i);
    		}
    	}
    	System.out.println("printUnionCoveringLevels的关卡:"+levels);
    	System.out.println("printUnionCoveringLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    
    public static void printSpawnChanceLevels(){
    	// Lists levels that set any of the first four spawnChance properties, skipping level
    	// numbers divisible by 5. For example, 10 is skipped and 11 can be listed; spawnChance5
    	// and spawnChance6 are not checked.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if(i%5!=0&&(levelData.getProperty("spawnChance")!=null
    			||levelData.getProperty("spawnChance2")!=null
    			||levelData.getProperty("spawnChance3")!=null
				||levelData.getProperty("spawnChance4")!=null)){
    			levels.add(i);
    		}
    	}
    	System.out.println("printSpawnChanceLevels的关卡:"+levels);
    	System.out.println("printSpawnChanceLevels的关卡 - size="+levels.size()+"=============================================");
    }
    
    
    public static void printSpawnChanceConditionLevels(){
    	System.out.println("=============================================");
    	// Levels with any of the four spawn-condition properties are split by level number:
    	// levels1 gets numbers not divisible by 5 and levels2 gets the multiples of 5, such as 15.
    	ArrayList<Integer> levels1=new ArrayList<Integer>();
    	ArrayList<Integer> levels2=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if(levelData.getProperty("spawnChance_condition")!=null
    			||levelData.getProperty("spawnChance2_condition")!=null
    			||levelData.getProperty("spawnChance3_condition")!=null
				||levelData.getProperty("spawnChance4_condition")!=null){
    			if(i%5!=0){
    				levels1.add(i);
    			}else{
    				levels2.add(i);
    			}
    		}
    	}
    	
    	System.out.println("printSpawnChanceConditionLevels的关卡1:"+levels1);
    	System.out.println("printSpawnChanceConditionLevels的关卡2:"+levels2);
    	System.out.println("printSpawnChanceConditionLevels的关卡1 - size="+levels1.size()+"=============================================");
    	System.out.println("printSpawnChanceConditionLevels的关卡2 - size="+levels2.size()+"=============================================");
    }
    

    /**
     * 输出所有关卡中出现的目标类型
     */
    public static void printTargetTypes(){
    	// Collects each distinct target type once, using a linear contains test, then sorts them
    	// in natural String order before printing.
    	ArrayList<String> targetTypes=new ArrayList<String>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		List<JudgeSlot> targets=levelData.getPassCondition().getTargets();
    		for(JudgeSlot target:targets){
    			if(!targetTypes.contains(target.type)){
    				targetTypes.add(target.type);
    			}
    		}
    	}
    	Collections.sort(targetTypes);
    	System.out.println("===================printTargetTypes()==========================");
    	for(String t:targetTypes){
    		System.out.println(t);
    	}
    	System.out.println("printTargetTypes() - size="+targetTypes.size()+"=============================================");
    }
    
    
    /**
     * 只输出目标有toys的关卡
     */
    public static void printToyTargetLevels(){
    	// Lists every level whose pass condition includes a toys target.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		if(levelData.getPassCondition().hasTarget(TargetType.toys.code)){
    			levels.add(i);
    		}
    	}
    	System.out.println("printToyTargetLevels() - "+levels);
    	System.out.println("printToyTargetLevels() - size="+levels.size()+"=============================================");
    }
    
    
    /**
     * 只输出有hiveB的关卡
     */
    public static void printHiveBLevels(){
    	// Lists levels with at least one hiveB cell; the scan visits every cell of the board.
    	System.out.println("=============================================");
    	ArrayList<Integer> levels=new ArrayList<Integer>();
    	for(int i=1;i<=3280;i++){
    		LevelDataDefinition levelData=getLevelDataReader().getLevelData(i);
    		boolean hasIt=false;
            for(int y=0;y<levelData.getSizeY();y++){
                for(int x=0;x<levelData.getSizeX();x++){
                	String element=levelData.getLayerValue(x, y,"elements");
                	if(ElementType.hiveB.code.equals(element)){
                		hasIt=true;
                	}
                }
            }
            
            if(hasIt){
            	levels.add(i);
            }
    	}
    	System.out.println("printHiveBLevels的关卡:"+levels);
    	System.out.println("printHiveBLevels的关卡 - size="+levels.size()+"=============================================");
    }

}
