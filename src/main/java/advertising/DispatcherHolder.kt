package advertising

/** Text an ad network hands back, made fit for an ad report. */
object DispatcherHolder {
    /** The text on one line, its runs of white space made single spaces. */
    fun normalize(text: String): String = text.trim().replace(Regex("\\s+"), " ")
}
