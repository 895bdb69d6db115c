package util

import android.content.Context
import android.content.pm.PackageManager
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The roots a FileProvider authority shares, read from its paths XML as FileProvider reads them:
 * each root name maps to its canonical directory.
 */
class PathStrategy(val authority: String) {
    val roots = HashMap<String?, File?>()

    companion object {
        /**
         * Reads the paths of [authority] from the XML resource [resourceId], or with 0 from the
         * provider's android.support.FILE_PROVIDER_PATHS meta-data.
         */
        @JvmStatic
        fun forAuthority(context: Context, resourceId: Int, authority: String): PathStrategy {
            val strategy = PathStrategy(authority)
            val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
                ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
            val parser = (if (resourceId != 0) context.resources.getXml(resourceId)
            else info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS"))
                ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data")
            parser.use {
                var type = it.next()
                while (type != XmlPullParser.END_DOCUMENT) {
                    if (type == XmlPullParser.START_TAG) {
                        val base = when (it.name) {
                            "files-path" -> context.filesDir
                            "cache-path" -> context.cacheDir
                            "external-files-path" -> context.getExternalFilesDir(null)
                            "external-cache-path" -> context.externalCacheDir
                            else -> null
                        }
                        if (base != null) {
                            val name = it.getAttributeValue(null, "name")
                            require(!name.isNullOrEmpty()) { "Name must not be empty" }
                            strategy.roots[name] = File(base, it.getAttributeValue(null, "path") ?: "").canonicalFile
                        }
                    }
                    type = it.next()
                }
            }
            return strategy
        }

        /** Whether [path] is [rootPath] itself or lies below it; trailing slashes are ignored. */
        @JvmStatic
        fun isUnderRoot(path: String, rootPath: String): Boolean {
            val filePath = path.removeSuffix("/")
            val root = rootPath.removeSuffix("/")
            return filePath == root || filePath.startsWith("$root/")
        }
    }
}
