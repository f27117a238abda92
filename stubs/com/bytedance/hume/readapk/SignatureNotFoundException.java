// Small working replacement for the channel reader's exception (com.bytedance.hume.readapk, not
// served): thrown when an APK has no signing block.
package com.bytedance.hume.readapk;

public class SignatureNotFoundException extends Exception {

    public SignatureNotFoundException(String message) {
        super(message);
    }
}
