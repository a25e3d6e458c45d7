/*
 * On a locale-change broadcast, records a language type in MultiLanguageManager, but only if none
 * is stored yet. The type is derived from the app's current locale.
 */
package com.dalsabex.cmp.function.multilanguage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 语言变化广播接收类
 */
public class MultiLanguageReciver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {

            // 判断是否已记录语言类型
            if (MultiLanguageManager.getInstance().getLanguageType() == null) {

                Resources resources = context.getApplicationContext().getResources();
                Configuration configuration = resources.getConfiguration();
                String language = configuration.locale.getLanguage();
                LanguageType languageType;
                // Any language code ending in zh maps to SIMPLIFIED_CHINESE, and everything else,
                // such as en or fr, falls back to ENGLISG.
                if (language.endsWith("zh")) {
                    languageType = LanguageType.SIMPLIFIED_CHINESE;
                } else {
                    languageType = LanguageType.ENGLISG;
                }
                // Because of the null check above, a later locale change does not replace a type
                // that is already stored.
                MultiLanguageManager.getInstance().setLanguageType(languageType);
            }
        }
    }
}
