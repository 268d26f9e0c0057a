package io.nordario.app.verification.selectidentity

import android.view.View

/**
* クリック時の処理
* @property callback コールバック処理
* @property vm パラメータ
*/
internal class IdentityItemClickHandler(
    private val callback: (IdentityItemViewModel) -> Unit,
    private val vm: IdentityItemViewModel
) : (View) -> Unit {
    /**
     * The tapped view is ignored; the callback gets the bound item.
     */
    override fun invoke(view: View) {
        callback(vm)
    }
}
