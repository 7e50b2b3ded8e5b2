/*
 * Drives the shop screen of a logged-in activity through its views, then checks the outcome on the
 * backend with call() and accessToken(), or in the local stores AccountDao and
 * LocalPushNotificationDao. Each test opens the shop tab through shop() and waits with idleUntil
 * until the product list is laid out. rows() and row() force that RecyclerView to lay out every
 * row, so rows can be read or clicked by position. The paid switch of PlayStoreStandIn is global,
 * so a test that turns it on turns it off again in a finally block.
 */
package com.zenneto.shop

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.app.AlarmManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.adopteunmec.androidmx.R
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.zenneto.data.account.AccountDao
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.data.notification.localNotification.LocalPushNotificationDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.swipe.ProfileOtherTest.Companion.card
import com.zenneto.swipe.ProfileOtherTest.Companion.notifications
import com.zenneto.swipe.ProfileOtherTest.Companion.openFromHome
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ContextualShopBSD
import com.zenneto.ui.shop.ProductLegalTextDialog
import com.zenneto.ui.shop.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.billing.PlayStoreStandIn

/**
 * The shop tab, vouchers, the contextual shop and promos, against the backend stand-in and the Play
 * Store stand-in (stubs/android), which sells the backend's products and answers a purchase as not
 * paid unless a test switches it to paid.
 */
class ShopTest : AppTest() {

    @Test
    fun shopListsTheStoresProductsWithTheirLegalTextsAndAPurchaseLeftUnpaidIsNotCredited() {
        val logged = loggedActivity()
        val shop = shop(logged)
        // the backend's products, at the prices the store gives them
        val products = listOf("PACK" to "49.00", "PACK" to "119.00", "PASS" to "79.00", "VIP" to "199.00", "VIP" to "449.00",
            "BOOST" to "39.00", "BOOST" to "149.00")
        // Compares the whole ordered list, so a product added, dropped, moved or repriced by the
        // backend fails here; the kind is only the first word of each row's name (see rows).
        idleUntil("the products") { rows(shop) == products }
        // only the discounted subscription shows the price it is reduced from
        assertEquals(listOf(4), products.indices.filter { row(shop, it).findViewById<View>(R.id.discount_reference_cost).isShown })
        // Index 3 is the first VIP row at 199.00; the legal title and the vip_1_month product id
        // checked below both follow from this choice.
        row(shop, 3).findViewById<View>(R.id.layout).performClick()
        shop.bind.legalText.performClick()
        var legal: ProductLegalTextDialog? = null
        // The dialog is not returned by the click, so it is looked up among the activity's
        // fragments; its binding can only be read once its view exists.
        idleUntil("the legal text") { legal = logged.supportFragmentManager.fragments.filterIsInstance<ProductLegalTextDialog>().firstOrNull(); legal?.view != null }
        assertTrue(legal!!.bind.title.text.startsWith("Renewed each month"))
        legal!!.bind.ok.performClick()
        // the buyer cancels in the store: nothing is sent, and a local push will recall the basket
        shop.bind.shopBuy.performClick()
        // The store answers unpaid, so the app stores a basket-left entry under
        // SHOP_BASKET_LEFT_SUB; its productId shows the chosen row reached the purchase flow.
        idleUntil("the basket left") { LocalPushNotificationDao.get("SHOP_BASKET_LEFT_SUB")?.productId == "vip_1_month" }
        // Of all alarms on the Robolectric AlarmManager, exactly one may carry this local push
        // type, otherwise single throws.
        val alarm = shadowOf(logged.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.getSerializableExtra("LOCAL_PUSH_TYPE") == LocalPushNotification.Type.SHOP_BASKET_LEFT_SUB }
        // The alarm must fire about ten minutes out: anything from 540 to 660 seconds from now
        // passes.
        assertEquals(600.0, (alarm.triggerAtTime - System.currentTimeMillis()) / 1000.0, 60.0)
        // The buy button is enabled again, so the cancelled purchase does not leave the screen
        // blocked.
        assertTrue(shop.bind.shopBuy.isEnabled)
        // The server decides: has_sub still false means no purchase was credited.
        assertTrue("\"has_sub\":false" in call("GET", "users/me", token = accessToken()))
    }

