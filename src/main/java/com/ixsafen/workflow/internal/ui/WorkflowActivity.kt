package com.ixsafen.workflow.internal.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/** Hosts the WorkflowFragment of the run its extras name; the fragment sets its result. */
internal class WorkflowActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, WorkflowFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
