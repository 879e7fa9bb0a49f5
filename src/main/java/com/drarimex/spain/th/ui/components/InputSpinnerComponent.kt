/*
 * A LinearLayout that wraps a title, a Spinner and an error line. setSpinnerOptions copies the
 * given options, puts a non-empty hint at index 0, builds a new ArrayAdapter and then selects an
 * option by name, so every position the Spinner reports counts the hint. Selection listeners are
 * attached directly to the Spinner, and error display switches the error line's visibility and the
 * Spinner background.
 */
package com.drarimex.spain.th.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputSpinnerComponentBinding
import com.drarimex.spain.th.utils.AppUtilities

class InputSpinnerComponent : LinearLayout, InputSpinnerComponentAccessors {
    private lateinit var binding: InputSpinnerComponentBinding

    private var title: String? = null
    private var error: String? = null
    private var hint: String? = null
    private var inputEnabled: Boolean = true

    /**
     * After initData this list backs the adapter and may begin with the hint, so indexes into it
     * line up with Spinner positions.
     */
    private var list: ArrayList<String> = arrayListOf()
    private lateinit var mContext: Context

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        val mInflater = LayoutInflater.from(context)
        binding = InputSpinnerComponentBinding.inflate(mInflater, this, true)

        val a = context.obtainStyledAttributes(attrs, R.styleable.InputSpinnerComponentAlt)

            // Styleable indices: 0 = error, 1 = hint, 2 = inputEnabled, 3 = title
            title = a.getString(3)
            hint = a.getString(1)
            error = a.getString(0)
            inputEnabled = a.getBoolean(2, true)
        a.recycle()

        binding.tvTitle.text = title
        // Only the text is set, and the error line's visibility is left as the layout has it until
        // setErrorMessage runs.
        binding.tvError.text = error
        binding.spinner.isEnabled = inputEnabled
    }

    /**
     * Inserting the hint at index 0 shifts every option by one position. For example, ["A","B"]
     * with hint "Pick" becomes ["Pick","A","B"], and "A" is at position 1.
     */
    private fun initData() {
        // isNullOrEmpty lets a blank hint such as " " through, so that blank entry still takes
        // position 0.
        if (!hint.isNullOrEmpty()) {
            list.add(0, hint!!)
        }

        // A new adapter replaces the old one on every call, so the previous selection is
        // discarded.
        val dataAdapter = ArrayAdapter(mContext, android.R.layout.simple_spinner_item, list)
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = dataAdapter
    }

    fun setTitle(title: String?) {
        this.title = title
        binding.tvTitle.text = this.title
    }

    /**
     * Any non-null message, even "", shows the error line and the red background, and only null
     * hides them.
     */
    override fun setErrorMessage(errorMessage: String?) {
        if (errorMessage != null) {
            binding.tvError.text = errorMessage
            binding.tvError.visibility = VISIBLE
            binding.spinner.background =
                AppCompatResources.getDrawable(mContext, R.drawable.bg_input_spinner_red)
        } else {
            binding.tvError.text = ""
            binding.tvError.visibility = GONE
            binding.spinner.background =
                AppCompatResources.getDrawable(mContext, R.drawable.bg_input_spinner)
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        binding.spinner.isEnabled = enabled
    }

    /**
     * A null list yields an options list that holds only the hint, or nothing at all when there is
     * no hint.
     */
    fun setSpinnerOptions (list: ArrayList<String>?, optionSelected: String? = null) {
        // The list is copied, so initData() adds the hint to the copy and the caller's list stays
        // as it was.
        this.list = ArrayList(list ?: arrayListOf())
        initData()
        setOptionSelected(optionSelected)
    }

    override fun setOptionSelected(option: String?) {
        // The search runs over the list that already contains the hint. A null option selects
        // position 0, which is the hint whenever one is set.
        val position = if (option != null) {
            AppUtilities.searchPositionNameFromList(list, option)
        } else {
            0
        }
        binding.spinner.setSelection(position, true)
    }

    /**
     * The listener replaces any earlier one, and passing null removes it.
     */
    override fun setOnItemSelectedListener(onItemSelectedListener: AdapterView.OnItemSelectedListener?) {
        binding.spinner.onItemSelectedListener = onItemSelectedListener
    }

    /**
     * The position counts the hint, so with ["Pick","A","B"] choosing "A" reports 1.
     */
    override fun getSelectedPosition(): Int {
        return binding.spinner.selectedItemPosition
    }

    override fun getOptionSelected(): String {
        // This returns the hint when position 0 holds it. With an empty list the position is -1,
        // and nothing is selected.
        return list.getOrElse(binding.spinner.selectedItemPosition) { "" }
    }

    override fun getOnItemSelectedListener(): AdapterView.OnItemSelectedListener? = binding.spinner.onItemSelectedListener

    /** The error shown, or null when none is. */
    override fun getErrorMessage(): String? = if (binding.tvError.visibility == VISIBLE) binding.tvError.text.toString() else null
}
