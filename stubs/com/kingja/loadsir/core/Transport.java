// Small working replacement for LoadSir's Transport (com.kingja.loadsir, not served): adjusts a
// state's view after it is created.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {
    void order(Context context, View view);
}
