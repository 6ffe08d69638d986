/*
 * Builds a context whose configuration uses a requested language and wraps it in MyContextWrapper.
 * wrap reads the first locale of the current configuration, and only when the requested language
 * is not empty and differs from that locale's language does it set the JVM default locale and put
 * the new locale on the configuration.
 */
package com.pelvemex.mba.tsoperator.util.common

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class MyContextWrapper(base: Context) : ContextWrapper(base) {

    companion object {
        fun wrap(ctx: Context, language: String?): ContextWrapper {
            val config = ctx.resources.configuration
            val sysLocale = getSystemLocale(config)

            // Example: with a configuration locale of English, "hi" switches the locale, while
            // "en" or an empty string leaves the configuration as it was.
            if (language != "" && sysLocale.language != language) {
                val locale = Locale(language)
                Locale.setDefault(locale)

                setSystemLocale(config, locale)
            }

            return MyContextWrapper(ctx.createConfigurationContext(config))
        }

        fun getSystemLocale(config: Configuration): Locale {
            // Index 0 is the highest-priority entry of the configuration's LocaleList.
            return config.locales[0]
        }

        private fun getSystemLocaleLegacy(config: Configuration): Locale {
            return config.locale
        }

        fun setSystemLocale(
            config: Configuration,
            locale: Locale
        ) {
            config.setLocale(locale)
        }

        private fun setSystemLocaleLegacy(
            config: Configuration,
            locale: Locale
        ) {
            config.locale = locale
        }
    }
}
