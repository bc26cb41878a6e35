/*
 * Static helpers that keep no state of their own. The move factories take a pooled action from
 * libGDX's Actions.action, set its target, shape, duration and interpolation, and return it ready
 * to add to an actor; jumpToAligned builds on jumpTo and adds an alignment. The list helpers test
 * for emptiness and group membership, copy the non-null cells of a grid rectangle, and split a
 * count into chunks. syncUserIfSignedIn pushes the stored user to the user service only when the
 * login service reports a signed-in player.
 */
package androidx.appcompat.widget;

import app.anim.ArcMoveAction;
import app.anim.OffsetBezierMoveAction;
import app.bridge.UserData;
import app.login.LoggedInService;
import app.net.ServiceRegistry;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The game's small shared helpers: pooled move actions, list tests and the user sync.
 */
public class g_2 {

	/**
	 * A pooled action of that class.
	 */
	public static <T extends Action> T action(Class<T> type) {
		// Delegates to libGDX's pooled Actions.action, so the returned instance comes from a pool
		// rather than from a constructor.
		return Actions.action(type);
	}

	/**
	 * A move to (x, y) along an arc whose height is ratio of the distance.
	 */
	public static ArcMoveAction arcMoveTo(float x, float y, float ratio, boolean clockwise, float duration, Interpolation interpolation) {
		// Every setting is applied before returning, so the caller gets a fully configured action
		// and sets nothing else.
		ArcMoveAction action = Actions.action(ArcMoveAction.class);
		action.setPosition(x, y);
		action.arcHeight = ratio;
		action.clockwise = clockwise;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * A jump to (x, y) whose curve rises height above the end point.
	 */
	public static OffsetBezierMoveAction jumpTo(float x, float y, float height, float duration, Interpolation interpolation) {
		OffsetBezierMoveAction action = Actions.action(OffsetBezierMoveAction.class);
		action.setPosition(x, y);
		action.heightOffset = height;
		action.setDuration(duration);
		action.setInterpolation(interpolation);
		return action;
	}

	/**
	 * As jumpTo, with the actor's point at align going to (x, y).
	 */
	public static OffsetBezierMoveAction jumpToAligned(float x, float y, int align, float height, float duration, Interpolation interpolation) {
		OffsetBezierMoveAction action = jumpTo(x, y, height, duration, interpolation);
		action.setAlignment(align);
		return action;
	}

	/**
	 * A null list counts as empty, so callers can pass a list that was never created.
	 */
	public static boolean isNotEmpty(List list) {
		return list != null && !list.isEmpty();
	}

	/**
	 * Whether the item is in one of the groups.
	 */
	public static <T> boolean anyGroupContains(List<List<T>> groups, T item) {
		// Membership uses each group's contains, that is equals. An empty groups list gives false,
		// and a null one throws.
		for (List<T> group : groups) {
			if (group.contains(item)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Copies the cells with minX <= x < maxX and minY <= y < maxY into out.
	 */
	public static void copyCellsInRange(Map<GridPoint2, ?> cells, Map out, int minX, int maxX, int minY, int maxY) {
		// Both upper bounds are exclusive, and an empty range on either axis copies nothing. A new
		// GridPoint2 key is built for every probe, so lookup depends on GridPoint2 equality rather
		// than identity. For example, x 0 to 2 and y 0 to 1 probe six points.
		for (int x = minX; x < maxX; x++) {
			for (int y = minY; y < maxY; y++) {
				GridPoint2 point = new GridPoint2(x, y);
				Object cell = cells.get(point);
				if (cell != null) {
					// Cells with no entry are skipped, and a key already in out is overwritten.
					out.put(point, cell);
				}
			}
		}
	}

	/**
	 * Splits total into parts of chunk, the last part taking the remainder: (55, 20) gives
	 * [20, 20, 15].
	 */
	public static List<Integer> splitIntoParts(int total, int chunk) {
		List<Integer> parts = new ArrayList<Integer>();
		// The strict > keeps a full last chunk as its own part. For (40, 20): 40 > 20 adds 20,
		// then 20 > 20 fails, then 20 > 0 adds 20, giving [20, 20]. A total of 0 or less gives an
		// empty list. chunk must be positive for the loop to end.
		while (total > chunk) {
			parts.add(chunk);
			total -= chunk;
		}
		if (total > 0) {
			parts.add(total);
		}
		return parts;
	}

	/**
	 * Uploads the current user after a local change, when the player is signed in.
	 */
	public static void syncUserIfSignedIn() {
		// A null login service is treated as signed out. The cast means the service must be a
		// LoggedInService, or this throws ClassCastException.
		if (LorroLix.loginService != null && ((LoggedInService) LorroLix.loginService).isLoggedIn()) {
			// The user is reloaded from UserData on every call, and null is passed as the second
			// argument to updateUser.
			ServiceRegistry.userService.updateUser(UserData.getInstance().loadCurrentUser().user, null);
		}
	}
}
