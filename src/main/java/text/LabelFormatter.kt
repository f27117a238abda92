/*
 * Returns a page source's label unchanged; no formatting is applied.
 */
package text

/**
 * The label reported for a page source, as given.
 */
object LabelFormatter {
    fun format(label: String): String = label
}
