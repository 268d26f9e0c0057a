package resources

import androidx.annotation.StringRes
import io.nordario.core.R

/**
 * String resource ids read by the domain (io.nordario.app.domain.model.Contact).
 */
object StringResource {
    @StringRes
    val nordario__settings_list_idModify: Int = R.string.nordario__settings_list_idModify

    @StringRes
    val nordario__inquiry_body_android: Int = R.string.nordario__inquiry_body_android
}
