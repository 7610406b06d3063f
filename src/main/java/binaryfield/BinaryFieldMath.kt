package binaryfield

import Jg.G_2
import Jg.I_2
import Uf.o_2
import codec.DecoderFactory
import codec.EncoderFactory
import descriptors.DescriptorBuilder
import kotlinx.serialization.protobuf.internal.a_2
import math.FieldOps

@JvmField
var decoderFactory: DecoderFactory? = null

@JvmField
var encoderFactory: EncoderFactory? = null

@JvmField
var descriptorBuilder: DescriptorBuilder? = null

fun wrapOutput(proto: a_2, wrapType: Long): a_2 {
    val encoder = if (wrapType == 19500L)
        proto.e()
    else
        proto.d()
    return a_2(encoder)
}
/**
 * Each index is read before it is written, so dst may be the same array as src or key.
 */
fun xor(src: LongArray, key: LongArray, dst: LongArray) {
    dst[0] = src[0] xor key[0]
    dst[1] = src[1] xor key[1]
    dst[2] = src[2] xor key[2]
    dst[3] = src[3] xor key[3]
    dst[4] = src[4] xor key[4]
    dst[5] = src[5] xor key[5]
    dst[6] = src[6] xor key[6]
    dst[7] = src[7] xor key[7]
}
@Suppress("UNCHECKED_CAST")
fun buildEnumDescriptor(
    serialName: String?,
    values: Array<Enum<*>>,
    elementNames: Array<String>?,
    elementAltNames: Array<Array<Annotation>>?
): I_2<*> {
    val resolver = G_2(serialName, values.size)
    for (i in values.indices) {
        // Falls back to the constant's own name when o_2.R gives null.
        val name = o_2.R(i, elementNames) as String? ?: values[i].name
        resolver.k(name, false)
        val altNames = o_2.R(i, elementAltNames) as Array<Annotation>?
        if (altNames != null) {
            val count = altNames.size
            for (j in 0 until count) {
                resolver.l(altNames[j])
            }
        }
    }
    val ser = I_2(serialName, values)
    ser.b = resolver
    return ser
}
fun createEnumDescriptor(
    serialName: String?,
    enums: Array<Enum<*>>
): I_2<*> {
    return I_2(serialName, enums)
}
/* ================================================================
   Binary field element arithmetic
   ================================================================ */

/**
 * Splits a field element stored as 4 x 64-bit words into 59-bit limbs
 * for multiplication; the last limb is left unmasked.
 */
fun unpackWords(input: LongArray, output: LongArray) {
    val i0 = input[0]
    val i1 = input[1]
    val i2 = input[2]
    val i3 = input[3]
    output[0] =  i0                        and 0x7ffffffffffffffL
    output[1] = (i0 ushr 59) xor (i1 shl 5) and 0x7ffffffffffffffL
    output[2] = (i1 ushr 54) xor (i2 shl 10) and 0x7ffffffffffffffL
    // Holds 15 bits of i2 plus the 41 used bits of i3, 56 in all, so no mask is needed.
    output[3] = (i2 ushr 49) xor  (i3 shl 15)
}

/**
 * Carry-less multiplication of two 4-word elements into an unreduced
 * 8-word product, using Karatsuba over 59-bit limbs.
 */
fun multiply(wordsA: LongArray, wordsB: LongArray, result: LongArray) {
    // multiplyStep only xors into result, so result must be all zeros on entry.
    val table = LongArray(8)

    // Unpack both operands
    val unpackedA = LongArray(4)
    val unpackedB = LongArray(4)
    unpackWords(wordsA, unpackedA)
    unpackWords(wordsB, unpackedB)

    // Products of matching limbs
    multiplyStep(table, result, unpackedA[0], unpackedB[0], 0)
    multiplyStep(table, result, unpackedA[1], unpackedB[1], 1)
    multiplyStep(table, result, unpackedA[2], unpackedB[2], 2)
    multiplyStep(table, result, unpackedA[3], unpackedB[3], 3)

    // Karatsuba recombination pass 1 (from high to low)
    for (i in 5 downTo 1) {
        // Runs high to low so each slot uses its neighbour's value from before this pass.
        result[i] = result[i] xor result[i - 1]
    }
    multiplyStep(table, result,
        unpackedA[0] xor unpackedA[1],
        unpackedB[0] xor unpackedB[1], 1)
    multiplyStep(table, result,
        unpackedA[2] xor unpackedA[3],
        unpackedB[2] xor unpackedB[3], 3)

    // Karatsuba recombination pass 2
    for (i in 7 downTo 2) {
        result[i] = result[i] xor result[i - 2]
    }
    multiplyStep(table, result,
        unpackedA[0] xor unpackedA[2] xor unpackedA[1] xor unpackedA[3],
        unpackedB[0] xor unpackedB[2] xor unpackedB[1] xor unpackedB[3], 3)

    // Cross products of the combined halves
    val mid = LongArray(3)
    multiplyStep(table, mid,
        unpackedA[0] xor unpackedA[2],
        unpackedB[0] xor unpackedB[2], 0)
    multiplyStep(table, mid,
        unpackedA[1] xor unpackedA[3],
        unpackedB[1] xor unpackedB[3], 1)

    result[2] = result[2] xor mid[0]
    result[3] = result[3] xor mid[0] xor mid[1]
    result[4] = result[4] xor mid[1] xor mid[2]
    result[5] = result[5] xor mid[2]

    // Repack the 59-bit limbs into 64-bit words
    val t0 = result[0]
    val t1 = result[1]
    val t2 = result[2]
    val t3 = result[3]
    val t4 = result[4]
    val t5 = result[5]
    val t6 = result[6]
    val t7 = result[7]

    // Limb k starts at bit 59k; limb 7 at bit 413 = 6 x 64 + 29 gives shl 29 and ushr 35 below.
    result[0] = t0 xor (t1 shl 59)
    result[1] = (t1 ushr 5) xor (t2 shl 54)
    result[2] = (t2 ushr 10) xor (t3 shl 49)
    result[3] = (t3 ushr 15) xor (t4 shl 44)
    result[4] = (t4 ushr 20) xor (t5 shl 39)
    result[5] = (t5 ushr 25) xor (t6 shl 34)
    result[6] = (t6 ushr 30) xor (t7 shl 29)
    result[7] = t7 ushr 35
}

