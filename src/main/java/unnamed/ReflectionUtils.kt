package unnamed

import java.lang.reflect.ParameterizedType

object ReflectionUtils {

    /** The class given as the first type argument of [obj]'s generic superclass. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getGenericClass(obj: Any): Class<T> {
        var type = (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        // For a superclass Base<List<String>>, this returns List rather than List<String>.
        if (type is ParameterizedType) type = type.rawType
        return type as Class<T>
    }
}
