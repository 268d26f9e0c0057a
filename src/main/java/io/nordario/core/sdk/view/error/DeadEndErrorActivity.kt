/*
 * Shows a toolbar screen with a DeadEndErrorFragment in its fragment container, and has no way out
 * other than closing the task. Pressing back, or stopping for any reason other than a
 * configuration change, calls finishAffinity. This closes this activity and the activities below
 * it in the task that share its affinity.
 */
package io.nordario.core.sdk.view.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import io.nordario.app.library.common.extension.dataBinding
import io.nordario.core.databinding.ToolbarViewBinding
import io.nordario.core.sdk.view.uicolorchanger.changeUIColorsIfSDK
import io.nordario.core.R.id as IdResources
import io.nordario.core.R.layout as LayoutIds

/**
 * 行き止まりエラー画面を表示するアクティビティ。
 */
@Keep
class DeadEndErrorActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds an explicit intent with no extras. The caller starts it.
         */
        fun createIntent(context: Context) =
            Intent(context, DeadEndErrorActivity::class.java)
    }

    /**
     * onCreate reads toolbar from this binding, so the layout bound here must contain a view with
     * that id.
     */
    private val binding: ToolbarViewBinding by dataBinding(LayoutIds.nordario__activity_dead_end_error)

    override fun onBackPressed() {
        // 同じタスクのアクティビティをすべて閉じる
        finishAffinity()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setSupportActionBar and passes no menu item ids. It does nothing unless the
        // app type check inside resolves to Sdk.
        changeUIColorsIfSDK(IdResources.toolbar, emptyList())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            // With both up and home display turned off, the action bar shows no navigation
            // control, so back press and stop are the only ways to leave.
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
        }

        val deadEndErrorFragment = DeadEndErrorFragment()
        // Each onCreate puts a new fragment into the container, tagged with the fragment class's
        // simple name.
        supportFragmentManager
            .beginTransaction()
            .replace(
                IdResources.fragmentContainer,
                deadEndErrorFragment,
                DeadEndErrorFragment::class.java.simpleName
            )
            .commit()
    }

    override fun onStop() {
        // 同じタスクのアクティビティをすべて閉じる
        if (!isChangingConfigurations) {
            // The isChangingConfigurations check keeps a rotation or other recreation from closing
            // the task. A stop caused by going to the background closes it.
            finishAffinity()
        }
        super.onStop()
    }
}
