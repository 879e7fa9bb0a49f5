/*
 * Checks FormDBHelper and UserDBHelper against the test's default Realm, with one test per rule:
 * form ids and duplicate trips, filling a form from a user, step saves, list order and cleanup,
 * certificate aliases, group members and the stored user. Each test makes its data through the
 * helpers, as the app does, and reads it back through them or through the managed objects they
 * return. Managed Realm objects and results are live, so several tests assert on an object or list
 * fetched before a later change.
 */
package com.drarimex.spain.th.db

import org.robolectric.RuntimeEnvironment
import com.drarimex.spain.th.db.form.FormDBHelper
import com.drarimex.spain.th.db.user.UserDB
import com.drarimex.spain.th.db.user.UserDBHelper
import com.drarimex.spain.th.models.CCD
import com.drarimex.spain.th.models.User
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/** The database rules the jobs rest on, through FormDBHelper and UserDBHelper as the app calls them. */
@RunWith(RobolectricTestRunner::class)
class FormDBHelperTest {

    /**
     * Opened when the test instance is built; JUnit builds a new instance for each test.
     */
    private val realm = Realm.getDefaultInstance()
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L

    /**
     * Flight IB1234 and both boolean flags false for every form; the user and firstPassenger
     * differ by test.
     */
    private fun addForm(alias: String, idCard: String, arrival: Date, user: User? = null, firstPassenger: Boolean = true) =
        FormDBHelper.addFormDB(RuntimeEnvironment.getApplication(), realm, alias, idCard, "IB1234", arrival, false, false, user, firstPassenger)

    @Test
    fun newFormsGetTheNextIdAndADuplicateTripIsFound() {
        val arrival = Date(System.currentTimeMillis() + 3 * day)
        val first = addForm("Madrid", "X1234567", arrival)
        val second = addForm("Sevilla", "Y7654321", arrival)
        // Ids run on by one: if first is n, second is n + 1.
        assertEquals(first + 1, second)

        val form = FormDBHelper.getFormDB(realm, first)
        assertNotNull(form.questionnaire)
        assertNotNull(form.groupUsers)
        // A trip matches only on ID card, flight, the exact arrival instant and the flag passed
        // last.
        assertTrue(FormDBHelper.existForm(realm, "X1234567", "IB1234", arrival, false))
        assertFalse(FormDBHelper.existForm(realm, "X1234567", "IB1234", arrival, true))
        // One millisecond later is another trip.
        assertFalse(FormDBHelper.existForm(realm, "X1234567", "IB1234", Date(arrival.time + 1), false))

        FormDBHelper.deleteFormDB(realm, second)
        // After the highest id n + 1 is deleted, the next form gets n + 1 again, so the id comes
        // from the largest stored id and not from a counter.
        assertEquals(second, addForm("Bilbao", "Z1", arrival))
    }

    @Test
    fun aSignedInUsersDataFillsTheFormOnlyWhenAsked() {
        val user = User().apply { email = "ana@example.org"; name = "Ana"; surname = "Lopez"; birthdate = "1990-05-01"; phone = "600111222" }
        // With firstPassenger false the user's data fills the form.
        val mine = FormDBHelper.getFormDB(realm, addForm("Mine", "X1", Date(), user, false))
        val other = FormDBHelper.getFormDB(realm, addForm("Other", "X2", Date(), user, true))

        assertEquals("Ana", mine.name)
        assertEquals("600111222", mine.phoneBody)
        // The birthdate string "1990-05-01" is stored as a non-null date.
        assertNotNull(mine.birthdate)
        assertEquals("ana@example.org", other.email)
        // With firstPassenger true only the email is copied and the name stays empty.
        assertNull(other.name)
    }

    @Test
    fun stepSavesAndTheRiskLevelAreStoredOnTheForm() {
        val id = addForm("Trip", "X1", Date())
        // The two true values set legal acceptance and, with the names and T1, the tutor's data.
        FormDBHelper.saveStepSix(realm, id, true, true, "Eva", "Ruiz", "T1")
        FormDBHelper.setRedCountry(realm, id, true, "HIGH")
        // Marking a form validated also stores its QR and marks step four validated.
        FormDBHelper.setValidated(realm, id, "UVI=", "FAST_CONTROL")

        val form = FormDBHelper.getFormDB(realm, id)
        assertTrue(form.isLegalAcceptance)
        assertEquals("Eva", form.tutorName)
        assertTrue(form.isRedCountry)
        assertEquals("HIGH", form.riskLevel)
        assertTrue(form.isStepFourValidated)
        assertTrue(form.isValidated)
        assertEquals("UVI=", form.qr)
    }

