/*
 * Checks the two helpers that return a Context set to a requested locale. The locale is read from
 * the first entry of the returned context's configuration. MyContextWrapper.wrap is expected to
 * change the process default Locale when it switches language, and to leave it alone when the
 * language is empty or already current. The JVM defaults are captured when the test object is
 * built and restored after each test, so a switched locale does not leak into other tests.
 */
package com.pelvemex.mba.tsoperator.library

import android.content.Context
import android.os.LocaleList
import com.pelvemex.mba.tsoperator.activity.RefundStatusDetailActivity
import com.pelvemex.mba.tsoperator.util.common.ContextUtils
import com.pelvemex.mba.tsoperator.util.common.MyContextWrapper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LocaleTest {
    /**
     * Captured at construction, before any test body runs, so these are the values in effect
     * before wrap or updateLocale is called.
     */
    private val defaultLocale = Locale.getDefault()
    private val defaultLocales = LocaleList.getDefault()

    @After
    fun tearDown() {
        LocaleList.setDefault(defaultLocales)
        Locale.setDefault(defaultLocale)
    }

    /**
     * Each call builds a new activity, so every helper call starts from an unmodified
     * configuration.
     */
    private fun screen(): Context = Robolectric.buildActivity(RefundStatusDetailActivity::class.java).setup().get()
    private fun Context.locale() = resources.configuration.locales[0]

    @Test
    fun updateLocaleAndWrapGiveAContextInTheAskedLocale() {
        assertEquals(Locale("hi", "IN"), ContextUtils.updateLocale(screen(), Locale("hi", "IN")).locale())
        assertEquals(Locale("mr"), MyContextWrapper.wrap(screen(), "mr").locale())
        // Switching to "mr" also changes the JVM default locale, which is why tearDown has to
        // restore it.
        assertEquals(Locale("mr"), Locale.getDefault())
    }

    @Test
    fun wrapKeepsTheLocaleWhenTheLanguageIsEmptyOrCurrent() {
        val current = screen().locale()
        // Precondition: the activity starts in English, so passing "en" below counts as the
        // current language.
        assertEquals("en", current.language)
        assertEquals(current, MyContextWrapper.wrap(screen(), "").locale())
        assertEquals(current, MyContextWrapper.wrap(screen(), "en").locale())
        // Neither the empty nor the current language changes the process default.
        assertEquals(defaultLocale, Locale.getDefault())
    }
}