/**
 * Single multiplication step for one 59-bit limb pair, added into result at offset.
 */
fun multiplyStep(
    table: LongArray,
    result: LongArray,
    wordA: Long,
    wordB: Long,
    offset: Int
) {
    // table[0] is left at zero
    table[1] = wordB
    // table[k] is wordB times the 3-bit polynomial k.
    table[2] = wordB shl 1
    table[3] = table[2] xor wordB
    table[4] = wordB shl 2
    table[5] = table[4] xor wordB
    table[6] = table[3] shl 1
    table[7] = table[6] xor wordB

    // A 6-bit slice of wordA times a 59-bit wordB fits in 64 bits; wider limbs would overflow the
    // term.
    val low12 = wordA.toInt()
    var low  = table[low12 and 7] xor (table[(low12 ushr 3) and 7] shl 3)
    var high = 0L

    // Six bits of wordA per step, from bit 54 down to bit 6
    var j = 54
    do {
        val nibbles = (wordA ushr j).toInt()
        val term = table[nibbles and 7] xor
                (table[(nibbles ushr 3) and 7] shl 3)
        // A negative shift count uses its low six bits, so this is ushr (64 - j), the bits lost by
        // term shl j.
        val shiftRight = term ushr (-j)
        low  = low  xor (term shl j)
        high = high xor shiftRight
        j -= 6
    } while (j > 0)

    result[offset]     = result[offset] xor (low and 0x7ffffffffffffffL)
    result[offset + 1] = result[offset + 1] xor ((low ushr 59) xor (high shl 5))
}

/**
 * Multiply two field elements and reduce the product.
 */
fun multiplyReduce(factorA: LongArray, factorB: LongArray, result: LongArray) {
    // The product has its own buffer, so result may be the same array as factorA or factorB.
    val product = LongArray(8)
    multiply(factorA, factorB, product)
    reduce(product, result)
}
/**
 * Reduces an 8-word product to a 4-word element; the top word keeps 41 bits.
 */
fun reduce(product: LongArray, result: LongArray) {
    // Uses x^233 = x^74 + 1, so bit 233 + k moves to bits k and 74 + k; for p4 at bit 256 that is
    // shl 23 into word 0 and shl 33 into word 1.
    val p0 = product[0]
    val p1 = product[1]
    val p2 = product[2]
    var p3 = product[3]
    var p4 = product[4]
    var p5 = product[5]
    val p6 = product[6]
    val p7 = product[7]

    // Fold p7 and p6 into the lower words
    p5 = p5 xor (p7 ushr 31)
    p4 = p4 xor (p7 ushr 41) xor (p7 shl 33) xor (p6 ushr 31)
    // Reads p5 only after p7 has been folded into it.
    p3 = p3 xor (p7 shl 23) xor (p6 ushr 41) xor (p6 shl 33) xor (p5 ushr 31)

    // Bits of word 3 above bit 41 go to bit 0 and, via shl 10, to bit 74.
    val ouf3 = p3 ushr 41

    result[0] = p0 xor (p4 shl 23) xor ouf3
    result[1] = p1 xor (p5 shl 23) xor (p4 ushr 41) xor (p4 shl 33) xor (ouf3 shl 10)
    result[2] = p2 xor (p6 shl 23) xor (p5 ushr 41) xor (p5 shl 33) xor (p4 ushr 31)
    result[3] = p3 and 0x1ffffffffffL
}

/**
 * Square a field element.
 */
fun square(element: LongArray, result: LongArray) {
    val temp = LongArray(8)
    FieldOps.expand(element, temp, 4)
    reduce(temp, result)
}
/**
 * Square a field element [times] times (at least once).
 */
fun squareRepeated(element: LongArray, result: LongArray, times: Int) {
    val temp = LongArray(8)
    FieldOps.expand(element, temp, 4)
    // A times of zero or less still squares once.
    var iteration = times
    while (true) {
        reduce(temp, result)
        iteration--
        if (iteration <= 0) break
        FieldOps.expand(result, temp, 4)
    }
}
