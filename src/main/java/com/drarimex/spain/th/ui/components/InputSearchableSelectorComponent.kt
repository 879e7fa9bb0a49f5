/*
 * A custom LinearLayout that shows a title, a tappable selection text and an error line, and opens
 * a filterable pick-list dialog when the selection text is tapped. Attributes read at inflation
 * set the starting hint, title, error and enabled state, and setListOptions supplies the strings
 * the dialog lists. Picking a row in the dialog updates the selection at once through the
 * selection setter, but the registered OnItemSelectedListener hears of it only when the accept
 * button is pressed. Error display switches both the error line's visibility and the selection
 * background.
 */
package com.drarimex.spain.th.ui.components

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.DialogFilterListBinding
import com.drarimex.spain.th.databinding.InputSearchableSelectorComponentBinding
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListAdapter
import com.drarimex.spain.th.utils.dialogUtil.filterListDialog.FilterListDialogListener
import java.util.Locale

class InputSearchableSelectorComponent : LinearLayout, InputSearchableSelectorComponentAccessors {
    private lateinit var binding: InputSearchableSelectorComponentBinding

    private var title: String? = null
    private var hint: String? = null
    /**
     * Every assignment refreshes tvSelection, and a null or blank value falls back to the hint, so
     * both "" and "  " display the hint text.
     */
    private var selection: String? = null
        set(value) {
            field = value
            if (value.isNullOrBlank()) {
                binding.tvSelection.text = hint
            } else {
                binding.tvSelection.text = value
            }
        }
    private var error: String? = null
    private var inputEnabled: Boolean = true

    /**
     * setListOptions assigns the caller's list here without copying it, so later changes the
     * caller makes to that list show up in the next dialog that opens.
     */
    private var itemList: ArrayList<String> = arrayListOf()

    private lateinit var mContext: Context
    private var mOnItemSelectedListener: OnItemSelectedListener? = null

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

    /**
     * binding must be inflated before anything touches it, including the selection setter, which
     * writes to binding.tvSelection.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        mContext = context
        val mInflater = LayoutInflater.from(context)
        binding =
            InputSearchableSelectorComponentBinding.inflate(mInflater, this, true)

        // With the one-argument constructor attrs is null, so only default values are read and
        // getBoolean falls back to true.
        val a = context.obtainStyledAttributes(attrs, R.styleable.InputSearchableSelectorComponent)

        // Styleable indices: 0 = error, 1 = hint, 2 = inputEnabled, 3 = title
        hint = a.getString(1)
        title = a.getString(3)
        error = a.getString(0)
        inputEnabled = a.getBoolean(2, true)

        a.recycle()

        binding.tvSelection.isEnabled = inputEnabled

        // During construction the selection is still null, so this branch always shows the hint.
        if (selection.isNullOrBlank()) {
            binding.tvSelection.text = hint
        } else {
            binding.tvSelection.text = selection
        }

        binding.tvTitle.text = title
        // The title is hidden when blank at inflation. setTitle() later updates the text and its
        // visibility.
        if (title.isNullOrBlank()) {
            binding.tvTitle.visibility = GONE
        }

        // Only the error text is set here, and its visibility is left as the layout has it until
        // setErrorMessage runs.
        binding.tvError.text = error

        // While tvSelection is disabled it does not deliver clicks, so the dialog can then be
        // opened only by calling showFilterListDialog directly.
        binding.tvSelection.setOnClickListener {
            showFilterListDialog()
        }
    }

    fun setListOptions (list: ArrayList<String>?) {
        if (list == null) {
            itemList = arrayListOf()
        } else {
            itemList = list
        }
    }

    fun setOnItemSelectedListener(onItemSelectedListener: OnItemSelectedListener) {
        mOnItemSelectedListener = onItemSelectedListener
    }

    /**
     * Each call inflates a new dialog and adapter, so no filter text or scroll position carries
     * over between openings.
     */
    fun showFilterListDialog() {
        val dialogBinding = DialogFilterListBinding.inflate(
            LayoutInflater.from(mContext), this, false
        )

        val builder = AlertDialog.Builder(mContext)
        builder.setView(dialogBinding.root)
        val alertDialog = builder.create()

        // Touches outside do not close the dialog, so it closes through the accept button or the
        // back key.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()

        dialogBinding.etInput.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        dialogBinding.etInput.hint = hint

        val list = itemList
        // The current selection is handed to the adapter so it can show which entry is already
        // chosen.
        val selectedIt = selection

        val filterListAdapter = FilterListAdapter(list, selectedIt, object : FilterListDialogListener {
            override fun onItemSelected(itemSelected: String) {
                // This writes the selection and refreshes the text immediately, even if the dialog
                // is then closed with back instead of accept, in which case the listener is never
                // called.
                selection = itemSelected
            }
        })

        dialogBinding.recyclerView.adapter = filterListAdapter
        dialogBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // The query is uppercased in the default locale before it reaches applyFilter.
                filterListAdapter.applyFilter(s.toString().uppercase(Locale.getDefault()))
            }

            override fun afterTextChanged(s: Editable) {
            }
        })

        dialogBinding.btAccept.setOnClickListener {
            // The listener may receive null when nothing has been picked yet.
            mOnItemSelectedListener?.onItemSelected(
                selection
            )
            alertDialog.dismiss()
        }
    }

    /**
     * The value is read from the view, so with no title this returns "" rather than null.
     */
    fun getTitle(): String {
        return binding.tvTitle.text.toString()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if (title.isNullOrBlank()) GONE else VISIBLE
    }

    fun setTitle(titleResource: Int) {
        setTitle(mContext.getString(titleResource))
    }

    fun setHint(hint: String?) {
        this.hint = hint
        // The view's hint property changes, and the text shows the new hint while nothing is
        // selected.
        binding.tvSelection.hint = this.hint
        if (selection.isNullOrBlank()) {
            binding.tvSelection.text = this.hint
        }
    }

    /**
     * This does the same as setHint(String) after resolving the string resource.
     */
    fun setHint(hintResource: Int) {
        hint = mContext.getString(hintResource)
        binding.tvSelection.hint = hint
        if (selection.isNullOrBlank()) {
            binding.tvSelection.text = hint
        }
    }

    /**
     * Any non-null message, even "", shows the error line and the red background, and only null
     * clears them.
     */
    override fun setErrorMessage(errorMessage: String?) {
        if (errorMessage != null) {
            binding.tvError.text = errorMessage
            binding.tvError.visibility = VISIBLE
            binding.tvSelection.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_input_spinner_red)
        } else {
            binding.tvError.text = ""
            binding.tvError.visibility = GONE
            binding.tvSelection.background =
                ContextCompat.getDrawable(mContext, R.drawable.bg_input_spinner)
        }
    }

    fun setInputEnabled(enabled: Boolean) {
        inputEnabled = enabled
        binding.tvSelection.isEnabled = enabled
    }

    interface OnItemSelectedListener {
        fun onItemSelected(item: String?)
    }

    /** The error shown, or null when none is. */
    override fun getErrorMessage(): String? = if (binding.tvError.visibility == VISIBLE) binding.tvError.text.toString() else null

    /**
     * setSelectedItem goes through the selection setter, so it refreshes the displayed text but
     * never notifies the listener.
     */
    override fun getSelectedItem(): String? = selection

    override fun setSelectedItem(item: String?) {
        selection = item
    }
}
