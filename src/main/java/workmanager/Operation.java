/*
 * Defines the states an Operation can report: two shared constants for in-progress and success,
 * and a Failure type that carries its cause.
 */
package workmanager;

import android.annotation.SuppressLint;

public interface Operation {

    @SuppressLint("SyntheticAccessor")
    State.Success SUCCESS = new State.Success();
    @SuppressLint("SyntheticAccessor")
    State.InProgress IN_PROGRESS = new State.InProgress();

    /**
     * Represents the state of an {@link Operation}.
     */
    abstract class State {

        /**
         * An {@link Operation} is in progress.
         */
        public static final class InProgress extends State {
            @Override
            public String toString() {
                return "IN_PROGRESS";
            }
        }

        /**
         * An {@link Operation} has succeeded.
         */
        public static final class Success extends State {
            @Override
            public String toString() {
                return "SUCCESS";
            }
        }

        /**
         * An {@link Operation} has Failed.
         */
        public static final class Failure extends State {

            public final Throwable mThrowable;

            public Failure(Throwable throwable) {
                mThrowable = throwable;
            }

            @Override
            public String toString() {
                // The text is built from the throwable, so toString needs a non-null cause. For
                // example, a cause with the message "disk full" prints FAILURE (disk full).
                return String.format("FAILURE (%s)", mThrowable.getMessage());
            }
        }
    }
}
