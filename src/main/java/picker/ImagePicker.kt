package picker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.MutableLiveData
import java.io.File

/**
 * Picks a picture for a form. openCamera() has the camera app write a photo into the app's cache
 * (request 30); openGallery() asks another app for a file of the accepted kind (mimeType, a MIME
 * type whose subtype may be a wildcard; request 20). The screen hands the results back
 * (handlePickResult for the camera, handlePickedFile for a copied file); a file of the accepted
 * kind is posted to pickedFile.
 */
class ImagePicker(private val activity: Activity, private val mimeType: String) {
    val pickedFile = MutableLiveData<File>()
    private val photoFile = File(activity.cacheDir, "images/camera.jpg")

    fun openCamera() {
        photoFile.parentFile!!.mkdirs()
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", photoFile)
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        activity.startActivityForResult(intent, 30)
    }

    fun openGallery() {
        activity.startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType(mimeType), 20)
    }

    /** The camera has written its photo; isImage: it is of the accepted kind. */
    fun handlePickResult(isImage: Boolean) = handlePickedFile(photoFile, isImage)

    /** A picked file is kept only if it is of the accepted kind. */
    fun handlePickedFile(file: File, isImage: Boolean) {
        if (isImage) pickedFile.value = file
    }
}
