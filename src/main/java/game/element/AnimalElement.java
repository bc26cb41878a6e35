/*
 * Defines an obstacle tile holding one of four animals; the kind is picked at construction and
 * chooses the Spine asset, the view class and the touch sound. Swapping and hitting both depend on
 * the level's uiSkin having a record at the tile's grid cell, and that check also gates its share
 * of the toys target count. Touch and fall go through the AnimalView in effect, so createEffect
 * must have run before onTouch or onFall is called.
 */
package game.element;

import app.effect.fly.AnimalFlyEffect;
import app.level.BoardElement;
import app.level.Flyer;
import app.level.SpineActorFactory;
import app.level.StageHolder;
import app.level.result.GameScreen2;
import app.ui.SpineActor;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import cn.lorrolix.match3.core.enums.TargetType;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import element.actors.AnimalView;
import element.actors.CatView;
import element.actors.DogView;
import element.actors.PigView;
import element.actors.RabbitView;

public class AnimalElement extends Obstacle {
    /*小动物，1：兔，2：猪，3：狗，4：猫*/
    public int animalType = 1;

    public AnimalElement(int colIndex, int rowIndex, ElementType type, StageHolder board) {
        super(colIndex, rowIndex, type, board);
        if (type == ElementType.animal2) {
            animalType = 2;
        } else {
            // Any type other than animal2 gets a random kind. MathUtils.random(int, int) includes
            // both ends, so any of 1 to 4 can come out, 2 included.
            animalType = MathUtils.random(1, 4);
        }
    }
    @Override
    public void onTouch(){
        ((AnimalView)effect).playTouch();
    }

    @Override
    public BoardElement copy() {
        // The constructor rolls a new random kind for non-animal2 types, so whether the copy keeps
        // the source's animal depends on copyStateTo.
        AnimalElement copy = new AnimalElement(posX, posY, elementType, board);
        copyStateTo(this, copy);
        return copy;
    }

    @Override
    public Actor createActor() {
        // Any value other than 2, 3 or 4 falls through to the first asset, matching the rabbit
        // default in createEffect and playTouchSound.
        String name = "game/eleAnimal1";
        if (animalType == 2) {
            name = "game/eleAnimal2";
        } else if (animalType == 3) {
            name = "game/eleAnimal3";
        } else if (animalType == 4) {
            name = "game/eleAnimal4";
        }
        return SpineActorFactory.createSpineActor(name,"collect",false);
    }

    @Override
    public Flyer createAnimation() {
        return new AnimalFlyEffect();
    }

    @Override
    public String getTargetCode() {
        return TargetType.toys.code;
    }

    @Override
    public int getScore() {
        return 100;
    }

    @Override
    public void createEffect() {
        if (animalType == 2) {
            effect = new PigView(this);
        } else if (animalType == 3) {
            effect = new DogView(this);
        } else if (animalType == 4) {
            effect = new CatView(this);
        } else {
            effect = new RabbitView(this);
        }
    }

    @Override
    public int getMatchCount() {
        // Returns the board controller's current toys count only while needsScore is set and the
        // cell has a uiSkin record; otherwise the tile adds 0.
        if (needsScore && this.level.uiSkin.hasRecord(posX, posY)) {
            return ((GameScreen2) board).context.getBoardController()
                    .countElements(TargetType.toys.code);
        } else {
            return 0;
        }
    }

    @Override
    public boolean canBeHit() {
        // Hittability follows swappability, so both change together when the uiSkin record at this
        // cell appears or goes away.
        return canBeSwapped();
    }

    @Override
    public boolean canBeSwapped() {
        return this.level.uiSkin.hasRecord(posX, posY);
    }

    @Override
    public void onFall() {
        super.onFall();
        ((AnimalView) effect).playFall();
    }

    @Override
    public String getTouchSound(){
        // Returns null; the per-animal sound is chosen directly in playTouchSound.
        return null;
    }

    @Override
    public void playTouchSound() {
        String name = "game/sound.touch.rabbit";
        if (animalType == 2) {
            name = "game/sound.touch.pig";
        } else if (animalType == 3) {
            name = "game/sound.touch.dog";
        } else if (animalType == 4) {
            name = "game/sound.touch.cat";
        }
        SoundManager.playSound(name);
    }

    @Override
    public void playExplodeAnimation() {
        // The actor is looked up with a new GridPoint2 key, which works because GridPoint2
        // compares by coordinates. If no actor is stored for the cell, neither the sound nor the
        // animation plays.
        SpineActor actor = (SpineActor) this.level.tileStates.get(new GridPoint2(posX, posY));
        if (actor != null) {
            SoundManager.playSound("game/sound.spring.jump");
            actor.setAnimation("explode", false);
        }
    }

    @Override
    public void playBreakSound() {
        SoundManager.playSound("game/sound.explode.hardbarrier");
    }
}
