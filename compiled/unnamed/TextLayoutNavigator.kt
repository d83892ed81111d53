/*
 * Answers line-by-line navigation queries from layoutResult, which must be assigned before any
 * query. Both range methods choose a line index and return range(getLineBoundary(line, RTL),
 * getLineBoundary(line, LTR) + 1), so the end offset is exclusive.
 */
package unnamed

import androidx.compose.ui.text.TextLayoutResult

class TextLayoutNavigator : TextSegmentIterator() {

    companion object {
        @JvmField
        var instance: TextLayoutNavigator? = null

        @JvmField
        val RTL = ResolvedDirection.Rtl

        @JvmField
        val LTR = ResolvedDirection.Ltr
    }


    lateinit var layoutResult: TextLayoutResult


    /**
     * An offset that is not exactly its line's RTL boundary moves on to the next line. A negative
     * offset uses the line found for 0 without that step.
     */
    override fun getRangeAtOffset(offset: Int): IntArray? {
        if (text().length > 0 && offset < text().length) {
            var line: Int
            if (offset >= 0) {
                line = layoutResult.g(offset)

                if (getLineBoundary(line, RTL) != offset) line++
            } else {

                line = layoutResult.g(0)
            }
            if (line >= layoutResult.b.f) return null
            else return range(getLineBoundary(line, RTL), getLineBoundary(line, LTR) + 1)
        }
        return null
    }


    /**
     * Unless offset sits just past its line's LTR boundary, the previous line is used. Offsets
     * beyond the text use the line for its length, and an index below 0 gives null.
     */
    override fun getRangeBeforeOffset(offset: Int): IntArray? {
        if (text().length <= 0) return null

        if (offset <= 0) return null
        val line: Int
        if (offset > text().length) line = layoutResult.g(text().length)
        else line = layoutResult.g(offset).let { if (getLineBoundary(it, LTR) + 1 != offset) it - 1 else it }

        if (line >= 0) {
            return range(getLineBoundary(line, RTL), getLineBoundary(line, LTR) + 1)
        }
        return null
    }


    fun getLineBoundary(line: Int, direction: ResolvedDirection): Int {
        val boundary: Int
        val layoutResult = layoutResult
        if (direction != layoutResult.l(layoutResult.j(line))) {
            boundary = layoutResult.j(line)
        } else {

            boundary = TextLayoutResult.f(layoutResult, line) - 1
        }
        return boundary
    }

}