    @Test
    fun paidPurchaseIsCreditedByTheServerAndShownOnTheAccount() {
        val shop = shop(loggedActivity())
        // Only the count is checked here, because the first test pins the order and prices.
        idleUntil("the products") { rows(shop).size == 7 }
        row(shop, 3).findViewById<View>(R.id.layout).performClick()
        // Switched on only after the row is chosen and reset in finally, so a failed wait cannot
        // leave later tests buying paid.
        PlayStoreStandIn.payNextPurchases(true)
        try {
            shop.bind.shopBuy.performClick()
            // The local account shows the subscription only after the server has credited the
            // purchase, so this waits for that round trip.
            idleUntil("the subscription") { AccountDao.get()?.subscription?.hasSub == true }
        } finally { PlayStoreStandIn.payNextPurchases(false) }
        val me = call("GET", "users/me", token = accessToken())
        // One response must hold all three: the subscription flag, the vip_1_month code and
        // flashes_stock 10 given as a string.
        assertTrue("\"has_sub\":true" in me && "\"code\":\"vip_1_month\"" in me && "\"flashes_stock\":\"10\"" in me)
    }

    @Test
    fun restoreFindsNoPurchaseInTheStore() {
        val shop = shop(loggedActivity())
        idleUntil("the products") { rows(shop).size == 7 }
        // With no paid purchase in the store, restore ends with the no_purchase message among the
        // banner broadcasts.
        shop.bind.shopRestore.performClick()
        idleUntil("the answer") { shop.getString(R.string.no_purchase) in notifications() }
    }

    @Test
    fun voucherCodeTypedInTheShopGivesItsProduct() {
        voucher(shop(loggedActivity()), "AMIGOS7")
        // The server is polled because the voucher request is answered in the background.
        idleUntil("the pass") { "\"code\":\"pass_1_week\"" in call("GET", "users/me", token = accessToken()) }
    }

    @Test
    fun unknownVoucherCodeShowsTheServersError() {
        voucher(shop(loggedActivity()), "NOPE")
        idleUntil("the error") { "This code is not valid" in notifications() }
        // The failed code leaves the account without a subscription.
        assertTrue("\"has_sub\":false" in call("GET", "users/me", token = accessToken()))
    }

    @Test
    fun charmOverTheAllowanceOpensTheContextualShopOfCharmPacks() {
        // Mateo's pass gives him 5 charms a day, all sent already
        val token = accessToken("mateo@stub.test")
        // The voucher, the charms and the age filter are sent straight to the server with Mateo's
        // token before his activity starts.
        call("POST", "vouchers", "code=AMIGOS7", token)
        (1101..1105).forEach { call("POST", "charms/$it", token = token) }
        // An age range of exactly 25 brings Regina into his home feed, where openFromHome can find
        // her.
        call("POST", "search/settings", "age_min=25&age_max=25", token)
        val logged = loggedActivity("mateo@stub.test")
        // btnRight sends a charm, and over the allowance the app opens a sheet of charm packs
        // instead.
        card(openFromHome(logged, "Regina")).btnRight.performClick()
        var sheet: ContextualShopBSD? = null
        idleUntil("the charm packs") {
            sheet = ShadowDialog.getShownDialogs().filterIsInstance<ContextualShopBSD>().firstOrNull()
            // The sheet is a dialog, so it is found through ShadowDialog; two adapter items means
            // the packs are listed.
            sheet?.bind?.recyclerview?.adapter?.itemCount == 2
        }
        // the buyer cancels in the store: a local push will recall the pack
        sheet!!.bind.confirmSelection.performClick()
        idleUntil("the basket left") { LocalPushNotificationDao.get("SHOP_BASKET_LEFT_PACK")?.productId == "pack_5_charms" }
        // flashes_extra 0 shows the cancelled pack was not credited.
        assertTrue("\"flashes_extra\":0" in call("GET", "users/me", token = token))
    }

