/*
 * Represents a fixed feed tile that reads its count and its feed type from the level's feedCounts
 * and feedTypes layers. It never moves, reports a delay of 1 second and counts as special A. The
 * touch and explode animations are chosen from the direction in the element type (R, T, B,
 * otherwise L) and played on the FeedView set up by createEffect.
 */
package game.element;

import app.level.BoardElement;
import app.level.StageHolder;
import app.util.SoundManager;
import cn.lorrolix.match3.core.enums.ElementType;
import element.actors.FeedView;

public class FeedElement extends BoardElement {

    public boolean activated;
    public int feedCount;
    public boolean active;
    public ElementType feedType;

    public FeedElement(int colIndex, int rowIndex, ElementType type, StageHolder board){
        super(colIndex, rowIndex, type, board);
        // A null count leaves feedCount at 0; a count that is not a number makes parseInt throw.
        String count = level.levelData.getLayerValue(colIndex, rowIndex, "feedCounts");
        String feed = level.levelData.getLayerValue(colIndex, rowIndex, "feedTypes");
        if (count != null) {
            feedCount = Integer.parseInt(count);
        }
        feedType = ElementType.eleA;
        // A missing feedTypes value, "A" or any unknown letter keeps eleA.
        switch (feed != null ? feed : "") {
            case "B":
                feedType = ElementType.eleB;
                break;
            case "C":
                feedType = ElementType.eleC;
                break;
            case "D":
                feedType = ElementType.eleD;
                break;
            case "E":
                feedType = ElementType.eleE;
                break;
            case "F":
                feedType = ElementType.eleF;
                break;
            default:
        }
    }

    /**
     * Constructor without a board, used by copy. It skips the layer reads and leaves feedType null
     * until copy sets it.
     */
    public FeedElement(int colIndex, int rowIndex, ElementType type) {
        setGridPosition(colIndex, rowIndex);
        this.elementType = type;
    }

    @Override
    public float getDelay() {
        return 1f;
    }

    @Override
    public void onTouch(){
        SoundManager.playSound("game/sound.element.nomatch");
        String trackAnim ;
        String idleAnim;
        FeedView view = (FeedView)effect;
        ElementType direct = view.element.elementType;
        // Any type other than directR, directT or directB falls back to the L animations.
        if(direct == ElementType.directR){
            trackAnim = "touchR";
            idleAnim ="idleR";
        }else if(direct == ElementType.directT){
            trackAnim = "touchT";
            idleAnim ="idleT";
        }else if(direct == ElementType.directB){
            trackAnim = "touchB";
            idleAnim ="idleB";
        }else{
            trackAnim = "touchL";
            idleAnim ="idleL";
        }
        view.actorView.setAnimation(trackAnim,false);
        // The looping idle is queued on track 0 after the one-shot touch animation, so the tile
        // goes back to idling.
        view.actorView.addAnimation(0,idleAnim,true, 0);
    }

    @Override
    public boolean isSpecialA() {
        return true;
    }

    @Override
    public BoardElement copy() {
        // feedCount and feedType are copied by hand because the constructor without a board does
        // not load them; activated and active are not set here.
        FeedElement copy = new FeedElement(posX, posY, elementType);
        copy.bindBoard(board);
        copy.feedCount=feedCount;
        copy.feedType=feedType;
        BoardElement.copyStateTo(this, copy);
        return copy;
    }

    @Override
    public void playExplodeAnimation() {
        String anim ;
        FeedView view = (FeedView)effect;
        ElementType direct = view.element.elementType;
        if(direct == ElementType.directR){
            anim ="explodeR";
        }else if(direct == ElementType.directT){
            anim ="explodeT";
        }else if(direct == ElementType.directB){
            anim ="explodeB";
        }else{
            anim ="explodeL";
        }
        // Unlike onTouch, no idle animation is queued after the explode animation.
        view.actorView.setTrackAnimation(0,anim,false);
    }

    @Override
    public void playBreakSound() {
        SoundManager.playSound("game/sound.explode.horizontal");
    }
    @Override
    public void createEffect(){
        effect = new FeedView(this);
    }

    @Override
    public boolean canMove() {
        return false;
    }
}
