/*
 * Accepts a file when its trimmed name ends in zip, so both a.zip and xzip pass.
 */
package app.scanner

import java.io.File

internal object ZipFileFilter : (File) -> Boolean {
    private fun isZipFile(file: File): Boolean = file.name.trim().endsWith("zip")
    override fun invoke(file: File): Boolean = isZipFile(file)
}
