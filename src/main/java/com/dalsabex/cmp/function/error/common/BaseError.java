/*
 * Base for per-module error tables: a subclass fills mMap in createMap(), which init() runs after
 * storing the Context, and getDescription() then turns a module-local code into text.
 */
package com.dalsabex.cmp.function.error.common;

import android.content.Context;
import android.util.SparseArray;

import com.dalsabex.cmp.function.error.R;

public abstract class BaseError {
    public static final int ERROR_NOT_DEFINED = 0;

    protected Context mContext;
    protected int mMinError = ERROR_NOT_DEFINED;
    protected ErrorType mErrorType = ErrorType.UNKNOWN;
    protected SparseArray<String> mMap = new SparseArray<String>();

    public void init(Context context) {
        mContext = context;
        createMap();
    }

    protected abstract void createMap();

    protected boolean hasDescription(int errorCode) {
        return mMap.get(errorCode) != null;
    }

    /**
     * Mapped text wins. Without a Context the bare code comes back, so 5 gives "5". Otherwise the
     * localized label is joined to the code offset by mMinError, so mMinError 10000 and code 5
     * show 10005.
     */
    public String getDescription(int errorCode) {
        if (hasDescription(errorCode)) {
            return mMap.get(errorCode);
        }
        if (mContext == null) {
            return errorCode + "";
        }
        return $(R.string.kErrorCode) + ": " + (mMinError + errorCode);
    }

    public int getStartErrorCode() {
        return mMinError;
    }

    public ErrorType getErrorType() {
        return mErrorType;
    }

    protected String $(int stringID) {
        return (mContext == null) ? "" : mContext.getString(stringID);
    }
}
