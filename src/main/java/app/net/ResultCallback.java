/*
 * Passes an operation's outcome to a listener as one CallbackData: success flag, message and any
 * payload.
 */
package app.net;

public interface ResultCallback {
    public static class CallbackData {
        @Override
        public String toString() {
            return "CallbackData [result=" + success + ", msg=" + message + ", data=" + data + "]";
        }

        public boolean success;
        public String message;
        public Object data;
    }

    void callback(CallbackData data);
}
