/*
 * Wraps a read-only date field with a title, an error line and an info icon, and lets the user
 * pick a day from a platform DatePickerDialog. Styled XML attributes seed the texts and flags once
 * in init, and after that the setters change the bound views directly. One Calendar is shared by
 * the picker and setDate: it holds the last chosen or set day, so the next picker opens on it.
 * Optional min and max calendars clamp the picker's range. A picked day is stored, formatted into
 * the field and passed to the optional listener.
 */
package com.drarimex.spain.th.ui.components

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputDateComponentBinding
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.utils.DateUtilities
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class InputDateComponent : LinearLayout, InputDateComponentAccessors {
    private lateinit var mContext: Context
    private var mOnDateSelectedListener: OnDateSelectedListener? = null
    private lateinit var binding: InputDateComponentBinding
    /**
     * Starts at the current moment and is overwritten by every pick or non-null setDate, so it
     * seeds the picker's initial year, month and day.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Read only when the picker opens, so changing these bounds affects the next dialog, not one
     * already showing.
     */
    private var minCalendar: Calendar? = null
    private var maxCalendar: Calendar? = null

    private var text: String? = null
    private var hint: String? = null
    private var title: String? = null
    private var error: String? = null
    private var showTitle = true
    private var inputEnabled = true
    /**
     * Null until the user picks a day or setDate gets a non-null date; getDate returns it as is.
     */
    private var selectedDate: Date? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * Called by every constructor; it inflates the layout attached to this view, so the binding
     * exists before any setter runs.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        this.mContext = context

        binding = InputDateComponentBinding.inflate(
            LayoutInflater.from(context), this, true
        )

        // Attribute indexes within R.styleable.InputDateComponent
        val array = context.obtainStyledAttributes(attrs, R.styleable.InputDateComponent)
        text = array.getString(4)
        hint = array.getString(1)
        title = array.getString(5)
        error = array.getString(0)
        showTitle = array.getBoolean(3, true)
        inputEnabled = array.getBoolean(2, true)
        array.recycle()

        // A missing or empty text attribute shows the hint attribute as the field's actual text,
        // not as a TextView hint.
        if (text == null || text!!.isEmpty()) {
            binding.tvDate.text = hint
        } else {
            binding.tvDate.text = text
        }

        if (showTitle) {
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.visibility = GONE
        }

        binding.tvError.text = error

        binding.tvDate.isEnabled = inputEnabled

        // The context must be a BaseActivity, otherwise the cast throws when the icon is tapped.
        binding.ivInfo.setOnClickListener {
            (mContext as BaseActivity).showSimpleAlertDialog(
                ModalImage.INFO_ICON,
                null,
                mContext.getString(R.string.calendar_info_message),
                null,
                null,
                true
            )
        }

        binding.tvDate.setOnClickListener {
            // Runs when the user confirms a day; month arrives zero-based, matching
            // Calendar.MONTH, so it is copied without adjustment.
            val dateListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                try {
                    calendar[Calendar.YEAR] = year
                    calendar[Calendar.MONTH] = month
                    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth

                    //reset hour, minutes, seconds and millis
                    calendar[Calendar.HOUR] = 0
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    calendar.timeZone = TimeZone.getTimeZone("UTC")

                    selectedDate = Date(calendar.timeInMillis)
                    binding.tvDate.text = DateUtilities.getStringDate(selectedDate)

                    // The listener fires only for picks made in the dialog, never for setDate.
                    if (mOnDateSelectedListener != null)
                        (mOnDateSelectedListener!!).onDateSelected(selectedDate!!)

                } catch (tt: Throwable) {
                    // Any failure while applying the pick is printed and swallowed, leaving
                    // whatever state was reached before it, and the listener is skipped.
                    tt.printStackTrace()
                }
            }

            // The dialog opens on the shared calendar's day: the current day at first, then the
            // last picked or set date.
            val year = calendar[Calendar.YEAR]
            val month = calendar[Calendar.MONTH]
            val day = calendar[Calendar.DAY_OF_MONTH]

            val datePickerDialog = DatePickerDialog(mContext, dateListener, year, month, day)

            if (minCalendar != null) {
                // Bounds are passed in milliseconds; when both are null the picker keeps its
                // default range.
                datePickerDialog.datePicker.minDate = minCalendar!!.time.time
            }

            if (maxCalendar != null) {
                datePickerDialog.datePicker.maxDate = maxCalendar!!.time.time
            }

            datePickerDialog.show()
        }
    }

    fun getTitle(): String {
        return binding.tvTitle.text.toString()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(mContext.getString(resId))
    }

    fun setHint(hint: String?) {
        binding.tvDate.hint = hint
    }

    fun setHint(@StringRes resId: Int) {
        setHint(mContext.getString(resId))
    }

    fun getText(): String {
        return binding.tvDate.text.toString()
    }

    /**
     * Null or blank input, whitespace included, shows the hint captured from XML in init, not one
     * passed to setHint.
     */
    fun setText(text: String?) {
        if (text == null || text.isBlank()) {
            binding.tvDate.text = hint
        } else {
            binding.tvDate.text = text
        }
    }

    fun setText(@StringRes resId: Int) {
        setText(mContext.getString(resId))
    }

    /**
     * Null clears and hides the error and restores the normal background; any other value, even an
     * empty one, is shown with the red background.
     */
    override fun setErrorMessage(errorMessage: String?) {
        if (errorMessage == null) {
            binding.tvError.text = ""
            binding.tvError.visibility = GONE
            binding.tvDate.background = ContextCompat.getDrawable(mContext, R.drawable.bg_input_date)
        } else {
            binding.tvError.text = errorMessage
            binding.tvError.visibility = VISIBLE
            binding.tvDate.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_input_date_red)
        }
    }

    fun isShowTitle(): Boolean {
        return showTitle
    }

    /**
     * Unlike init, which can only hide the title, this also makes it visible again; the title text
     * is left unchanged.
     */
    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
        if (this.showTitle)
            binding.tvTitle.visibility = VISIBLE
        else
            binding.tvTitle.visibility = GONE
    }

    /**
     * A null date is ignored, keeping the previous selection and text; a non-null one also moves
     * the calendar the next picker opens on, without calling the listener.
     */
    override fun setDate(date: Date?) {
        if (date != null) {
            calendar.time = date
            this.selectedDate = date
            binding.tvDate.text = DateUtilities.getStringDate(this.selectedDate)
        }
    }

    override fun getDate(): Date? {
        return this.selectedDate
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.mOnDateSelectedListener = listener
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
    }

    fun setInputEnabled(inputEnabled: Boolean) {
        this.inputEnabled = inputEnabled
        binding.tvDate.isEnabled = inputEnabled
    }

    override fun setMinCalendar(minCalendar: Calendar?) {
        this.minCalendar = minCalendar
    }

    override fun setMaxCalendar(maxCalendar: Calendar?) {
        this.maxCalendar = maxCalendar
    }

    override fun getMinCalendar(): Calendar? = minCalendar

    override fun getMaxCalendar(): Calendar? = maxCalendar

    /** The error shown, or null when none is. */
    override fun getErrorMessage(): String? = if (binding.tvError.visibility == VISIBLE) binding.tvError.text.toString() else null
}
