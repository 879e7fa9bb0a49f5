/*
 * Drives the first step of a form: it loads one saved form from Realm by formId, fills the
 * personal-data fields, checks the age, and for group forms manages a list of extra passengers
 * shown in a RecyclerView. onCreateView must run first, because initView opens Realm, reads the
 * form and wires the listeners that checkStepCompleted later depends on. checkStepCompleted
 * validates the main fields and every passenger row, looks for repeated ID cards across all of
 * them, and saves only when nothing fails. uniqueUserList and deletedUserList are shared between
 * the add/delete handlers and the save path, which writes passengers through FormDBHelper.
 */
package com.drarimex.spain.th.ui.simpleForm.steps.stepOne

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentSimpleFormStepOneBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.simpleForm.SimpleFormActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.constants.Constants

import io.realm.Realm
import io.realm.RealmList

import java.util.Calendar
import java.util.Date

/**
 * A formId passed here overrides the inherited formId property; a null argument keeps whatever
 * that property already holds.
 */
class SimpleFormStepOneFragment(formId: Int? = null) : BaseFragment() {

    private var _binding: FragmentSimpleFormStepOneBinding? = null
    /**
     * checkNotNull throws IllegalStateException if a view is touched before onCreateView has
     * inflated the layout.
     */
    private val binding get() = checkNotNull(_binding)
    private var groupUserAdapter: SimpleGroupUserAdapter? = null
    /**
     * Set by both age checks and written to the database by saveData, so the saved flag follows
     * the last birth date checked.
     */
    private var underage: Boolean = false
    /**
     * One GroupUser per passenger row, in adapter order; loadGroupUsers replaces it, and the
     * delete and add handlers change it in place.
     */
    private var uniqueUserList = ArrayList<GroupUser>()
    /**
     * IDs of removed passengers, which saveGroupUsers deletes only after it has written the
     * remaining rows.
     */
    private val deletedUserList = ArrayList<Int>()

