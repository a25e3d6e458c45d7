/*
 * Converts between bytes, streams and strings for byte buffers that hold zero-terminated text.
 * Decoding cuts a buffer at its first zero byte through getValidByte, then decodes with a charset
 * chosen from the default locale. Encoding picks the charset by the same locale rules, and fills
 * or truncates a fixed buffer. When a charset is unsupported, the code falls back to the platform
 * default charset.
 */
package com.dalsabex.cmp.function.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * 类名：ByteUtil
 * 说明：Android与SDK问题解决方案，byte[]与string转换
 */

public class ByteUtil {
    /**
     * 构造函数
     */
    private ByteUtil() {
        /** Prevent instantiation */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 缓冲区大小
     */
    private final static int BUFFER_SIZE = 4096;

    /**
     * int转换为bytes
     *
     * @param n int型变量
     * @return 注意：高字节数组下标小，低字节数组下标大。
     */
    public static byte[] intToBytes(int n) {
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Big-endian: the shift brings each byte down in turn and the cast keeps its low 8
            // bits, so 0x01020304 gives {1, 2, 3, 4} and -1 gives four 0xFF bytes.
            b[i] = (byte) (n >> (24 - i * 8));
        }
        return b;
    }

    /**
     *
     * 获取空字符组
     * @param length 要转换的长度
     * @return
     */
    public static byte[] getEmptyBytes(int length)
    {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            // A new array is already zeroed; the loop only makes that explicit. A negative length
            // throws NegativeArraySizeException.
            b[i] = 0;
        }
        return b;
    }

    /**
     *
     * byte[]转换成输入流
     * @param in
     * @return
     * @throws Exception
     */
    public static InputStream byteToInputStream(byte[] in) throws Exception
    {
        return new ByteArrayInputStream(in);
    }

    /**
     *
     * 输入流转换成byte[]
     * @param in
     * @return
     * @throws IOException
     */
    public static byte[] InputStreamToByte(InputStream in) throws IOException
    {
        ByteArrayOutputStream outStream  = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count;
        // Reads in 4096-byte chunks until end of stream; the stream is not closed here, so the
        // caller still owns it.
        while((count = in.read(data, 0, BUFFER_SIZE)) != -1)
            outStream.write(data, 0, count);
        data = outStream.toByteArray();
        return data;
    }

    /**
     * 输入流转换byte[]
     *
     * @param in 输入流
     * @return 返回从输入流转换的byte[]
     * @throws IOException
     */
    public static byte[] InputStreamToByte(InputStream in, int len) throws IOException {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[len];
        int count;
        while ((count = in.read(data, 0, len)) != -1) {
            outStream.write(data, 0, count);
        }
        // Closing a ByteArrayOutputStream has no effect, and its buffer is still read below; the
        // input stream stays open.
        outStream.close();
        data = outStream.toByteArray();
        return data;
    }

    /**
     * 获取有效的值，截取第一个0之前的字节；没有有效字节时返回null
     */
    public static byte[] getValidByte(byte[] byteArray) {
        byte[] result = null;
        if (byteArray != null) {
            int maxIndex = 0;
            for (byte anByteArray : byteArray) {
                // Counts bytes up to the first zero, so {0x41, 0x42, 0, 0x43} keeps {0x41, 0x42}.
                if (anByteArray == (byte) 0)
                    break;
                maxIndex++;
            }
            // Returns null both for a null array and for one that is empty or starts with a zero
            // byte.
            if (maxIndex != 0) {
                result = new byte[maxIndex];
                System.arraycopy(byteArray, 0, result, 0, maxIndex);
            }
        }
        return result;
    }

    /**
     * 将netSDk返回的Byte数组转成String
     *
     * @param byteArray 需要转换的byte组
     * @return 返回转换后的字符串
     */
    public static String netSDKByteToString(byte[] byteArray) {
        String result = "";
        if (byteArray != null && byteArray.length > 0) {
            byte[] validByteArray = ByteUtil.getValidByte(byteArray);
            if (validByteArray != null && validByteArray.length > 0) {
                Locale defaultLocale = Locale.getDefault();
                try {
                    // Picks the charset from the default locale: Taiwan Chinese uses BIG5, Korean
                    // in Korea uses EUC-KR, Hebrew (language code "iw") or Israel uses ISO-8859-8,
                    // and every other locale uses GB2312. trim then drops leading and trailing
                    // whitespace and control characters.
                    if ("zh_TW".equals(defaultLocale.toString())) {
                        result = new String(validByteArray, "BIG5").trim();
                    } else if ("ko_KR".equals(defaultLocale.toString())) {
                        result = new String(validByteArray, "EUC-KR").trim();
                    } else if ("iw".equals(defaultLocale.getLanguage()) || "IL".equals(defaultLocale.getCountry())) {
                        result = new String(validByteArray, "ISO-8859-8").trim();
                    } else {
                        result = new String(validByteArray, "GB2312").trim();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If the charset is unsupported, the bytes are decoded with the platform
                    // default charset.
                    result = new String(validByteArray).trim();
                }
            }
        }
        return result;
    }



    /**
     * 将netSDk返回的Byte数组转成String
     *
     * @param byteArray 需要转换的byte组
     * @param charsetName 编码格式
     * @return 返回转换后的字符串
     */
    public static String netSDKByteToString(byte[] byteArray, String charsetName) {
        String result = "";
        if (byteArray != null && byteArray.length > 0) {
            byte[] validByteArray = ByteUtil.getValidByte(byteArray);
            if (validByteArray != null && validByteArray.length > 0) {
                try {
                    // Cuts at the first zero byte as the locale version does, but decodes with the
                    // caller's charset.
                    result = new String(validByteArray, charsetName).trim();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    result = new String(validByteArray).trim();
                }
            }
        }
        return result;
    }

    /**
     * 把String数据转换成netsdk能用的byte[]格式
     */
    public static void stringToNetSDKByteArray(String str, byte[] byteArray) {
        if (str != null && byteArray != null) {
            Locale defaultLocale = Locale.getDefault();
            byte[] strResult;
            try {
                if ("zh_TW".equals(defaultLocale.toString())) {
                    strResult = str.getBytes("BIG5");
                } else if ("ko_KR".equals(defaultLocale.toString())) {
                    strResult = str.getBytes("EUC-KR");
                } else if ("iw".equals(defaultLocale.getLanguage()) || "IL".equals(defaultLocale.getCountry())) {
                    strResult = str.getBytes("ISO-8859-8");
                } else {
                    strResult = str.getBytes("GB2312");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                strResult = str.getBytes();
            }

            // Zero-fills the whole target first, so a shorter encoded string stays
            // zero-terminated.
            for (int i = 0; i < byteArray.length; ++i) {
                byteArray[i] = 0;
            }

            // Copies at most the target length; a 10-byte encoding into an 8-byte array keeps its
            // first 8 bytes and leaves no zero terminator.
            System.arraycopy(strResult, 0, byteArray, 0, strResult.length < byteArray.length ? strResult.length : byteArray.length);

        }
    }

    /**
     *
     * 根据语言环境将String转换成byte[]
     * @return
     */
    public static byte[] stringToBytes(String str){
        byte[] buffer = null;

        // Null input returns null; the charset follows the same locale rules as
        // stringToNetSDKByteArray.
        if(str !=null) {
            Locale defaultLocale = Locale.getDefault();
            try {
                if ("zh_TW".equals(defaultLocale.toString())) {
                    buffer = str.getBytes("BIG5");
                } else if ("ko_KR".equals(defaultLocale.toString())) {
                    buffer = str.getBytes("EUC-KR");
                } else if ("iw".equals(defaultLocale.getLanguage()) || "IL".equals(defaultLocale.getCountry())) {
                    buffer = str.getBytes("ISO-8859-8");
                } else {
                    buffer = str.getBytes("GB2312");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                buffer = str.getBytes();
            }
        }
        return buffer;
    }


    /**
     *
     * 根据字符集将String转换成byte[]
     * @return
     */
    public static byte[] stringToBytes(String str,String charset){

        byte[] buffer;

        try {
            // A null string returns null without the charset being looked up.
            buffer = (str == null) ? null : str.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            buffer = str.getBytes();
        }

        return buffer;
    }
}
