/*
 * Shows and validates the first step of a form: the main person's name, birthdate, sex, phones and
 * email, plus a list of group members when the stored form is a group form, and then writes all of
 * it to Realm. initView loads the FormDB for formId, sets length limits, fills fields from stored
 * data, locks some of them, and wires an age check that enables or disables the FormActivity's
 * button. uniqueUserList backs the RecyclerView adapter, and removed member ids wait in
 * deletedUserList until a save. The public checkStepCompleted runs every check and calls saveData
 * only when no error and no repeated ID card is found. saveData then writes the main person's data
 * and after that the group members.
 */
package com.drarimex.spain.th.ui.form.steps.stepOne

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarimex.spain.th.R
import com.drarimex.spain.th.databinding.FragmentStepOneBinding
import com.drarimex.spain.th.db.form.FormDB
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.models.group.GroupUser
import com.drarimex.spain.th.ui.common.BaseActivity
import com.drarimex.spain.th.ui.common.BaseFragment
import com.drarimex.spain.th.ui.components.InputDateComponent
import com.drarimex.spain.th.ui.dialogs.ModalImage
import com.drarimex.spain.th.ui.form.FormActivity
import com.drarimex.spain.th.utils.AppUtilities
import com.drarimex.spain.th.utils.DateUtilities
import com.drarimex.spain.th.utils.MyApplication
import com.drarimex.spain.th.utils.constants.Constants
import io.realm.Realm
import io.realm.RealmList
import java.util.Calendar
import java.util.Date
import com.drarimex.spain.th.ui.simpleForm.steps.stepOne.SimpleGroupUserListener
import com.drarimex.spain.th.ui.simpleForm.steps.stepOne.SimpleGroupUserAdapter

/**
 * A null formId leaves the formId that BaseFragment already holds untouched.
 */
class StepOneFragment(formId: Int? = null) : BaseFragment() {

    private var _binding: FragmentStepOneBinding? = null
    /**
     * Throws while _binding is null, for example when read before onCreateView has run.
     */
    private val binding get() = _binding!!

    /**
     * Set by both the date listener and the prefill path in initView, and passed as the last
     * argument to FormDBHelper.saveStepOne.
     */
    private var underage = false

    private var uniqueUserList = ArrayList<GroupUser>()
    private var groupUserAdapter: SimpleGroupUserAdapter? = null
    /**
     * Ids of removed members reach the database only in saveGroupUsers, so nothing is deleted
     * until a successful checkStepCompleted.
     */
    private val deletedUserList = ArrayList<Int>()

