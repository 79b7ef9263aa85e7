/*
 * Downloads the fragment's first image into the external cache and opens a share chooser with it,
 * a message and a subject. The download blocks in the caller's context, and the URI and intent
 * steps are launched on the main dispatcher within the given scope.
 */
package com.nordavex.evdavia.view.fpa

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ShareImageTask(private val fragment: FPAFragment, private val context: Context, private val message: String, private val shareSubject: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val imageUrl = FPAFragment.fpa.media.images[0].fullSizeImageUrl
            val url = URL(imageUrl)
            val path = context.externalCacheDir
            // The file name is fixed, so each share overwrites the previously cached image.
            val image = File(path, "external_shared_images.jpg")
            url.openStream().use { input ->
                FileOutputStream(image).use { output ->
                    input.copyTo(output)
                }
            }
            scope.launch(Dispatchers.Main) {
                fragment.imageUri =
                    FileProvider.getUriForFile(context, "${context.packageName}.provider", image)
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.type = "image/jpeg"
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
                intent.putExtra(Intent.EXTRA_STREAM, fragment.imageUri)
                // Lets the receiving app read the content URI without needing its own storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val chooser = Intent.createChooser(intent, null)
                fragment.startActivity(chooser)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
