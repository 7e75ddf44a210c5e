package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KClass
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

object LambdaRenderer {

        /**
         * Uses the full kotlin-reflect factory when it can be loaded and instantiated. Any of the
         * caught failures silently falls back to the plain ReflectionFactory, which offers only
         * limited reflection.
         */
        private val factory = run {
            var impl: ReflectionFactory? = null
            try {
                impl =
                    Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance() as ReflectionFactory
            } catch (e: ClassCastException) {
            } catch (e: ClassNotFoundException) {
            } catch (e: InstantiationException) {
            } catch (e: IllegalAccessException) {
            }
            impl ?: ReflectionFactory()
        }

        private val emptyArray = arrayOf<KClass<*>>()

        public fun getOrCreateKotlinClass(jClass: Class<*>): KClass<*> =
            factory.getOrCreateKotlinClass(jClass)

        /**
         * Every package is created with an empty module name.
         */
        public fun getOrCreateKotlinPackage(jClass: Class<*>): KDeclarationContainer =
            factory.getOrCreateKotlinPackage(jClass, "")

        public fun renderLambdaToString(lambda: Lambda<*>): String =
            factory.renderLambdaToString(lambda)

        public fun function(reference: FunctionReference): KFunction<*> =
            factory.function(reference)

        public fun property1(reference: PropertyReference1): KProperty1<*, *> =
            factory.property1(reference)

        /**
         * Overload for FunctionBase. The Lambda overload wins when the argument's static type is
         * Lambda.
         */
        public fun renderLambdaToString(lambda: FunctionBase<*>): String =
            factory.renderLambdaToString(lambda)
}
