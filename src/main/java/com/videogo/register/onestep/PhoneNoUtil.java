/*
 * Converts phone numbers between their stored form and a display form grouped by single spaces,
 * and back again.
 */
package com.videogo.register.onestep;

import org.apache.commons.lang3.StringUtils;

public class PhoneNoUtil
{
    /**
     * Only numbers longer than 3 characters whose first two digits are 13, 14, 15, 17 or 18 are
     * grouped; anything else comes back unchanged. real must not be null, since length() is called
     * on it directly.
     */
    public static String getDisplayNo(String real)
    {
        String displayStr = "";
        int length = real.length();
        if (length > 3)
        {
            String bef = StringUtils.substring(real, 0, 3);
            if (StringUtils.startsWith(bef, "13") || StringUtils.startsWith(bef, "15")
                    || StringUtils.startsWith(bef, "18") || StringUtils.startsWith(bef, "17")
                    || StringUtils.startsWith(bef, "14"))
            {
                // More than 7 characters splits 3-4-rest, e.g. 13812345678 gives 138 1234 5678; 4
                // to 7 characters splits 3-rest, e.g. 13812 gives 138 12.
                if (length > 7)
                {
                    String firstStr = StringUtils.substring(real, 0, 3);
                    String middleStr = StringUtils.substring(real, 3, 7);
                    
                    String endStr = StringUtils.substring(real, 7);
                    displayStr = firstStr + RegisterConstant.SPLIT_SPACE + middleStr + RegisterConstant.SPLIT_SPACE
                            + endStr;
                } else if (length > 3)
                {
                    String firstStr = StringUtils.substring(real, 0, 3);
                    String middleStr = StringUtils.substring(real, 3);
                    displayStr = firstStr + RegisterConstant.SPLIT_SPACE + middleStr;
                }
            } else
            {
                displayStr = real;
            }
        } else
        {
            displayStr = real;
        }
        
        
        return displayStr;
    }
    
    public static String getRealNo(String displayNo)
    {
        // Splits on every space and drops empty pieces, so 138 1234 5678 gives back 13812345678; a
        // null input makes split return null and the result is an empty string.
        String[] split = StringUtils.split(displayNo, RegisterConstant.SPLIT_SPACE);
        StringBuilder builder = new StringBuilder();
        if (split != null)
        {
            for (String sp : split)
            {
                builder.append(sp);
            }
        }
        String real = builder.toString();
        return real;
    }
}
