/*
 * Builds one board element from a cell's string map of codes. The element code is resolved to an
 * ElementType, either directly or by a weighted random pick from chance maps in the level data,
 * and a switch on that type picks the concrete element class. Optional magics, frozens and
 * groupIds entries then add a MagicEffect, a FrozenOverlay and a combo count. Every non-blank
 * element also gets an ElementClickListener. MagicFactory turns MagicType values into effect
 * objects, both for element types whose effect is fixed and for a cell's explicit magics code.
 */
package app.board;

import game.element.AnimalElement;
import game.element.BarrierElement;
import game.element.BarrierElement3;
import game.element.BarrierAElement;
import game.element.BallElement;
import game.element.BallProducerElement;
import game.element.BaseTileE;
import game.element.BigAnimal;
import game.element.BirdElement;
import game.element.BirdNestElement;
import game.element.BossElement;
import game.element.BossElement2;
import game.element.BreadMachineElement;
import game.element.BubbleProducerElement;
import game.element.Bucket;
import game.element.CandyElement;
import game.element.CollectibleElement;
import game.element.CokeMachine;
import game.element.CompassElement;
import game.element.DevourerElement;
import game.element.DiamondElement;
import game.element.DogHouseElement;
import game.element.DoubleColorElement;
import game.element.DropableBlankElement;
import game.element.DynamicElement;
import game.element.EggElement;
import game.element.EggProducerElement;
import game.element.FlowerPot;
import game.element.FruitElement;
import game.element.Fridge;
import game.element.HardFruitsElement;
import game.element.HardMagicBarrierElement;
import game.element.HardPlantElement;
import game.element.HardPlantLeafElement;
import game.element.Hedgehog;
import game.element.HedgehogElement;
import game.element.HelperElement;
import game.element.Hive;
import game.element.LanternElement;
import game.element.LifebuoyElement;
import game.element.LineMagic;
import game.element.LockedJarElement;
import game.element.LockerElement;
import game.element.MagicBarrier;
import game.element.MagicHatElement;
import game.element.MushroomElement;
import game.element.PinwheelElement;
import game.element.Plant;
import game.element.PlantLeaf;
import game.element.PlainElement;
import game.element.RabbitElement;
import game.element.RabbitHatElement;
import game.element.SameElement;
import game.element.SoapElement;
import game.element.SportyPiggyElement;
import game.element.StoneElement;
import game.element.StrawberryBoxElement;
import game.element.StripedElement;
import game.element.Statue;
import game.element.ThicketElement;
import game.element.TintBottleElement;
import game.element.UnionJarElement;
import game.element.MatchableElement;

import cn.lorrolix.match3.core.entity.LevelDataDefinition;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.FrozenType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pools;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.level.result.GameScreen2;
import app.guide.util.GameUtils;
import app.level.BoardElement;
import app.level.FrozenOverlay;
import app.level.LevelBoard;
import app.level.MagicEffect;
import app.level.StageHolder;

public class ElementFactory {

