/*
 * Holds one node of an action definition tree: an id, an ActionType, child definitions and a
 * property map. copy clones the tree recursively. getFloat and getString read properties through
 * their text form, and getFloat turns a comma pair into a random value in that range.
 */
package com.lorrolix.common.uiediter.entry;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动作结构
 *
 */
public class ActionDefine {
    public String id;
    public ActionType actionType;
    public List<ActionDefine> actions= new ArrayList<ActionDefine>(3);
    /**
     * Values may be any object; readers go through toString, so numbers and strings both work.
     */
    public Map<String, Object> props = new HashMap<String, Object>(5);

    /**
     * Deep-copies the child definitions but only copies the map's entries, so property values are
     * shared with the original.
     */
    public ActionDefine copy() {
        ActionDefine ad = new ActionDefine();
        ad.id = this.id;
        ad.actionType = this.actionType;
        ad.props = new HashMap<String, Object>(this.props);
        if(this.actions.size()>0) {
            for (ActionDefine child : this.actions) {
                ActionDefine clone = child.copy();
                ad.actions.add(clone);
            }
        }
        return ad;
    }

    /**
     * 获取一个浮点数属性,支持随机，逗号分开则为随机
     */
    public Float getFloat(String key) {
        Object tempValue = props.get(key);
        if (tempValue != null) {
            String tempStr = tempValue.toString();
            // For "0.5,1.5" the parts parse to 0.5 and 1.5, and the result is a random float
            // between them; any parts after the second are ignored.
            if (tempStr.contains(",")) {
                String[] arr = tempStr.split(",");
                return MathUtils.random(Float.parseFloat(arr[0]), Float.parseFloat(arr[1]));
            } else {
                // A single value such as "2" gives 2.0; text that is not a number makes parseFloat
                // throw NumberFormatException.
                return Float.parseFloat(tempValue.toString());
            }
        } else {
            return null;
        }
    }

    public String getString(String key) {
        Object o = props.get(key);
        if (o != null) {
            return o.toString();
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        return "ActionDefine [id=" + id + ", actionType=" + actionType + ", actions=" + actions + ", props=" + props + "]";
    }

    /**
     * Every constant's code and declaration equal its own name.
     */
    public enum ActionType {
        sequence("sequence","sequence"),
        parallel("parallel","parallel"),
        repeat("repeat","repeat"),
        scaleBy("scaleBy","scaleBy"),
        scaleTo("scaleTo","scaleTo"),
        moveTo("moveTo","moveTo"),
        moveBy("moveBy","moveBy"),
        rotateTo("rotateTo","rotateTo"),
        rotateBy("rotateBy","rotateBy"),
        alpha("alpha","alpha"),
        delay("delay","delay"),
        forever("forever","forever"),
        visible("visible","visible"),
        touchable("touchable","touchable"),
        removeActor( "removeActor", "removeActor"),
        bezinerMoveTo("bezinerMoveTo","bezinerMoveTo"),
        bezinerMoveBy("bezinerMoveBy","bezinerMoveBy"),
        parabolaMoveTo("parabolaMoveTo","parabolaMoveTo"),
        runnable("runnable","runnable"),
        ;
        public String code;
        public String declaration;

        ActionType(String code, String declaration) {
            this.code = code;
            this.declaration = declaration;
        }
    }
}
