/*
 * Turns one cell's level data into a board element. The string codes stored under "elements",
 * "magics" and "frozens" are resolved to enum values, and the element type selects a concrete
 * BoardElement subclass through a large switch. The result is then finished with its effect, an
 * optional magic, an optional frozen overlay and a click listener. Random cells draw their type
 * from the level's weighted element chances. The method returns null when a cell should hold
 * nothing, and the passed StageHolder must be a GameScreen2, whose gameData supplies the level.
 */
package app.stage.element;

import game.element.AnimalElement;
import game.element.BallElement;
import game.element.BallProducerElement;
import game.element.BaseTileE;
import game.element.BarrierAElement;
import game.element.BarrierElement;
import game.element.BarrierElement2;
import game.element.BarrierElement3;
import game.element.BigAnimal;
import game.element.BirdElement;
import game.element.BirdNestElement;
import game.element.BossElement;
import game.element.BossElement2;
import game.element.BreadMachineElement;
import game.element.Bucket;
import game.element.BubbleProducerElement;
import game.element.CandyElement;
import game.element.CompassElement;
import game.element.CokeMachine;
import game.element.DevourerElement;
import game.element.DiamondElement;
import game.element.DogHouseElement;
import game.element.DoubleColorElement;
import game.element.DropableBlankElement;
import game.element.DynamicElement;
import game.element.EggElement;
import game.element.EggProducerElement;
import game.element.FeedElement;
import game.element.FlowerPot;
import game.element.Fridge;
import game.element.FruitElement;
import game.element.HardFruitsElement;
import game.element.HardMagicBarrierElement;
import game.element.HardPlantElement;
import game.element.HardPlantLeafElement;
import game.element.HedgehogElement;
import game.element.Hedgehog;
import game.element.HelperElement;
import game.element.Hive;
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
import game.element.Statue;
import game.element.StoneElement;
import game.element.StrawberryBoxElement;
import game.element.StripedElement;
import game.element.ThicketElement;
import game.element.TintBottleElement;
import game.element.UnionJarElement;

import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.FrozenType;
import cn.lorrolix.match3.core.enums.MagicType;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pools;

import java.util.Map;

import app.board.MagicFactory;
import app.guide.util.GameUtils;
import app.level.BoardElement;
import app.level.FrozenOverlay;
import app.level.LevelBoard;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.pk.MatchElement;

/**
 * Holds no state; all the work happens in the static createElement.
 */
