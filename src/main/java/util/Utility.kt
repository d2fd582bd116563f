package util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.util.Locale

/**
 * The app language: stored under "app_language" in "prefNewsOnAir", applied to a context's
 * resources. And the files the image picker gets from other apps.
 */
object Utility {
    /** The stored language code, or the device language when none is stored. */
    @JvmStatic
    fun getLanguage(context: Context): String =
        context.getSharedPreferences("prefNewsOnAir", Context.MODE_PRIVATE)
            .getString("app_language", Locale.getDefault().language)!!

    @JvmStatic
    fun setLocale(context: Context, language: String) {
        val locale = Locale(language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * A picked file's name and whether it is of the kind the picker accepts (mimeType, a MIME
     * type that may end in a wildcard subtype): [name, "1" or "0"]. The name is "" when the other
     * app does not tell it.
     */
    @JvmStatic
    fun getFileDetails(uri: Uri, context: Context, mimeType: String): Array<String> {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: ""
        val type = resolver.getType(uri) ?: ""
        val accepted = if (mimeType.endsWith("/*")) type.startsWith(mimeType.dropLast(1)) else type == mimeType
        return arrayOf(name, if (accepted) "1" else "0")
    }

    /** Copies a picked file into the app's cache (pictures under images/, others under files/). */
    @JvmStatic
    fun createFileFromUri(context: Context, uri: Uri, name: String, isImage: Boolean): File {
        val folder = File(context.cacheDir, if (isImage) "images" else "files")
        folder.mkdirs()
        val file = File(folder, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
