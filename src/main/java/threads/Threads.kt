package threads

import com.blankj.utilcode.util.ThreadUtils

/** Runs [block] on the main thread: at once when called there, else posted. */
fun runOnMain(block: () -> Unit) = ThreadUtils.runOnUiThread(block)
