/*
 * Corrects a bitmap's orientation from its image file's EXIF tag. The two public entry points take
 * a file path or a content Uri, which is resolved to a path through MediaStore. Each reads the
 * orientation tag, builds a matrix for it and copies the bitmap through that matrix. A null
 * context or any read failure leaves the orientation at NORMAL, and an orientation outside the
 * handled range returns the input unchanged. When a new bitmap is made, the input is recycled, so
 * callers must switch to the returned one.
 */
package com.pelratec.experts.forecast.commons.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.IOException

class ExifUtils {

    companion object {
        fun rotateBitmapFromPath(path: String, bitmap: Bitmap, ctx: Context?): Bitmap {
            // With a null context nothing is read and the original bitmap comes back.
            return ctx?.let {
                applyOrientation(
                    readOrientation(path, it), bitmap)
            } ?: bitmap
        }

        fun rotateBitmapFromUri(uri: Uri, bitmap: Bitmap, ctx: Context?): Bitmap {
            return ctx?.let {
                applyOrientation(readOrientation(resolveFilePath(it, uri), it), bitmap)
            } ?: bitmap
        }

        private fun readOrientation(path: String, context: Context?) =
            context?.let {
                // A missing or unreadable file makes the ExifInterface constructor throw
                // IOException, which is logged and mapped to NORMAL; a file with no orientation
                // tag also yields NORMAL.
                try {
                    ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL
                    )
                } catch (e: IOException) {
                    e.printStackTrace()

                    ExifInterface.ORIENTATION_NORMAL
                }
            } ?: ExifInterface.ORIENTATION_NORMAL

        private fun applyOrientation(orientation: Int, bitmap: Bitmap): Bitmap {
            // EXIF orientations run from 1 (NORMAL) to 8 (ROTATE_270), so only values 2 to 8 are
            // transformed. Value 0 (UNDEFINED), value 1 and unknown values pass the bitmap through
            // untouched.
            if (orientation <= ExifInterface.ORIENTATION_NORMAL || orientation > ExifInterface.ORIENTATION_ROTATE_270)
                return bitmap

            try {
                return createOrientationMatrix(orientation).let { matrix ->
                    try {
                        // createBitmap maps the source through the matrix and shifts the result to
                        // start at 0,0. For example, a 90 or -90 degree rotation of a 4000x3000
                        // bitmap gives 3000x4000, and filtering is on for the transformed pixels.
                        Bitmap.createBitmap(
                            bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true).also {
                            // The input is recycled only after the copy succeeds; on
                            // OutOfMemoryError the untouched input is returned instead.
                            bitmap.recycle()
                        }
                    } catch (e: OutOfMemoryError) {
                        e.printStackTrace()

                        return bitmap
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()

                return bitmap
            }
        }

        private fun resolveFilePath(context: Context, uri: Uri): String {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
            // Asks the content resolver for the DATA column of the first row. A null cursor, an
            // empty result, a missing column or a null value all fall back to the Uri's own path,
            // or to an empty string if it has none.
            context.contentResolver.query(uri, filePathColumn, null, null, null)
                ?.let { cursor ->
                    var path: String? = null
                    if (cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                        if (columnIndex >= 0) path = cursor.getString(columnIndex)
                    }
                    cursor.close()

                    return path ?: uri.path.orEmpty()
                }

            return uri.path.orEmpty()
        }

        // Builds the transform matrix for an EXIF orientation value
        fun createOrientationMatrix(orientation: Int): Matrix = when(orientation) {
            // Mirrors across the vertical axis by negating x.
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> Matrix().also { matrix -> matrix.setScale(-1f, 1f) }
            ExifInterface.ORIENTATION_ROTATE_180 -> Matrix().also { matrix -> matrix.setRotate(180f) }
            // Compound cases call setRotate first and then postScale, so the mirror is applied
            // after the rotation.
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> Matrix().also { matrix ->
                matrix.setRotate(180f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> Matrix().also { matrix ->
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            // Positive degrees turn the image clockwise on screen. applyOrientation returns before
            // reaching here with NORMAL, so that case matters only to direct callers of this
            // public method.
            ExifInterface.ORIENTATION_NORMAL, ExifInterface.ORIENTATION_ROTATE_90 -> Matrix().also { matrix -> matrix.setRotate(90f) }
            ExifInterface.ORIENTATION_TRANSVERSE -> Matrix().also { matrix ->
                matrix.setRotate(-90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> Matrix().also { matrix -> matrix.setRotate(-90f) }
            else -> Matrix().also { matrix -> matrix.setRotate(-90f) }
        }
    }
}
