package com.dalsabex.cmp.function.multilanguage;

/**
 * Keeps the language type of the phone once it has been recorded (null until then).
 */
public class MultiLanguageManager {

    private static volatile MultiLanguageManager mInstance = null;

    private LanguageType mLanguageType;

    public static MultiLanguageManager getInstance() {
        if (mInstance == null) {
            synchronized (MultiLanguageManager.class) {
                if (mInstance == null)
                    mInstance = new MultiLanguageManager();
            }
        }
        return mInstance;
    }

    private MultiLanguageManager() {
    }

    public LanguageType getLanguageType() {
        return mLanguageType;
    }

    public void setLanguageType(LanguageType languageType) {
        mLanguageType = languageType;
    }
}
