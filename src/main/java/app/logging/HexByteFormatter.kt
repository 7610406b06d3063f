/*
 * Formats a byte as two lowercase hex digits; -1 gives "ff".
 */
package app.logging

object HexByteFormatter : (Byte) -> CharSequence {

	override fun invoke(p: Byte): CharSequence {
		return java.lang.String.format("%02x", p)
	}

}
