package app.sharing2

import java.io.File

/** Of the share image and its blurred copy, the share image. */
class BlurResultMapper : (Pair<File, File>) -> File {
    override fun invoke(result: Pair<File, File>): File = result.first
}