    init {
        if (formId != null) {
            this.formId = formId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStepOneBinding.inflate(inflater, container, false)

        initView()

        return binding.root
    }

    private fun initView() {
        // Reuses the Realm held by BaseFragment when there is one, and opens the default instance
        // otherwise.
        if (realm == null)
            realm = Realm.getDefaultInstance()
        // With no stored form the method returns here, leaving every field without limits,
        // listeners or stored values.
        val formDB = FormDBHelper.getFormDB(realm, formId) ?: return

        // Restrict the length of name and surname fields
        binding.itcName.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(80)))
        binding.itcSurname.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(80)))

        // No birthdates in the future
        binding.idcBirthdate.maxCalendar = Calendar.getInstance()
        binding.idcBirthdate.setOnDateSelectedListener(object : InputDateComponent.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                binding.idcBirthdate.setErrorMessage(null)
                // Age is measured at the form's arrival date, not at today's date. A person who is
                // old enough today can still be flagged if they were under the limit on arrival.
                if (DateUtilities.getAge(date, formDB.arrivalDate) < Constants.CHILD_LIMIT_AGE) {
                    // Users under 12 years old
                    underage = true
                    (activity as FormActivity).setButtonEnable(false)
                    (context as BaseActivity).showSimpleAlertDialog(
                        ModalImage.INFO_ICON,
                        null,
                        getString(R.string.age_under_twelve),
                        null, null, false)
                } else {
                    underage = false
                    (activity as FormActivity).setButtonEnable(true)
                }
            }
        })

        // The passport field is always filled from the stored form, whatever the validation flags
        // are.
        binding.itcPassport.text = formDB.idCard

        // Restrict the length of phone fields
        binding.ipcPhone.setPhoneInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))
        binding.ipcOtherPhone.setPhoneInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(15)))

        // Email input type and length limit
        binding.itcEmail.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        binding.itcEmail.setInputFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(40)))

        if (formDB.isGroupForm) {
            binding.llGroupUserManage.visibility = View.VISIBLE

            loadGroupUsers(formDB.groupUsers)

            groupUserAdapter = SimpleGroupUserAdapter(uniqueUserList, object : SimpleGroupUserListener {
                override fun onGroupUserDeleted(pos: Int) {
                    // The id is recorded before the row is removed, because after removeAt the
                    // same position holds the next member.
                    deletedUserList.add(uniqueUserList[pos].id)
                    uniqueUserList.removeAt(pos)
                    groupUserAdapter!!.notifyItemRemoved(pos)
                    // Re-evaluates the delete and add buttons for the new list size.
                    checkDeleteAndAddButton()
                }
            }, requireContext())

            binding.rvGroupUsers.adapter = groupUserAdapter

            binding.btAddGroupUser.setOnClickListener {
                uniqueUserList.add(GroupUser())
                // The new item is at the last index: a list of 2 grows to 3 and position 2 is
                // notified.
                groupUserAdapter!!.notifyItemInserted(uniqueUserList.size - 1)
                checkDeleteAndAddButton()
            }
        }

        // Stored values are shown once step one has been validated or the data comes from the
        // logged user.
        if (formDB.isStepOneValidated || formDB.isLoggedUserData) {
            binding.itcName.text = formDB.name
            binding.itcSurname.text = formDB.surname
            binding.idcBirthdate.date = formDB.birthdate
            // Same age rule as the date listener. It runs here because setting date
            // programmatically is not shown to trigger that listener.
            if (DateUtilities.getAge(formDB.birthdate, formDB.arrivalDate) < Constants.CHILD_LIMIT_AGE) {
                // Users under 12 years old
                underage = true
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.INFO_ICON,
                    null,
                    getString(R.string.age_under_twelve),
                    null, null, true)
                (activity as FormActivity).setButtonEnable(false)
            } else {
                underage = false
                (activity as FormActivity).setButtonEnable(true)
            }
            binding.ipcPhone.setPhoneNumber(formDB.phonePrefix, formDB.phoneBody)
            binding.ipcOtherPhone.setPhoneNumber(formDB.phone2Prefix, formDB.phone2Body)
            binding.itcEmail.text = formDB.email
            // Sex is stored as "1" for male and "2" for female, the same codes checkStepCompleted
            // produces. Any other value leaves both buttons unchecked.
            when (formDB.sex?.toInt()) {
                1 -> binding.rbMaleGender.isChecked = true
                2 -> binding.rbFemaleGender.isChecked = true
            }
        }

        // Once isCvdValidated is set, the identity fields name, surname and birthdate can no
        // longer be edited.
        binding.itcName.setInputEnabled(!formDB.isCvdValidated)
        binding.itcSurname.setInputEnabled(!formDB.isCvdValidated)
        binding.idcBirthdate.setInputEnabled(!formDB.isCvdValidated)
        if (formDB.isLoggedUserData)
            binding.itcEmail.setInputEnabled(false)
    }

    private fun checkDeleteAndAddButton() {
        // With exactly one member, the first row's delete button is hidden so the list cannot
        // become empty. With more members it is shown. Only the holder at position 0 is touched.
        if (uniqueUserList.size == 1 && uniqueUserList.size > 0){
            val uniqueUser = binding.rvGroupUsers.findViewHolderForAdapterPosition(0) as SimpleGroupUserAdapter.ViewHolder
            uniqueUser.setDeleteButtonVisibility(View.GONE)
        }else{
            val uniqueUser = binding.rvGroupUsers.findViewHolderForAdapterPosition(0) as SimpleGroupUserAdapter.ViewHolder
            uniqueUser.setDeleteButtonVisibility(View.VISIBLE)
        }

        // A null maxMembers means there is no cap. With maxMembers 4, the add button disappears
        // once the list holds 4 members.
        if(MyApplication.getInstance().maxMembers != null && uniqueUserList.size >= MyApplication.getInstance().maxMembers!!.toInt()){
            binding.btAddGroupUser.visibility = View.GONE
        }else{
            binding.btAddGroupUser.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true only when every field passes, no ID card repeats and the data has been saved.
     * Any failure shows a dialog and returns false.
     */
    fun checkStepCompleted(): Boolean {
        resetErrorFields()
        val nameStr = binding.itcName.text
        val surnameStr = binding.itcSurname.text
        val birthdateDate = binding.idcBirthdate.date
        // Encodes the gender choice as "1" or "2", or "0" when neither button is checked.
        val sexStr = if (binding.rbMaleGender.isChecked) { "1" }
        else { if (binding.rbFemaleGender.isChecked) { "2" } else { "0" } }
        val idCardMain = binding.itcPassport.text
        val phonePrefix = binding.ipcPhone.prefix
        val phoneStr = binding.ipcPhone.phoneBody
        val phoneCountry = binding.ipcPhone.prefixCountryCode
        val phone2Prefix = binding.ipcOtherPhone.prefix
        val phone2Str = binding.ipcOtherPhone.phoneBody
        val phone2Country = binding.ipcOtherPhone.prefixCountryCode
        val emailStr = binding.itcEmail.text

        // The main passport sits at index 0 and each member follows at its adapter position plus
        // one. setDuplicateFields relies on this layout.
        val idCards = arrayListOf(idCardMain)

        var error = 0
        // The value must start with a letter (ñ and ç allowed), followed by 1 to 79 letters or
        // spaces. That is 2 to 80 characters in total, matching LengthFilter(80). "Jo" passes,
        // while "J" and " Ana" fail.
        if (!nameStr.matches("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$".toRegex())) {
            binding.itcName.setErrorMessage(getString(R.string.error_name_message))
            error++
        }
        if (!surnameStr.matches("^[a-zA-ZñÑçÇ][a-zA-ZñÑçÇ ]{1,79}$".toRegex())) {
            binding.itcSurname.setErrorMessage(getString(R.string.error_surname_message))
            error++
        }
        if (birthdateDate == null) {
            binding.idcBirthdate.setErrorMessage(getString(R.string.error_required_field_message))
            error++
        }
        // matches() needs the whole body to be 5 to 14 digits. Prefix plus body must also convert
        // to E.164 for the selected country code.
        if (!phoneStr.matches("^[0-9]{5,14}".toRegex()) ||
            PhoneNumberUtils.formatNumberToE164("$phonePrefix$phoneStr", phoneCountry) == null) {
            binding.ipcPhone.setErrorMessage(getString(R.string.error_phone_message))
            error++
        }
        // The second phone is optional, and an empty body skips its checks.
        if (phone2Str != "") {
            if (!phone2Str.matches("^[0-9]{5,14}".toRegex()) ||
                PhoneNumberUtils.formatNumberToE164("$phone2Prefix$phone2Str", phone2Country) == null) {
                binding.ipcOtherPhone.setErrorMessage(getString(R.string.error_phone_message))
                error++
            }
        }
        if (!emailStr.matches("^[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+$".toRegex())) {
            binding.itcEmail.setErrorMessage(getString(R.string.error_email_message))
            error++
        }

        var validate = false

        for(i in 0 until uniqueUserList.size){
            val uniqueUser = binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleGroupUserAdapter.ViewHolder
            idCards.add(uniqueUser.binding.itcPassport.text)
            // Each member row's validateFields result is added to the error count, so any member
            // error blocks saving.
            error += uniqueUser.validateFields()
        }

        if (error == 0) {
            // The duplicate check runs only when all fields are valid. Its result is used as two
            // indexes into idCards.
            val duplicateFields = AppUtilities.duplicateStrings(idCards)
            if(duplicateFields != null) {
                (activity as BaseActivity).showSimpleAlertDialog(
                    ModalImage.WRONG_ICON,
                    null,
                    getString(R.string.idcard_duplicate),
                    null, null, true)
                setDuplicateFields(duplicateFields)
            }else {
                // The full phone value from each phone component is saved next to its body. The
                // main person is saved with both parent flags false.
                saveData(
                    nameStr, surnameStr, birthdateDate, sexStr, idCardMain,
                    binding.ipcPhone.prefix, binding.ipcPhone.phone, phoneStr, binding.ipcOtherPhone.prefix, binding.ipcOtherPhone.phone, binding.ipcOtherPhone.phoneBody,
                    emailStr, false, false
                )
                validate = true
            }
        }else{
            (context as BaseActivity).showSimpleAlertDialog(
                ModalImage.WRONG_ICON,
                getString(R.string.dialog_validation_error_title),
                getString(R.string.dialog_validation_error_message),
                null, null, false)
        }

        return validate
    }

    private fun setDuplicateFields(fieldsArray: Array<Int>) {
        // Index 0 is the main passport. Any other index n maps to adapter position n-1. For
        // example, a result of [0, 2] marks the main passport and the member at position 1.
        if(fieldsArray[0] == 0) {
            binding.itcPassport.setErrorMessage(getString(R.string.idcard_duplicate))
        }else {
            val uniqueUser1: SimpleGroupUserAdapter.ViewHolder =
                binding.rvGroupUsers.findViewHolderForAdapterPosition(fieldsArray[0]-1) as SimpleGroupUserAdapter.ViewHolder
            uniqueUser1.setItcPassportDuplicateError()
        }
        val uniqueUser2 = binding.rvGroupUsers.findViewHolderForAdapterPosition(fieldsArray[1]-1) as SimpleGroupUserAdapter.ViewHolder
        uniqueUser2.setItcPassportDuplicateError()
    }

    /**
     * Clears only the main person's fields. Member rows are not reset here.
     */
    private fun resetErrorFields() {
        binding.itcName.setErrorMessage(null)
        binding.itcSurname.setErrorMessage(null)
        binding.idcBirthdate.setErrorMessage(null)
        binding.ipcPhone.setErrorMessage(null)
        binding.ipcOtherPhone.setErrorMessage(null)
        binding.itcEmail.setErrorMessage(null)
    }

    private fun loadGroupUsers(list: RealmList<FormDB>?) {
        // Each stored FormDB is copied into a GroupUser.
        uniqueUserList = ArrayList()
        for(i in 0 until list!!.size){
            uniqueUserList.add(GroupUser(list[i]))
        }

        // A new group form starts with one blank member, so the list is never empty.
        if(uniqueUserList.size == 0) {//First Form creation
            uniqueUserList.add(GroupUser())
        }
    }

    private fun saveData(
        name: String,
        surname: String,
        birthdate: Date?,
        sex: String,
        idCard : String?,
        phonePrefix: String?,
        phone: String,
        phoneBody: String,
        phone2Prefix: String?,
        phone2: String,
        phone2Body: String,
        email: String,
        isParentPhone: Boolean,
        isParentEmail: Boolean
    ) {
        // The main person's data, including underage, is written before any group member is saved.
        FormDBHelper.saveStepOne(
            realm,
            formId,
            name,
            surname,
            birthdate,
            sex,
            idCard,
            phonePrefix,
            phone,
            phoneBody,
            phone2Prefix,
            phone2,
            phone2Body,
            email,
            isParentPhone,
            isParentEmail, underage
        )

        saveGroupUsers()
    }

    /**
     * Copies each row's inputs into its GroupUser, then updates or adds that member. Pending
     * deletions are applied after all rows are saved.
     */
    private fun saveGroupUsers() {
        for(i in 0 until uniqueUserList.size){
            val uniqueUser = binding.rvGroupUsers.findViewHolderForAdapterPosition(i) as SimpleGroupUserAdapter.ViewHolder

            uniqueUserList[i].idCard = uniqueUser.binding.itcPassport.text
            uniqueUserList[i].name = uniqueUser.binding.itcName.text
            uniqueUserList[i].surname = uniqueUser.binding.itcSurname.text
            uniqueUserList[i].sex = if (uniqueUser.binding.rbMaleGender.isChecked) { "1" }
                else { if (uniqueUser.binding.rbFemaleGender.isChecked) { "2" } else { "0" } }
            uniqueUserList[i].isParentPhone = uniqueUser.binding.rbPhoneYes.isChecked
            uniqueUserList[i].isParentEmail = uniqueUser.binding.rbEmailYes.isChecked
            // A member's own phone is kept only when the "No" option is checked. Otherwise the
            // phone fields are set to null and isParentPhone carries the choice.
            if(uniqueUser.binding.rbPhoneNo.isChecked){
                uniqueUserList[i].phone = uniqueUser.binding.ipcPhone.phone
                uniqueUserList[i].phoneBody = uniqueUser.binding.ipcPhone.phoneBody
                uniqueUserList[i].phonePrefix = uniqueUser.binding.ipcPhone.prefix
            }else{
                uniqueUserList[i].phone = null
                uniqueUserList[i].phoneBody = null
                uniqueUserList[i].phonePrefix = null
            }
            // The same rule as the phone applies to email: an own address is kept only when "No"
            // is checked.
            if(uniqueUser.binding.rbEmailNo.isChecked){
                uniqueUserList[i].email = uniqueUser.binding.itcEmail.text
            }else{
                uniqueUserList[i].email = null
            }

            // A positive id marks a member already stored, which is updated. Any other id adds a
            // new passenger under formId.
            if(uniqueUserList[i].id  > 0) {
                FormDBHelper.updatePassenger(realm, FormDB(uniqueUserList[i]))
            } else {
                // Here the group user is added
                FormDBHelper.addPassenger(realm, formId, FormDB(uniqueUserList[i]))
            }
        }

        // Deletions run last, using the ids collected when rows were removed.
        for(i in 0 until deletedUserList.size){
            FormDBHelper.deletePassenger(realm, formId, deletedUserList[i])
        }

    }

}
