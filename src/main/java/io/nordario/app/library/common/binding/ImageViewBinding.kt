/*
 * Data-binding adapters that let layout XML set an ImageView's picture from a Bitmap, a URL string
 * or a drawable resource id. Glide loads the Bitmap and URL cases.
 */
package io.nordario.app.library.common.binding

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import java.net.URI

@BindingAdapter("bitmap")
fun ImageView.setImageFromBitmap(bitmap: Bitmap) {
  Glide.with(this)
    .load(bitmap)
    .into(this)
}

@BindingAdapter("image_url")
fun ImageView.setImageFromImageUrl(imageUrl: String?) {
  // Null or empty URLs return early, so the view keeps whatever image it already shows rather than
  // being cleared.
  if (imageUrl.isNullOrEmpty()) return
  Glide.with(context)
    .load(imageUrl)
    .into(this)
}

@BindingAdapter("android:src")
fun setImageResourceId(imageView: ImageView, @DrawableRes resId: Int) {
  imageView.setImageResource(resId)
}

@BindingAdapter("srcEmpty")
fun ImageView.setSrcEmpty(@DrawableRes resId: Int?) {
  // A null id leaves the current image untouched.
  if (resId != null) {
    setImageResource(resId)
  }
}

/**
 * Not a binding adapter; it turns the URI into its ASCII form and reuses the string loader, so the
 * empty check still applies.
 */
fun ImageView.setImageFromImageUrl(imageUrl: URI) {
  setImageFromImageUrl(imageUrl.toASCIIString())
}
