/*
 * Both parts of each row write straight into the GroupUser objects the caller passed in: the
 * reason radio buttons, and the nested CountriesAdapter over that traveller's own countriesFrom
 * list. The caller reads the edits from that same list, because this adapter has no save step.
 */
package com.drarimex.spain.th.ui.form.steps.stepFour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarimex.spain.th.databinding.RowCountriesListBinding
import com.drarimex.spain.th.databinding.RowLastCountryBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.utils.constants.Constants

/**
 * One row per traveller of step four: the reason for the trip and the countries visited, edited in
 * place on each GroupUser. A traveller with no reason keeps "-1". Locked once step four is
 * validated.
 */
class FormCountriesAdapter(private val formDB: FormDB, private val users: ArrayList<GroupUser>) :
    RecyclerView.Adapter<FormCountriesAdapter.ViewHolder>() {

    class ViewHolder(val binding: RowCountriesListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(RowCountriesListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = users.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]
        // Nulls are replaced only when a row is bound. A traveller whose row was never shown keeps
        // a null reason and null countries.
        if (user.reasonTrip == null) user.reasonTrip = NO_REASON
        if (user.countriesFrom == null) user.countriesFrom = ArrayList()
        val editable = !formDB.isStepFourValidated
        with(holder.binding) {
            tvPassengerName.text = listOfNotNull(user.name, user.surname).joinToString(" ")
            tvPassengerId.text = user.idCard
            // Each button is paired with the code stored in reasonTrip. A value outside these
            // codes, such as NO_REASON, leaves every button unchecked.
            val reasons = mapOf(iccTourism to "TOURISM", iccWork to "WORK", iccFamilyVisit to "FAMILY_VISIT", iccBackToSpain to "BACK_TO_SPAIN",
                iccCooperation to "COOPERATION", iccSpecialMission to "SPECIAL_MISSION", iccOthers to "OTHERS")
            reasons.forEach { (button: RadioButton, code) ->
                button.isChecked = user.reasonTrip == code
                button.isEnabled = editable
                // The code is written on click, not on a checked change, so setting isChecked
                // above while binding does not change the user.
                button.setOnClickListener { user.reasonTrip = code }
            }
            // The callback keeps the add button in step with the list size. For example, if the
            // limit is 3, adding the third country disables the button and deleting one enables it
            // again.
            val countries = CountriesAdapter(user.countriesFrom, editable) { btAddCountry.isEnabled = editable && it < Constants.MAX_NUMBER_COUNTRIES_ADDED }
            rvLastCountries.layoutManager = LinearLayoutManager(root.context)
            rvLastCountries.adapter = countries
            btAddCountry.isEnabled = editable && user.countriesFrom.size < Constants.MAX_NUMBER_COUNTRIES_ADDED
            btAddCountry.setOnClickListener { countries.add() }
        }
    }

    /** The countries one traveller visited, each picked with a country picker. */
    private class CountriesAdapter(private val codes: MutableList<String>, private val editable: Boolean, private val onSizeChanged: (Int) -> Unit) :
        RecyclerView.Adapter<CountriesAdapter.ViewHolder>() {

        class ViewHolder(val binding: RowLastCountryBinding) : RecyclerView.ViewHolder(binding.root)

        fun add() {
            /**
             * A new entry starts with the code "ES" until the picker changes it.
             */
            codes.add("ES")
            notifyItemInserted(codes.size - 1)
            onSizeChanged(codes.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(RowLastCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = codes.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            with(holder.binding) {
                // The old listener is removed before the country is set. Otherwise that change
                // would go through a listener and be written back into codes.
                countryCodePicker.setOnCountryChangeListener(null)
                countryCodePicker.setCountryForNameCode(codes[position])
                countryCodePicker.setCcpClickable(editable)
                countryCodePicker.setOnCountryChangeListener {
                    // Uses the holder's current position, not the one it was bound at, so the
                    // right slot is still written after rows above it are removed.
                    codes[holder.bindingAdapterPosition] = countryCodePicker.selectedCountryNameCode
                }
                ibDelete.visibility = if (editable) View.VISIBLE else View.GONE
                ibDelete.setOnClickListener {
                    // The position is read again at click time, so after earlier deletes the right
                    // entry is removed and the removal is reported at the right index.
                    val index = holder.bindingAdapterPosition
                    codes.removeAt(index)
                    notifyItemRemoved(index)
                    onSizeChanged(codes.size)
                }
            }
        }
    }

    companion object {
        const val NO_REASON = "-1"
    }
}
