package com.drarimex.spain.th.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.InputFilter
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputTextComponentBinding

/**
 * Compound view whose inflated layout supplies a title, an input field, an error line and a
 * password visibility icon; layout attributes are read once in init and later changes go through
 * the setters below.
 */
class InputTextComponent : LinearLayout, InputTextComponentAccessors {

    private lateinit var binding : InputTextComponentBinding
    /**
     * These fields hold the attribute values read in init; only showTitle, isPassword and
     * inputEnabled are updated again by setters, so the rest can differ from what the views show
     * later.
     */
    private var text : String? = null
    private var hint : String? = null
    private var inputBackground : Drawable? = null
    private var error : String? = null
    private var title : String? = null
    private var isInputFocusable : Boolean = true
    private var isInputClickable : Boolean = false
    private var isCursorVisible : Boolean = true
    private var inputEnabled : Boolean = true
    private var showTitle : Boolean = true
    private var isPassword : Boolean = false

    /**
     * With no AttributeSet, obtainStyledAttributes returns defaults only, so every value falls
     * back to the defaults given in init.
     */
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

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflation attaches the layout's views to this LinearLayout, and it has to come first
        // because the lateinit binding is used by the rest of init and by every accessor.
        binding = InputTextComponentBinding.inflate(LayoutInflater.from(context), this, true)
        // Indices refer to attributes of R.styleable.InputTextComponentAlt
        with(context.obtainStyledAttributes(attrs, R.styleable.InputTextComponentAlt)) {
            text = getString(9)
            hint = getString(1)
            title = getString(10)
            error = getString(0)
            isInputClickable = getBoolean(3, false)
            isCursorVisible = getBoolean(4, true)
            isInputFocusable = getBoolean(6, true)
            inputBackground = getDrawable(2)
            showTitle = getBoolean(8, true)
            isPassword = getBoolean(7, false)
            inputEnabled = getBoolean(5, true)
            // All values are copied into fields before the TypedArray is recycled, since it must
            // not be read afterwards.
            recycle()
        }

        with(binding) {
            etInput.setText(text)
            etInput.hint = hint
            etInput.isClickable = isInputClickable
            etInput.isFocusable = isInputFocusable
            etInput.isCursorVisible = isCursorVisible
            etInput.isEnabled = inputEnabled
            if(isPassword) {
                // Setting a password variation makes the field use the shared
                // PasswordTransformationMethod, so the first tap on the icon reveals the text.
                etInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                // Toggles between showing and hiding the password
                ivVisibilityPassword.setOnClickListener {
                    // getInstance returns one shared object, so this comparison tells which of the
                    // two modes is active.
                    if(etInput.transformationMethod == PasswordTransformationMethod.getInstance()) {
                        ivVisibilityPassword.setImageResource(R.drawable.ic_password_visibility)
                        etInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    } else {
                        ivVisibilityPassword.setImageResource(R.drawable.ic_password_visibility_off)
                        etInput.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                }
            } else {
                // setPassword later changes only the input type, not this icon's visibility or its
                // click listener.
                ivVisibilityPassword.visibility = GONE
            }
            // The input background read from the layout is applied to the input field, and
            // nothing changes when it is null.
            inputBackground?.let {
                etInput.background = it
            }
            if(showTitle) {
                tvTitle.text = title
            } else {
                tvTitle.visibility = GONE
            }
            // Only the text is set here; visibility is left as the layout defines it, and
            // getErrorMessage depends on that visibility.
            tvError.text = error
        }
    }

    fun getTitle(): String {
        return binding.tvTitle.text.toString()
    }

    fun setTitle(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * The id is resolved through the resources, which throw Resources.NotFoundException for an
     * unknown id.
     */
    fun setTitle(resId: Int) {
        setTitle(context.resources.getString(resId))
    }

    fun getHint(): String {
        return binding.etInput.hint.toString()
    }

    fun setHint(hint: String?) {
        binding.etInput.hint = hint
    }

    fun setHint(resId: Int) {
        setHint(context.resources.getString(resId))
    }

    /**
     * Reads the live field content, not the text field captured in init.
     */
    override fun getText(): String {
        return binding.etInput.text.toString()
    }

    override fun setText(text: String?) {
        binding.etInput.setText(text)
    }

    fun setText(resId: Int) {
        setText(context.resources.getString(resId))
    }

    fun getEtInput(): EditText {
        return binding.etInput
    }

    override fun setInputType(inputType: Int) {
        binding.etInput.inputType = inputType
    }

    override fun setInputFilters(filters: Array<InputFilter>) {
        binding.etInput.filters = filters
    }

    /**
     * Any non-null value, even "", shows the error line and the red background; only null hides it
     * and restores the normal background. For example, setErrorMessage("") leaves getErrorMessage
     * returning "".
     */
    override fun setErrorMessage(errorMessage:String?) {
        if(errorMessage != null) {
            binding.tvError.text = errorMessage
            binding.tvError.visibility = VISIBLE
            binding.clBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_form_input_red)
        }
        else {
            binding.tvError.text= ""
            binding.tvError.visibility = GONE
            binding.clBackground.background = ContextCompat.getDrawable(context, R.drawable.bg_form_input)
        }
    }

    fun isShowTitle() : Boolean{
        return showTitle
    }

    fun setShowTitle(showTitle: Boolean) {
        this.showTitle = showTitle
        // GONE also frees the title's space in the layout, unlike INVISIBLE.
        binding.tvTitle.visibility = if (showTitle) VISIBLE else GONE
    }

    fun isPassword() : Boolean {
        return isPassword
    }

    fun setPassword(password : Boolean) {
        this.isPassword = password
        // The non-password type replaces any type set earlier through setInputType, so call
        // setInputType after this if both are needed.
        binding.etInput.inputType = if (password) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
    }

    fun setInputEnabled(inputEnabled: Boolean) {
        this.inputEnabled = inputEnabled
        binding.etInput.isEnabled = inputEnabled
    }

    fun requestInputFocus() : Boolean{
        return binding.etInput.requestFocus()
    }

    /**
     * Both getters read the EditText directly, so they reflect changes made through getEtInput as
     * well.
     */
    override fun getInputType(): Int = binding.etInput.inputType

    override fun getInputFilters(): Array<InputFilter> = binding.etInput.filters

    /** The error shown, or null when none is. */
    override fun getErrorMessage(): String? = if (binding.tvError.visibility == VISIBLE) binding.tvError.text.toString() else null
}
