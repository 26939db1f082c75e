/*
 * Drives the account screens end to end. Each test signs in as a visitor from the launcher and
 * opens the account page from the drawer. It then follows that page into binding, password change,
 * log-out, deletion, purchase records or devices, and checks both the visible texts and the user
 * stored on the backend. The helpers build on one another: home feeds account, and account feeds
 * bindEmail. code reads the verification code the backend recorded, so forms can be completed
 * without a mailbox. Every step waits through next or waitFor because the app works on background
 * threads.
 */
package com.peltara.hurricane

import android.app.Activity
import android.content.ClipboardManager
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.drarinor.common.widget.CusTextInput
import com.fy.baselibrary.base.fragment.BaseFragment
import com.fy.baselibrary.eventbus.RxBus
import com.fy.baselibrary.utils.cache.SpfAgent
import com.peltara.hurricane.a_splash.SplashGuideActivity
import com.peltara.hurricane.c_main.MainActivity
import com.peltara.hurricane.d_personal.purchase_record.PurchaseRecordActivity
import com.peltara.hurricane.e_account.AccountActivity
import com.peltara.hurricane.e_account.AccountModifyPassWordActivity
import com.peltara.hurricane.e_account.binding.AccountBindingActivity
import com.peltara.hurricane.e_account.binding.AccountBindingEmailFragment
import com.peltara.hurricane.e_account.binding.AccountContactActivity
import com.peltara.hurricane.e_account.device.BindDeviceActivity
import com.peltara.hurricane.e_account.logout.AccountLogoutActivity
import com.peltara.hurricane.h5.CustomWebActivity
import com.prointersection.heather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The account screens (jobs U27-U35): drawer llAccount -> AccountActivity and what it opens. */
class AccountTest : AppTest() {
    /**
     * These are getters, so each read goes through SpfAgent.init() and the application of the
     * running test instead of a value captured at construction.
     */
    private val spf get() = SpfAgent.init()
    /**
     * The signed-in account's id, used as the key for every backend user lookup.
     */
    private val uid get() = spf.getInt("socks_account_id")
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new user enters as a visitor from the launcher and reaches the home screen. */
    private fun home(): MainActivity {
        // Also waits for isLogin, since the home screen can appear before visitor sign-in has
        // finished.
        return visitorHome().also { waitFor("sign-in") { spf.getBoolean("isLogin") } }
    }

    private fun account(main: MainActivity = home()): AccountActivity {
        main.vdb.drawer.llAccount.performClick()
        // loaded waits until the user name is filled in, so callers see the account info the
        // screen fetched.
        return next(AccountActivity::class.java).loaded()
    }

    private fun AccountActivity.loaded() = apply { waitFor("account info") { vdb.txtUserName.text.isNotEmpty() } }
    private fun View.type(id: Int, text: String?) = findViewById<CusTextInput>(id).setText(text)
    /**
     * Asserting on performClick's result makes the test fail at once when the view has no click
     * listener.
     */
    private fun View.tap(id: Int) = assertTrue(findViewById<View>(id).performClick())
    private fun Activity.root(): View = window.decorView
    private fun Activity.texts() = visibleTexts(window.decorView)
    /** The binding step on top (a verify step stays hidden below it). */
    private fun AccountBindingActivity.step() = supportFragmentManager.fragments.filterIsInstance<BaseFragment<*, *>>().last()
    private fun str(id: Int) = app.getString(id)

    /** Sends a code from [form] and types the one the stand-in sent to [to]. */
    private fun code(form: View, to: String) {
        // Remembers the previous code, so a code sent earlier in the test to the same address is
        // not taken for the new one.
        val old = server.lastCode(to)
        form.tap(R.id.txtSendVerificationCode)
        waitFor("code to $to") { server.lastCode(to).let { it != null && it != old } }
        form.type(R.id.editVerificationCode, server.lastCode(to))
    }

