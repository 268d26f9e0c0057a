/*
 * Shows a platform DatePickerDialog that starts at the LocalDate stored under KEY_DATE, or twenty
 * years before today when none is given. The chosen date goes to an OnDateSetListener looked up
 * through findFragment on attach. That listener is dropped again on detach.
 */
package io.nordario.app.library.common.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import io.nordario.app.library.common.R
import io.nordario.app.library.common.analyzer.Analyzer
import io.nordario.app.library.common.extension.findFragment
import androidx.fragment.app.DialogFragment
import org.threeten.bp.LocalDate

class DatePickerDialogFragment : DialogFragment() {
  private var date: LocalDate? = null
  private var listener: DatePickerDialog.OnDateSetListener? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    listener = findFragment(DatePickerDialog.OnDateSetListener::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Safe cast: a missing or wrongly typed value leaves date null.
    date = arguments?.getSerializable(KEY_DATE) as? LocalDate
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val initialDate = date ?: LocalDate.now().minusYears(20)

    return DatePickerDialog(
      requireActivity(),
      R.style.nordario__DatePicker,
      listener,
      initialDate.year,
      initialDate.monthValue - 1,
      initialDate.dayOfMonth
    )
  }

  override fun onDetach() {
    listener = null
    super.onDetach()
  }

  override fun onResume() {
    super.onResume()
    Analyzer.setCurrentScreen(this)
  }

  companion object {
    const val KEY_DATE = "date"

    @Suppress("unused")
    fun factoryLocalDate(year: Int, month: Int, dayOfMonth: Int): LocalDate {
      //月は0始まりのため、カレンダーから算出されるLocalDateはMonthValueが狂う
      return LocalDate.of(year, month + 1, dayOfMonth)
    }
  }
}
