/*
 * Holds string event identifiers as constants, each value being the digits of its own name, behind
 * a singleton INSTANCE whose private constructor stops other instances. Callers read the constants
 * directly.
 */
package appstate;

import org.jetbrains.annotations.NotNull;

public final class EventIds {

    @NotNull
    public static final String EVENT_1001 = "1001";

    @NotNull
    public static final String EVENT_1002 = "1002";

    @NotNull
    public static final String EVENT_1003 = "1003";

    @NotNull
    public static final String EVENT_1004 = "1004";

    @NotNull
    public static final String EVENT_1005 = "1005";

    @NotNull
    public static final String EVENT_1006 = "1006";

    @NotNull
    public static final String EVENT_1007 = "1007";

    @NotNull
    public static final String EVENT_1008 = "1008";

    @NotNull
    public static final String EVENT_1009 = "1009";

    @NotNull
    public static final EventIds INSTANCE = new EventIds();

    private EventIds() {
    }
}
