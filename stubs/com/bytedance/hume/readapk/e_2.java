// Small working replacement for the channel reader's exception (com.bytedance.hume.readapk, not
// served): thrown when an APK has no signing block.
package com.bytedance.hume.readapk;

public class e_2 extends Exception {

    public e_2(String message) {
        super(message);
    }
}
