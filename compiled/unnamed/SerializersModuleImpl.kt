/*
 * Keeps a serialization module's registrations in five class-keyed maps and answers lookups from
 * them. dumpTo validates the registrations against a PolymorphismValidator and returns at the
 * first failure. e resolves a deserializer from a serial name and f a serializer from a runtime
 * value; each tries the exact registration before the base class's default provider.
 */
package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule

class SerializersModuleImpl(
    val unregisteredClasses: Map<KClass<*>, Any?>,
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    val polymorphicProviders: Map<KClass<*>, Function<*>>,
    val contextualSerializers: Map<KClass<*>, Map<String?, KSerializer<*>>>,
    val defaultProviders: Map<KClass<*>, Function<*>>
) : SerializersModule() {
    override fun dumpTo(collector: PolymorphismValidator) {
        // Only the first contextual entry is looked at; either branch ends the dump.
        for ((_, value) in unregisteredClasses) {
            if (value == null) {
                ModuleErrors.failUnmatched()
                return
            }
            ContextualErrors.fail()
            return
        }
        for ((_, value) in polymorphicSerializers) {
            for ((actualClass, serializer) in value) {
                // baseDescriptor is the validator's usesClassDiscriminator flag, and it gates the
                // two discriminator-specific checks below.
                val baseDescriptor = collector.usesClassDiscriminator
                val descriptor = serializer.descriptor
                val serialKind = descriptor.c()
                // A subclass serializer whose kind is polymorphic or contextual is not concrete,
                // so it is refused before any other check.
                if (serialKind is PolymorphicSerialKind || serialKind == SerialKinds.CONTEXTUAL) {
                    ModuleErrors.fail("Serializer for ", actualClass.c(),
                            " can't be registered as a subclass for polymorphic serialization because its kind ", serialKind,
                            " is not concrete. To work with multiple hierarchies, register it as a base class.")
                    return
                }
                if (baseDescriptor && (serialKind == StructureKinds.LIST || serialKind == StructureKinds.MAP || serialKind is PrimitiveSerialKind || serialKind is EnumSerialKind)) {
                    ModuleErrors.fail("Serializer for ", actualClass.c(), " of kind ", serialKind,
                            " cannot be serialized polymorphically with class discriminator.")
                    return
                }

                if (baseDescriptor) {
                    val elementsCount = descriptor.d()
                    // Every element name is compared with the discriminator; e.g. with
                    // discriminator "type", a subclass that has a property named type fails,
                    // because the output would carry two such keys.
                    for (i in 0 until elementsCount) {
                        val elementName = descriptor.e(i)
                        if (elementName == collector.discriminator) {
                            Errors.fail(
                                "Polymorphic serializer for ", actualClass, " has property '", elementName,
                                "' that conflicts with JSON class discriminator. You can either change class discriminator in JsonConfiguration, rename property with @SerialName annotation or fall back to array polymorphism"
                            )
                            return
                        }
                    }
                }
            }
        }
        // Each provider must be a one-argument function.
        for ((_, value) in polymorphicProviders) {
            value as (Any?) -> Any?
        }
        // Default providers go through the same one-argument cast, and the results of both casts
        // are discarded.
        for ((_, value) in defaultProviders) {
            value as (Any?) -> Any?
        }
    }

    /**
     * An absent key and a key mapped to null both return quietly; only a non-null entry for kClass
     * reaches ContextualErrors.fail.
     */
    override fun b(kClass: KClass<*>, typeArgumentsSerializers: List<*>) {
        val registered = unregisteredClasses[kClass]
        if (registered == null) return
        ContextualErrors.fail()
    }


    override fun d(): Boolean {
        return false
    }


    /**
     * A null serialName can still match an entry stored under a null key. The default provider for
     * baseClass is asked only when no exact entry exists.
     */
    override fun e(serialName: String?, baseClass: KClass<*>): DeserializationStrategy<*>? {
        val serializer = contextualSerializers[baseClass]?.let { registered ->
            registered[serialName]
        }
        if (serializer != null) return serializer

        defaultProviders[baseClass]?.let { provider ->
            (provider as? ((String?) -> Any?))?.invoke(serialName)?.let { return it as DeserializationStrategy<*> }
        }
        return null
    }


    override fun f(baseClass: KClass<*>, value: Any): SerializationStrategy<*>? {
        // A value that is not a baseClass instance gets null without either map being consulted.
        if (baseClass.isInstance(value)) {

            // The inner map is keyed by the exact runtime class, so an instance of a further
            // subclass misses here and falls through to the provider.
            val serializer = polymorphicSerializers[baseClass]?.let { registered ->
                registered[value::class]
            }
            if (serializer != null) return serializer

            polymorphicProviders[baseClass]?.let { provider ->
                (provider as? ((Any) -> Any?))?.invoke(value)?.let { return it as SerializationStrategy<*> }
            }
        }
        return null
    }

}