    /** The visitor binds an email on the account screen, setting a password, and is back there. */
    private fun bindEmail(acc: AccountActivity = account()): AccountActivity {
        acc.vdb.llEmail.performClick()
        val form = next(AccountBindingActivity::class.java).step().requireView()
        form.type(R.id.editEmailAccount, "alice@mail.com")
        code(form, "alice@mail.com")
        form.type(R.id.editPass, "abc12345")
        form.type(R.id.editConfirmPass, "abc12345")
        // Both password fields hold the same letters-and-digits value of eight characters, which
        // passes the local checks covered in changePasswordChecks.
        form.tap(R.id.txtConfirm)
        return next(AccountActivity::class.java).loaded()
    }

    // ------------------------------------------------------------------ jobs

    @Test // U27; llGoPremium opens the buy page (payments there answer unpaid)
    fun accountShowsLevelAndExpiryCopiesUserNameAndLeadsToBuyPage() {
        val main = home()
        // The level is set on the backend before the account page opens, so its first load already
        // shows the senior membership and its expiry.
        server.setLevel(uid, 2, "2030-01-01 00:00:00")
        val acc = account(main)
        val name = spf.getString("username")
        // Compares the exact list in layout order, so any added, missing or reordered row fails
        // the test.
        assertEquals(listOf("Account", "User ID", name, "Bind email", "Bind phone", str(R.string.seniorVip), "2030-01-01 00:00:00",
            str(R.string.upgradeSeniorMember), "Delete account", "Associate account", "Log out"), acc.texts())
        acc.vdb.txtUserName.performClick()
        assertEquals(name, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(str(R.string.user_name_copy), lastToast())
        acc.vdb.llGoPremium.performClick()
        // Only the started intent is checked; the web activity itself is never built.
        assertEquals(CustomWebActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test // U29, the visitor branch: a password is set and the account becomes a bound one
    fun visitorBindsEmailAndSetsPassword() {
        val texts = bindEmail().texts()
        // The bound email is shown masked: its first letter, six stars, then the domain.
        assertTrue(texts.containsAll(listOf("Email", "a******@mail.com", "Bind phone", str(R.string.modifyPassWord))))
        assertFalse(texts.contains("Bind email"))
        // The backend now stores the email and an is_visitor value of 2, where the visitor in
        // visitorBindingChecksPasswordThenCode still has 1.
        assertEquals(listOf("alice@mail.com", 2), server.user(uid).let { listOf(it["email_address"], it["is_visitor"]) })
    }

    @Test // U30, the bound-account branch: no password fields, the code alone binds
    fun boundAccountBindsPhoneWithCodeOnly() {
        bindEmail().vdb.llPhone.performClick()
        val form = next(AccountBindingActivity::class.java).step().requireView()
        // An account that already has a password gets no password fields, so this form needs only
        // a phone number and a code.
        assertFalse(form.findViewById<View>(R.id.editPass).isShown || form.findViewById<View>(R.id.editConfirmPass).isShown)
        form.type(R.id.editPhoneAccount, "5551234567")
        code(form, "5551234567")
        form.tap(R.id.txtConfirm)
        // The phone row shows the region prefix and only the last four digits.
        assertTrue(next(AccountActivity::class.java).loaded().texts().containsAll(listOf("Phone", "+86 ******4567")))
        // The backend keeps the number and the region code as separate fields.
        assertEquals(listOf("5551234567", "+86"), server.user(uid).let { listOf(it["phone"], it["region_code"]) })
    }

    @Test // U31: the bound email row -> contact page -> verify the old email -> bind the new one
    fun changesBoundEmailAfterVerifyingTheOldOne() {
        bindEmail().vdb.llEmailData.performClick()
        val contact = next(AccountContactActivity::class.java)
        assertTrue(contact.texts().contains("alice@mail.com"))
        contact.root().tap(R.id.txtModifyBinding)
        val binding = next(AccountBindingActivity::class.java)
        val verify = binding.step().requireView()
        code(verify, "alice@mail.com")
        verify.tap(R.id.txtConfirm)
        // The verify step and the new-email step share one AccountBindingActivity, and the new
        // step is a fragment added on top. step() therefore has to be read again instead of
        // reusing verify.
        waitFor("new email step") { binding.step() is AccountBindingEmailFragment }
        val form = binding.step().requireView()
        // The new step's text marks it as a change of binding rather than a first binding.
        assertTrue(visibleTexts(form).contains(str(R.string.modifyBindingEmail)))
        form.type(R.id.editEmailAccount, "bob@mail.com")
        code(form, "bob@mail.com")
        form.tap(R.id.txtConfirm)
        assertTrue(next(AccountActivity::class.java).loaded().texts().contains("b******@mail.com"))
        assertEquals("bob@mail.com", server.user(uid)["email_address"])
    }

    @Test // U28
    fun changesPassword() {
        bindEmail().vdb.llPassword.performClick()
        val act = next(AccountModifyPassWordActivity::class.java)
        act.root().apply {
            type(R.id.editOldPass, "abc12345"); type(R.id.editNewPass, "xyz98765"); type(R.id.editConfirmNewPass, "xyz98765")
            tap(R.id.txtConfirm)
        }
        // The screen finishes itself on success, and by then the new password is stored locally.
        waitFor("password changed") { act.isFinishing }
        assertEquals("xyz98765", spf.getString("password"))
    }

    @Test // U32; what log-out keeps: checkCRC, website, firstOpen; the account's data goes
    fun logOutClosesVpnClearsAccountAndReturnsToGuide() {
        val acc = account()
        val bus = mutableListOf<String>()
        // Collects every string posted on RxBus under this tag, so the close-VPN request can be
        // seen after log-out. The subscription is disposed once the guide opens.
        RxBus.getInstance().register("AccountTest", String::class.java) { bus += it }
        // a device has these (APK checksum, site from project/info); Robolectric has neither
        spf.saveString("checkCRC", "crc").saveString("website", "https://site.example").commit(true)
        acc.vdb.btnLogOut.performClick()
        // The confirm dialog is added asynchronously, so the test waits until the fragment manager
        // holds it by tag.
        waitFor("log-out dialog") { acc.supportFragmentManager.findFragmentByTag("ExitLoginDialog") != null }
        (acc.supportFragmentManager.findFragmentByTag("ExitLoginDialog") as DialogFragment).dialog!!.findViewById<View>(R.id.txtConfirm).performClick()
        next(SplashGuideActivity::class.java)
        RxBus.getInstance().dispose("AccountTest")
        assertTrue(acc.isFinishing && "closeVpn" in bus)
        assertEquals(listOf("crc", "https://site.example", true), listOf(spf.getString("checkCRC"), spf.getString("website"), spf.getBoolean("firstOpen")))
        // The account keys are back to their defaults: empty strings, -1 for the id and false for
        // the sign-in flag.
        assertEquals(listOf("", "", -1, false), listOf(spf.getString("appToken"), spf.getString("username"), spf.getInt("socks_account_id"), spf.getBoolean("isLogin")))
    }

    @Test // U33
    fun deletingAccountRemovesItAndReturnsToGuide() {
        val acc = account()
        val name = spf.getString("username")
        acc.vdb.txtLogout.performClick()
        val del = next(AccountLogoutActivity::class.java)
        // The deletion screen names the account that is about to be deleted.
        assertTrue(del.texts().any { it.contains(name) })
        del.root().tap(R.id.btnLogOut)
        next(SplashGuideActivity::class.java)
        assertNull(server.userId(name))
        assertFalse(spf.getBoolean("isLogin"))
    }

    @Test // U34: the membership row opens the records; none -> the empty view; pages of 10
    fun purchaseRecordsShowEmptyViewThenPages() {
        val acc = account()
        acc.vdb.txtFree.performClick()
        val empty = next(PurchaseRecordActivity::class.java)
        // Uses a safe call because the empty view may not be in the hierarchy until the empty
        // answer arrives.
        waitFor("empty view") { empty.findViewById<View>(R.id.txtPurchase)?.isShown == true }
        // Twelve orders give one full page of 10 and a second page of 2.
        repeat(12) { server.addOrder(uid, "Premium ${it + 1}", 999) }
        // A new PurchaseRecordActivity is opened after the orders are added, since the first one
        // has already shown its empty result.
        acc.vdb.txtFree.performClick()
        val list = next(PurchaseRecordActivity::class.java)
        waitFor("first page") { list.adapter.itemCount == 10 && !list.vdb.epl.isRefreshing } // a scroll during the request counts for nothing
        assertTrue(list.texts().any { it.startsWith("Premium ") })
        // Scrolling past the end loads the next page, which brings the count from 10 to 12.
        list.vdb.rvMsg.scrollBy(0, 10000)
        waitFor("second page") { list.adapter.itemCount == 12 }
    }

    @Test // U35: the user-ID row opens the login devices
    fun loginDevicesShowThisDevice() {
        account().vdb.llUserId.performClick()
        val dev = next(BindDeviceActivity::class.java)
        // Only this device is signed in, so the list has exactly one row.
        waitFor("device list") { dev.adapter.itemCount == 1 }
        assertNotNull(dev.vdb.imgAndroid.background)
        assertEquals(0xFF3DDC84.toInt(), (dev.vdb.imgAndroid.drawable as GradientDrawable).color!!.defaultColor) // the Android artwork
        // For this device the Android icon has a background and the Mac icon has none.
        assertNull(dev.vdb.imgMac.background)
        // lastUse formatted with an empty argument gives the fixed prefix that the row text must
        // start with.
        assertTrue(visibleTexts(dev.vdb.rvBindDevice).single().startsWith(app.getString(R.string.lastUse, "")))
        dev.vdb.txtGetMoreClient.performClick()
        next(com.peltara.hurricane.e_account.clients.MoreClientsActivity::class.java)
    }

    // ------------------------------------------------------------------ rules

    @Test // all fields, matching new passwords, the password rule, then the server's check of the old one
    fun changePasswordChecks() {
        bindEmail().vdb.llPassword.performClick()
        val act = next(AccountModifyPassWordActivity::class.java)
        val v = act.root()
        v.type(R.id.editOldPass, "abc12345"); v.type(R.id.editNewPass, "xyz98765")
        // Confirm stays disabled until all three fields hold text.
        assertFalse(v.findViewById<View>(R.id.txtConfirm).isEnabled)
        v.type(R.id.editConfirmNewPass, "xyz98766"); v.tap(R.id.txtConfirm)
        // Mismatched new passwords are rejected locally with a toast, before any request is sent.
        assertEquals(str(R.string.passWordInconsistent), lastToast())
        v.type(R.id.editNewPass, "12345678"); v.type(R.id.editConfirmNewPass, "12345678"); v.tap(R.id.txtConfirm)
        // An all-digit password fails the rule, as the all-letter one does in the binding test.
        assertEquals(str(R.string.sign_up_pass_tips), lastToast())
        v.type(R.id.editOldPass, "wrong1234"); v.type(R.id.editNewPass, "xyz98765"); v.type(R.id.editConfirmNewPass, "xyz98765")
        v.tap(R.id.txtConfirm)
        // Only the wrong old password reaches the server, which answers with this message, and the
        // screen stays open.
        waitFor("server answer") { lastToast() == "Wrong old password" }
        assertFalse(act.isFinishing)
    }

    @Test // the visitor branch checks its new password before the server checks the code
    fun visitorBindingChecksPasswordThenCode() {
        account().vdb.llEmail.performClick()
        val form = next(AccountBindingActivity::class.java).step().requireView()
        // The code typed here is not one the backend sent, so it can only fail once the local
        // checks pass.
        form.type(R.id.editEmailAccount, "alice@mail.com"); form.type(R.id.editVerificationCode, "000000")
        form.type(R.id.editPass, "abc12345"); form.type(R.id.editConfirmPass, "abc12346"); form.tap(R.id.txtConfirm)
        assertEquals(str(R.string.inconsistentPass), lastToast())
        form.type(R.id.editPass, "abcdefgh"); form.type(R.id.editConfirmPass, "abcdefgh"); form.tap(R.id.txtConfirm)
        assertEquals(str(R.string.sign_up_pass_tips), lastToast())
        form.type(R.id.editPass, "abc12345"); form.type(R.id.editConfirmPass, "abc12345"); form.tap(R.id.txtConfirm)
        // The backend sees the request, and refuses the code, only after both password checks have
        // passed.
        waitFor("server answer") { lastToast() == "Wrong or expired verification code" }
        // Nothing changed on the backend: there is still no email, and the account is still a
        // visitor.
        assertEquals(listOf("", 1), server.user(uid).let { listOf(it["email_address"], it["is_visitor"]) })
    }
}
