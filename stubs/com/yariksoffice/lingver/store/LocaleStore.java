// Stand-in for Lingver (not served): where the chosen locale is kept.
package com.yariksoffice.lingver.store;

import java.util.Locale;

public interface LocaleStore {
    Locale getLocale();

    void persistLocale(Locale locale);
}
