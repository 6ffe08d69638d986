/*
 * Switches a context to one given locale and returns the result wrapped in a ContextUtils;
 * updateLocale changes the Configuration taken from the context's resources and the process-wide
 * default LocaleList before building the new context.
 */
package com.pelvemex.mba.tsoperator.util.common

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.LocaleList
import java.util.Locale

class ContextUtils(base: Context) : ContextWrapper(base) {
    companion object {
        fun updateLocale(c: Context, localeToSwitchTo: Locale): ContextWrapper {
            var context: Context = c
            val resources = context.resources

            val configuration = resources.configuration
            val localeList = LocaleList(localeToSwitchTo)
            // Setting the default as well means code that reads LocaleList.getDefault sees the new
            // locale, not only code using the returned context.
            LocaleList.setDefault(localeList)
            configuration.locales = localeList

            // From API 25 the configuration is applied through a new context; below that the
            // existing resources are updated in place and the same context is kept.
            context = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                context.createConfigurationContext(configuration)
            } else {
                resources.updateConfiguration(configuration, resources.displayMetrics)
                context
            }

            return ContextUtils(context);
        }
    }
}