    init {
        if (formId != null) {
            this.formId = formId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSimpleFormStepOneBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }


    /**
     * If no form exists for formId, this returns before any filter, listener or value is set, so
     * the screen stays empty and unrestricted.
     */
    private fun initView() {
        // Opens Realm only once, on the first call, and reuses it for the later reads and saves.
        if (realm == null) {
            realm = Realm.getDefaultInstance()
        }
        val formDB = FormDBHelper.getFormDB(realm, formId)
        if (formDB == null) {
            return
        }
        binding.itcName.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(80)))
        binding.itcSurname.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(80)))
        binding.idcBirthDate.apply {
            // Caps the picker at the current moment, which blocks birth dates in the future.
            this.maxCalendar = Calendar.getInstance()
            this.setOnDateSelectedListener(object : InputDateComponent.OnDateSelectedListener {
                override fun onDateSelected(date: Date) {
                    binding.idcBirthDate.errorMessage = null
                    // Age is measured at the form's arrival date, not today, so someone who turns
                    // the limit age before arrival counts as an adult.
                    val age = DateUtilities.getAge(date, formDB.arrivalDate)
                    // Any age below Constants.CHILD_LIMIT_AGE disables the activity's button until
                    // a date at or above the limit is chosen.
                    if (age < Constants.CHILD_LIMIT_AGE) {
                        underage = true
                        (activity as BaseActivity).showSimpleAlertDialog(
                            ModalImage.INFO_ICON,
                            null,
                            getString(R.string.age_under_twelve),
                            null,
                            null,
                            true
                        )
                        (activity as SimpleFormActivity).setButtonEnable(false)

                    } else {
                        underage = false
                        (activity as SimpleFormActivity).setButtonEnable(true)
                    }
                }
            })
        }
        binding.itcPassport.text = formDB.idCard
        binding.ipcPhone.setPhoneInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))
        binding.itcEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.itcEmail.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(40)))
        // The passenger section is shown only for group forms; on other forms uniqueUserList stays
        // empty and the later loops over it run zero times.
        if(formDB.isGroupForm){
            binding.llGroupUserManage.visibility = View.VISIBLE
            //support group user
            val users = formDB.groupUsers
            // loadGroupUsers assigns a new list to the field, so it must run before the adapter is
            // built on that list.
            loadGroupUsers(users)
            groupUserAdapter = SimpleGroupUserAdapter(uniqueUserList, object : SimpleGroupUserListener {
                override fun onGroupUserDeleted(pos: Int) {
                    // The ID is recorded before removeAt, because removeAt shifts later rows and
                    // pos would then point at another passenger.
                    deletedUserList.add(uniqueUserList[pos].id)
                    uniqueUserList.removeAt(pos)
                    groupUserAdapter!!.notifyItemRemoved(pos)
                    checkDeleteandAddButton()
                }
            }, requireContext())


            binding.rvGroupUsers.adapter = groupUserAdapter
            // Each new row starts as an empty GroupUser, and checkDeleteandAddButton then decides
            // whether another one may be added.
            binding.btAddGroupUser.setOnClickListener { view ->
                uniqueUserList.add(GroupUser())
                groupUserAdapter!!.notifyItemInserted(uniqueUserList.size - 1)
                checkDeleteandAddButton()
            }
        }
        // Saved values are shown only when step one was already validated or the data comes from
        // the logged-in user; otherwise the fields stay blank.
        if (formDB.isStepOneValidated || formDB.isLoggedUserData) {
            binding.itcName.text = formDB.name
            binding.itcSurname.text = formDB.surname
            binding.idcBirthDate.date = formDB.birthdate
            // Repeats the picker's age check for the stored date, so reopening a saved underage
            // form disables the button again.
            val age = DateUtilities.getAge(formDB.birthdate, formDB.arrivalDate)
            if (age < Constants.CHILD_LIMIT_AGE) {
                underage = true
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.INFO_ICON,
                    null,
                    getString(R.string.age_under_twelve),
                    null,
                    null,
                    true
                )
                (activity as SimpleFormActivity).setButtonEnable(false)
            } else {
                underage = false
                (activity as SimpleFormActivity).setButtonEnable(true)
            }
            binding.ipcPhone.setPhoneNumber(formDB.phonePrefix, formDB.phoneBody)
            binding.itcEmail.text = formDB.email
            // Sex is stored as "1" for male and "2" for female; any other value, including null,
            // leaves both radio buttons unchecked.
            when (formDB.sex?.toInt()) {
                1 -> binding.rbMaleGender.isChecked = true
                2 -> binding.rbFemaleGender.isChecked = true
            }
        }

        // Once isCvdValidated is set, name, surname and birth date become read-only.
        binding.itcName.setInputEnabled(!formDB.isCvdValidated)
        binding.itcSurname.setInputEnabled(!formDB.isCvdValidated)
        binding.idcBirthDate.setInputEnabled(!formDB.isCvdValidated)

        if (formDB.isLoggedUserData) {
            binding.itcEmail.setInputEnabled(false)
        }
    }

    /**
     * Keeps at least one passenger row by hiding the first row's delete button while exactly one
     * row remains.
     */
    private fun checkDeleteandAddButton() {
        if (uniqueUserList.size == 1 && uniqueUserList.size > 0) {
            val holder: SimpleGroupUserAdapter.ViewHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(0) as SimpleGroupUserAdapter.ViewHolder
            holder.setDeleteButtonVisibility(View.GONE)
        } else {
            val holder: SimpleGroupUserAdapter.ViewHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(0) as SimpleGroupUserAdapter.ViewHolder
            holder.setDeleteButtonVisibility(View.VISIBLE)
        }
        // With, say, maxMembers 4, the add button hides once the list holds 4 rows and shows again
        // after a delete; a null limit never hides it.
        val maxMembers: Int? = MyApplication.getInstance().getMaxMembers()
        if (maxMembers != null) {
            if (uniqueUserList.size >= maxMembers) {
                binding.btAddGroupUser.visibility = View.GONE
                return
            }
        }
        binding.btAddGroupUser.visibility = View.VISIBLE
    }

    /**
     * Returns true only when every field is valid and no ID card repeats; in that case it has
     * already saved the step and all passengers.
     */
    fun checkStepCompleted(): Boolean {
        // Clears old errors on the five main fields so that only this run's failures are shown.
        resetErrorFields()
        val name = binding.itcName.text
        val surname = binding.itcSurname.text
        val birthDate = binding.idcBirthDate.date
        // Uses the same sex codes as initView: "1", "2", or "0" when neither button is checked.
        var sex: String
        when {
            binding.rbMaleGender.isChecked -> sex = "1"
            binding.rbFemaleGender.isChecked -> sex = "2"
            else -> sex = "0"
        }
        val idCard = binding.itcPassport.text

        val phonePrefix = binding.ipcPhone.prefix
        val phoneBody = binding.ipcPhone.phoneBody
        val countryCode = binding.ipcPhone.prefixCountryCode

        val email = binding.itcEmail.text

        // Counts failures instead of stopping at the first one, so every invalid field gets its
        // own error message in one pass.
        var errorNum = 0;

        // Index 0 holds the main ID card and passenger i is appended at index i + 1;
        // setDuplicateFields relies on this offset.
        val fieldList = arrayListOf(idCard)
        // matches() needs the whole text to fit, so this accepts a letter and then 1 to 79 of the
        // listed letters and space, the same upper bound as the 80-character length filter.
        if (!name.matches("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]{1,79}$".toRegex())) {
            binding.itcName.errorMessage = getString(R.string.error_name_message)
            errorNum++
        }
        if (!surname.matches("^[a-zA-Z\u00f1\u00d1\u00e7\u00c7][a-zA-Z\u00f1\u00d1\u00e7\u00c7 ]{1,79}$".toRegex())) {
            binding.itcSurname.errorMessage = getString(R.string.error_surname_message)
            errorNum++
        }
        if (birthDate == null) {
            binding.idcBirthDate.errorMessage = resources.getString(R.string.error_required_field_message)
            errorNum++
        }

        // The body needs 5 to 14 digits, since matches requires the whole text to fit, and
        // Android's E.164 formatting of prefix plus body for the country code must not return
        // null.
        if (!phoneBody.matches("^[0-9]{5,14}".toRegex()) ||
            PhoneNumberUtils.formatNumberToE164(phonePrefix + phoneBody, countryCode) == null
        ) {
            binding.ipcPhone.errorMessage = getString(R.string.error_phone_message)
            errorNum++
        }
        // A local part, an at sign and a dotted domain; the field's filter caps it at 40
        // characters.
        if (!email.matches("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$".toRegex())) {
            binding.itcEmail.errorMessage = getString(R.string.error_email_message)
            errorNum++
        }

        // Each passenger row runs its own validateFields, whose return value is added to the error
        // count.
        for(i in 0..uniqueUserList.size - 1) {
            val userHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleGroupUserAdapter.ViewHolder
            fieldList.add(userHolder.binding.itcPassport.text)
            val holder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleGroupUserAdapter.ViewHolder
            errorNum += holder.validateFields()
        }

        // With any error the step is not saved, and the method returns false below.
        if (errorNum > 0){
            (context as BaseActivity).showSimpleAlertDialog(
                ModalImage.WRONG_ICON,
                getString(R.string.dialog_validation_error_title),
                getString(R.string.dialog_validation_error_message),
                null,
                null,
                false
            )
        }else {
            // The duplicate check runs only after every field has passed, and it compares the main
            // ID card with all passengers' ID cards.
            val duplicateFields = AppUtilities.duplicateStrings(fieldList)
            if (duplicateFields != null){
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.WRONG_ICON,
                    null,
                    getString(R.string.idcard_duplicate),
                    null,
                    null,
                    true
                )
                setDuplicateFields(duplicateFields)
                return false
            }else{
                saveData(
                    name,
                    surname,
                    birthDate,
                    sex,
                    idCard,
                    binding.ipcPhone.prefix,
                    binding.ipcPhone.phone,
                    phoneBody,
                    email,
                    false,
                    false
                )
            }
        }
        // Reached on the error path or after saving; the duplicate path has already returned
        // false.
        return errorNum == 0
    }

    /**
     * The first two entries are indexes into fieldList, where 0 is the main passport and n is
     * passenger row n - 1; for example, [0, 2] marks the main passport and row 1.
     */
    private fun setDuplicateFields(duplicateFields: Array<Int>) {

        if(duplicateFields[0] == 0){
            binding.itcPassport.errorMessage = getString(R.string.idcard_duplicate)
        }else {
            val holderA =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(duplicateFields[0] - 1) as SimpleGroupUserAdapter.ViewHolder
            holderA.setItcPassportDuplicateError()
        }
        // The second index is never mapped to the main passport, so it is always treated as a
        // passenger row.
        val holderB =
            binding.rvGroupUsers.findViewHolderForAdapterPosition(duplicateFields[1] - 1) as SimpleGroupUserAdapter.ViewHolder
        holderB.setItcPassportDuplicateError()
    }

    private fun resetErrorFields() {
        binding.itcName.errorMessage = null
        binding.itcSurname.errorMessage = null
        binding.ipcPhone.errorMessage = null
        binding.itcEmail.errorMessage = null
        binding.idcBirthDate.errorMessage = null
    }

    /**
     * Turns each stored passenger into a GroupUser and adds one blank row when there are none, so
     * a group form always shows at least one passenger.
     */
    private fun loadGroupUsers(list : RealmList<FormDB>) {

        var uniqueUserList = ArrayList<GroupUser>()
        for (m in list) {
            uniqueUserList.add(GroupUser(m))
        }
        if(uniqueUserList.size == 0){
            uniqueUserList.add(GroupUser())
        }
        // The local list shadows the field; this assignment replaces the field with a new list
        // instead of adding to the old one.
        this.uniqueUserList = uniqueUserList
    }

    private fun saveData(name: String?, surname: String?, birthday: Date?, sex: String?,
                         idCard: String?, phonePrefix: String?, phone: String?, phoneBody: String?,
                         email: String?, parentPhone: Boolean, parentEmail: Boolean) {
        // The three null arguments leave those slots unset, and the underage flag from the last
        // age check is stored with the step.
        FormDBHelper.saveStepOne(
            realm, formId, name, surname, birthday, sex, idCard, phonePrefix, phone,
            phoneBody, null, null, null, email, parentPhone, parentEmail, underage
        )
        // The main form is saved before the passengers that belong to it.
        saveGroupUsers()
    }

    /**
     * Reads each row's current views back into its GroupUser, then writes it through FormDBHelper.
     */
    private fun saveGroupUsers() {
        for(i in 0..uniqueUserList.size - 1) {
            val holder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleGroupUserAdapter.ViewHolder
            uniqueUserList.get(i).setIdCard(holder.binding.itcPassport.text)
            uniqueUserList.get(i).setName(holder.binding.itcName.text)
            uniqueUserList.get(i).setSurname(holder.binding.itcSurname.text)
            uniqueUserList.get(i).setSex(
                when {
                    holder.binding.rbMaleGender.isChecked -> "1"
                    holder.binding.rbFemaleGender.isChecked -> "2"
                    else -> "0"
                }
            )
            // A "Yes" answer records that the passenger uses the parent's phone or email.
            uniqueUserList.get(i).setParentPhone(holder.binding.rbPhoneYes.isChecked)
            uniqueUserList.get(i).setParentEmail(holder.binding.rbEmailYes.isChecked)

            // A phone number is kept only when "No" is checked; otherwise the passenger's phone
            // fields are cleared to null.
            if(holder.binding.rbPhoneNo.isChecked){
                uniqueUserList.get(i).setPhone(holder.binding.ipcPhone.phone)
                uniqueUserList.get(i).setPhoneBody(holder.binding.ipcPhone.phoneBody)
                uniqueUserList.get(i).setPhonePrefix(holder.binding.ipcPhone.prefix)
            }else{
                uniqueUserList.get(i).setPhone(null)
                uniqueUserList.get(i).setPhoneBody(null)
                uniqueUserList.get(i).setPhonePrefix(null)
            }
            // Same rule for email: it is kept only on "No" and cleared to null otherwise.
            if(holder.binding.rbEmailNo.isChecked){
                uniqueUserList.get(i).setEmail(holder.binding.itcEmail.text)
            }else{
                uniqueUserList.get(i).setEmail(null)
            }
            // An id above zero marks a passenger that is already stored and gets updated; any
            // other row is added under formId.
            if(uniqueUserList.get(i).id > 0){
                FormDBHelper.updatePassenger(realm, FormDB(uniqueUserList.get(i)))
            }else{
                FormDBHelper.addPassenger(realm, formId, FormDB(uniqueUserList.get(i)))
            }
        }
        // Deletes run after the adds and updates, once for each id recorded by the delete handler.
        for(i in 0..deletedUserList.size - 1) {
            FormDBHelper.deletePassenger(realm, formId, deletedUserList.get(i))
        }
    }
}