    @Test
    fun pendingTripsComeFirstInArrivalOrderAndOldTripsAreCleaned() {
        val now = System.currentTimeMillis()
        val late = addForm("Late", "X1", Date(now + 9 * day))
        val signed = addForm("Signed", "X2", Date(now + 1 * day))
        val early = addForm("Early", "X3", Date(now + 2 * day))
        val expired = addForm("Expired", "X4", Date(now - 16 * day))
        FormDBHelper.setValidated(realm, signed, "QR", "FAST_CONTROL")

        // Forms without a QR come first, in arrival order (the expired one 16 days ago, then +2
        // and +9 days), and the signed one comes last although it arrives soonest.
        assertEquals(listOf(expired, early, late, signed), FormDBHelper.getFormDBList(realm).map { it.id })

        // A form that arrived 16 days ago is deleted; the rest keep their order.
        FormDBHelper.cleanExpired(realm)
        assertNull(FormDBHelper.getFormDB(realm, expired))
        assertEquals(listOf(early, late, signed), FormDBHelper.getFormDBList(realm).map { it.id })
    }

    @Test
    fun aCertificateAliasIsTakenOnceAndTheListFollowsRenamesAndDeletes() {
        val id = FormDBHelper.addCCD(realm, CCD().apply { alias = "Ana"; data = "HC1:ABC" })
        FormDBHelper.addCCD(realm, CCD().apply { alias = "Luis"; data = "HC1:DEF" })
        // Fetched before the rename and the delete, and still asserted on at the end.
        val list = FormDBHelper.getCCDList(realm)

        // isValidCCD is false when the alias is already taken.
        assertFalse(FormDBHelper.isValidCCD(realm, "Ana"))
        assertTrue(FormDBHelper.isValidCCD(realm, "Eva"))
        FormDBHelper.saveCCDAlias(realm, id, "Eva")
        assertEquals(listOf("Eva", "Luis"), FormDBHelper.getCCDStringList(realm))
        // After the rename the certificate is found by its new alias, with its data unchanged.
        assertEquals("HC1:ABC", FormDBHelper.getCCDbyAlias(realm, "Eva").data)

        FormDBHelper.deleteCCD(realm, id)
        // The list fetched earlier now has one entry, because Realm results follow later changes.
        assertEquals(1, list.size)
    }

    @Test
    fun aGroupMemberIsRemovedFromItsGroup() {
        val id = addForm("Group", "X1", Date())
        // The member is stored as a form of its own, with its own id.
        FormDBHelper.addPassenger(realm, id, com.drarimex.spain.th.db.form.FormDB().apply { name = "Leo"; idCard = "M1" })
        val form = FormDBHelper.getFormDB(realm, id)
        val member = form.groupUsers[0]
        assertEquals("Leo", member.name)

        FormDBHelper.deletePassenger(realm, id, member.id)
        // The group list of the form fetched before the delete is now empty, and the member's own
        // row is gone too.
        assertTrue(form.groupUsers.isEmpty())
        assertNull(FormDBHelper.getFormDB(realm, member.id))
    }

    @Test
    fun theStoredUserIsUpdatedByEmailAndGivesItsInitials() {
        // With no stored user there are no initials.
        assertNull(UserDBHelper.getUserNameInitials(realm))
        UserDBHelper.updateDataUser(realm, UserDB().apply { email = "ana@example.org" })
        // Same email, so the second update replaces the first instead of adding a user.
        UserDBHelper.updateDataUser(realm, UserDB().apply { email = "ana@example.org"; name = "ana"; surname = "lópez" })

        // The first letters of "ana" and "lópez", upper-cased: "AL".
        assertEquals("AL", UserDBHelper.getUserNameInitials(realm))
        assertEquals(1, realm.where(UserDB::class.java).findAll().size)

        UserDBHelper.deleteDataUser(realm)
        assertNull(UserDBHelper.getUserData(realm))
    }
}
