/*
 * Keeps process-wide status values and an enabled flag in static fields behind the single
 * INSTANCE, and answers two questions from stored settings held by AppSettings. Setters and
 * getters share these static fields, so callers see the last value written; before any setter
 * runs, state and status are -1 and enabled is false.
 */
package appstate;

import com.tornebex.battery.live.data.bean.AppConfigResponse;
import com.tornebex.battery.live.utils.AppSettings;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 应用状态
 *
 */
public final class AppState {
  @NotNull
  public static final AppState INSTANCE = new AppState();
  private static int state = -1;
  private static int status = -1;
  private static boolean enabled = false;

  private AppState() {}

  @NotNull
  public final AppConfigResponse getAppConfig() {
    return AppSettings.INSTANCE.getAppConfig();
  }

  public final int getStatus() {
    return status;
  }

  public final int getState() {
    return state;
  }

  /**
   * True until the stored apps time falls on the current day, as judged by TimeUtils.isToday.
   */
  public final boolean hasChannelName() {
    return !TimeUtils.isToday(AppSettings.INSTANCE.getAppsTime());
  }

  public final boolean hasEnoughItems() {
    int size;
    List<Integer> list = AppSettings.INSTANCE.getUnlockPassword();
    if (list == null) {
      size = 0;
    } else {
      size = list.size();
    }
    // A null list counts as zero; more than three entries are required, so exactly three gives
    // false.
    return size > 3;
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public final void setStatus(int status) {
    AppState.status = status;
  }

  public final void setState(int state) {
    AppState.state = state;
  }

  public final void setEnabled(boolean enabled) {
    AppState.enabled = enabled;
  }
}
