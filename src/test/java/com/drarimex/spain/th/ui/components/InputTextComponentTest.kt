/*
 * Builds InputTextComponent directly under Robolectric and inspects its inflated layout through
 * the view binding. It checks that layout attributes reach the inner field and that the error line
 * follows setErrorMessage.
 */
package com.drarimex.spain.th.ui.components

import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.InputTextComponentBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputTextComponentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun layoutAttributesReachTheFieldsTheComponentReadsByIndex() {
        // The attribute values are given as strings and parsed by Robolectric's attribute set, as
        // they would be from a layout.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.inputTitle, "Password")
            .addAttribute(R.attr.hint, "8 to 28 characters")
            .addAttribute(R.attr.isPassword, "true")
            .addAttribute(R.attr.inputEnabled, "false")
            .build()
        val component = InputTextComponent(activity, attrs)
        // The component's first child is the root of its inflated layout, so binding to it exposes
        // the inner EditText and the error TextView.
        val binding = InputTextComponentBinding.bind(component.getChildAt(0))

        assertEquals("Password", component.getTitle())
        assertEquals("8 to 28 characters", component.getHint())
        // isPassword true gives the text class combined with the password variation, and
        // inputEnabled false disables the field.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, binding.etInput.inputType)
        assertTrue(!binding.etInput.isEnabled)
    }

    @Test
    fun anErrorShowsItsTextAndClearingItHidesIt() {
        val component = InputTextComponent(activity)
        val binding = InputTextComponentBinding.bind(component.getChildAt(0))

        component.setErrorMessage("Enter a valid e-mail address.")
        assertEquals(View.VISIBLE, binding.tvError.visibility)
        assertEquals("Enter a valid e-mail address.", binding.tvError.text.toString())

        // Null clears the error and hides the line with GONE, so it takes no space.
        component.setErrorMessage(null)
        assertEquals(View.GONE, binding.tvError.visibility)
    }
}
