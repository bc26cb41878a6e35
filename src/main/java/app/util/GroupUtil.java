/*
 * Fills an existing scene2d Group from a source group found by path. It copies size, transform
 * flag, touchability, visibility, origin and rotation, attaches the source's actions and moves its
 * children across. The two methods differ only in where the source comes from:
 * GameUtils.findActorOfType or GameUtils.createGroup. Position, scale and color are not copied.
 */
package app.util;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import app.guide.util.GameUtils;

public class GroupUtil {
    /**
     * Static scratch list shared by both methods, so their calls must not overlap.
     */
    public static Array<Actor> tempActors = new Array<Actor>();

    public static void copyGroupFromLoader(Group group, String path) {
        Group sgroup = GameUtils.findActorOfType(path, Group.class);
        group.setSize(sgroup.getWidth(), sgroup.getHeight());
        group.setTransform(sgroup.isTransform());
        group.setTouchable(sgroup.getTouchable());
        group.setVisible(sgroup.isVisible());
        group.setOrigin(sgroup.getOriginX(), sgroup.getOriginY());
        group.setRotation(sgroup.getRotation());

        Array<Action> actions = sgroup.getActions();
        if (actions != null && actions.size > 0) {
            for (Action action : actions) {
                // Attaches the same Action instances, not copies.
                group.addAction(action);
            }
        }

        SnapshotArray<Actor> children = sgroup.getChildren();
        // Children are snapshotted first because addActor detaches each child from sgroup, which
        // changes sgroup's children array during the loop.
        tempActors.clear();
        tempActors.addAll(children);

        for (Actor child : tempActors) {
            // Children are moved, not duplicated, so sgroup is left without children.
            group.addActor(child);
        }
    }

    public static void copyGroupFromCache(Group group, String path) {
        Group sgroup = GameUtils.createGroup(path);
        group.setSize(sgroup.getWidth(), sgroup.getHeight());
        group.setTransform(sgroup.isTransform());
        group.setTouchable(sgroup.getTouchable());
        group.setVisible(sgroup.isVisible());
        group.setOrigin(sgroup.getOriginX(), sgroup.getOriginY());
        group.setRotation(sgroup.getRotation());

        Array<Action> actions = sgroup.getActions();
        if (actions != null && actions.size > 0) {
            for (Action action : actions) {
                group.addAction(action);
            }
        }


        SnapshotArray<Actor> children = sgroup.getChildren();
        tempActors.clear();
        // Same snapshot-then-move order as in copyGroupFromLoader, for the same reason.
        tempActors.addAll(children);


        for (Actor child : tempActors) {
            group.addActor(child);
        }
    }

}
