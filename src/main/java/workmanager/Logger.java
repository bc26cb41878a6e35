package workmanager;

import android.util.Log;

/**
 * Internal logger.
 */
public abstract class Logger {

    /**
     * Public and static so it can be replaced; get() installs a DefaultLogger at DEBUG only while
     * this is null.
     */
    public static Logger sInstance;

    /**
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param error   A {@link Throwable} to log
     */
    public abstract void debug(String tag, String message, Throwable... error);

    /**
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param error   A {@link Throwable} to log
     */
    public abstract void error(String tag, String message, Throwable... error);

    /**
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param error   A {@link Throwable} to log
     */
    public abstract void info(String tag, String message, Throwable... error);

    /**
     * @param tag     Used to identify the source of a log message.  It usually identifies
     *                the class or activity where the log call occurs.
     * @param message The message you would like logged.
     * @param error   A {@link Throwable} to log
     */
    public abstract void warning(String tag, String message, Throwable... error);

    /**
     * @return The internal {@link Logger}.  Defaults to logging {@link Log#DEBUG} and above.
     */
    public static synchronized Logger get() {
        // Synchronized so that concurrent first calls create only one default instance.
        if (sInstance == null) {
            sInstance = new DefaultLogger(Log.DEBUG);
        }
        return sInstance;
    }

    /**
     * Default logger for logging to {@link Log}.
     */
    public static class DefaultLogger extends Logger {
        public int mMinLoggingLevel;

        /**
         * @param minLoggingLevel The minimum logging level to use; valid levels are
         *                        {@link Log#VERBOSE},
         *                        {@link Log#DEBUG},
         *                        {@link Log#INFO},
         *                        {@link Log#WARN},
         *                        {@link Log#ERROR},
         *                        and {@link Log#ASSERT}
         */
        public DefaultLogger(int minLoggingLevel) {
            mMinLoggingLevel = minLoggingLevel;
        }

        @Override
        public void debug(String tag, String message, Throwable... error) {
            // A message is logged only when its level is at or above mMinLoggingLevel. Here and in
            // the other three methods, only the first Throwable is passed on and any others are
            // dropped.
            if (mMinLoggingLevel <= Log.DEBUG) {
                if (error.length >= 1) {
                    Log.d(tag, message, error[0]);
                } else {
                    Log.d(tag, message);
                }
            }

        }

        @Override
        public void error(String tag, String message, Throwable... error) {
            if (mMinLoggingLevel <= Log.ERROR) {
                if (error.length >= 1) {
                    Log.e(tag, message, error[0]);
                } else {
                    Log.e(tag, message);
                }
            }
        }

        @Override
        public void info(String tag, String message, Throwable... error) {
            if (mMinLoggingLevel <= Log.INFO) {
                if (error.length >= 1) {
                    Log.i(tag, message, error[0]);
                } else {
                    Log.i(tag, message);
                }
            }
        }

        @Override
        public void warning(String tag, String message, Throwable... error) {
            if (mMinLoggingLevel <= Log.WARN) {
                if (error.length >= 1) {
                    Log.w(tag, message, error[0]);
                } else {
                    Log.w(tag, message);
                }
            }
        }
    }

    private static final String LOG_PREFIX = "WM-";
    /**
     * 23 is the Android log tag length limit; after the 3-character "WM-" prefix, 20 characters
     * remain for the worker name.
     */
    private static final int MAX_PREFIXED_TAG_LENGTH = 23 - LOG_PREFIX.length();

    /**
     * Creates a log tag prefixed with {@code LOG_PREFIX}. Worker names of
     * {@code MAX_PREFIXED_TAG_LENGTH} characters or more are truncated to that length.
     *
     * @param workerName The name of the worker
     * @return The prefixed log tag
     */
    public static String tagWithPrefix(String workerName) {
        int workerNameLength = workerName.length();

        StringBuilder tagBuilder = new StringBuilder(23);
        tagBuilder.append(LOG_PREFIX);
        // A 25-character name keeps its first 20 characters, giving a 23-character tag; names of
        // 19 characters or fewer are appended whole. A null name throws.
        if (workerNameLength >= MAX_PREFIXED_TAG_LENGTH) {
            tagBuilder.append(workerName.substring(0, MAX_PREFIXED_TAG_LENGTH));
        } else {
            tagBuilder.append(workerName);
        }
        return tagBuilder.toString();
    }
}