    @Test
    fun charmOverTheAllowanceWithoutSubscriptionOpensTheShop() {
        val token = accessToken("mateo@stub.test")
        (1101..1103).forEach { call("POST", "charms/$it", token = token) } // his 3 charms of the day
        call("POST", "search/settings", "age_min=25&age_max=25", token)
        val logged = loggedActivity("mateo@stub.test")
        card(openFromHome(logged, "Regina")).btnRight.performClick()
        var shop: ShopFragment? = null
        // Without a subscription the same tap opens the full ShopFragment instead of the sheet,
        // and NOT_ENOUGH_CHARM is its buy source.
        idleUntil("the shop") { shop = FragmentHelper.getFirstVisibleFragment(logged) as? ShopFragment; shop != null }
        assertEquals(BuySourceValue.NOT_ENOUGH_CHARM, shop!!.mBuySourceValue)
        idleUntil("the products") { rows(shop!!).size == 7 }
    }

    @Test
    fun runningPromoShowsTheShopBadge() {
        val logged = loggedActivity("mateo@stub.test")
        // Reads the text of the badge on the shop item of the bottom navigation.
        idleUntil("the badge") { badge(logged) == "1" }
    }

    /** Types [code] in the shop's voucher field and sends it. */
    private fun voucher(shop: ShopFragment, code: String) {
        // The voucher link shows only once the shop has loaded, so the code is typed after that.
        idleUntil("the voucher link") { shop.bind.voucherLink.visibility == View.VISIBLE }
        shop.bind.voucherLink.performClick()
        shop.bind.voucherEdittext.setText(code)
        // The IME_ACTION_DONE editor action is what sends the code.
        shop.bind.voucherEdittext.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    private fun shop(logged: LoggedActivity): ShopFragment {
        // Choosing the shop item switches the visible fragment; the wait also needs its view, so
        // that bind can be read.
        logged.bind.bottomNavigation.selectedItemId = R.id.bottom_navigation_shop
        var shop: ShopFragment? = null
        idleUntil("the shop") { shop = FragmentHelper.getFirstVisibleFragment(logged) as? ShopFragment; shop?.view != null }
        return shop!!
    }

    private fun row(shop: ShopFragment, position: Int): View {
        val list = shop.bind.list
        // A RecyclerView creates child views only for the area it is laid out in; 1080 by 20000
        // makes room for all rows, so getChildAt also reaches rows below the screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return list.getChildAt(position)
    }

    /** Each listed product's kind and price, as shown. */
    private fun rows(shop: ShopFragment): List<Pair<String, String>> {
        val list = shop.bind.list
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            // the row's binding, which would run on the next frame
            DataBindingUtil.getBinding<ViewDataBinding>(it)?.executePendingBindings()
            // Only the first word of the name is kept, before its first space; the price is the
            // text as displayed.
            it.findViewById<TextView>(R.id.item_shop_name_type).text.toString().substringBefore(" ") to it.findViewById<TextView>(R.id.item_shop_price).text.toString()
        }
    }

    private fun badge(logged: LoggedActivity): String? {
        // Child 0 of the bottom navigation is its menu view, and FragmentHelper.Stack.SHOP.id is
        // used as the index of the shop item; the result is null when that item has no badge text
        // view.
        val item = (logged.bind.bottomNavigation.getChildAt(0) as BottomNavigationMenuView).getChildAt(FragmentHelper.Stack.SHOP.id) as BottomNavigationItemView
        return item.findViewById<TextView>(R.id.badge_bottom_navigation_text)?.text?.toString()
    }
}
