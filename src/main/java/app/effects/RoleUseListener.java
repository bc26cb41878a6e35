/*
 * Listens to the role's use animation. A Spine event named exactly "use" runs the callback, if
 * there is one, every time it fires. When the track entry ends, the role goes back to idle and
 * busy is cleared, which lets act() resume chatter.
 */
package app.effects;

import com.esotericsoftware.spine.AnimationState;

import com.esotericsoftware.spine.Event;

public class RoleUseListener extends AnimationState.AnimationStateAdapter {
    public final RoleActor role;
    public final Runnable callback;

    public RoleUseListener(RoleActor role, Runnable callback) {
        this.role = role;
        this.callback = callback;
    }

    @Override
    public void end(AnimationState.TrackEntry entry) {
        role.state = RoleActor.state_idle;
        role.busy = false;
    }

    @Override
    public void event(AnimationState.TrackEntry entry, Event event) {
        if (event.getData().getName().equals("use") && callback != null) {
            callback.run();
        }
    }
}
