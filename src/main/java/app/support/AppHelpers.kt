/*
 * Shared static helpers in the companion object: null, cast and state checks that throw with
 * AppHelpers frames trimmed from the stack trace, lazy and list builders, logging, bitmap caching
 * and content-URI building, and the compact hash index used by findHashEntry. The hash helpers
 * work as a set: createHashArray picks the narrowest table, readHashArray and writeHashArray hide
 * its width, and hashKey, smearHash and maskedMerge shape what findHashEntry stores and walks. The
 * class itself is an abstract callback base. postFailure and postSuccess move font results onto
 * the main looper before the abstract handlers run.
 */
package app.support

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import callbacks.StateCallback
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import frozen.OrderedIterable
import futures.ListenerLink
import futures.ThreadWaiter
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.reflect.KClass
import listeners.ResultListener
import shapes.OutlinePath
import util.PathStrategy
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.AbstractCollection
import java.util.Collections
import java.util.Objects
import java.util.SortedSet

abstract class AppHelpers : StateCallback {
    abstract fun onRetrieved(font: Typeface?)

    abstract fun onTypefaceLoaded(typeface: Typeface?, z: Boolean)

    abstract fun drawPath(x: Float, y: Float, path: OutlinePath)

    abstract fun swapWaiters(future: AbstractResolvableFuture<*>, oldValue: ThreadWaiter?, newValue: ThreadWaiter?): Boolean

    abstract fun linkNext(tail: ThreadWaiter, update: ThreadWaiter?)

    abstract fun assignThread(waiter: ThreadWaiter, thread: Thread?)

    abstract fun swapListeners(future: AbstractResolvableFuture<*>, expected: ListenerLink?, updated: ListenerLink?): Boolean

    abstract fun swapValue(future: AbstractResolvableFuture<*>, expected: Any?, updated: Any?): Boolean

    abstract fun onRetrievalFailed(retryCount: Int)

    abstract fun deliver(retries: Int, thumb: Any?, callback: ResultListener)

    abstract fun onBegin()

    abstract fun onFinish()

    override fun onStart() {
    }

    override fun onEnd() {
    }

    open fun onIdle() {
    }

    /**
     * A new Handler bound to the main looper is made on each call, so onRetrievalFailed runs on
     * the main thread whatever thread reported the failure.
     */
    open fun postFailure(reason: Int) {
        Handler(Looper.getMainLooper()).post { onRetrievalFailed(reason) }
    }

    /**
     * Like postFailure, this hands the loaded typeface to onRetrieved on the main thread.
     */
    open fun postSuccess(typeface: Typeface) {
        Handler(Looper.getMainLooper()).post { onRetrieved(typeface) }
    }

    open fun isHandled(): Boolean = false

    companion object {
        /**
         * From API 26 the full "TRuntime." prefix plus lastPath is kept. Below that the tag is cut
         * to 23 characters, since older Log.isLoggable rejects longer tags, leaving 14 characters
         * of lastPath.
         */
        @JvmStatic
        fun logTag(lastPath: String): String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) "TRuntime.$lastPath"
            else "TRuntime.$lastPath".take(23)

        @JvmField
        var thread: Thread? = null

        @JvmField
        var suppressLayoutSupported: Boolean = true

