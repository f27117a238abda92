/*
 * Builds File handles in a named folder under the app's files directory, making the folder first;
 * the returned file itself is not created here.
 */
package util

import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Files under the app's own storage (external when mounted, else internal).
 */
object FileCreator {
    /** The file [fileName] in the folder [dirName], the folder made when missing. */
    fun createFile(dirName: String, fileName: String): File {
        val app = Utils.getApp()
        val dir = File(app.getExternalFilesDir(null) ?: app.filesDir, dirName)
        dir.mkdirs()
        return File(dir, fileName)
    }

    /** [dir] with its missing parent folders made. */
    fun createDirs(dir: File): File = dir.also { it.mkdirs() }
}
