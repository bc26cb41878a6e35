/*
 * Builds the leaf's Spine view with a randomly chosen skin. Its idle loop is picked from the
 * direction stored on its HardPlantLeafElement, so separate leaves can look different.
 */
package element.actors;

import app.level.BoardElement;
import ixritix.ActorView;
import game.element.HardPlantLeafElement;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.match3.core.enums.Direction;

import com.badlogic.gdx.utils.Array;

public class HardPlantLeafActor extends ElementView{

    public HardPlantLeafActor(BoardElement element) {
        super(element);
    }

    @Override
    public void initSpine(){
        actorView= new ActorView("game/eleHardPlantLeaf", GameHolder.get().skeletonRenderer);
        String animName;
        Array<String>  nameArr=new Array<>();
        nameArr.add("leaf1");
        nameArr.add("leaf2");
        nameArr.add("leaf3");
        // Array.random picks one of the three skins with equal chance, once per construction.
        actorView.setSkin(nameArr.random());
        HardPlantLeafActor actor = this;
        // This cast throws if the owner is not a HardPlantLeafElement.
        HardPlantLeafElement plantElement= (HardPlantLeafElement) actor.owner;
        Direction direction = plantElement.direction;
        if (direction == Direction.top) {
            animName="idleUp";
        } else if (direction == Direction.bottom) {
            animName="idleDown";
        } else if (direction == Direction.left) {
            animName="idleLeft";
        } else if (direction == Direction.right) {
            animName="idleRight";
        } else {
            // A null direction, or any direction other than the four handled above, falls back to
            // the upward idle.
            animName="idleUp";
        }
        actorView.skeleton.setToSetupPose();
        actorView.animationState.setAnimation(0,animName ,true);
    }

}