    /**
     * Returns null when the cell code is the space holder, when the code or random pick does not
     * resolve to a type, or when no chance map is available. Callers must handle null. The board
     * argument must be a GameScreen2; any other StageHolder makes the cast fail with a
     * ClassCastException.
     */
    public static BoardElement createElement(int rowNum, int col, Map<String,String> json, StageHolder board){
        GameScreen2 screen2 = (GameScreen2) board;
        LevelBoard level = screen2.gameData;

        // The three lookups read the keys elements, magics and frozens. A missing key gives null,
        // which leaves that feature off.
        String elementCode = json.get("elements");
        String magicCode = json.get("magics");

        // The magics code is matched against each MagicType's code field in declaration order, and
        // the first equal code wins. An unknown code leaves magicType null, so no magic is
        // attached later and no error is raised.
        MagicType magicType = null; // 将要存储找到的枚举值
        if (magicCode != null) {
            for (MagicType type : MagicType.values()) {
                if (magicCode.equals(type.code)) {
                    magicType = type;
                    break;
                }
            }
        }
        String frozenCode = json.get("frozens");

        // Resolved the same way as the magic: an unmatched or absent frozens code means the
        // element gets no FrozenOverlay blocker.
        FrozenType frozenType = null;
        if (frozenCode != null) {
            for (FrozenType type : FrozenType.values()) {
                if (frozenCode.equals(type.code)) {
                    frozenType = type;
                    break;
                }
            }
        }

        ElementType type = null;

        // The level's general element chance map. It drives randomAll cells and is the fallback
        // for random1 to random4 cells.
        Map<String, Integer> elementChance = level.levelData.getElementChance();

        if(ElementType.randomAll.code.equals(elementCode)) {
            //根据普通元素概率生成元素
            type = pickElementType(elementChance);
        }else if(ElementType.random1.code.equals(elementCode) || ElementType.random2.code.equals(elementCode)
                || ElementType.random3.code.equals(elementCode) || ElementType.random4.code.equals(elementCode)){
            //获取不同的概率
            Map<String, Integer> newElementChance = level.levelData.getElementChance();
            // Each randomChanceN property is an optional string such as "a:3,b:1". It is parsed
            // eagerly even though only the one matching the cell's code is used, so a malformed
            // string in any of the four makes parseChanceMap throw for every randomN cell on the
            // level.
            String randomChance1 = level.levelData.getProperty("randomChance1");
            String randomChance2 = level.levelData.getProperty("randomChance2");
            String randomChance3 = level.levelData.getProperty("randomChance3");
            String randomChance4 = level.levelData.getProperty("randomChance4");
            Map<String, Integer> chance1 = null, chance2 = null, chance3 = null, chance4 = null;
            if(randomChance1 != null){
                chance1 = parseChanceMap(randomChance1);
            }
            if(randomChance2 != null){
                chance2 = parseChanceMap(randomChance2);
            }
            if(randomChance3 != null){
                chance3 = parseChanceMap(randomChance3);
            }
            if(randomChance4 != null){
                chance4 = parseChanceMap(randomChance4);
            }
            // Each randomN code draws from its own map first. When that property is absent,
            // pickElementType gets null and returns null, so the general chance map is used
            // instead. For example, a random2 cell on a level without randomChance2 behaves like
            // randomAll.
            if(elementCode.equals(ElementType.random1.code)){
                type = pickElementType(chance1);
                if(type == null)
                    type = pickElementType(newElementChance);
            }else if(elementCode.equals(ElementType.random2.code)){
                type = pickElementType(chance2);
                if(type == null)
                    type = pickElementType(newElementChance);
            }else if(elementCode.equals(ElementType.random3.code)){
                type = pickElementType(chance3);
                if(type == null)
                    type = pickElementType(newElementChance);
            }else if(elementCode.equals(ElementType.random4.code)){
                type = pickElementType(chance4);
                if(type == null)
                    type = pickElementType(newElementChance);
            }
        }
        else  if(ElementType.spaceHolder.code.equals(elementCode)) {
            // Space holder cells stay empty: the null type makes the method return null before
            // anything is built.
            type = null;
        } else {
            String code = elementCode;
            // Any other code is treated as a concrete element code and resolved by
            // ElementType.getElementType.
            type = ElementType.getElementType(code);
        }
        // This single exit covers space holders, unresolved codes and random picks with no usable
        // chance map.
        if(type  == null){
            return null;
        }

        BoardElement element;
        LevelDataDefinition def = level.levelData;
        // The concrete class is chosen by case label, not by matching names. For example,
        // jumpAnimal builds Hedgehog while hedgehog builds HedgehogElement, and bigStone builds
        // Statue. Every branch assigns element, so it is non-null after the switch.
        switch (type){
            // The lettered variants of a family share one class and differ only by the type passed
            // in.
            case barrier:
            case barrier2:
            case barrier3:
            case barrier4:
            case barrier5:{
                element = new BarrierElement(rowNum,col,type, board);
                break;
            }
            case barrierA:
            case barrierB:
            case barrierC:
            case barrierD:
            case barrierE:
            case barrierF:{
                element = new BarrierAElement(rowNum,col,type, board);
                break;
            }
            case magicBarrierA:
            case magicBarrierB:
            case magicBarrierC:
            case magicBarrierD:
            case magicBarrierE:
            case magicBarrierF:{
                element = new MagicBarrier(rowNum,col,type, board);
                break;
            }
            case hive:
            case hiveA:
            case hiveB:
            case hiveC:
            case hiveD:
            case hiveE:
            case hiveF:{
                element = new Hive(rowNum,col,type, board);
                break;
            }

            case birdA:
            case birdB:
            case birdC:
            case birdD:
            case birdE:
            case birdF:{
                element = new BirdElement(rowNum,col,type, board);
                break;
            }
            case bucketA:
            case bucketB:
            case bucketC:
            case bucketD:
            case bucketE:
            case bucketF:{
                element = new Bucket(rowNum,col,type, board);
                break;
            }
            case ball:{
                element = new BallElement(rowNum,col,type, board);
                break;
            }
            case ballProducerL:
            case ballProducerR:{
                element = new BallProducerElement(rowNum,col,type, board);
                break;
            }
            case sameA:
            case sameB:
            case sameC:
            case sameD:
            case sameE:
            case sameF:{
                element = new SameElement(rowNum,col,type, board);
                break;
            }
            case fruits:
            case fruitA:
            case fruitB:
            case fruitC:
            case fruitD:
            case fruitE:
            case fruitF:{

                element = new FruitElement(rowNum,col,type, board);
                break;
            }
            // helper and bomb both build HelperElement and differ only in the last constructor
            // argument, 1 for helper and 0 for bomb.
            case helper:{
                element = new HelperElement(rowNum,col,type, board,1);
                break;
            }
            // The last argument of StripedElement is 0 for the horizontal stripe and 1 for the
            // vertical one. hOrV below relies on the same pairing.
            case horizontal:{
                element = new StripedElement(rowNum,col,type, board,0 );
                break;
            }
            case vertical:{
                element = new StripedElement(rowNum,col,type, board,1 );
                break;
            }
            case bomb:{
                element = new HelperElement(rowNum,col,type, board,0 );
                break;
            }
            case animal1:
            case animal2:
            case animal3:
            case animal4:
            case animal5:
            case animal6:
            case animal7:{
                element = new AnimalElement(rowNum,col,type, board );
                break;
            }
            // jumpAnimal and hedgehog go to two different classes, Hedgehog and HedgehogElement.
            case jumpAnimal:{
                element = new Hedgehog(rowNum,col,type, board);
                break;
            }
            case devourer:
            case devourer2:{
                element = new DevourerElement(rowNum,col,type, board);
                break;
            }
            case soap:{
                element = new SoapElement(rowNum,col,type, board);
                break;
            }
            case bubbleProducer:{
                element = new BubbleProducerElement(rowNum,col,type, board);
                break;
            }
            case diamond:
            case diamond2:
            case diamond3:{
                element = new DiamondElement(rowNum,col,type, board);
                break;
            }
            case sportyPiggy:{
                element = new SportyPiggyElement(rowNum,col,type, board);
                break;
            }
            case pinwheel:{
                element = new PinwheelElement(rowNum,col,type, board);
                break;
            }
            case stone:{
                element = new StoneElement(rowNum,col,type, board);
                break;
            }
            case hedgehog:{
                element = new HedgehogElement(rowNum,col,type, board);
                break;
            }
            case egg2:
            case egg3:
            case egg4:{
                element = new EggElement(rowNum,col,type, board);
                break;
            }

            case lifebuoy4:
            case lifebuoy5:{
                element = new LifebuoyElement(rowNum,col,type, board);
                break;
            }
            case birdNest4:
            case birdNest5:{
                element = new BirdNestElement(rowNum,col,type, board);
                break;
            }
            case eggProducer:{
                element = new EggProducerElement(rowNum,col,type, board);
                break;
            }
            // The animalProducer type is built as a LockedJarElement.
            case animalProducer:{
                element = new LockedJarElement(rowNum,col,type, board);
                break;
            }
            case rabbit:{
                element = new RabbitElement(rowNum,col,type, board);
                break;
            }
            case rabbitHat:{
                element = new RabbitHatElement(rowNum,col,type, board);
                break;
            }
            case tintBottle:{
                element = new TintBottleElement(rowNum,col,type, board);
                break;
            }

            case flowerpot:{
                element = new FlowerPot(rowNum,col,type, board);
                break;
            }
            case unionBarrier:{
                element = new BarrierElement3(rowNum,col,type, board);
                break;
            }
            case strawberryBox:{
                element = new StrawberryBoxElement(rowNum,col,type, board);
                break;
            }
            case candy:{
                element = new CandyElement(rowNum,col,type, board);
                break;
            }
            case  bigStone:{
                element = new Statue(rowNum,col,type, board);
                break;
            }
            case fridgeClosed:
            case fridgeOpen:{
                element = new Fridge(rowNum,col,type, board);
                break;
            }
            case unionJar:{
                element = new UnionJarElement(rowNum,col,type, board);
                break;
            }
            case dogHouse:{
                element = new DogHouseElement(rowNum,col,type, board);
                break;
            }
            case faceDown:
            case faceUp:
            case faceRight:
            case faceLeft:{
                element = new CompassElement(rowNum,col,type, board);
                break;
            }

            case  bigAnimal:{
                element = new BigAnimal(rowNum,col,type, board);
                break;
            }
            // The three boss types map to three classes: boss to BossElement2, boss2 to BaseTileE
            // and littleBoss to BossElement.
            case boss:{
                element = new BossElement2(rowNum,col,type, board);
                break;
            }
            case boss2:{
                element = new BaseTileE(rowNum,col,type, board);
                break;
            }
            case littleBoss:{
                element = new BossElement(rowNum,col,type, board);
                break;
            }
            case magicHat:{
                element = new MagicHatElement(rowNum,col,type, board);
                break;
            }
            case plant:{
                element = new Plant(rowNum,col,type, board);
                break;
            }
            case hardPlant:{
                element = new HardPlantElement(rowNum,col,type, board);
                break;
            }
            case plantLeafUp:
            case plantLeafDown:
            case plantLeafLeft:
            case plantLeafRight:{
                element = new PlantLeaf(rowNum,col,type, board);
                break;
            }
            case hardPlantLeafUp:
            case hardPlantLeafDown:
            case hardPlantLeafLeft:
            case hardPlantLeafRight:{
                element = new HardPlantLeafElement(rowNum,col,type, board);
                break;
            }
            case hOrV:{
                // 随机生成横向或纵向条纹元素
                if (MathUtils.randomBoolean()) {
                    // hOrV is replaced by a concrete horizontal or vertical type, so the built
                    // element never carries the hOrV type. MathUtils.randomBoolean picks
                    // horizontal half of the time.
                    element = new StripedElement(rowNum,col,ElementType.horizontal, board,0 );
                    break;
                }
                element = new StripedElement(rowNum,col,ElementType.vertical, board,1 );
                break;
            }

            // These types all build a LineMagic and attach a fixed effect from MagicFactory. The
            // MagicType name does not always equal the element type name: helper3 to helper6 use
            // help3 to help6. If the cell also has a magics code, setMagic is called again below
            // with that magic after this one.
            case cross:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.cross);
                element.setMagic(magic);
                break;
            }
            case bigHorizontal:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.bigHorizontal);
                element.setMagic(magic);
                break;
            }
            case bigVertical:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.bigVertical);
                element.setMagic(magic);
                break;
            }
            case bigBomb:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.bigBomb);
                element.setMagic(magic);
                break;
            }
            case bigCross:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.bigCross);
                element.setMagic(magic);
                break;
            }
            case helper3:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.help3);
                element.setMagic(magic);
                break;
            }
            case helper4:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.help4);
                element.setMagic(magic);
                break;
            }
            case helper5:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.help5);
                element.setMagic(magic);
                break;
            }
            case helper6:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.help6);
                element.setMagic(magic);
                break;
            }
            case helperWithH:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithH);
                element.setMagic(magic);
                break;
            }
            case helperWithV:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithV);
                element.setMagic(magic);
                break;
            }
            case helperWithCross:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithCross);
                element.setMagic(magic);
                break;
            }
            case helperWithBomb:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithBomb);
                element.setMagic(magic);
                break;
            }
            case helperWithBigH:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithBigH);
                element.setMagic(magic);
                break;
            }
            case helperWithBigV:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithBigV);
                element.setMagic(magic);
                break;
            }
            case helperWithBigCross:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithBigCross);
                element.setMagic(magic);
                break;
            }
            case helperWithBigBomb:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.helperWithBigBomb);
                element.setMagic(magic);
                break;
            }
            case clear:{
                element = new LineMagic(rowNum,col,type, board);
                MagicEffect magic = MagicFactory.createMagic(MagicType.clear);
                element.setMagic(magic);
                break;
            }
            // The four direct types become plain MatchableElement instances with no magic attached
            // here. Only a magics code on the cell gives them an effect.
            case directT:
            case directB:
            case directL:
            case directR:{
                element = new MatchableElement(rowNum,col,type, board);
                break;
            }
            case breadMachine:{
                element = new BreadMachineElement(rowNum,col,type, board);
                break;
            }
            case cokeMachineA:
            case cokeMachineB:
            case cokeMachineC:
            case cokeMachineD:
            case cokeMachineE:
            case cokeMachineF:{
                element = new CokeMachine(rowNum,col,type, board);
                break;
            }
            case mushroomA:
            case mushroomB:
            case mushroomC:
            case mushroomD:
            case mushroomE:
            case mushroomF:{
                element = new MushroomElement(rowNum,col,type, board);
                break;
            }
            // Hard magic barrier.
            case hardMagicBarrier:{
                  //硬魔法阻碍
                  element = new HardMagicBarrierElement(rowNum,col,type, board);

                    break;
            }
            case locker:{
                element = new LockerElement(rowNum,col,type, board);
                break;
            }

            case hardFruits:{
                element = new HardFruitsElement(rowNum,col,type, board);
                break;
            }
            case thicket:{
                element = new ThicketElement(rowNum,col,type, board);
                break;
            }
            case lantern: {
                element = new LanternElement(rowNum, col, type, board);
                break;
            }
            case dynamic:
            case dynamic1:
            case dynamic2:
            case dynamic3:
            case dynamic4:{
                element = new DynamicElement(rowNum,col,type, board);
                break;
            }
            case doubleColor:
            case doubleColor1:
            case doubleColor2:
            case doubleColor3:
            case doubleColor4:{
                element = new DoubleColorElement(rowNum,col,type, board);
                break;
            }
            // blank and dropableBlank are the only types that later skip the click listener.
            case blank:
                element = new PlainElement(rowNum, col, type, board);
                break;
            case dropableBlank:
                element = new DropableBlankElement(rowNum, col, type, board);
                break;
            // Types with no case of their own, including the collectible kinds, take a pooled
            // CollectibleElement. No constructor runs for it, so the type, board, level and grid
            // position are assigned here one by one.
            default:
                element = Pools.obtain(CollectibleElement.class);
                element.elementType = type;
                element.board = board;
                element.level = screen2.gameData;
                element.setGridPosition(rowNum, col);
                break;
        }
        // groupIds holds an integer combo count. If it is absent the count is 0. A non-numeric
        // value such as "x" makes parseInt throw; the exception is printed, and the count stays 0
        // while the element is still built.
        String groupIds = json.get( "groupIds");
        int comboCount = 0;
        try {
            if(groupIds != null) {
                comboCount = Integer.parseInt(groupIds);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        element.comboCount = comboCount;
        element.createEffect();
        if(magicType != null)
            element.setMagic(MagicFactory.createMagic(magicType));
        if(frozenType != null)
            element.setBlocker(new FrozenOverlay(frozenType));
        // Fails fast with a NullPointerException if createEffect left the element without an
        // effect, so no element without an effect is returned.
        Objects.requireNonNull(element.effect);

        // Blank cells get no listener and so never react to taps. Every other type gets a new
        // ElementClickListener bound to this element.
        if (!(ElementType.blank.equals(element.elementType) || ElementType.dropableBlank.equals(element.elementType))) {
            element.addListener(new ElementClickListener(element));
        }
        return element;
    }

    /**
     * Returns null for a null or empty map, which lets callers fall back to another map. Otherwise
     * GameUtils.pickWeightedRandom picks a code key from the map, and ElementType.getElementType
     * resolves it.
     */
    public static ElementType pickElementType(Map<String, Integer> newElementChance)  {
        if(newElementChance == null  || newElementChance.size() == 0){
            return null;
        }
        String random = GameUtils.pickWeightedRandom(newElementChance);
        return ElementType.getElementType(random);
    }

    /**
     * Parses a comma-separated list of code:weight pairs. For example, "a:3, b:1" yields {a=3,
     * b=1}, with both keys and values trimmed. A repeated key keeps its last weight because put
     * overwrites it.
     */
    public static Map<String, Integer> parseChanceMap(String chanceStr){
            Map<String, Integer> chanceMap = new HashMap<>();
            String[] parts = chanceStr.split(",");
            for (String part : parts) {
                // A part without a colon, including the single empty part from an empty string,
                // makes kv[1] throw ArrayIndexOutOfBoundsException. A non-integer weight throws
                // NumberFormatException. Neither is caught here or in createElement.
                String[] kv = part.split(":");
                String key = kv[0].trim();
                int value = Integer.parseInt(kv[1].trim());
                chanceMap.put(key, value);
            }
            return chanceMap;
    }
}
