// Plain stand-in for the attribution SDK's settings (tracker; the service is not rebuilt).
package tracker;

public class TrackerConfig {

    /** Receives the SDK's log lines. */
    public interface Logger {
        void log(String message, Throwable t);
    }

    public TrackerConfig(String appId, String channel) {
    }

    public void setMode(int mode) {
    }

    public void setEnabled(boolean enabled) {
    }

    public void setLogger(Logger logger) {
    }
}