        /**
         * After sanitizeStackTrace the thrown exception's trace starts at the caller rather than
         * inside AppHelpers. The other check and throw helpers below do the same.
         */
        @JvmStatic
        fun <T : Any> checkNotNull(value: T?) {
            if (value == null) {
                val exception = NullPointerException()
                sanitizeStackTrace(AppHelpers::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun <T : Any> checkNotNull(value: T?, message: String) {
            if (value == null) {
                val exception = NullPointerException(message)
                sanitizeStackTrace(AppHelpers::class.java.name, exception)
                throw exception
            }
        }

        /**
         * The message names the calling class and method, found by getParameterNotNullMessage,
         * plus the parameter name.
         */
        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String) {
            if (value == null) {
                val exception = NullPointerException(getParameterNotNullMessage(paramName))
                sanitizeStackTrace(AppHelpers::class.java.name, exception)
                throw exception
            }
        }

        @JvmStatic
        fun throwUninitializedProperty(propertyName: String): Nothing {
            val exception = UninitializedPropertyAccessException("lateinit property $propertyName has not been initialized")
            sanitizeStackTrace(AppHelpers::class.java.name, exception)
            throw exception
        }

        /**
         * Example: a GeneratedComponentManager whose generatedComponent() is itself a manager is
         * unwrapped twice. componentClass.cast then throws ClassCastException if the component
         * found is not of that class.
         */
        @JvmStatic
        fun findComponent(context: Any, componentClass: Class<*>): Any? {
            // Holders are unwrapped recursively until a GeneratedComponent is reached, and any other
            // object throws IllegalStateException.
            return when (context) {
                is GeneratedComponent -> componentClass.cast(context)
                is GeneratedComponentManager<*> -> findComponent(context.generatedComponent()!!, componentClass)
                else -> error("Given component holder ${context.javaClass} does not implement ${GeneratedComponent::class.java} or ${GeneratedComponentManager::class.java}")
            }
        }

        /**
         * The result is cacheDir/images/uid, the folder that saveBitmap writes into. No extension
         * is added here, while saveBitmap appends .png or .jpg.
         */
        @JvmStatic
        fun getImagePath(context: Context, uid: String): String {
            return context.cacheDir.absolutePath + "/images/" + uid
        }

        @JvmStatic
        fun createViewModelFactory(
            fragment: Fragment,
            defaultFactory: ViewModelProvider.Factory
        ): ViewModelProvider.Factory {
            // The fragment's component is found through the holder chain, and its activity
            // component supplies the view-model keys and builder.
            // Hilt's getFragmentFactory does these steps through the public FragmentEntryPoint and
            // builds the HiltViewModelFactory.
            return DefaultViewModelFactories.getFragmentFactory(
                fragment,
                Objects.requireNonNull(defaultFactory),
            )
        }

        @JvmStatic
        fun getJavaClass(type: KClass<*>): Class<*> {
            return (type as ClassBasedDeclarationContainer).jClass
        }

        /**
         * Primitive classes map to their boxed classes, for example int to java.lang.Integer and
         * void to java.lang.Void. A non-primitive class is returned unchanged.
         */
        @JvmStatic
        fun getWrapperClass(type: KClass<*>): Class<*> {
            val clazz = (type as ClassBasedDeclarationContainer).jClass
            if (!clazz.isPrimitive) {
                return clazz
            }
            return when (clazz.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> clazz
            }
        }

        /**
         * An empty list gives -1.
         */
        @JvmStatic
        fun lastIndex(coll: List<*>): Int = coll.size - 1

        /**
         * Writes to cacheDir/images/fileName.png for PNG, and to fileName.jpg for any other
         * format, at quality 40. use closes the stream even if compress throws. An IOException is
         * printed, not rethrown.
         */
        @JvmStatic
        fun saveBitmap(
            context: Context?,
            bmp: Bitmap?,
            format: Bitmap.CompressFormat,
            fileName: String
        ) {
            try {
                val file: File = File(context!!.getCacheDir(), "images")
                file.mkdirs()
                val myFile =
                    File("$file/" + (if (format == Bitmap.CompressFormat.PNG) "$fileName.png" else "$fileName.jpg"))
                val out = FileOutputStream(myFile.toString())
                out.use { bmp?.compress(format, 40, it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // Drops every frame up to and including the last one that belongs to the given class.
        @JvmStatic
        fun sanitizeStackTrace(classMethodName: String, throwable: RuntimeException) {
            // If no frame belongs to the class, indexOfLast gives -1 and the whole trace is kept.
            // Example: with frames [Foo, AppHelpers, AppHelpers, Bar], only [Bar] remains.
            val stackTrace = throwable.stackTrace
            val size = stackTrace.size
            val lastIntrinsic = stackTrace.indexOfLast { classMethodName == it.className }
            val startIndex = lastIntrinsic + 1
            throwable.stackTrace = stackTrace.copyOfRange(startIndex, size)
        }

        @JvmStatic
        fun getParameterNotNullMessage(name: String): String {
            // The current trace includes frames from Thread itself. The first loop skips up to the
            // first AppHelpers frame and the second skips past the last consecutive one, so caller
            // is the method that called into AppHelpers.
            val stackTraceElements = Thread.currentThread().stackTrace

            var index = 0
            val className = AppHelpers::class.java.name
            while (!stackTraceElements[index].className.equals(className)) index++
            while (stackTraceElements[index].className.equals(className)) index++
            val caller = stackTraceElements[index]
            return "Parameter specified as non-null is null: method ${caller.className}.${caller.methodName}, parameter $name"
        }

        /**
         * A null source is reported by the text "null" in place of a class name.
         */
        @JvmStatic
        fun throwCastFailure(from: Any?, to: String): Nothing {
            val exception = ClassCastException("${from?.javaClass?.name ?: "null"} cannot be cast to $to")
            sanitizeStackTrace(AppHelpers::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        fun checkNotNullExpression(any: Any?, message: String) {
            if (any == null) {
                val exception = NullPointerException("$message must not be null")
                sanitizeStackTrace(AppHelpers::class.java.name, exception)
                throw exception
            }
        }

        // The failure is the stdlib's own Result.Failure (@PublishedApi), so results resumed by real
        // continuations and those built by createFailure are recognised alike.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun throwOnFailure(result: Any?) {
            // Used by resumed coroutine code: a failure rethrows its exception, and any other
            // value, including null, passes through.
            if (result is Result.Failure) throw result.exception
        }

        /**
         * A null function passes. Any other value must be a Kotlin function of exactly that arity,
         * else a ClassCastException names FunctionN.
         */
        @JvmStatic
        fun checkFunctionType(arity: Int, function: Any?) {
            if (function != null && !isFunctionOfArity(arity, function)) throwCastFailure(function, "kotlin.jvm.functions.Function$arity")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        /**
         * Only a null Context throws. The exception is not stack-trimmed like the others.
         */
        @JvmStatic
        fun checkProvidesNotNull(nullableValue: Context?) {
            if (nullableValue == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * str comes first. A null obj is appended as "null".
         */
        @JvmStatic
        fun concatToString(obj: Any?, str: String): String {
            return str + obj
        }

        /**
         * Its result is what throwOnFailure recognises, so a value built here makes throwOnFailure
         * throw the given exception.
         */
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun createFailure(exception: Throwable): Any {
            return kotlin.createFailure(exception)
        }

        @JvmStatic
        fun throwUndefinedForReified(): Nothing =
            throw UnsupportedOperationException(
                "This function has a reified type parameter and thus can only be inlined at compilation time, not called directly."
            )

        /**
         * With SYNCHRONIZED the initializer runs at most once, under a lock, even when several
         * threads read the value at once.
         */
        @JvmStatic
        fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
            val synchronizedLazyImpl = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
            return synchronizedLazyImpl
        }

        /**
         * NONE takes no lock, so concurrent first reads may each run the initializer. It fits
         * values read on one thread.
         */
        @JvmStatic
        fun <T> unsafeLazy(initializer: () -> T): Lazy<T> {
            return lazy(LazyThreadSafetyMode.NONE, initializer)
        }

        /**
         * This is the size a hash map needs to hold n entries at a load factor of 0.75. Example: n
         * = 12 gives 12 / 0.75 + 1 = 17, and n = 2 gives 3. Negative n is returned as is, and from
         * 2^30 upward the result is Int.MAX_VALUE.
         */
        @JvmStatic
        fun newHashCapacity(n: Int): Int {
            if (n < 0) return n
            if (n < 3) return n + 1
            return if (n < 1073741824) {
                ((n / 0.75f) + 1.0f).toInt()
            } else Int.MAX_VALUE
        }

        @JvmStatic
        fun checkNonNegative(value: Int, message: String) {
            if (value < 0) {
                throw IllegalArgumentException("$message cannot be negative but was: $value")
            }
        }

        /**
         * Only the first n slots are checked, and the lowest null index is the one reported.
         */
        @JvmStatic
        fun checkElementsNotNull(n: Int, objects: Array<out Any?>) {
            (0 until n)
                .find { objects[it] == null }
                ?.run { throw NullPointerException("at index $this") }
        }

        @JvmStatic
        fun isFunctionOfArity(arity: Int, function: Any?): Boolean {
            // Values that are not kotlin.Function never match. Function types not listed map to -1,
            // which matches no arity of 0 or more.
            return function is Function<*> && when (function) {
                is FunctionBase<*> -> function.arity
                is Function0<*> -> 0
                is Function1<*, *> -> 1
                is Function2<*, *, *> -> 2
                is Function3<*, *, *, *> -> 3
                else -> -1
            } == arity
        }

        // An unbound flag counts as enabled; a bound one supplies the value.
        @JvmStatic
        fun isFragmentContextFixEnabled(appContext: Context): Boolean {
            val flagSet = EntryPointAccessors.fromApplication(
                appContext,
                FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java
            ).disableFragmentGetContextFix
            check(flagSet.size <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
            if (flagSet.isEmpty()) {
                return true
            }
            return flagSet.iterator().next() as Boolean
        }

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        // The product id list of one id is the same one-element list.
        @JvmStatic
        fun <T> productIds(element: T): List<T> = singletonList(element)

        // Density-independent pixels to whole pixels with the system display density (no Context
        // is passed); the fraction is dropped.
        @JvmStatic
        fun pxFromDp(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

        /**
         * A non-empty array is wrapped by asList, so the list is backed by the vararg array rather
         * than copied.
         */
        @JvmStatic
        fun <T> listOf(vararg elements: T): List<T> = if (elements.isNotEmpty()) elements.asList() else emptyList()

        /**
         * Lists of size 0 and 1 are swapped for the compact shared forms. Longer lists are
         * returned as the same instance.
         */
        @JvmStatic
        fun <T> optimizeReadOnlyList(list: List<T>): List<T> = when (list.size) {
            0 -> emptyList()
            1 -> singletonList(list[0])
            else -> list
        }

        @JvmStatic
        fun addSuppressedException(target: Throwable, exception: Throwable) {
            // Throwable.addSuppressed throws if an exception is added to itself, which is why
            // identical objects are skipped. Below KITKAT the method is looked up by reflection
            // and silently skipped if absent.
            if (target !== exception) { // Suppressed can't be added recursively
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    val addSuppressed = Throwable::class.java.methods.find { it.name == "addSuppressed" } ?: return
                    addSuppressed.invoke(target, exception)
                } else {
                    target.addSuppressed(exception)
                }
            }
        }

        /**
         * With no cause, a close failure propagates. With a cause, a close failure is attached to
         * the cause as suppressed and not thrown, so the original error stays the one reported.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?): Unit = when {
            closeable == null -> Unit
            cause == null -> closeable.close()
            else ->
                try {
                    closeable.close()
                } catch (addSuppressed: Throwable) {
                    addSuppressedException(cause, addSuppressed)
                }
        }

        /**
         * The message is formatted with args only when the condition fails.
         */
        @JvmStatic
        fun check(condition: Boolean, message: String, vararg args: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(message, *args))
            }
        }

        @JvmStatic
        fun smearHash(hash: Int): Int {
            // The hash is multiplied, rotated left by 15 bits and multiplied again, with each
            // product truncated to 32 bits. This spreads its bits so that the low bits chosen by
            // the mask and the high bits kept as a prefix both vary.
            val result = hash.toLong() * -862048943
            val rotated = Integer.rotateLeft(result.toInt(), 15).toLong()
            return (rotated * 461845907).toInt()
        }

        @JvmStatic
        fun hashKey(key: Any?): Int {
            // A null key hashes as 0 before smearing.
            val rawHashCode = key?.hashCode() ?: 0
            val smearedHash = smearHash(rawHashCode)
            return smearedHash
        }

        // Walks the bucket chain of the key and unlinks the matching entry, returning its index or -1.
        @JvmStatic
        fun findHashEntry(
            key: Any?,
            value: Any?,
            mask: Int,
            table: Any,
            hashArray: IntArray,
            keys: Array<*>,
            values: Array<*>?
        ): Int {
            // The table slot holds an entry index plus one, and 0 means an empty bucket. Each
            // hashArray entry keeps the hash's high bits (outside mask) as a prefix and the next
            // index plus one in its low bits. Example: mask 7 and smeared hash 0x2B give slot 3
            // and prefix 0x28. A slot value of 5 means entry 4 is checked first.
            val smearedHash = hashKey(key)
            val tableIndex = smearedHash and mask
            var next = readHashArray(tableIndex, table)
            if (next == 0) return -1
            val hashPrefixMask = mask.inv()
            val hashPrefix = smearedHash and hashPrefixMask
            var previous = -1
            while (true) {
                next--
                val entry = hashArray[next]
                // The cheap prefix compare runs before equals. A null values array matches on the
                // key alone.
                if ((entry and hashPrefixMask) == hashPrefix && Objects.equals(key, keys[next]) &&
                    (values == null || Objects.equals(value, values[next]))
                ) {
                    val newNext = entry and mask
                    // A match at the chain head is unlinked by pointing the table slot at its
                    // successor. Otherwise the predecessor's link bits are rewritten and its
                    // prefix bits kept.
                    if (previous == -1) {
                        writeHashArray(tableIndex, newNext, table)
                    } else {
                        hashArray[previous] = maskedMerge(hashArray[previous], newNext, mask)
                    }
                    return next
                }
                val newNext = entry and mask
                // A link of 0 ends the chain, so the key is absent.
                if (newNext == 0) return -1
                previous = next
                next = newNext
            }
        }

        /**
         * The width grows with the size, so the unsigned stored links fit. For example, 256 slots
         * use a ByteArray holding up to 255, and 65536 slots use a ShortArray holding up to 65535.
         */
        @JvmStatic
        fun createHashArray(hashSize: Int): Any {
            if (hashSize < 2 || hashSize > 1073741824 || Integer.highestOneBit(hashSize) != hashSize) {
                throw IllegalArgumentException(
                    "must be power of 2 between 2^1 and 2^30: " + hashSize
                )
            }
            return when {
                hashSize <= 1 shl 8 -> ByteArray(hashSize)
                hashSize <= 1 shl 16 -> ShortArray(hashSize)
                else -> IntArray(hashSize)
            }
        }

        /**
         * Byte and short values are read unsigned, so a stored 200 reads back as 200, not -56.
         */
        @JvmStatic
        fun readHashArray(index: Int, hashArray: Any): Int {
            return when (hashArray) {
                is ByteArray -> hashArray[index].toUByte().toInt()
                is ShortArray -> hashArray[index].toUShort().toInt()
                else -> (hashArray as IntArray)[index]
            }
        }

        @JvmStatic
        fun writeHashArray(index: Int, value: Int, hashArray: Any) {
            when (hashArray) {
                is ByteArray -> hashArray[index] = value.toUByte().toByte()
                is ShortArray -> hashArray[index] = value.toUShort().toShort()
                else -> (hashArray as IntArray)[index] = value
            }
        }

        /**
         * The low bits come from u and the high bits from m. Example: m = 0xF0, u = 0x05, mask =
         * 0x0F gives 0xF5.
         */
        @JvmStatic
        fun maskedMerge(m: Int, u: Int, mask: Int): Int = (m and mask.inv()) or (u and mask)

        /**
         * s1 must be as long as s2 or one character longer, and other lengths throw. Example:
         * "ace" and "bd" give "abcde".
         */
        @JvmStatic
        fun interleave(s1: String, s2: String): String {
            val l1 = s1.length
            val l2 = s2.length
            if (l1 - l2 !in intArrayOf(0, 1)) throw IllegalArgumentException("Invalid input received")
            return buildString(l1 + l2) {
                repeat(l1) { repeatCount ->
                    append(s1[repeatCount])
                    if (l2 > repeatCount) append(s2[repeatCount])
                }
            }
        }

        /**
         * The message is formatted only when the shortened tag is loggable at DEBUG level.
         */
        @JvmStatic
        fun logDebug(
            tag: String,
            s: String,
            arg: Any?
        ) {
            val properTag = logTag(tag)
            if (Log.isLoggable(properTag, Log.DEBUG)) {
                Log.d(properTag, String.format(s, arg))
            }
        }

        @JvmStatic
        fun logError(tag: String, s: String, t: Exception?) {
            val properTag = logTag(tag)
            if (Log.isLoggable(properTag, Log.ERROR)) {
                Log.e(properTag, s, t)
            }
        }

        // Built by the stdlib's own enumEntries (@PublishedApi), the only maker of the sealed
        // EnumEntries.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> {
            return kotlin.enums.enumEntries(entries)
        }

        @JvmStatic
        fun getUriForFile(context: Context, file: File): Uri {
            val uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val cache = PathStrategy.forAuthority(
                    context,
                    0,
                    context.applicationContext.packageName + ".provider"
                )
                val fileCanonicalPath: String =
                    try {
                        // The canonical path resolves links and ".." so that the root prefix check
                        // compares real locations.
                        file.canonicalPath
                    } catch (e: IOException) {
                        throw IllegalArgumentException("Failed to resolve canonical path for $file")
                    }

                // Find the most-specific root path.
                var mostSpecific: Map.Entry<String?, File?>? = null
                for (root: Map.Entry<String?, File?> in cache.roots.entries) {
                    val rootPath = root.value!!.path
                    if (PathStrategy.isUnderRoot(
                            fileCanonicalPath,
                            rootPath
                        ) &&
                        (mostSpecific == null ||
                            rootPath.length > mostSpecific.value!!.path.length)
                    ) {
                        mostSpecific = root
                    }
                }

                // The file must lie under some configured root. Otherwise IllegalArgumentException
                // is thrown.
                require(!(mostSpecific == null)) {
                    ("Failed to find configured root that contains $fileCanonicalPath")
                }

                // Start at first char of path under root
                val mostSpecificPath = mostSpecific.value!!.path
                // One extra character is skipped when the root lacks a trailing slash, so the path
                // never starts with "/".
                val path: String =
                    if (mostSpecificPath.endsWith("/")
                    ) fileCanonicalPath.substring(
                        mostSpecificPath.length
                    ) else fileCanonicalPath.substring(
                        mostSpecificPath.length + 1
                    )
                // The root name is fully encoded. The path keeps its "/" separators unencoded.
                val encodedPath = Uri.encode(mostSpecific.key) + '/' + Uri.encode(path, "/")
                uri =
                    Uri.Builder()
                        .scheme("content")
                        .authority(cache.authority)
                        .encodedPath(encodedPath)
                        .build()
            } else {
                uri = Uri.fromFile(file)
            }

            return uri
        }

        @JvmStatic
        fun isSortedWithComparator(iterable: Iterable<*>, comparator: Comparator<*>): Boolean {
            val currentComparator: Comparator<*>?
            if (iterable is SortedSet<*>) {
                // A SortedSet without a comparator counts as natural order. Other iterables match
                // only through the comparator that OrderedIterable declares, and anything else
                // returns false.
                currentComparator = iterable.comparator() ?: Comparator.naturalOrder<Comparable<Any>>()
            } else {
                if (iterable !is OrderedIterable<*>) {
                    return false
                }
                currentComparator = iterable.comparator
            }
            return comparator == currentComparator
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean =
            if (first == null) second == null else first == second

        /**
         * Below API 29 the call is tried once. A NoSuchMethodError clears the shared
         * suppressLayoutSupported flag, so later calls skip it without throwing. group must not be
         * null.
         */
        @JvmStatic
        fun setLayoutSuppressed(group: ViewGroup?, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                group!!.suppressLayout(suppress)
            } else if (suppressLayoutSupported) {
                try {
                    group!!.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    suppressLayoutSupported = false
                }
            }
        }

        /**
         * Read-only Kotlin collections carry KMappedMarker without KMutableCollection and are
         * rejected with a ClassCastException. Others pass unchanged.
         */
        @JvmStatic
        fun asMutableCollection(collection: AbstractCollection<out Any?>): Collection<Any?> {
            if (collection is KMappedMarker && collection !is KMutableCollection) {
                throwCastFailure(collection, "kotlin.collections.MutableCollection")
            }
            return collection
        }

        @JvmStatic
        fun toArrayOf(collection: Collection<*>): Array<Any?> {
            return if (collection is Collection<*>) collection.toTypedArray() else collection.toMutableList().toTypedArray()
        }

        /**
         * NaN throws. Values beyond the Int range clamp to its ends, and others round half up, so
         * 2.5 gives 3 and -2.5 gives -2.
         */
        @JvmStatic
        fun roundToInt(d: Double): Int {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            if (d > Integer.MAX_VALUE) return Integer.MAX_VALUE
            return if (d < Integer.MIN_VALUE) Integer.MIN_VALUE else Math.round(d).toInt()
        }

        /**
         * Only the first entry in insertion order is kept. An empty map throws
         * NoSuchElementException.
         */
        @JvmStatic
        fun <K, V> toSingletonMap(map: LinkedHashMap<K, V>): Map<K, V> {
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }
    }
}
