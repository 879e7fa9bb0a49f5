/*
 * Checks that InputSpinnerComponent adds its hint as an extra row without changing the caller's
 * list, and that it returns an empty selection when it has no options.
 */
package com.drarimex.spain.th.ui.components

import androidx.appcompat.app.AppCompatActivity
import com.drarimex.spain.th.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputSpinnerComponentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theHintStaysOutOfTheCallersListAndAnEmptySpinnerSelectsNothing() {
        val spinner = InputSpinnerComponent(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.hint, "Pick").build())
        val options = arrayListOf("A", "B")
        spinner.setSpinnerOptions(options, "B")
        // A second call with the same list must not add the hint to that list or add a second hint
        // row: two options plus one hint row give a count of 3.
        spinner.setSpinnerOptions(options, "B")
        assertEquals(listOf("A", "B"), options)
        assertEquals(3, spinner.findViewById<android.widget.Spinner>(R.id.spinner)!!.count)
        assertEquals("B", spinner.getOptionSelected())

        val empty = InputSpinnerComponent(activity)
        empty.setSpinnerOptions(arrayListOf())
        assertEquals("", empty.getOptionSelected())
    }
}
