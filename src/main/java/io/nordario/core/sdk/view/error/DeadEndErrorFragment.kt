package io.nordario.core.sdk.view.error

import androidx.fragment.app.Fragment
import io.nordario.core.R

/**
 * The body of the dead-end error screen: its icon and message, with no way on.
 */
class DeadEndErrorFragment : Fragment(R.layout.nordario__fragment_dead_end_error)
