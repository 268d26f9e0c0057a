/*
 * A LinearLayout that inflates a data-bound message header and restyles it by one of four Type
 * values. Each style changes the icon, the background of layout2 and the text colour of
 * topMessage. The type comes from the XML type attribute as a string or is set in code, and
 * message pushes its text into the binding. Each style method sets all three properties, so
 * switching types never leaves the icon or colours of an earlier type behind.
 */
package io.nordario.app.library.common.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import io.nordario.app.library.common.R
import io.nordario.app.library.common.databinding.NordarioViewMessageHeaderBinding

class MessageHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in textual order before the init block below, so binding is ready
     * when initialize calls setType.
     */
    private val binding: NordarioViewMessageHeaderBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.nordario__view_message_header, this, true
        )

    var message: String = ""
        set(value) {
            field = value
            binding.message = value
        }

    enum class Type {
        Ok,
        OkGrey,
        Error,
        Grey,
    }

    init {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val ty = context.theme.obtainStyledAttributes(attrs, R.styleable.MessageHeaderView, 0, 0)
        // try/finally recycles the TypedArray even if reading the attribute throws.
        val type = try {
            ty.getString(R.styleable.MessageHeaderView_type)
        } finally {
            ty.recycle()
        }
        type?.let {
            setType(it)
        }
    }

    private fun setErrorTypeView() {
        // Only Error shows an icon; the other types clear it to null.
        binding.icon = context.getDrawable(R.drawable.ic_alert_transparent)
        binding.layout2.setBackgroundColor(
            ContextCompat.getColor(context, R.color.nordario__red500))
        binding.topMessage.setTextColor(
            ContextCompat.getColor(context, R.color.nordario__white))
    }

    private fun setGreyTypeView() {
        binding.icon = null
        binding.layout2.setBackgroundColor(
            ContextCompat.getColor(context, R.color.nordario__grey600))
        binding.topMessage.setTextColor(
            ContextCompat.getColor(context, R.color.nordario__white))
    }

    private fun setOkGreyTypeView() {
        binding.icon = null
        binding.layout2.setBackgroundColor(
            ContextCompat.getColor(context, R.color.nordario__grey100))
        binding.topMessage.setTextColor(
            ContextCompat.getColor(context, R.color.nordario__black))
    }

    private fun setOkTypeView() {
        binding.icon = null
        binding.layout2.setBackgroundColor(
            ContextCompat.getColor(context, R.color.nordario__green500))
        binding.topMessage.setTextColor(
            ContextCompat.getColor(context, R.color.nordario__white))
    }

    /**
     * The string must match an enum name exactly, for example "OkGrey". Any other text makes
     * valueOf throw IllegalArgumentException, and this also applies during inflation from XML.
     */
    fun setType(value: String) {
        setType(Type.valueOf(value))
    }

    fun setType(type: Type) {
        when (type) {
            Type.Ok -> setOkTypeView()
            Type.OkGrey -> setOkGreyTypeView()
            Type.Error -> setErrorTypeView()
            Type.Grey -> setGreyTypeView()
        }
    }
}
