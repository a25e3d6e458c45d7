/*
 * Turns numeric error codes of the LAPUTA error type into text for the user. A lazily created
 * single instance carries the inherited table mMap, which createMap fills. getDescription returns
 * the entry for a code or, when there is none, the operation-failed text tagged with the code
 * zero-padded to six digits behind a LAP prefix.
 */
package com.dalsabex.cmp.function.error;

import com.dalsabex.cmp.function.error.common.BaseError;
import com.dalsabex.cmp.function.error.common.ErrorType;

public class LaputaError extends BaseError {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed object;
     * without it another thread could see the reference before the constructor's field writes are
     * visible.
     */
    private static volatile LaputaError mInstance = null;

    /**
     * Package-private, so only classes in this package obtain the instance. The second null test,
     * made under the class lock, stops two racing first callers from each building one.
     */
    static LaputaError getInstance() {
        if (mInstance == null) {
            synchronized (LaputaError.class) {
                if (mInstance == null) {
                    mInstance = new LaputaError();
                }
            }
        }
        return mInstance;
    }

    private LaputaError() {
        mErrorType = ErrorType.LAPUTA;
        mMinError = 2000000;
    }

    @Override
    protected void createMap() {
        // Several codes share a string: 8003 and 8004, 10000 and 17004, 3002 and 17005, 3004 and
        // 17009, 17002 and 17010. Codes left out, such as 1004 or 10006, get the padded fallback
        // text.
        mMap.put(1002, $(R.string.kTheDeviceDoesNotExist));
        mMap.put(1003, $(R.string.kErrorDeviceNameExist));
        mMap.put(1005, $(R.string.kDeviceHasAdded));
        mMap.put(1006, $(R.string.kDeviceAddedByOtherStore));
        mMap.put(1007, $(R.string.kDeviceAddedByOtherAccount));
        mMap.put(2002, $(R.string.kTheCameraDoesNotExist));
        mMap.put(3002, $(R.string.kTheStoreDoesNotExist));
        mMap.put(3003, $(R.string.kPhotoUploadFailed));
        mMap.put(3004, $(R.string.kStoreDuplication));
        mMap.put(3005, $(R.string.kTheImageSizeCannotExceed5MB));
        mMap.put(3006, $(R.string.kThePictureTypeHint));
        mMap.put(4002, $(R.string.kTheAreaDoesNotExist));
        mMap.put(4005, $(R.string.kDefaultAreaCanNotBeDeleted));
        mMap.put(4006, $(R.string.kTheAreaNameAlreadyExists));
        mMap.put(5003, $(R.string.kTheSourceDoseNotSupport));
        mMap.put(5004, $(R.string.kTheSourceDoesNotExist));
        mMap.put(5005, $(R.string.kDuplicateEventconfiguredHint));
        // This 6002 is unrelated to the 6002 in LaputaOBLATIXError.
        mMap.put(6002, $(R.string.kTheRecordOfCameraDoesNotExist));
        mMap.put(7002, $(R.string.kTheTenantNameAlreadyExists));
        mMap.put(7003, $(R.string.kTheTenantDoesNotExist));
        mMap.put(8002, $(R.string.kTheOldPasswordIncorrect));
        mMap.put(8003, $(R.string.kTheUserDoesNotExist));
        mMap.put(8004, $(R.string.kTheUserDoesNotExist));
        mMap.put(8005, $(R.string.kTheUsernameAlreadyExists));
        mMap.put(8006, $(R.string.kLowPasswordStrength));
        mMap.put(10000, $(R.string.kNoPermission));
        mMap.put(10001, $(R.string.kIncorrectTenantOrUser));
        mMap.put(10002, $(R.string.kThePasswordIsIncorrect));
        mMap.put(10003, $(R.string.kInvalidToken));
        mMap.put(10004, $(R.string.kAccountLocked));
        mMap.put(10005, $(R.string.kVerifyCodeError));
        mMap.put(10007, $(R.string.kChangePasswordWithFirstLogin));
        mMap.put(10008, $(R.string.kUserHasExpired));
        mMap.put(10009, $(R.string.kEnterVerificationCode));
        mMap.put(10010, $(R.string.kEnterTenantName));
        mMap.put(10012, $(R.string.kTenantHasExpired));
        mMap.put(10013, $(R.string.kResetPasswordHint));
        mMap.put(10014, $(R.string.kTheUserAccountHasBeenFrozen));
        mMap.put(17002, $(R.string.kValidateScore));
        mMap.put(17003, $(R.string.kFileUploadFailed));
        mMap.put(17004, $(R.string.kNoPermission));
        mMap.put(17005, $(R.string.kTheStoreDoesNotExist));
        mMap.put(17006, $(R.string.kTheStoreHasBeenConfigured));
        mMap.put(17007, $(R.string.kValidateAppraisalItem));
        mMap.put(17008, $(R.string.kValidateStore));
        mMap.put(17009, $(R.string.kStoreDuplication));
        mMap.put(17010, $(R.string.kValidateScore));
    }

    @Override
    public String getDescription(int errorCode) {
        String errorDesc;
        if (hasDescription(errorCode)) {
            errorDesc = mMap.get(errorCode);
        } else {
            String zeroStr = "000000";
            String errorNumberStr = String.valueOf(errorCode);
            // Left-pads the decimal text to six characters. For 1004 the text has length 4,
            // substring(0, 2) supplies "00", and the result "001004" yields "[LAP001004]". Text
            // longer than six characters, as for 1000000, makes the end index negative, and
            // substring throws StringIndexOutOfBoundsException.
            errorNumberStr = zeroStr.substring(0, 6 - errorNumberStr.length()) + errorNumberStr;
            errorDesc = $(R.string.kOperationFailed) + "[LAP" + errorNumberStr + "]";
        }
        return errorDesc;
    }
}
