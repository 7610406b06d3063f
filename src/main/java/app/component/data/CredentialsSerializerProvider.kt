/*
 * Supplies a polymorphic serializer for the sealed Credentials type, built by hand from a fixed
 * list of subclasses.
 */
package app.component.data

import com.timehop.data.Credentials
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Implements a no-argument function type, so callers invoke the instance to get the serializer,
 * and each call builds a new one.
 */
class CredentialsSerializerProvider : () -> KSerializer<Credentials> {
    /**
     * The subclasses and subclassSerializers arrays are paired by index, so both must list the
     * same types in the same order, and a subclass left out cannot be encoded or decoded.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Credentials> = SealedClassSerializer(
        serialName = "com.timehop.data.Credentials",
        baseClass = Credentials::class,
        subclasses = arrayOf(
            Credentials.Apple::class,
            Credentials.Facebook::class,
            Credentials.Google::class,
            Credentials.PhoneNumber::class,
        ),
        subclassSerializers = arrayOf(
            Credentials.Apple.serializer(),
            Credentials.Facebook.serializer(),
            Credentials.Google.serializer(),
            Credentials.PhoneNumber.serializer(),
        ),
    )
}