public class ElementFactory {
    /**
     * Takes the cell's row and col, the cell's code map and the owning stage. It returns null for
     * a space holder, for a random cell when the level has no element chances, or when
     * getElementType yields no type. Otherwise it returns the built element, which has had
     * createEffect run and carries an ElementClickListener unless it is blank or dropableBlank.
     */
    public static BoardElement createElement(int row, int col, Map<String, String> data, StageHolder stage) {
        // The cast throws ClassCastException if stage is not a GameScreen2; the cast reference is
        // needed to reach gameData and is reused in the default branch.
        GameScreen2 stage2 = (GameScreen2) stage;
        LevelBoard levelBoard = stage2.gameData;
        // Only the element code decides the class below; the magic and frozen codes just add
        // layers on top of the element it produces.
        String elementTypeCode = data.get("elements");
        String magicTypeCode = data.get("magics");
        MagicType magicType = null;
        // Resolved by a linear scan that compares each constant's code. An unknown code behaves
        // like an absent one: the loop ends with magicType still null, so no magic is added later.
        if (magicTypeCode != null) {
            for (MagicType t : MagicType.values()) {
                if (magicTypeCode.equals(t.code)) {
                    magicType = t;
                    break;
                }
            }
        }
        String frozenTypeCode = data.get("frozens");
        FrozenType frozenType = null;
        // Same lookup as for magics; a missing or unmatched code means no frozen overlay is
        // created.
        if (frozenTypeCode != null) {
            for (FrozenType t : FrozenType.values()) {
                if (frozenTypeCode.equals(t.code)) {
                    frozenType = t;
                    break;
                }
            }
        }

        // This raw Map is consulted only for random cells; the other codes never touch it.
        Map elementWeights = levelBoard.levelData.getElementChance();

        ElementType type = null;
        // A random cell draws its type from the weights. If the level defines no weights, type
        // stays null and the method returns null, so no element is created.
        if (ElementType.randomAll.code.equals(elementTypeCode)) {
            if (elementWeights.size() != 0) {
                // Whatever pickWeightedRandom returns must be a String element code, or this cast
                // throws ClassCastException.
                String pick = (String) GameUtils.pickWeightedRandom(elementWeights);
                type = ElementType.getElementType(pick);
            }
        } else if (!ElementType.spaceHolder.code.equals(elementTypeCode)) {
            type = ElementType.getElementType(elementTypeCode);
        }
        // The empty-random case, the space-holder case and any code that getElementType does not
        // resolve all end here, before any object is built or taken from a pool.
        if (type == null) {
            return null;
        }
        BoardElement boardElement = null;
        // Most branches pass type through, so one class serves several variants; for example,
        // sameA to sameF all become SameElement but keep their own type. A few branches pass an
        // extra int or replace the type, and the magic-carrying types attach a magic right after
        // construction.
        switch (type) {
            case ball: {
                boardElement = new BallElement(row, col, type, stage);
                break;
            }
            case ballProducerL:
            case ballProducerR: {
                boardElement = new BallProducerElement(row, col, type, stage);
                break;
            }
            case sameA:
            case sameB:
            case sameC:
            case sameD:
            case sameE:
            case sameF: {
                boardElement = new SameElement(row, col, type, stage);
                break;
            }
            // barrier through barrier5 use BarrierElement2, while lantern below uses
            // BarrierElement and unionBarrier uses BarrierElement3. The class names do not line up
            // with the type names, so check this switch before changing either.
            case barrier:
            case barrier2:
            case barrier3:
            case barrier4:
            case barrier5: {
                boardElement = new BarrierElement2(row, col, type, stage);
                break;
            }
            case barrierA:
            case barrierB:
            case barrierC:
            case barrierD:
            case barrierE:
            case barrierF: {
                boardElement = new BarrierAElement(row, col, type, stage);
                break;
            }
            case magicBarrierA:
            case magicBarrierB:
            case magicBarrierC:
            case magicBarrierD:
            case magicBarrierE:
            case magicBarrierF: {
                boardElement = new MagicBarrier(row, col, type, stage);
                break;
            }
            case hive:
            case hiveA:
            case hiveB:
            case hiveC:
            case hiveD:
            case hiveE:
            case hiveF: {
                boardElement = new Hive(row, col, type, stage);
                break;
            }
            case lantern: {
                boardElement = new BarrierElement(row, col, type, stage);
                break;
            }
            case bucketA:
            case bucketB:
            case bucketC:
            case bucketD:
            case bucketE:
            case bucketF: {
                boardElement = new Bucket(row, col, type, stage);
                break;
            }
            case birdA:
            case birdB:
            case birdC:
            case birdD:
            case birdE:
            case birdF: {
                boardElement = new BirdElement(row, col, type, stage);
                break;
            }
            case fruits:
            case fruitA:
            case fruitB:
            case fruitC:
            case fruitD:
            case fruitE:
            case fruitF: {
                boardElement = new FruitElement(row, col, type, stage);
                break;
            }
            case animal1:
            case animal2:
            case animal3:
            case animal4:
            case animal5:
            case animal6:
            case animal7: {
                boardElement = new AnimalElement(row, col, type, stage);
                break;
            }
            // jumpAnimal maps to Hedgehog, whereas the hedgehog type further down maps to the
            // separate HedgehogElement class.
            case jumpAnimal: {
                boardElement = new Hedgehog(row, col, type, stage);
                break;
            }
            case plant: {
                boardElement = new Plant(row, col, type, stage);
                break;
            }
            case plantLeafUp:
            case plantLeafDown:
            case plantLeafLeft:
            case plantLeafRight: {
                boardElement = new PlantLeaf(row, col, type, stage);
                break;
            }
            case hardPlant: {
                boardElement = new HardPlantElement(row, col, type, stage);
                break;
            }
            case hardPlantLeafUp:
            case hardPlantLeafDown:
            case hardPlantLeafLeft:
            case hardPlantLeafRight: {
                boardElement = new HardPlantLeafElement(row, col, type, stage);
                break;
            }
            // StripedElement gets 0 for horizontal and 1 for vertical; the hOrV branch below uses
            // the same pairing.
            case horizontal: {
                boardElement = new StripedElement(row, col, type, stage, 0);
                break;
            }
            case vertical: {
                boardElement = new StripedElement(row, col, type, stage, 1);
                break;
            }
            // helper passes 1 and bomb passes 0 to the same HelperElement class, so the int, not
            // the class, tells them apart.
            case helper: {
                boardElement = new HelperElement(row, col, type, stage, 1);
                break;
            }
            case bomb: {
                boardElement = new HelperElement(row, col, type, stage, 0);
                break;
            }
            // Resolves hOrV with a coin flip into a real striped element, so the element is
            // constructed with horizontal or vertical rather than hOrV. Example: randomBoolean()
            // true gives ElementType.horizontal with 0, and false gives ElementType.vertical with
            // 1.
            case hOrV: {
                if (MathUtils.randomBoolean()) {
                    boardElement = new StripedElement(row, col, ElementType.horizontal, stage, 0);
                } else {
                    boardElement = new StripedElement(row, col, ElementType.vertical, stage, 1);
                }
                break;
            }
            case diamond:
            case diamond2:
            case diamond3: {
                boardElement = new DiamondElement(row, col, type, stage);
                break;
            }
            case sportyPiggy: {
                boardElement = new SportyPiggyElement(row, col, type, stage);
                break;
            }
            case pinwheel: {
                boardElement = new PinwheelElement(row, col, type, stage);
                break;
            }
            case egg2:
            case egg3:
            case egg4: {
                boardElement = new EggElement(row, col, type, stage);
                break;
            }
            case rabbit: {
                boardElement = new RabbitElement(row, col, type, stage);
                break;
            }
            case rabbitHat: {
                boardElement = new RabbitHatElement(row, col, type, stage);
                break;
            }
            case unionJar: {
                boardElement = new UnionJarElement(row, col, type, stage);
                break;
            }
            case magicHat: {
                boardElement = new MagicHatElement(row, col, type, stage);
                break;
            }
            case blank: {
                boardElement = new PlainElement(row, col, type, stage);
                break;
            }
            case dropableBlank: {
                boardElement = new DropableBlankElement(row, col, type, stage);
                break;
            }
            case eggProducer: {
                boardElement = new EggProducerElement(row, col, type, stage);
                break;
            }
            case soap: {
                boardElement = new SoapElement(row, col, type, stage);
                break;
            }
            case bubbleProducer: {
                boardElement = new BubbleProducerElement(row, col, type, stage);
                break;
            }
            case stone: {
                boardElement = new StoneElement(row, col, type, stage);
                break;
            }
            case hedgehog: {
                boardElement = new HedgehogElement(row, col, type, stage);
                break;
            }
            // bigStone is built as a Statue.
            case bigStone: {
                boardElement = new Statue(row, col, type, stage);
                break;
            }
            case flowerpot: {
                boardElement = new FlowerPot(row, col, type, stage);
                break;
            }
            case dynamic:
            case dynamic1:
            case dynamic2:
            case dynamic3:
            case dynamic4: {
                boardElement = new DynamicElement(row, col, type, stage);
                break;
            }
            case birdNest4:
            case birdNest5: {
                boardElement = new BirdNestElement(row, col, type, stage);
                break;
            }
            case unionBarrier: {
                boardElement = new BarrierElement3(row, col, type, stage);
                break;
            }
            case faceUp:
            case faceDown:
            case faceLeft:
            case faceRight: {
                boardElement = new CompassElement(row, col, type, stage);
                break;
            }
            // Every LineMagic branch builds the same class and differs only in the MagicType it
            // attaches. helper3 to helper6 map to help3 to help6, and the other branches use the
            // MagicType of the same name.
            case helper3: {
                boardElement = new LineMagic(row, col, type, stage);
                // This magic is set before the optional "magics" code is applied below, so a cell
                // that also lists a magic passes a second magic to setMagic.
                boardElement.setMagic(MagicFactory.createMagic(MagicType.help3));
                break;
            }
            case helper4: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.help4));
                break;
            }
            case helper5: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.help5));
                break;
            }
            case helper6: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.help6));
                break;
            }
            case helperWithBomb: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithBomb));
                break;
            }
            case helperWithCross: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithCross));
                break;
            }
            case helperWithV: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithV));
                break;
            }
            case helperWithH: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithH));
                break;
            }
            case helperWithBigH: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithBigH));
                break;
            }
            case helperWithBigV: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithBigV));
                break;
            }
            case helperWithBigBomb: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithBigBomb));
                break;
            }
            case helperWithBigCross: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.helperWithBigCross));
                break;
            }
            case clear: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.clear));
                break;
            }
            case devourer:
            case devourer2: {
                boardElement = new DevourerElement(row, col, type, stage);
                break;
            }
            case directB:
            case directL:
            case directR:
            case directT: {
                boardElement = new FeedElement(row, col, type, stage);
                break;
            }
            // animalProducer is built as a LockedJarElement.
            case animalProducer: {
                boardElement = new LockedJarElement(row, col, type, stage);
                break;
            }
            case breadMachine: {
                boardElement = new BreadMachineElement(row, col, type, stage);
                break;
            }
            case lifebuoy4:
            case lifebuoy5: {
                boardElement = new LifebuoyElement(row, col, type, stage);
                break;
            }
            case cokeMachineA:
            case cokeMachineB:
            case cokeMachineC:
            case cokeMachineD:
            case cokeMachineE:
            case cokeMachineF: {
                boardElement = new CokeMachine(row, col, type, stage);
                break;
            }
            case tintBottle: {
                boardElement = new TintBottleElement(row, col, type, stage);
                break;
            }
            case mushroomA:
            case mushroomB:
            case mushroomC:
            case mushroomD:
            case mushroomE:
            case mushroomF: {
                boardElement = new MushroomElement(row, col, type, stage);
                break;
            }
            case strawberryBox: {
                boardElement = new StrawberryBoxElement(row, col, type, stage);
                break;
            }
            case candy: {
                boardElement = new CandyElement(row, col, type, stage);
                break;
            }
            // cross sits among the ordinary types but, like the helper branches, is a LineMagic
            // carrying MagicType.cross.
            case cross: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.cross));
                break;
            }
            case locker: {
                boardElement = new LockerElement(row, col, type, stage);
                break;
            }
            case fridgeOpen:
            case fridgeClosed: {
                boardElement = new Fridge(row, col, type, stage);
                break;
            }
            case hardMagicBarrier: {
                boardElement = new HardMagicBarrierElement(row, col, type, stage);
                break;
            }
            // The big line and area types follow the same LineMagic pattern, each with its
            // same-named MagicType.
            case bigHorizontal: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.bigHorizontal));
                break;
            }
            case bigVertical: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.bigVertical));
                break;
            }
            case bigBomb: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.bigBomb));
                break;
            }
            case bigCross: {
                boardElement = new LineMagic(row, col, type, stage);
                boardElement.setMagic(MagicFactory.createMagic(MagicType.bigCross));
                break;
            }
            case hardFruits: {
                boardElement = new HardFruitsElement(row, col, type, stage);
                break;
            }
            case thicket: {
                boardElement = new ThicketElement(row, col, type, stage);
                break;
            }
            case dogHouse: {
                boardElement = new DogHouseElement(row, col, type, stage);
                break;
            }
            // The boss types cross over: boss becomes BossElement2, boss2 becomes BaseTileE and
            // littleBoss becomes BossElement.
            case boss: {
                boardElement = new BossElement2(row, col, type, stage);
                break;
            }
            case boss2: {
                boardElement = new BaseTileE(row, col, type, stage);
                break;
            }
            case littleBoss: {
                boardElement = new BossElement(row, col, type, stage);
                break;
            }
            // Unlike the other cases, these labels have no braces. They still end in break, so
            // control does not fall through into bigAnimal.
            case doubleColor:
            case doubleColor1:
            case doubleColor2:
            case doubleColor3:
            case doubleColor4:
                boardElement = new DoubleColorElement(row, col, type, stage);
                break;
            case bigAnimal:
                boardElement = new BigAnimal(row, col, type, stage);
                break;
            // Every type not listed above becomes a plain MatchElement.
            default: {
                // Instead of calling a constructor, this takes an instance from libGDX Pools,
                // which may hand back a previously freed object. The values the constructors
                // receive as arguments (type, board, level and grid position) are therefore
                // assigned here by hand.
                boardElement = Pools.obtain(MatchElement.class);
                boardElement.elementType = type;
                boardElement.board = stage;
                // This is the same object as levelBoard above.
                boardElement.level = stage2.gameData;
                boardElement.setGridPosition(row, col);
                break;
            }
        }

        // Runs for every built element: after construction and any built-in magic, but before the
        // data-driven magic, the frozen overlay and the listener are added.
        boardElement.createEffect();

        // A magic from the cell data is created fresh through MagicFactory for this element. For
        // LineMagic types this is a second setMagic call after the one made in the switch.
        if (magicType != null) {
            boardElement.setMagic(MagicFactory.createMagic(magicType));
        }

        if (frozenType != null) {
            // Each frozen cell gets its own overlay instance, installed as the element's blocker.
            FrozenOverlay caged = new FrozenOverlay(frozenType);
            boardElement.setBlocker(caged);
        }

        //为非空位置添加点击事件
        if (boardElement.elementType != ElementType.blank && boardElement.elementType != ElementType.dropableBlank) {
            // The check reads boardElement.elementType rather than the local type, so it sees the
            // type the built element holds; for hOrV, that element was constructed as horizontal
            // or vertical. The listener removes the element only under the level conditions it
            // checks.
            boardElement.addListener(new ElementClickListener(boardElement));
        }
        // Never null here, because every switch branch, including the default, assigns
        // boardElement.
        return boardElement;
    }
}
