/*
 * Extension properties map a KClass to its Java class. wrapperClass swaps primitive classes for
 * their boxed types: for example, Int::class gives java.lang.Integer and void gives Void.
 * Non-primitive classes are returned unchanged.
 */
package app.fieldutils

import kotlin.reflect.KClass

val <T : Any> KClass<T>.javaClass: Class<T>
    get() = this.java

val <T : Any> KClass<T>.wrapperClass: Class<*>
    get() {
        val innerClass = this.java

        return if (innerClass.isPrimitive) {
            when (innerClass.name) {
                "boolean" -> Boolean::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "void" -> Void::class.java
                else -> innerClass
            }
        } else innerClass
    }
